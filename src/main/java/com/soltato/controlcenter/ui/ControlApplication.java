/*
 * Sets up process-wide state before any activity runs. It installs MultiDex, loads click text and
 * sound data through ResourceReader, and registers itself for activity lifecycle callbacks. It
 * also keeps the window manager and the display's shorter side in dp for later use.
 */
package com.soltato.controlcenter.ui;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import app.App;

import app.device.ResourceReader;

import android.support.multidex.MultiDex;

public class ControlApplication extends App {
	public WindowManager windowManager;

	// Shortest screen side in dp, never below 360
	public int shortSide = 360;

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ResourceReader.loadClickText(this);
		ResourceReader.decodeText(ResourceReader.loadSound(this));
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		registerActivityLifecycleCallbacks(this);
		Display display = windowManager.getDefaultDisplay();
		Point point = new Point();
		display.getRealSize(point);
		shortSide = point.y > point.x ? point.x : point.y;
		// Converts pixels to dp by dividing by densityDpi / 160. For example, 1080 px at 480 dpi
		// gives 1080 / 3 = 360.
		shortSide = (int) (shortSide / (getResources().getDisplayMetrics().densityDpi / 160f));
		if (shortSide < 360) {
			shortSide = 360;
		}
	}
}
