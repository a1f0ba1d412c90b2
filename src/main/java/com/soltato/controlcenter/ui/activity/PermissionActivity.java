/*
 * Guides the user through three access steps using a pager of text pages and one grant button.
 * missingStep decides both the page onResume shows and the request the button sends, so its order
 * of checks must match PAGES. Coming back from a system dialog or settings screen triggers
 * onResume, which either moves the pager on or opens MainActivity and finishes. The activity is
 * its own page transformer and fades pages through PageAlphaTransformer.
 */
package com.soltato.controlcenter.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltato.controlcenter.R;

import app.device.AppScheduler;
import app.device.PermissionList;
import app.ui.listener.PageAlphaTransformer;

/**
 * One page per access PermissionCheckListener checks: runtime permissions, overlay, write settings.
 * The button asks for the page's access; once all are granted the main screen opens.
 */
public class PermissionActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.PageTransformer {
	/**
	 * Indices 0..2 are the steps missingStep returns, and PAGES.length (3) means nothing is
	 * missing.
	 */
	public static final int[] PAGES = {R.string.permission_runtime, R.string.permission_overlay, R.string.permission_write_settings};

	public ViewPager pager;
	public PageAlphaTransformer alphaTransformer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_permission);
		alphaTransformer = new PageAlphaTransformer(this);
		pager = findViewById(R.id.myViewPagerPermission);
		// Normal drawing order; this activity's transformPage runs for each visible page as the
		// pager scrolls.
		pager.setPageTransformer(false, this);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return PAGES.length;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				TextView page = new TextView(container.getContext());
				page.setGravity(Gravity.CENTER);
				page.setText(PAGES[position]);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		findViewById(R.id.myButtonGrant).setOnClickListener(this);
	}

	/** Back from a permission dialog or settings screen: on to the next missing access, or done. */
	@Override
	public void onResume() {
		super.onResume();
		int step = missingStep();
		if (step == PAGES.length) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		} else {
			pager.setCurrentItem(step, true);
		}
	}

	@Override
	public void onClick(View v) {
		Uri packageUri = Uri.parse("package:" + getPackageName());
		// Acts on whatever is missing at tap time, so after a grant the next tap asks for the next
		// access; at 3 no case matches and nothing happens.
		switch (missingStep()) {
			case 0:
				// The outcome is picked up by the re-check in onResume once the dialog closes.
				ActivityCompat.requestPermissions(this, PermissionList.requiredPermissions, 1);
				break;
			case 1:
				startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri));
				break;
			case 2:
				startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri));
				break;
		}
	}

	/** Fades each page with how far it is on screen. */
	@Override
	public void transformPage(View page, float position) {
		// Centred gives 1, half a page away gives 0.5, and one page or more gives 0.
		alphaTransformer.translate(page, Math.max(0f, 1 - Math.abs(position)));
	}

	/** The first page whose access is missing, PAGES.length when none is. */
	public final int missingStep() {
		// If any single runtime permission is missing, the result is step 0, which requests the
		// whole list again.
		for (String permission : PermissionList.requiredPermissions) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				return 0;
			}
		}
		if (!AppScheduler.canDrawOverlays(this)) {
			return 1;
		}
		// Below Android M no write-settings grant exists, so step 2 is never returned there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
			return 2;
		}
		return PAGES.length;
	}
}
