/*
 * Tests the settings screen under Robolectric. Each test opens a fresh activity, clicks
 * preferences by finding their rows in the list view and picks list entries in the dialog that
 * opens. It then checks the values stored in the cityLiveWallpaper file, the intents started and
 * the rating prompt. The prompt depends on two stores: a reminder time in the default preferences
 * and a rate flag in the shared file.
 */
package com.solrerex.countdown2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPreferenceTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("cityLiveWallpaper", 0);

    private static WallpaperPreference open() {
        return Robolectric.buildActivity(WallpaperPreference.class).setup().get();
    }

    /**
     * Finds the row holding the preference with this key, compared by identity, and clicks it. It
     * idles the looper so the click's work runs, then returns the next started intent or null.
     */
    private static Intent click(WallpaperPreference activity, String key) {
        ListView list = activity.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) == activity.findPreference(key)) {
                list.performItemClick(null, i, 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * For a list preference the click opens a dialog; clicking item index entry selects it, and
     * idling lets the value be stored.
     */
    private static void choose(WallpaperPreference activity, String key, int entry) {
        click(activity, key);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithEverySettingAndAsksForARatingWhenDue() {
        WallpaperPreference activity = open();
        for (String key : new String[] {"backPref", "StylePref", "treePref", "SnowPref", "SnowQPref", "scroll",
                "TouchOnOffPref", "snowOnOffPref", "intensity", "paricle_color", "touch_color", "text_color",
                "rating", "sharetheapp", "moreapp", "hearts", "beach", "city", "pb"}) {
            assertNotNull(key, activity.findPreference(key));
        }
        // With no reminder time and no rate flag set, opening the screen shows the rating prompt.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());

        // A reminder a minute ahead suppresses the prompt: the latest dialog is still the first
        // one, so no new one was made.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putLong("PREF_REMINDER_TIME", System.currentTimeMillis() + 60000).commit();
        open();
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());

        // A past reminder with rate=false also suppresses it, so the prompt needs the reminder due
        // and rate not false.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putLong("PREF_REMINDER_TIME", 0).commit();
        prefs.edit().putBoolean("rate", false).commit();
        open();
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void linksOpenTheirPages() {
        WallpaperPreference activity = open();
        String[][] pages = {
                {"rating", "market://details?id=com.solrerex.countdown2019"},
                {"moreapp", "market://search?q=pub:Example+Studio"},
                {"hearts", "market://details?id=example.pianotiles.Christmas"},
                {"beach", "market://details?id=com.example.christmassoundringtones"},
                {"city", "market://details?id=com.example.santacotstumephotoeditor"},
                {"pb", "market://details?id=com.example.christmaslivewallpaper2018"}};
        for (String[] page : pages) {
            Intent intent = click(activity, page[0]);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(page[1], intent.getDataString());
        }
        // The share text ends with a store link.
        Intent share = click(activity, "sharetheapp");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.example.countdown2019"));
    }

    @Test
    public void changingASettingStoresItAndShowsTheLoadedInterstitial() {
        WallpaperPreference activity = open();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling loaded the interstitial. Choosing entry 3 of the background list stores the
        // string 3 and shows the ad, which leaves it not loaded.
        assertTrue(activity.interstitialAds.isLoaded());
        choose(activity, "backPref", 3);
        assertEquals("3", prefs.getString("backPref", null));
        assertFalse(activity.interstitialAds.isLoaded());

        choose(activity, "intensity", 2);
        choose(activity, "paricle_color", 1);
        choose(activity, "touch_color", 2);
        choose(activity, "text_color", 3);
        // The int lists are stored as ints: entry 2 of intensity is 75, and entries 1, 2 and 3 of
        // the colour lists are opaque red, green and blue.
        assertEquals(75, prefs.getInt("intensity", 0));
        assertEquals(0xFFFF0000, prefs.getInt("paricle_color", 0));
        assertEquals(0xFF00FF00, prefs.getInt("touch_color", 0));
        assertEquals(0xFF0000FF, prefs.getInt("text_color", 0));
    }

    @Test
    public void ratingPromptButtonsStoreTheAnswer() {
        WallpaperPreference activity = open();
        // Declining stores the current time as the reminder, within five seconds, and leaves rate
        // true.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long reminder = PreferenceManager.getDefaultSharedPreferences(activity).getLong("PREF_REMINDER_TIME", 0);
        assertTrue(Math.abs(System.currentTimeMillis() - reminder) < 5000);
        assertTrue(prefs.getBoolean("rate", true));

        // Clearing the reminder makes the prompt show on the next open. Accepting stores
        // rate=false and opens the app's store page.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putLong("PREF_REMINDER_TIME", 0).commit();
        activity = open();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("rate", true));
        assertEquals("market://details?id=com.solrerex.countdown2019", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
