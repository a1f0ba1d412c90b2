/*
 * Waits for the game list's first layout pass to learn its width, then picks a column count,
 * installs a grid layout manager with GridSpanLookup and starts the first GETNEW load. It then
 * unregisters itself, so this runs once.
 */
package app.morelist;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.ViewTreeObserver;

import com.soltato.controlcenter.R;

import garvivio.bananaone.widget.more.GameListLayout;

public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GameListLayout layout;
    public final Context context;

    public LayoutReadyListener(GameListLayout layout, Context context) {
        this.layout = layout;
        this.context = context;
    }

    @Override
    public void onGlobalLayout() {
        // Column count is the width in dp divided by the thumbnail size in dp.
        GameListLayout.setWidthDp(this.layout, this.layout.getWidth());
        // Pixels become dp by dividing by densityDpi/160; 1080 px at 480 dpi is 1080 / 3 = 360 dp.
        GameListLayout.setWidthDp(this.layout, 1.0f * GameListLayout.getWidthDp(this.layout)
                / (((float) this.context.getResources().getDisplayMetrics().densityDpi) / 160.0f));
        int thumbSize_dp = (int) (this.layout.getResources().getDimension(R.dimen._100sdp) / this.layout.getResources().getDisplayMetrics().density);
        GameListLayout.setColumnCount(this.layout, (int) (GameListLayout.getWidthDp(this.layout) / thumbSize_dp));
        // A width under one thumbnail gives 0 columns, so two are used instead.
        if (GameListLayout.getColumnCount(this.layout) == 0) {
            GameListLayout.setColumnCount(this.layout, 2);
        }

        GameListLayout.setLayoutManager(
                this.layout, new GridLayoutManager(this.context, GameListLayout.getColumnCount(layout))
        );
        GameListLayout.getLayoutManager(this.layout).setSpanSizeLookup(new GridSpanLookup(this));
        this.layout.recyclerView.setLayoutManager(GameListLayout.getLayoutManager(this.layout));
        this.layout.loadData(AppListLayout.LoadAction.GETNEW);
        // Without removal, every later layout pass would rebuild the grid and reload the list.
        this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
