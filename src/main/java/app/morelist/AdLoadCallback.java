package app.morelist;

import app.core.ui.morelist.section.GameSection;

/**
 * Adds no methods of its own; it only keeps the ListLoadCallback that created it.
 */
public class AdLoadCallback implements GameSection.Callback {
    public final ListLoadCallback owner;

    public AdLoadCallback(ListLoadCallback owner) {
        this.owner = owner;
    }

}
