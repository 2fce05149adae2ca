/*
 * Draws a copy of the current section's header over the list after the rows are drawn. The adapter
 * maps the first visible position to its section, and the header view is fetched, measured to the
 * list's inner width and drawn at the top padding. When the next section's header row reaches it,
 * the drawing moves up by the overlap. OnItemClickListener uses the same adapter mapping to split
 * taps into header taps and item taps.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A ListView for a {@link SectionedBaseAdapter} that keeps the header of the top section pinned at
 * its top; the next section's header pushes it up.
 */
public class PinnedHeaderListView extends ListView {

    private View mPinnedHeader;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The rows are drawn first, so the pinned header covers whatever row lies under it.
        super.dispatchDraw(canvas);
        if (!(getAdapter() instanceof SectionedBaseAdapter) || getChildCount() == 0) {
            return;
        }
        SectionedBaseAdapter adapter = (SectionedBaseAdapter) getAdapter();
        int firstPosition = getFirstVisiblePosition();
        int section = adapter.getSectionForPosition(firstPosition);
        if (section < 0) {
            return;
        }
        // Passing the previous view back lets the adapter reuse it, rather than build a header on
        // every frame.
        mPinnedHeader = adapter.getSectionHeaderView(section, mPinnedHeader, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        mPinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mPinnedHeader.layout(0, 0, width, mPinnedHeader.getMeasuredHeight());

        int offset = 0;
        View nextRow = getChildAt(1);
        if (nextRow != null && adapter.isSectionHeader(firstPosition + 1)) {
            // Example: a 40 px header and a next header row whose top is at 25 give an offset of
            // -15, so the pinned header's bottom meets the next header. Once that top is 40 or
            // more, the offset stays 0.
            offset = Math.min(0, nextRow.getTop() - mPinnedHeader.getMeasuredHeight());
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        mPinnedHeader.draw(canvas);
        canvas.restore();
    }

    /**
     * Turns a tap on a list position into a tap on a section header or on an item of a section.
     */
    public static abstract class OnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {
            SectionedBaseAdapter adapter = (SectionedBaseAdapter) parent.getAdapter();
            int section = adapter.getSectionForPosition(rawPosition);
            int position = adapter.getPositionInSectionForPosition(rawPosition);
            // -1 marks a header row; section and position both come from the same walk over the
            // sections.
            if (position < 0) {
                onSectionClick(parent, view, section, id);
            } else {
                onItemClick(parent, view, section, position, id);
            }
        }

        public abstract void onItemClick(AdapterView<?> parent, View view, int section, int position, long id);

        public abstract void onSectionClick(AdapterView<?> parent, View view, int section, long id);
    }
}
