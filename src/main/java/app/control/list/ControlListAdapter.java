/*
 * RecyclerView adapter for a list of TrackInfo rows that shows each row's artwork and artist,
 * while the add, remove and reorder code uses each row's title as the entry saved in preferences.
 * editMode picks the row's controls at bind time: a reorder handle and a remove button, or an add
 * button. The click listeners edit the saved list and report back through itemChangedListener. The
 * handle passes its holder to selectionListener, and ControlTouchCallback reorders items directly.
 */
package app.control.list;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.device.AppPreferences;
import app.control.model.TrackInfo;
import app.control.touch.ControlTouchCallback;
import app.control.touch.OnViewSelectedListener;

import com.soltato.controlcenter.R;

import java.util.List;

public class ControlListAdapter extends RecyclerView.Adapter<ControlListAdapter.ControlViewHolder> implements ControlTouchCallback.ControlAdapterHolder {

    public AppPreferences settings;
    public OnViewSelectedListener selectionListener;
    public OnItemChangedListener itemChangedListener;

    // constructor
    public ControlListAdapter(Context context, Boolean isEditMode, OnViewSelectedListener selectionListener, List<TrackInfo> list) {
        this.items = list;
        this.editMode = isEditMode;
        this.settings = AppPreferences.getInstance(context);
        // selectionListener is kept only in edit mode, which is also the only mode that wires the
        // reorder handle that uses it. Unboxing a null isEditMode throws NullPointerException.
        if (isEditMode) {
            this.selectionListener = selectionListener;
        }
    }

    /**
     * Leaves selectionListener null.
     */
    public ControlListAdapter(Context context, Boolean isEditMode, List<TrackInfo> items) {
        this.items = items;
        this.editMode = isEditMode;
        this.settings = AppPreferences.getInstance(context);
    }

    @Override
    public ControlViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_available_control, parent, false);
        return new ControlViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ControlViewHolder holder, int position) {
        holder.iconView.setImageDrawable(this.items.get(position).artwork);
        holder.titleView.setText(this.items.get(position).artist);
        if (this.editMode) {
            holder.reorderView.setVisibility(View.VISIBLE);
            holder.actionView.setImageResource(R.drawable.ic_remove);
            holder.reorderView.setOnTouchListener(new ReorderTouchListener(this, holder));
            // Each listener captures the position at bind time and reads items through the adapter
            // when clicked.
            holder.actionView.setOnClickListener(new RemoveClickListener(this, position));
        } else {
            holder.reorderView.setVisibility(View.GONE);
            holder.actionView.setImageResource(R.drawable.ic_add_round);
            holder.actionView.setOnClickListener(new AddClickListener(this, position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void onControlHolderSelected(ControlViewHolder holder) {
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    public void setItemChangedListener(OnItemChangedListener listener) {
        this.itemChangedListener = listener;
    }

    public static class ControlViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public AppCompatImageView actionView;
        public AppCompatImageView iconView;
        public AppCompatImageView reorderView;

        public ControlViewHolder(View itemView, int viewType) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.myTextViewName);
            this.actionView = itemView.findViewById(R.id.myImageViewAction);
            this.iconView = itemView.findViewById(R.id.myImageViewIcon);
            this.reorderView = itemView.findViewById(R.id.myImageViewReorder);
        }
    }

    /**
     * Called by AddClickListener and RemoveClickListener with the row position after the saved
     * list is written.
     */
    public interface OnItemChangedListener {
        void onItemRemoved(int position);
    }

    public List<TrackInfo> items;
    public boolean editMode;
}
