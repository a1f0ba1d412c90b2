/*
 * Sets up a three-column wallpaper grid with spacing and WallpaperAdapter; back goes through the
 * ad manager to WallpaperFinishListener.
 */
package com.soltato.controlcenter.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.soltato.controlcenter.R;

import ads.base.activity.BaseAdActivity;
import app.control.GridSpacingItemDecoration;
import app.control.list.WallpaperAdapter;
import app.ui.listener.WallpaperFinishListener;

/**
 * The grid of bundled wallpapers; a tap marks and stores one, back shows the ad, then closes.
 */
public class WallPaperActivity extends BaseAdActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper);
		RecyclerView recycler = findViewById(R.id.myRecycleViewWallpaper);
		recycler.setLayoutManager(new GridLayoutManager(this, 3));
		// The span count here must equal the GridLayoutManager's 3, or the gaps are worked out for
		// the wrong columns; the gap is the _8sdp dimension in pixels.
		recycler.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen._8sdp), true));
		recycler.setAdapter(new WallpaperAdapter(this));
	}

	@Override
	public void onBackPressed() {
		adManager.showAdThen(new WallpaperFinishListener(this));
	}
}
