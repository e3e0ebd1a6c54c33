/*
 * Shows the splash layout and asks the interstitial manager to reload ads; after three seconds it
 * opens MainActivity and finishes itself, so Back does not return to the splash.
 */
package com.tortetor.qrcode.smartqrcode.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.ads.InterstitialAdManager;
import com.tortetor.qrcode.smartqrcode.base.BaseActivity;
import com.tortetor.qrcode.smartqrcode.ui.main.MainActivity;

public class SplashActivity extends BaseActivity {

	/**
	 * Kept in a field so onDestroy can cancel the pending delayed start.
	 */
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		InterstitialAdManager.getInstance().reloadAds();
		handler = new Handler();
		// The delay is 3000 ms; created with no arguments on the main thread, the Handler posts to
		// the main looper.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(SplashActivity.this, MainActivity.class));
				finish();
			}
		}, 3000);
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash before the wait ends opens no main screen afterwards.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
