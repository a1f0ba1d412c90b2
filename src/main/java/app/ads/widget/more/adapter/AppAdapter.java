/*
 * Shows one RecyclerView row per AdConfig in the list it is given and binds each row with
 * RecommendView.bind and the default icon.
 */
package app.ads.widget.more.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.soltato.controlcenter.R;

import app.main.view.RecommendView;
import app.model.AdConfig;

import java.util.List;

/**
 * One row per app, from customItemLayout or item_more_app, bound as RecommendView binds its row
 * (rows have no banner, so placeHolderRes goes unused).
 */
public class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<AdConfig> apps;
    public final int itemLayout;
    public final int defaultIconRes;

    public AppAdapter(Context context, List<AdConfig> apps, int customItemLayout, int defaultIconRes, int placeHolderRes) {
        this.context = context;
        this.apps = apps;
        // -1 selects item_more_app; any other value is taken as a layout resource id.
        this.itemLayout = customItemLayout == -1 ? R.layout.item_more_app : customItemLayout;
        this.defaultIconRes = defaultIconRes;
    }

    @Override
    public int getItemCount() {
        // The list is read live and not copied, so changes to it show after the adapter is
        // notified.
        return apps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendView.bind(holder.itemView, apps.get(position), defaultIconRes);
    }
}
