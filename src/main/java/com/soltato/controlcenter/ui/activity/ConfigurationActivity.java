/*
 * Lets the user set the pad's size, edge and color, with each control starting from the value
 * stored in AppPreferences. Changes are handled by listener objects that receive this activity.
 * sendConfiguration broadcasts a key and value pair under the ACTION_CONFIGURATION action. The
 * static helpers give outside code access to the settings and to that broadcast. A native ad view
 * is reloaded on every resume.
 */
package com.soltato.controlcenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.RadioGroup;

import android.support.v7.app.AppCompatActivity;

import com.soltato.controlcenter.R;
import com.soltato.controlcenter.widget.colorseekbar.ColorSeekBar;

import app.ui.listener.ColorPickedListener;
import app.ui.listener.AlignmentListener;
import app.ui.listener.ProgressSeekListener;
import app.device.AppPreferences;

import garvivio.bananaone.widget.medium.NativeAdsLayout;

public class ConfigurationActivity extends AppCompatActivity {
	public AppPreferences settings;
	public AppCompatSeekBar sizeSeekBar;
	public RadioGroup positionGroup;
	public ColorSeekBar colorSeekBar;

    public NativeAdsLayout adsLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_configuration);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		setTitle(getString(R.string.setting_settings));

		adsLayout = findViewById(R.id.myNativeAdsLayout);

		settings = AppPreferences.getInstance(this);

		sizeSeekBar = findViewById(R.id.mySeekBarSize);
		sizeSeekBar.setProgress(settings.getPadWidth());
		sizeSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));

		positionGroup = findViewById(R.id.myRadioGroupPosition);
		// The listener is attached before the saved edge is checked below, so restoring the edge
		// may itself trigger AlignmentListener.
		positionGroup.setOnCheckedChangeListener(new AlignmentListener(this));

		// A stored edge of 1 selects Left and 2 selects Right; 0 and any other value fall back to
		// Bottom.
		switch (settings.getPadEdge()) {
			case 1:
				positionGroup.check(R.id.myRadioButtonLeft);
				break;
			case 2:
				positionGroup.check(R.id.myRadioButtonRight);
				break;
			case 0:
				positionGroup.check(R.id.myRadioButtonBottom);
				break;
			default:
				positionGroup.check(R.id.myRadioButtonBottom);
				break;
		}

		colorSeekBar = findViewById(R.id.mySeekBarColor);
		// The alpha bar is shown, so the picked pad color can include transparency.
		colorSeekBar.setShowAlphaBar(true);
		colorSeekBar.setColor(settings.getPadColor());
		colorSeekBar.setOnColorChangeListener(new ColorPickedListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow behaves exactly like a back press.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
        adsLayout.load();
	}

	/**
	 * Broadcasts a configuration change
	 *
	 * @param key        the type of configuration
	 * @param configData the new configuration data
	 */
	public final void sendConfiguration(int key, int configData) {
		// The pair travels as the int extras KEY_SEND and KEY_VALUE; for example,
		// sendConfiguration(2, 80) puts 2 and 80 there.
		Intent intent = new Intent("com.soltato.controlcenter.service.ACTION_CONFIGURATION");

		Bundle bundle = new Bundle();
		bundle.putInt("KEY_SEND", key);
		bundle.putInt("KEY_VALUE", configData);

		intent.putExtras(bundle);
		sendBroadcast(intent);
	}

	/**
	 * Get {@code AppPreferences} object
	 *
	 * @param instance the Activity instance
	 */
	public static AppPreferences getSettings(ConfigurationActivity instance) {
		return instance.settings;
	}

	/**
	 * Delegates to sendConfiguration on the given instance, so the broadcast goes out through that
	 * activity's context.
	 */
	public static void forwardConfiguration(ConfigurationActivity instance, int key, int configData) {
		instance.sendConfiguration(key, configData);
	}
}
