/*
 * ItemTouchHelper callback that lets the control list be dragged vertically only. Long-press drag
 * and swipe are turned off, so a drag starts only through ItemTouchHelper.startDrag. onMove swaps
 * items in the adapter's list, and when the drag ends clearView writes the titles in their new
 * order to key_PackageInClude. adapterHolder must be a ControlListAdapter, since the callbacks
 * cast it.
 */
package app.control.touch;

import android.support.v7.widget.RecyclerView;

import app.control.list.ControlListAdapter;

import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.Collections;

public class ControlTouchCallback extends ItemTouchHelper.Callback {

    public final ControlAdapterHolder adapterHolder;

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    public ControlTouchCallback(ControlAdapterHolder adapterHolder) {
        this.adapterHolder = adapterHolder;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int state) {
        // The adapter hook runs only for a non-idle state with a ControlViewHolder. The default
        // lift effect still applies to any non-null holder.
        if (!(state == ItemTouchHelper.ACTION_STATE_IDLE || !(viewHolder instanceof ControlListAdapter.ControlViewHolder))) {
            ((ControlListAdapter) adapterHolder).onControlHolderSelected((ControlListAdapter.ControlViewHolder) viewHolder);
        }
        if (viewHolder != null) {
            getDefaultUIUtil().onSelected(viewHolder.itemView);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        getDefaultUIUtil().clearView(viewHolder.itemView);
        if (viewHolder instanceof ControlListAdapter.ControlViewHolder) {
            ControlListAdapter adapter = ((ControlListAdapter) adapterHolder);
            // Titles are joined with a trailing comma, so A, B, C saves "A,B,C,"; an empty list
            // saves an empty string.
            if (adapter.items.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < adapter.items.size(); i++) {
                    builder.append(adapter.items.get(i).title).append(",");
                }
                adapter.settings.putString("key_PackageInClude", builder.toString());
                return;
            }
            adapter.settings.putString("key_PackageInClude", "");
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
    }

    /**
     * Moves the dragged row in the adapter's items, so clearView saves the new order.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        ControlListAdapter adapter = (ControlListAdapter) adapterHolder;
        // Returning true tells ItemTouchHelper the move was applied.
        Collections.swap(adapter.items, from.getAdapterPosition(), to.getAdapterPosition());
        adapter.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    /**
     * Marker type with no methods.
     */
    public interface ControlAdapterHolder {
    }
}
