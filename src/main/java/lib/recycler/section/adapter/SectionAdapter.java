/*
 * Maps one flat list of positions onto sections kept in insertion order, skipping hidden ones, and
 * hands each position to its section with a local index. Each added section reserves a block of
 * six view types; rows use the third of the block, and onCreateViewHolder maps that type back to
 * the section. Once any adapter is added, the first one answers every call and the sections are
 * ignored.
 */
package lib.recycler.section.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Shows its visible sections in order, each with six view types from its base (header, footer,
 * loaded, loading, failed, empty). An adapter added with addAdapter is shown instead, on its own.
 */
public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Insertion order here is the display order that every position walk follows.
     */
    public final Map<String, SectionItem> sections = new LinkedHashMap<>();
    public final Map<String, Integer> sectionViewTypes = new HashMap<>();
    public final List<RecyclerView.Adapter> adapters = new ArrayList<>();
    private int viewTypeCount = 0;

    public String addSection(SectionItem section) {
        // A random tag keys the section in both maps and is returned for the caller to keep.
        String tag = UUID.randomUUID().toString();
        sections.put(tag, section);
        sectionViewTypes.put(tag, viewTypeCount);
        // Bases go 0, 6, 12 and so on; the first section's rows use type 2, the second's type 8.
        viewTypeCount += 6;
        return tag;
    }

    public void addAdapter(RecyclerView.Adapter adapter) {
        adapters.add(adapter);
    }

    @Override
    public int getItemCount() {
        if (!adapters.isEmpty()) return adapters.get(0).getItemCount();
        int count = 0;
        for (SectionItem section : sections.values()) {
            if (section.visible) count += section.getTotalItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (!adapters.isEmpty()) return adapters.get(0).getItemViewType(position);
        for (Map.Entry<String, SectionItem> item : sections.entrySet()) {
            if (!item.getValue().visible) continue;
            // With visible sections of 3 and 4 items, position 5 passes the first (5 - 3 = 2) and
            // lands in the second, giving its base 6 + 2 = 8.
            if (position < item.getValue().getTotalItemCount()) return sectionViewTypes.get(item.getKey()) + 2;
            position -= item.getValue().getTotalItemCount();
        }
        throw new IndexOutOfBoundsException("Invalid position");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (!adapters.isEmpty()) return adapters.get(0).onCreateViewHolder(parent, viewType);
        for (Map.Entry<String, Integer> type : sectionViewTypes.entrySet()) {
            // Undoes the + 2 from getItemViewType: type 8 matches base 6.
            if (type.getValue() == viewType - 2) return sections.get(type.getKey()).onCreateItemViewHolder(parent);
        }
        throw new IllegalArgumentException("Invalid viewType");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!adapters.isEmpty()) {
            adapters.get(0).onBindViewHolder(holder, position);
            return;
        }
        for (SectionItem section : sections.values()) {
            if (!section.visible) continue;
            if (position < section.getTotalItemCount()) {
                // The position is now local to the section, counted from 0.
                section.onBindItemViewHolder(holder, position);
                return;
            }
            position -= section.getTotalItemCount();
        }
    }
}
