/*
 * Main screen that binds the enable switch and the navigation buttons, most of which run an ad
 * through the inherited adManager before opening another screen. The switch stores the active
 * flag, starts ControlService and broadcasts the new state. The custom-wallpaper button opens a
 * source dialog, and the camera or gallery result comes back in onActivityResult, which saves a
 * file path. wallpaperUri carries the camera target from the dialog listener to that result.
 */
package com.soltato.controlcenter.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import com.soltato.controlcenter.R;
import com.soltato.controlcenter.service.ControlService;

import ads.base.activity.BaseAdActivity;
import app.device.AppPreferences;
import app.ui.listener.ConfigurationNavListener;
import app.ui.listener.ConfirmDialogListener;
import app.ui.listener.CustomizeNavListener;
import app.ui.listener.EmptyDialogListener;
import app.ui.listener.ExitDialogListener;
import app.ui.listener.GameNavListener;
import app.ui.listener.MainActionClickListener;
import app.ui.listener.MoreAppsNavListener;
import app.ui.listener.WallpaperNavListener;
import app.ui.listener.WallpaperSourceDialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The main screen: the on/off switch of the control center and the entries to the other screens.
 */
public class MainActivity extends BaseAdActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	public AppPreferences settings;
	/**
	 * Set by the dialog listener just before the camera is launched, and read when request code 1
	 * returns.
	 */
	public Uri wallpaperUri;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		settings = AppPreferences.getInstance(this);
		for (int id : new int[]{R.id.myButtonSettings, R.id.myButtonCustomize, R.id.myButtonWallpaper, R.id.myButtonCustomWallpaper, R.id.myButtonGames, R.id.myButtonMoreApps}) {
			findViewById(id).setOnClickListener(this);
		}
		findViewById(R.id.myButtonRate).setOnClickListener(new MainActionClickListener(this));
		SwitchCompat enableSwitch = findViewById(R.id.mySwitchEnable);
		// Attached before the setChecked calls below, so a stored true state fires
		// onCheckedChanged and re-sends the start broadcast on each creation.
		enableSwitch.setOnCheckedChangeListener(this);
		// A stored active flag checks the switch, which starts the service; the notification's stop
		// action (FROM_NOTI = 1) turns the control center off.
		enableSwitch.setChecked(settings.isActive());
		if (getIntent().getIntExtra("FROM_NOTI", 0) == 1) {
			enableSwitch.setChecked(false);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		settings.setActive(isChecked);
		// The service is started on both check and uncheck; the broadcast's RUN extra carries
		// which state was chosen.
		startService(new Intent(this, ControlService.class));
		Intent intent = new Intent("com.soltato.controlcenter.service.ACTION_ENABLE");
		intent.putExtra("RUN", isChecked);
		sendBroadcast(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.myButtonSettings:
				adManager.showAdThen(new ConfigurationNavListener(this));
				break;
			case R.id.myButtonCustomize:
				adManager.showAdThen(new CustomizeNavListener(this));
				break;
			case R.id.myButtonWallpaper:
				openWallpapersAfterAd(this);
				break;
			case R.id.myButtonGames:
				adManager.showAdThen(new GameNavListener(this));
				break;
			case R.id.myButtonMoreApps:
				adManager.showAdThen(new MoreAppsNavListener(this));
				break;
			// Only the custom-wallpaper button reaches here, as every other id registered with
			// this listener has its own case; the dialog items follow R.array.wallpaper_sources.
			default:
				new AlertDialog.Builder(this).setItems(R.array.wallpaper_sources, new WallpaperSourceDialogListener(this)).show();
				break;
		}
	}

	/**
	 * Stores the picked picture as a file path: the camera wrote into the external-storage file behind
	 * wallpaperUri, a gallery picture is copied into app storage first.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only camera (1) and gallery (2) results are handled; a cancelled pick leaves the stored
		// path unchanged.
		if (resultCode != RESULT_OK || (requestCode != 1 && requestCode != 2)) {
			return;
		}
		File file;
		if (requestCode == 1) {
			// Rebuilds the path from the uri's last segment, which is the tmp_avatar_<millis>.jpg
			// name chosen by the dialog listener.
			file = new File(Environment.getExternalStorageDirectory(), wallpaperUri.getLastPathSegment());
		} else {
			// A gallery pick is copied to one fixed file in app storage, so each new pick
			// overwrites the last.
			file = new File(getFilesDir(), "wallpaper");
			try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
			} catch (IOException e) {
				e.printStackTrace();
				// A failed copy returns before the preferences are written, so the previous
				// wallpaper setting is kept.
				return;
			}
		}
		settings.putString("WallPath", file.getPath());
		settings.setWallpaperFromMediaStore(true);
	}

	@Override
	public void onBackPressed() {
		// Back asks for confirmation instead of closing; the positive button is handled by
		// ConfirmDialogListener.
		new AlertDialog.Builder(this).setMessage(R.string.main_leave_message)
				.setPositiveButton(R.string.main_exit, new ConfirmDialogListener(this))
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	public static Dialog getExitDialog(MainActivity instance) {
		return new AlertDialog.Builder(instance).setMessage(R.string.main_exit_message)
				.setPositiveButton(android.R.string.ok, new ExitDialogListener(instance))
				.setNegativeButton(android.R.string.cancel, new EmptyDialogListener(instance)).create();
	}

	/** The ad first, then the bundled wallpapers. */
	public static void openWallpapersAfterAd(MainActivity instance) {
		instance.adManager.showAdThen(new WallpaperNavListener(instance));
	}

	public static void triggerRateApp(MainActivity instance) {
		try {
			instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + instance.getPackageName())));
		} catch (ActivityNotFoundException e) {
			instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + instance.getPackageName())));
		}
	}

	public static void setWallpaperUri(MainActivity instance, Uri uri) {
		instance.wallpaperUri = uri;
	}

	public static Uri getWallpaperUri(MainActivity instance) {
		return instance.wallpaperUri;
	}
}
