/*
 * Touch handler for a row's reorder handle that passes the row's holder to the adapter's
 * selectionListener as soon as a finger goes down.
 */
package app.control.list;

import android.view.MotionEvent;
import android.view.View;

public class ReorderTouchListener implements View.OnTouchListener {

    public final ControlListAdapter adapter;
    public final ControlListAdapter.ControlViewHolder holder;

    public ReorderTouchListener(ControlListAdapter adapter, ControlListAdapter.ControlViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.adapter.selectionListener.onViewSelected(this.holder);
        }
        // Returning false leaves the event unconsumed for other handling.
        return false;
    }
}
