/*
 * Base for list screens that show a swipe-to-refresh RecyclerView with a loading and retry widget.
 * Neither constructor sets up views; a subclass must call init, which inflates the layout, reads
 * styled attributes and wires retry taps and swipe refreshes to loadData. Load callbacks then
 * toggle the widget and the swipe state through the show and hide methods.
 */
package app.morelist;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import app.network.HttpPostTask;

import com.soltato.controlcenter.R;

import lib.recycler.section.adapter.SectionAdapter;

import garvivio.bananaone.widget.LoadingWidget;
import garvivio.bananaone.widget.more.GameListLayout;

public abstract class AppListLayout extends RelativeLayout {
    public Context context;
    public RecyclerView recyclerView;
    public LoadingWidget loadingWidget;
    public SwipeRefreshLayout swipeRefresh;
    public SectionAdapter adapter;
    public HttpPostTask requestTask;
    public int placeHolderRes;
    public int customItemLayout;
    public int defaultIconRes;
    public boolean busy = false;

    /**
     * GETNEW shows the full loading widget, while REFRESH uses the swipe spinner, as the load
     * callbacks handle it.
     */
    public enum LoadAction {GETNEW, REFRESH}

    public AppListLayout(Context context) {
        super(context);
    }

    public AppListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before any show method or loadData call, since it assigns the widget, RecyclerView
     * and swipe layout they use.
     */
    public void init(Context context, AttributeSet attributeSet) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.layout_find_more_app, this, true);
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MoreAppStyle);
            try {
                this.placeHolderRes = typedArray.getResourceId(R.styleable.MoreAppStyle_more_ads_place_holder, R.drawable.bg_ads_place_holder);
                // -1 marks that no custom item layout was given.
                this.customItemLayout = typedArray.getResourceId(R.styleable.MoreAppStyle_more_custom_item_layout, -1);
                // Game lists default to a game thumbnail icon, other lists to a loading
                // placeholder.
                if (this instanceof GameListLayout) {
                    this.defaultIconRes = typedArray.getResourceId(R.styleable.MoreAppStyle_more_default_icon, R.drawable.ic_game_thumb);
                } else {
                    this.defaultIconRes = typedArray.getResourceId(R.styleable.MoreAppStyle_more_default_icon, R.drawable.ic_loading_holder);
                }
            } catch (Exception e) {
                // If reading attributes throws, only the placeholder is reset; the other two
                // fields keep whatever was read before the exception.
                this.placeHolderRes = R.drawable.bg_ads_place_holder;
            }
            typedArray.recycle();
        } else {
            // Without attributes, customItemLayout and defaultIconRes stay at 0.
            this.placeHolderRes = R.drawable.bg_ads_place_holder;
        }
        this.loadingWidget = findViewById(R.id.myLoadingWidget);
        this.loadingWidget.setOnclick(new RetryClickListener(this));
        this.recyclerView = findViewById(R.id.recycleview);
        this.swipeRefresh = findViewById(R.id.swipe_container);
        this.adapter = new SectionAdapter();
        this.recyclerView.setAdapter(this.adapter);
        hideLoading();
        // Swiping stays off until a load callback finishes and enables it.
        this.swipeRefresh.setEnabled(false);
        this.swipeRefresh.setRefreshing(false);
        this.swipeRefresh.setOnRefreshListener(new RefreshListener(this));
    }

    public void showLoading() {
        if (this.loadingWidget != null) {
            this.loadingWidget.showLoading();
        }
    }

    /**
     * Shows the widget's retry state, whose tap starts a GETNEW load.
     */
    public void showEmpty() {
        if (this.loadingWidget != null) {
            this.loadingWidget.showRetry();
        }
    }

    public void showMessage(String message) {
        if (this.loadingWidget != null) {
            this.loadingWidget.showMessage(message);
        }
    }

    public void hideLoading() {
        if (this.loadingWidget != null) {
            this.loadingWidget.hide();
        }
    }

    public abstract void loadData(LoadAction loadAction);
}
