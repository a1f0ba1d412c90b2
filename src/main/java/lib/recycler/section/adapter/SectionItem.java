package lib.recycler.section.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * One section of a SectionAdapter. Its items take the view type base + 2 of the loaded state.
 */
public abstract class SectionItem {
    public enum State {LOADING, LOADED, FAILED, EMPTY}

    public boolean visible = true;
    public boolean hasHeader = false;
    public State state = State.LOADED;

    public boolean hasFooter() {
        return false;
    }

    /** Sections here have no header or footer views, so this is the number of items. */
    public abstract int getTotalItemCount();

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
