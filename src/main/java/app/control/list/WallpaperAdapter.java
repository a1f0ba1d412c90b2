/*
 * Grid adapter over a fixed set of bundled wallpaper drawables, looked up by name once in the
 * constructor and loaded as square thumbnails with Picasso. The selected wallpaper is stored in
 * AppPreferences as a list position rather than a resource id. Each bind compares its position
 * against that value to draw the highlight and check mark, and WallpaperSelectListener writes the
 * value and refreshes the grid.
 */
package app.control.list;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.device.AppPreferences;
import app.common.util.text.StringUtils;

import com.soltato.controlcenter.R;
import com.squareup.picasso.Picasso;

public class WallpaperAdapter extends RecyclerView.Adapter {

    public int[] wallpaperIds;
    public Context context;

    public WallpaperAdapter(Context context) {
        this.context = context;
        this.wallpaperIds = new int[59];
        // Builds the names wallpaper_01 through wallpaper_59 with %02d; for example, i = 0 gives
        // "wallpaper_01". getIdentifier returns 0 for a name with no matching drawable.
        for (int i = 0; i < this.wallpaperIds.length; i++) {
            this.wallpaperIds[i] = context.getResources().getIdentifier(StringUtils.newBuilder("wallpaper_")
                    .append(String.format("%02d", i + 1)).toString(), "drawable", context.getPackageName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thumd, parent, false);
        return new WallpaperViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperViewHolder viewHolder = (WallpaperViewHolder) holder;
        // Picasso loads asynchronously, showing ic_loading until the image, resized to the
        // dimen_240 size, arrives.
        Picasso.with(this.context)
                .load(this.wallpaperIds[position])
                .resizeDimen(R.dimen.dimen_240, R.dimen.dimen_240)
                .placeholder(R.drawable.ic_loading)
                .into(viewHolder.thumbImage);
        viewHolder.thumbImage.setOnClickListener(new WallpaperSelectListener(this, position));
        // Preferences are read on each bind, so a rebind after a selection moves the highlight.
        if (position == AppPreferences.getInstance(this.context).getWallpaperResource()) {
            viewHolder.rootLayout.setBackgroundColor(Color.parseColor("#4caf50"));
            viewHolder.checkImage.setVisibility(View.VISIBLE);
        } else {
            // Alpha 00 makes the background fully transparent, clearing any highlight left on a
            // recycled row.
            viewHolder.rootLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
            viewHolder.checkImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (this.wallpaperIds != null) {
            return this.wallpaperIds.length;
        }
        return 0;
    }

    public static class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbImage;
        public ImageView checkImage;
        public RelativeLayout rootLayout;

        public WallpaperViewHolder(View itemView, int viewType) {
            super(itemView);
            this.thumbImage = itemView.findViewById(R.id.myImageViewThumb);
            this.rootLayout = itemView.findViewById(R.id.myLayourRoot);
            this.checkImage = itemView.findViewById(R.id.myImageViewCheck);
        }
    }
}
