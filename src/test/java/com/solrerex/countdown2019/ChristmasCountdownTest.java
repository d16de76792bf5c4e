/*
 * Drives the main activity under Robolectric. Each test gets a fully built activity, finds its
 * buttons as siblings of the banner view, clicks them by label and checks the intent the activity
 * starts next. Ad checks come only after the main looper is idled, so that work queued on it has
 * run. The back-press test also checks the rating answer kept in the cityLiveWallpaper file and
 * the reminder time kept in the default preferences.
 */
package com.solrerex.countdown2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChristmasCountdownTest {
    /**
     * JUnit makes a new test instance per method, so each test builds its own activity; setup()
     * takes it through creation to a resumed, visible state.
     */
    private final ChristmasCountdown activity = Robolectric.buildActivity(ChristmasCountdown.class).setup().get();

    /**
     * Clicks every button whose label equals text exactly, so a label shared by two buttons would
     * click both. Then returns the next intent the activity started, or null if none was started.
     */
    private Intent click(String text) {
        ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.adView).getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (buttons.getChildAt(i) instanceof Button && ((Button) buttons.getChildAt(i)).getText().equals(text)) {
                buttons.getChildAt(i).performClick();
            }
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensWithButtonsAndBannerAndLoadsTheAds() {
        // Buttons are found through the banner's parent, so the banner and the buttons must sit in
        // one container.
        ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.adView).getParent();
        int count = 0;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            count += buttons.getChildAt(i) instanceof Button ? 1 : 0;
        }
        // Nine buttons: the five store links plus Set wallpaper, Settings, Share and Rate, which
        // the other tests click.
        assertEquals(9, count);
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        // Runs the work queued on the main looper; after it the interstitial reports loaded and
        // the latest toast is the load message.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.interstitialAds.isLoaded());
        assertEquals("onAdLoaded()", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void storeButtonsOpenTheirPages() {
        String[][] pages = {
                {"Christmas wallpaper", "market://details?id=com.examplestudio.christmaslivewallpaper2018"},
                {"Piano tiles", "market://details?id=examplestudio.pianotiles.Christmas"},
                {"Ringtones", "market://details?id=com.examplestudio.christmassoundringtones"},
                {"Photo editor", "market://details?id=com.examplestudio.santacotstumephotoeditor"},
                {"More apps", "market://search?q=pub:Example+Studio"}};
        for (String[] page : pages) {
            // If no button has the label, click returns null and the next line throws.
            Intent intent = click(page[0]);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(page[1], intent.getDataString());
        }
    }

    @Test
    public void setWallpaperOpensThePreviewAndShowsTheLoadedInterstitial() {
        // Idled first so the interstitial is loaded before the click; the final assertion shows
        // that after the click it is no longer loaded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = click("Set wallpaper");
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(activity, LiveWallpaperService.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertFalse(activity.interstitialAds.isLoaded());
    }

    @Test
    public void settingsShareAndRateOpenTheirScreens() {
        // Settings starts an explicit intent naming the preference activity.
        assertEquals(WallpaperPreference.class.getName(), click("Settings").getComponent().getClassName());
        Intent share = click("Share");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser carries the real share intent as its EXTRA_INTENT extra.
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).startsWith("The  most customizable and realistic Christmas Countdown LWP"));
        assertEquals("market://details?id=com.solrerex.countdown2019", click("Rate").getDataString());
    }

    @Test
    public void backAsksForARatingUntilAccepted() {
        // The first back press shows the rating dialog instead of finishing.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting stores rate=false; the default of true makes a missing key fail here. It then
        // opens the store page and leaves the activity open, and the next back press finishes it
        // with no new prompt.
        assertFalse(activity.getSharedPreferences("cityLiveWallpaper", 0).getBoolean("rate", true));
        assertEquals("market://details?id=com.solrerex.countdown2019", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // Resetting rate to true makes a second activity prompt again. Declining stores the
        // current time as the reminder, which must fall between the times read before and after
        // the click, and finishes.
        activity.getSharedPreferences("cityLiveWallpaper", 0).edit().putBoolean("rate", true).commit();
        ChristmasCountdown other = Robolectric.buildActivity(ChristmasCountdown.class).setup().get();
        other.onBackPressed();
        long before = System.currentTimeMillis();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long reminder = PreferenceManager.getDefaultSharedPreferences(other).getLong("PREF_REMINDER_TIME", 0);
        assertTrue(reminder >= before && reminder <= System.currentTimeMillis());
        assertTrue(other.isFinishing());
    }
}
