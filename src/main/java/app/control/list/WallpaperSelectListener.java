/*
 * Stores the tapped position as the chosen bundled wallpaper and clears the media-store flag. It
 * then rebinds every row so only the chosen one shows the highlight.
 */
package app.control.list;

import android.view.View;

import app.device.AppPreferences;

public class WallpaperSelectListener implements View.OnClickListener {

    public final WallpaperAdapter adapter;
    public final int position;

    public WallpaperSelectListener(WallpaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AppPreferences.getInstance(this.adapter.context).setWallpaperFromMediaStore(false);
        AppPreferences.getInstance(this.adapter.context).setWallpaperResource(this.position);
        this.adapter.notifyDataSetChanged();
    }
}
