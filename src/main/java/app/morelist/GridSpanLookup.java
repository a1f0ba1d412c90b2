/*
 * Gives the grid span for each adapter position, so some rows fill the full width and others take
 * one column. It walks visible sections in the adapter's map order, adding up their item counts
 * until the position falls inside one, then derives that item's view type from the section's base
 * type and state.
 */
package app.morelist;

import android.support.v7.widget.GridLayoutManager;

import lib.recycler.section.adapter.SectionAdapter;
import lib.recycler.section.adapter.SectionItem;

import garvivio.bananaone.widget.more.GameListLayout;

import java.util.Map;

public class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final LayoutReadyListener owner;

    public GridSpanLookup(LayoutReadyListener owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {

        SectionAdapter adapter = this.owner.layout.adapter;

        // Identify section of this position.
        int globalPosition = 0;

        // Invisible sections take up no positions, so they are skipped without advancing
        // globalPosition.
        for (Map.Entry<String, SectionItem> item : adapter.sections.entrySet()) {
            SectionItem part = item.getValue();

            if (part.visible == false) {
                continue;
            }

            final int sectionSize = part.getTotalItemCount();
            // With sections of 3 and 5 items, position 4 misses the first (0 to 2) and lands in
            // the second (3 to 7).
            if (position >= globalPosition && position <= (globalPosition + sectionSize - 1)) {

                // This section is here.
                int viewType = adapter.sectionViewTypes.get(item.getKey());

                // A header keeps the section's base view type, a footer takes the next one.
                if (part.hasHeader && position == globalPosition) {
                } else if (part.hasFooter() && position == (globalPosition + sectionSize - 1)) {
                    viewType++;
                } else {
                    // Items are offset by the section's current state.
                    switch (part.state) {
                        case LOADING:
                            viewType += 3;
                            break;
                        case LOADED:
                            viewType += 2;
                            break;
                        case FAILED:
                            viewType += 4;
                            break;
                        case EMPTY:
                            viewType += 5;
                            break;
                        default:
                            // Any other state has no offset, so it is rejected.
                            throw new IllegalStateException("Invalid state");
                    }
                }
                // Only the section's base view type fills the whole row.
                if (viewType % 6 != 0) {
                    // With base 6, a LOADED item gives 8, and 8 % 6 is 2, so it takes one column;
                    // a header at 6 spans every column.
                    return 1;
                } else {
                    return GameListLayout.getColumnCount(owner.layout);
                }
            }

            globalPosition += sectionSize;
        }
        // Reached when the position is beyond the total item count of all visible sections.
        throw new IndexOutOfBoundsException("Invalid position");
    }
}
