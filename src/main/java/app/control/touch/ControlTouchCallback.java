package app.control.touch;

import android.support.v7.widget.RecyclerView;

import app.control.list.ControlListAdapter;

import b.b.k.h.a.h_2;
import b.b.k.h.a.k_2;

/**
 * adapterHolder is cast to ControlListAdapter in both callbacks below, so it must be one.
 */
public class ControlTouchCallback extends h_2.a_2 {

    public final ControlAdapterHolder adapterHolder;

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    public ControlTouchCallback(ControlAdapterHolder adapterHolder) {
        this.adapterHolder = adapterHolder;
    }

    @Override
    public int c(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return h_2.a_2.c(3, 0);
    }

    @Override
    public void a(RecyclerView.ViewHolder viewHolder, int state) {
        // Forwards only for a non-zero state and a ControlViewHolder.
        if (!(state == 0 || !(viewHolder instanceof ControlListAdapter.ControlViewHolder))) {
            ((ControlListAdapter) adapterHolder).onControlHolderSelected((ControlListAdapter.ControlViewHolder) viewHolder);
        }
        // A null holder skips this call.
        if (viewHolder != null) {
            ((k_2) k_2.a).b(viewHolder.itemView);
        }
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        ((k_2) k_2.a).a(viewHolder.itemView);
        // Stores the current order as titles, each followed by a comma, e.g. a,b gives "a,b,"; an
        // empty list stores "". Other holder types change nothing.
        if (viewHolder instanceof ControlListAdapter.ControlViewHolder) {
            ControlListAdapter adapter = ((ControlListAdapter) adapterHolder);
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
    public void b(RecyclerView.ViewHolder viewHolder, int swipeDir) {
    }

    public interface ControlAdapterHolder {
    }
}
