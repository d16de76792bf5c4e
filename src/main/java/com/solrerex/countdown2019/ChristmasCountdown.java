/*
 * Hosts the app's main screen: a layout with a banner ad and View-taking click handlers that open
 * store pages, the live wallpaper picker, the settings screen and a share chooser. onCreate loads
 * the banner and an interstitial, and setwallpaper shows the interstitial only once it has loaded.
 * Pressing back shows a rating dialog until the user picks OK, which stores a "rate" flag of false
 * in the private preference file. "Not now" instead stores a reminder timestamp in the default
 * preferences and closes the screen.
 */
package com.solrerex.countdown2019;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class ChristmasCountdown extends Activity {
      /**
       * Stays null unless assigned elsewhere, in which case getIcon falls back to the application
       * icon.
       */
      Drawable icon;
	  /**
	   * Names the private preference file that holds the "rate" flag read by onBackPressed.
	   */
	  public final String SHARED_PREFS_NAME="cityLiveWallpaper"; 
	  private AlertDialogButtonListener listener;
      private SharedPreferences sharedPref;	
	  
	 	private AdView mAdView;
	 	 InterstitialAd interstitialAds;
	 	private static final String TAG = "DialogActivity";
	 	ProgressDialog mProgress;
	 	/**
	 	 * Set true in onStart and onResume, and false in onPause, onStop and onDestroy.
	 	 */
	 	Boolean ad=true;
	 	@Override
	    protected void onDestroy(){
			 ad=false;
			 // Releases the banner before the activity is torn down; mAdView is assigned in
			 // onCreate, so it is set by the time this runs.
			 mAdView.destroy();
	    	super.onDestroy();
	    }
	 	
	 	@Override
	    protected void onResume(){
	 		ad=true;
	    	super.onResume();
	    }
	 	
	 	
	 	@Override
	    protected void onStart(){
	 		ad=true;
	    	super.onStart();
	    }
	    
	    @Override
	    protected void onStop(){
	 		ad=false;
	    	super.onStop();
	    }
	 	
	    @Override
	    protected void onPause(){
	 		ad=false;
	    	super.onPause();
	    }
	    
	  @Override
	  public void onCreate(Bundle icicle) {
	    super.onCreate(icicle);
	    setContentView(R.layout.christmas);
	    
	    // Only the "rate" flag lives in this file; the reminder timestamp goes to the default
	    // preferences instead.
	    sharedPref = getSharedPreferences(SHARED_PREFS_NAME,Context.MODE_PRIVATE);
	   
	    mAdView = findViewById(R.id.adView);
        mAdView.setAdListener(new ToastAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        
        
        // Loaded up front so that setwallpaper can show it without waiting, provided loading has
        // finished by then.
        interstitialAds = new InterstitialAd(this);
        interstitialAds.setAdUnitId("xxxxx/xxxxx2");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitialAds.loadAd(adRequest2);
        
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
        
	    // Created last; showDialog hands it to both dialog buttons, and showDialog runs only from
	    // onBackPressed, after onCreate.
	    listener = new AlertDialogButtonListener();
	  }
  
      /**
       * Each store handler fires ACTION_VIEW on a market: URI, which needs an installed app that
       * handles that scheme, or startActivity throws ActivityNotFoundException.
       */
      public void christmas1(View view){
  		Uri uri = Uri.parse("market://details?id=com.examplestudio.christmaslivewallpaper2018");
  		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
  		startActivity(intent);
  	}
      public void newyear(View view){
    		Uri uri = Uri.parse("market://details?id=examplestudio.pianotiles.Christmas");
    		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    		startActivity(intent);
    	}
      public void hd(View view){
    		Uri uri = Uri.parse("market://details?id=com.examplestudio.christmassoundringtones");
    		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    		startActivity(intent);
    		
    	}
      public void christmas(View view){
    		Uri uri = Uri.parse("market://details?id=com.examplestudio.santacotstumephotoeditor");
    		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    		startActivity(intent);
    		
    	}
      public void moreapp(View view){
    		Uri uri = Uri.parse("market://search?q=pub:Example+Studio");
    		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    		startActivity(intent);
    	}
    	
    	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		public void setwallpaper(View view){  
    		Intent intent = new Intent();
            // Above ICE_CREAM_SANDWICH_MR1 means API 16 (Jelly Bean) and up, where
            // ACTION_CHANGE_LIVE_WALLPAPER can open this wallpaper's preview directly. Older
            // versions fall back to the generic chooser, with a toast telling the user which entry
            // to pick.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
                intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);

                // Package plus canonical class name make the ComponentName, so the system preview
                // opens on LiveWallpaperService itself.
                String packageName = LiveWallpaperService.class.getPackage().getName();

                String className = LiveWallpaperService.class.getCanonicalName();
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(packageName, className));

                startActivityForResult(intent, 0);
                
                	 // The interstitial appears over the wallpaper preview only if its load
                	 // already completed; otherwise nothing is shown and no new load is started
                	 // here.
                	 if(interstitialAds.isLoaded()) {
                		 interstitialAds.show();
               	           }
                
                
            }else{

                intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                Toast.makeText(getApplicationContext(), "Choose Christmas Tree LWP LWP", Toast.LENGTH_LONG).show();
                startActivityForResult(intent, 0);
                

            }
		}
    	
    	/**
    	 * Opens the WallpaperPreference screen within this app.
    	 */
    	public void setting(View view){  
    		Intent i = new Intent(this, WallpaperPreference.class);
			startActivity(i);
    	
    	}
    
    	public void share(View view){ 
    			  // Sends plain text with a subject and body through the system chooser titled
    			  // "Share via".
    			  Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                  sharingIntent.setType("text/plain");
                  String shareBody = "The  most customizable and realistic Christmas Countdown LWP.Enjoy different views of  HD background and Christmas Tree i.e. . Customize the wallpaper according to setting given in wallpaper preferences.Get app http://play.google.com/store/apps/details?id=com.examplestudio.countdown2019";
	              sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Christmas Countdown LWP");
	              sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
	              startActivity(Intent.createChooser(sharingIntent, "Share via"));
    	}
    	
    	public void rate(View view){         
    	    // Builds the store link from this app's own package name, so it follows whatever
    	    // package the app is installed under.
    	    Uri uri = Uri.parse("market://details?id=" + getPackageName());
    	    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    	    startActivity(intent);
    	    
    	}
    	
	  private class AlertDialogButtonListener implements DialogInterface.OnClickListener
      
      {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				 // OK writes rate=false with a synchronous commit before opening the store, so
				 // later back presses skip the dialog and exit normally.
				 SharedPreferences.Editor editor = sharedPref.edit();
				 editor.putBoolean("rate",false);
				 editor.commit();
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
	    	    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	    	    startActivity(intent);
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				// Writing 0 and then reading it back gives remindMeLater(0), which adds zero
				// minutes, so the stored value is the current time in milliseconds; the screen
				// then closes.
				setReminderTime(0);
				remindMeLater(getReminderTime());
				finish();
				break;
			case DialogInterface.BUTTON_NEUTRAL:
				
				// Closes the screen without storing anything.
				finish();
				break;
			}
		}
	}

	@Override
	public void onBackPressed() { 
		// Defaults to true, so the dialog appears on every back press until the OK button has
		// stored false.
		boolean rate = sharedPref.getBoolean("rate", true);
		 if(rate){
			 showDialog();
		 }
		 else
		 {
			 super.onBackPressed();
		 }
		
	}

	@SuppressWarnings("deprecation")
	private void showDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(getIcon());
		builder.setTitle("Rate this app");
		builder.setMessage(Html.fromHtml("If you like our wallpaper please rate us!",null,null));		
		
		builder.setPositiveButton("OK",listener);
		
		builder.setNegativeButton("Not now",listener);
		// Dismissing with back or an outside tap fires no button, stores nothing and leaves the
		// activity open.
		builder.setCancelable(true);
		
		AlertDialog dialog = builder.create();
		// Skips showing while the activity is finishing, because its window may already be going
		// away.
		if(this != null && !this.isFinishing())
		{
			dialog.show();
		}		
	}
	

	
	public Drawable getIcon()
	{
		return (icon != null) ? icon : getDefaultAppIcon();		
	}
	
	private Drawable getDefaultAppIcon()
	{
		return getApplicationInfo().loadIcon(getPackageManager());
	}
	
	// Stores a reminder timestamp the given number of minutes from now
	public void remindMeLater(long reminderTimer)
	{		
		Calendar calendar = Calendar.getInstance();
		// Minutes are cast to int before being added; for example, 30 gives a timestamp 1,800,000
		// ms after now.
		calendar.add(Calendar.MINUTE, (int) reminderTimer);
		long reminderTimeStamp = calendar.getTimeInMillis();
		setReminderTime(reminderTimeStamp);		
	}
	
	 private void setReminderTime(long reminderTimeStamp)
	{
		// commit writes synchronously, so getReminderTime sees the new value immediately
		// afterwards.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("PREF_REMINDER_TIME", reminderTimeStamp).commit();
	}
	
	public long getReminderTime()
	{
		// Returns 0 when no reminder has ever been stored.
		return PreferenceManager.getDefaultSharedPreferences(this).getLong("PREF_REMINDER_TIME",0);
	}

 }
