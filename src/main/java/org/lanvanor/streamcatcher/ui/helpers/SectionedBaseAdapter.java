/*
 * Flattens sections into list rows. A row number becomes a section and an index in it by walking
 * the sections in order and subtracting each one's item count plus one for its header. getView,
 * getItem and getItemId use that mapping to call the subclass's per-section methods, with index -1
 * standing for the header. Every lookup recounts the sections, so the counts must not change
 * without notifying the list.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * List adapter made of sections: each section is one header row followed by its item rows.
 * Subclasses give the sections and items; the list positions are mapped to them here.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

    private static final int HEADER_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            // Each section adds its items plus one header row. Sections of 2 and 3 items give 3 +
            // 4 = 7 rows, and an empty section still has its header row.
            count += getCountForSection(section) + 1;
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        int section = getSectionForPosition(position);
        int positionInSection = getPositionInSectionForPosition(position);
        return positionInSection < 0 ? null : getItem(section, positionInSection);
    }

    @Override
    public final long getItemId(int position) {
        int section = getSectionForPosition(position);
        int positionInSection = getPositionInSectionForPosition(position);
        // Header rows get id 0.
        return positionInSection < 0 ? 0 : getItemId(section, positionInSection);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        int positionInSection = getPositionInSectionForPosition(position);
        if (positionInSection < 0) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, positionInSection, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        // Must be above every value getItemViewType returns (0 and 1), so the list keeps headers
        // and items in separate recycle pools.
        return 2;
    }

    public boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) < 0;
    }

    /**
     * The section that holds the list position, or -1 past the end.
     */
    public int getSectionForPosition(int position) {
        // Example with sections of 2 and 3 items: row 4 is past section 0's 3 rows, leaving 1,
        // which falls inside section 1's 4 rows, so the answer is section 1. Each call is linear
        // in the number of sections.
        for (int section = 0; section < getSectionCount(); section++) {
            int rows = getCountForSection(section) + 1;
            if (position < rows) {
                return section;
            }
            position -= rows;
        }
        return -1;
    }

    /**
     * The item's index in its section, or -1 for the section's header row.
     */
    public int getPositionInSectionForPosition(int position) {
        for (int section = 0; section < getSectionCount(); section++) {
            int rows = getCountForSection(section) + 1;
            if (position < rows) {
                // Row 0 of a section is its header, so in the example above row 4 gives index 0
                // and row 3 gives -1. Past the last row -1 is returned as well, so isSectionHeader
                // is true there too.
                return position - 1;
            }
            position -= rows;
        }
        return -1;
    }
}
