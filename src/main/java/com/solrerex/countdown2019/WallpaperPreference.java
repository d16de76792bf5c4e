/*
 * Runs the settings screen for the live wallpaper, stores its rows in the "cityLiveWallpaper"
 * preferences file, shows a banner ad and an interstitial, and asks the user to rate the app.
 * onCreate loads the preference XML, registers this activity as a change listener, starts both ad
 * loads, and decides from a "rate" flag and a stored reminder time whether to show the rating
 * dialog. Each later preference change reaches onSharedPreferenceChanged, which shows the
 * interstitial if it is loaded and ad1 is true; the lifecycle methods set ad1. Several rows open
 * store pages or a share chooser.
 */
package com.solrerex.countdown2019;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.Html;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class WallpaperPreference extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * Name of the preferences file that both the preference rows and the "rate" flag use; the
     * reminder time is kept in the default preferences file instead.
     */
    public final String SHARED_PREFS_NAME = "cityLiveWallpaper";
    boolean seasonONOFF;
    Button button;
    Drawable icon;
    Dialog dialog;
    boolean rainONOFF;
    ProgressDialog mProgress;
    private AdView mAdView;
    private static final String TAG = "DialogActivity";
    InterstitialAd interstitialAds;
    private AlertDialogButtonListener listener;
    private SharedPreferences sharedPref;
    /**
     * True between onStart/onResume and onStop/onDestroy, so the interstitial is only shown while
     * this screen is active.
     */
    Boolean ad1 = true;


    /**
     * Accepts only this class's own name, so any other fragment name passed to this activity is
     * rejected.
     */
    @Override
    protected boolean isValidFragment(String fragmentName) {
        //Return true if the fragment is allowed
        return WallpaperPreference.class.getName().equals(fragmentName);

    }

    @Override
    protected void onDestroy() {
        // Cleared before teardown so a late preference change cannot show the interstitial.
        ad1 = false;
        mAdView.destroy();
        // Unregisters from the same named preferences object registered in onCreate; after this,
        // changes no longer reach onSharedPreferenceChanged.
        getPreferenceManager().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        ad1 = true;
        super.onResume();
    }

    @Override
    protected void onStart() {
        ad1 = true;
        super.onStart();
    }

    @Override
    protected void onStop() {
        ad1 = false;
        super.onStop();
    }

    @Override
    public void onBackPressed() {


        super.onBackPressed();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preference);
        // Must run before addPreferencesFromResource, so the rows read and write
        // "cityLiveWallpaper" rather than the default preferences file.
        getPreferenceManager().setSharedPreferencesName(SHARED_PREFS_NAME);
        addPreferencesFromResource(R.xml.settings);
        getPreferenceManager().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);

        // Opens the same named file as the preference rows; it holds the "rate" flag that the
        // positive dialog button clears.
        sharedPref = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);

        mAdView = findViewById(R.id.adView);
        mAdView.setAdListener(new ToastAdListener(this));

        AdRequest request = new AdRequest.Builder().build();
        mAdView.loadAd(request);

        interstitialAds = new InterstitialAd(this);
        interstitialAds.setAdUnitId("xxxxx/xxxxx2");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAds.loadAd(adRequest);


        // Replaces the listener, with the default ToastAdListener behaviour kept through the super
        // calls.
        interstitialAds.setAdListener(new ToastAdListener(this) {
            @Override
            public void onAdLoaded() {
                interstitialAds.isLoaded();
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });

        listener = new AlertDialogButtonListener();

        // On first launch no reminder is stored, so getReminderTime returns 0; any current time is
        // greater, and the dialog shows while "rate" is still true.
        Calendar c = Calendar.getInstance();
        long currentTimeStamp = c.getTimeInMillis();
        long reminderTimeStamp = getReminderTime();
        if (sharedPref.getBoolean("rate", true)) {
            if (currentTimeStamp > reminderTimeStamp) {
                showDialog();
            }
        }


        // Each key looked up here must exist in R.xml.settings, otherwise findPreference returns
        // null and setting the listener throws NullPointerException.
        Preference rateus = findPreference("rating");

        rateus.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                // Opens this app's own store listing, built from the running package name.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));


                // Returning true marks the click as handled.
                return true;

            }
        });

        Preference share = findPreference("sharetheapp");

        share.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {


                share();


                return true;

            }
        });
        Preference moreapp = findPreference("moreapp");

        moreapp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {

                Uri uri = Uri.parse("market://search?q=pub:Example+Studio");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;

            }
        });
        Preference hearts = findPreference("hearts");

        hearts.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {

                Uri uri = Uri.parse("market://details?id=example.pianotiles.Christmas");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;

            }
        });
        Preference beach = findPreference("beach");

        beach.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {

                Uri uri = Uri.parse("market://details?id=com.example.christmassoundringtones");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));


                return true;

            }
        });

        Preference city = findPreference("city");

        city.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {

                Uri uri = Uri.parse("market://details?id=com.example.santacotstumephotoeditor");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));

                return true;

            }
        });
        Preference pb = findPreference("pb");

        pb.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {

                Uri uri = Uri.parse("market://details?id=com.example.christmaslivewallpaper2018");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));


                return true;

            }
        });


    }

    /**
     * Cancelable, so back or an outside tap dismisses without either button; neither the flag nor
     * the reminder then changes, and the dialog appears again on the next onCreate.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(getIcon());
        builder.setTitle("Rate this app");
        builder.setMessage(Html.fromHtml("If you like our wallpaper please rate us!!",
                null,
                null));
        builder.setPositiveButton("OK", listener);
        builder.setNegativeButton("Not now", listener);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        if (WallpaperPreference.this != null) {
            // Showing a dialog on a finishing activity would fail to attach a window, so the
            // dialog is skipped then.
            if (!WallpaperPreference.this.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Shared by both dialog buttons and tells them apart by the which argument.
     */
    private class AlertDialogButtonListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            SharedPreferences.Editor editor;
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    editor = sharedPref.edit();
                    // Clearing "rate" stops the dialog for good, since onCreate checks this flag
                    // first.
                    editor.putBoolean("rate", false);
                    editor.commit();//Rate Now event
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));

                    break;

                case DialogInterface.BUTTON_NEGATIVE://Remind Me Later event
                    // Stores 0, so remindMeLater then reads 0 back and adds zero minutes; the
                    // stored reminder becomes the current moment, and the dialog shows on the next
                    // onCreate after it.
                    setReminderTime(0);
                    remindMeLater(getReminderTime());
                    break;
            }
        }
    }

    /**
     * Uses the icon field when set and otherwise falls back to the app's launcher icon.
     */
    public Drawable getIcon() {
        if (icon != null) {
            return icon;
        }
        return getDefaultAppIcon();

    }

    private Drawable getDefaultAppIcon() {
        return getApplicationInfo().loadIcon(getPackageManager());
    }

    /**
     * Method to set the time when app should re-launch reminder dialog if user
     * decides to remind him later
     */
    public void remindMeLater(long reminderTimer) {
        Calendar c = Calendar.getInstance();
        // The value is taken as minutes and narrowed to int; for example 60 stores the current
        // time plus 3,600,000 ms.
        c.add(Calendar.MINUTE, (int) reminderTimer);
        long reminderTimeStamp = c.getTimeInMillis();
        setReminderTime(reminderTimeStamp);
    }

    private void setReminderTime(long reminderTimeStamp) {
        // commit writes synchronously, so the value is on disk before a later getReminderTime
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putLong(PREF_REMINDER_TIME, reminderTimeStamp)
                .commit();
    }

    public long getReminderTime() {
        // Defaults to 0 when nothing is stored, which counts as already due.
        return PreferenceManager.getDefaultSharedPreferences(this).getLong(PREF_REMINDER_TIME, 0);
    }

    public static final String PREF_REMINDER_TIME = "PREF_REMINDER_TIME";

    public void share() {
        // Plain-text send intent with subject and body, wrapped in a chooser titled "Share via" so
        // the user picks the target app.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "The  most customizable and realistic Christmas Countdown LWP.Enjoy different views of "
                + " HD background and Christmas Tree i.e. "
                + ". Customize the wallpaper according to setting given in wallpaper preferences.Get app "
                + "http://play.google.com/store/apps/details?id="
                + "com.example.countdown2019";

        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Christmas Countdown LWP");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Returning false leaves the click unhandled, so default handling proceeds; the rows use their
     * own listeners set in onCreate.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        return false;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Runs for every key changed in the registered file; the interstitial is shown only if it
        // has finished loading and ad1 is true.
        if (interstitialAds.isLoaded()) {
            if (ad1) {
                interstitialAds.show();
            }

        }

    }


}
