/*
 * Launcher that posts SplashCheckRunnable to the main thread's queue, so the check runs after
 * onCreate returns. The static helpers give that runnable the inherited adManager and the two
 * navigation intents.
 */
package com.soltato.controlcenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.soltato.controlcenter.R;

import ads.base.activity.BaseAdActivity;
import ads.core.manager.AdManager;
import app.ui.listener.SplashCheckRunnable;

/**
 * Launcher: once the ad manager reports, PermissionCheckListener opens the permission or the main
 * screen and finishes this one.
 */
public class SplashActivity extends BaseAdActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		new Handler().post(new SplashCheckRunnable(this));
	}

	public static AdManager getAdManager(SplashActivity instance) {
		return instance.adManager;
	}

	/**
	 * Only starts the screen; finishing the splash is up to the caller.
	 */
	public static void launchPermissionScreen(SplashActivity instance) {
		instance.startActivity(new Intent(instance, PermissionActivity.class));
	}

	public static void launchMainScreen(SplashActivity instance) {
		instance.startActivity(new Intent(instance, MainActivity.class));
	}
}
