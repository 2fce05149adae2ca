/*
 * Shrinks the text whenever the view's size or its text changes. Both callbacks pass the box size
 * to fitText, which lays the text out again and again with a copy of the paint, one pixel smaller
 * each step, always starting from mMaxTextSize. Because every fit starts from that size, text that
 * gets shorter grows back.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text size, from the size it was given down to a minimum, until the
 * text fits its width, height and maximum number of lines.
 */
public class AutoResizeTextView extends TextView {

    /**
     * Floor for shrinking, in sp. fitText turns it into pixels with the display density, so at
     * density 2 the floor is 20 px.
     */
    private static final float MIN_TEXT_SIZE_SP = 10;

    /**
     * The size set by the layout or style; 0 while the TextView constructor is still running.
     */
    private float mMaxTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
        mMaxTextSize = getTextSize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = getTextSize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mMaxTextSize = getTextSize();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        fitText(width, height);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth(), getHeight());
    }

    private void fitText(int width, int height) {
        // Compound padding counts drawables beside the text as well as the padding, so this is the
        // room the text itself has.
        int textWidth = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int textHeight = height - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Nothing to fit before the first layout or while the constructor runs.
        if (mMaxTextSize <= 0 || textWidth <= 0 || textHeight <= 0) {
            return;
        }
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        // A copy, so measuring at trial sizes leaves the view's own paint untouched.
        TextPaint paint = new TextPaint(getPaint());
        float size = mMaxTextSize;
        // Example: from 48 px with a 20 px floor, up to 28 layouts are tried. The loop ends on the
        // first size that fits, or on the first size not above the floor, which is then used even
        // if the text still overflows.
        while (size > minSize) {
            paint.setTextSize(size);
            StaticLayout layout = StaticLayout.Builder.obtain(getText(), 0, getText().length(), paint, textWidth).build();
            if (layout.getLineCount() <= getMaxLines() && layout.getHeight() <= textHeight) {
                break;
            }
            size--;
        }
        // Skipping an unchanged size means a fit that lands on the current size sets nothing and
        // so triggers no new layout pass.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
