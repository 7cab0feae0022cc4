/*
 * A screen that counts taps: each touch-down raises a displayed total and a hidden counter that
 * plays a ding every 100 touches and can vibrate. The options menu resets the count, cycles the
 * counter's background colour, and toggles vibration. The chosen colour is saved in
 * SharedPreferences under "savecolor" and applied again in onCreate. A banner and an interstitial
 * ad are loaded in onCreate. The interstitial is offered on reset, when the colour cycle wraps and
 * on back press, but only while ad_int is still 0; ad_int rises when an interstitial is displayed.
 */
package com.ralnetra.mesbaha;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

@SuppressWarnings("deprecation")
public class Tasbih extends AppCompatActivity {
	public static final String PREFS_NAME = "MyPrefsFile";
	SharedPreferences save_color;
	LinearLayout adContainer;
	SoundPlayer soundPlayer;
	TextView text_tasbih, tasbih_touch;
	/**
	 * num is the total shown on screen; tas counts from 0 to 99 and wraps. After 250 touches, num
	 * is 250, tas is 50 and the ding has played twice.
	 */
	int tas = 0;
	String save_color_string = "";
	/**
	 * ad_int counts displayed interstitials. Once it is nonzero, reset, the colour wrap and back
	 * press stop requesting them.
	 */
	int num = 0, ad_int = 0, ad_bannerint = 0,colorStep=1;
	com.facebook.ads.AdView Facebook_adView;

	private com.facebook.ads.InterstitialAd Facebook_interstitialAd;

