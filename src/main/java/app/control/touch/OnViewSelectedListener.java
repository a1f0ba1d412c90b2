/*
 * Receives the holder whose reorder handle was touched down.
 */
package app.control.touch;

import android.support.v7.widget.RecyclerView;

public interface OnViewSelectedListener {
    void onViewSelected(RecyclerView.ViewHolder viewHolder);
}
