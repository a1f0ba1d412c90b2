package app.control.list;

import android.view.View;

import app.device.AppPreferences;

public class WallpaperSelectListener implements View.OnClickListener {

    public final WallpaperAdapter fragment;
    public final int position;

    public WallpaperSelectListener(WallpaperAdapter fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Clears the media-store flag, then saves the list position; the full refresh moves the
        // highlight.
        AppPreferences.getInstance(this.fragment.context).setWallpaperFromMediaStore(false);
        AppPreferences.getInstance(this.fragment.context).setWallpaperResource(this.position);
        this.fragment.notifyDataSetChanged();
    }
}