	String consent = "1";
	/**
	 * Mirrors the check state of the vibrate menu item; it starts false on every creation.
	 */
	Boolean ischecked = false, ads = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tasbih);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

		// Forces the light theme whatever the system setting.
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		// API 30 and later hide only the status bar through the insets controller, and older
		// versions use the fullscreen window flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			WindowInsetsController insetsController = getWindow().getInsetsController();
			if (insetsController != null) {
				insetsController.hide(WindowInsets.Type.statusBars());
			}
		} else {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		// SoundPlayer keeps its pool in static fields, so this releases any pool from an earlier
		// instance of the activity.
		soundPlayer = new SoundPlayer(this);
		text_tasbih = findViewById(R.id.text_tasbih);
		tasbih_touch = findViewById(R.id.tasbih_touch);
		adContainer = findViewById(R.id.banner_container);

		// This must follow the adContainer lookup, because the banner is added to that container.
		facebook_initlize();
		save_color = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// The default "0" matches no case below, so the layout's own background stays.
		save_color_string = save_color.getString("savecolor", "0");
		
		switch (save_color_string) {
			case "1":
				text_tasbih.setBackground(getResources().getDrawable(R.drawable.purple));
				break;
			case "8":
				text_tasbih.setBackground(getResources().getDrawable(R.drawable.blue));
				break;
			case "2":
				text_tasbih.setBackground(getResources().getDrawable(R.drawable.yellow));
				break;
			case "3":
				text_tasbih.setBackground(getResources().getDrawable(R.drawable.green));
				break;
			case "4":
				text_tasbih.setBackground(getResources().getDrawable(R.drawable.red));
				break;
			case "5":
				text_tasbih.setBackground(getResources().getDrawable(R.drawable.black));
				break;
			case "6":
				text_tasbih.setBackground(getResources().getDrawable(R.drawable.orange));
				break;
			case "7":
				text_tasbih.setBackground(getResources().getDrawable(R.drawable.lightblue));
				break;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Only ACTION_DOWN counts, so one tap adds one however long it is held. Returning true
		// consumes every event so the rest of each gesture is still delivered here.
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				num++;
				tas++;
				// Hides the touch hint after the first tap.
				tasbih_touch.setVisibility(View.INVISIBLE);
				text_tasbih.setText(String.valueOf(num));
				// This is true on the 100th, 200th and later touches, and tas goes back to 0 each
				// time.
				if (tas == 100) {
					tas=0;
					soundPlayer.playDingSound();
				}
				vibrateIfChecked();
		}
		return true;
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

			case R.id.reset:
				// Both counters are cleared, so the next ding comes after another 100 touches.
				num = 0;
				tas=0;
				text_tasbih.setText(String.valueOf(0));
				if (ad_int == 0)
					yourAppsShowInterstitialMethod();
				
				return true;
			case R.id.color:
				// colorStep starts at 1 on each creation whatever colour was restored, so the
				// first press after a restart applies purple.
				SharedPreferences.Editor editor = save_color.edit();
				// colorStep cycles from 1 to 9. Values 1 to 8 apply a colour and store its code,
				// using the same codes onCreate reads. Value 9 stores nothing and sets colorStep to
				// 0, so the increment below brings it back to 1.
				switch (colorStep) {
					case 1:
						text_tasbih.setBackground(getResources().getDrawable(R.drawable.purple));
						editor.putString("savecolor", "1");
						break;
					
					case 2:
						text_tasbih.setBackground(getResources().getDrawable(R.drawable.yellow));
						editor.putString("savecolor", "2");
						break;
					
					case 3:
						text_tasbih.setBackground(getResources().getDrawable(R.drawable.green));
						editor.putString("savecolor", "3");
						break;
					
					case 4:
						text_tasbih.setBackground(getResources().getDrawable(R.drawable.red));
						editor.putString("savecolor", "4");
						break;
					case 5:
						text_tasbih.setBackground(getResources().getDrawable(R.drawable.black));
						editor.putString("savecolor", "5");
						break;
					case 6:
						text_tasbih.setBackground(getResources().getDrawable(R.drawable.orange));
						editor.putString("savecolor", "6");
						break;
					case 7:
						text_tasbih.setBackground(getResources().getDrawable(R.drawable.lightblue));
						editor.putString("savecolor", "7");
						break;
					case 8:
						text_tasbih.setBackground(getResources().getDrawable(R.drawable.blue));
						editor.putString("savecolor", "8");
						break;
					case 9:
						if (ad_int == 0)
							yourAppsShowInterstitialMethod();
						colorStep=0;
						break;
				}
				colorStep++;

				// Step 9 puts nothing, so apply writes no change and the last colour stays stored.
				editor.apply();
				return true;
			
			case R.id.vibrate:
				
				// The check mark is toggled by hand. Turning vibration on also vibrates once as
				// feedback.
				if (item.isChecked()) {
					ischecked = false;
					item.setChecked(false);
					
				} else {
					item.setChecked(true);
					ischecked = true;
					vib();
				}
				return true;
		}
		
		return super.onOptionsItemSelected(item);
	}

	@Deprecated
	public void vib() {

		// Gives a 50 ms pulse if the device has a vibrator. Below API 26 it uses the deprecated
		// duration overload.
		Vibrator mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		if (mVibrator.hasVibrator()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				mVibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
			} else {
				mVibrator.vibrate(50);
			}
		}
	}

	public void vibrateIfChecked() {
		if (ischecked)
			vib();
		}



	@Override
	public void onBackPressed() {
		// Both branches end in the default back handling; the first only offers the interstitial
		// before it.
		if (ad_int == 0) {
			yourAppsShowInterstitialMethod();
			super.onBackPressed();
		} else
			super.onBackPressed();

	}

	@Override
	protected void onDestroy() {
		// Both ad objects are created in facebook_initlize during onCreate, so here they are
		// non-null.
		Facebook_adView.destroy();
		Facebook_interstitialAd.destroy();
		super.onDestroy();
	}

	public void yourAppsShowInterstitialMethod() {
		show_Facebook_interstatial();
	}

	private void facebook_initlize() {
		com.facebook.ads.AudienceNetworkAds.initialize(this);
		Facebook_adView = new com.facebook.ads.AdView(this, "BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		adContainer.addView(Facebook_adView);
		Facebook_adView.loadAd();
		// The interstitial is requested at start-up so that a later show call can find it already
		// loaded.
		Facebook_interstitial_loader();
		// Every callback of the banner listener is empty, so load errors and clicks have no effect
		// on this screen.
		com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
			@Override
			public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

			}

			@Override
			public void onAdLoaded(com.facebook.ads.Ad ad) {

			}

			@Override
			public void onAdClicked(com.facebook.ads.Ad ad) {

			}

			@Override
			public void onLoggingImpression(com.facebook.ads.Ad ad) {

			}
		};
		Facebook_adView
				.loadAd(Facebook_adView.buildLoadAdConfig().withAdListener(adListener).build());
	}

	void Facebook_interstitial_loader() {

		// Destroys the previous interstitial before replacing it, so only one is held at a time.
		if (Facebook_interstitialAd != null)
			Facebook_interstitialAd.destroy();
		Facebook_interstitialAd = new com.facebook.ads.InterstitialAd(this, "INTERSTITIAL_PLACEMENT_ID");
		com.facebook.ads.InterstitialAdListener interstitialAdListener = new com.facebook.ads.InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

				// This is the only place ad_int changes.
				ad_int++;
			}

			@Override
			public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

			}

			@Override
			public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

			}

			@Override
			public void onAdLoaded(com.facebook.ads.Ad ad) {
				System.out.println("onAdLoaded");
			}

			@Override
			public void onAdClicked(com.facebook.ads.Ad ad) {

			}

			@Override
			public void onLoggingImpression(com.facebook.ads.Ad ad) {

			}
		};
		Facebook_interstitialAd.loadAd(Facebook_interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

	}

	void show_Facebook_interstatial() {

		// If no ad is ready, a new load starts instead of a show, so a later trigger can display
		// it.
		if (Facebook_interstitialAd.isAdLoaded()) {
			Facebook_interstitialAd.show();
		} else
			Facebook_interstitial_loader();

	}
}
