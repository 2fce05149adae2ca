/*
 * Holds a RelativeLayout at a height-to-width ratio by adjusting its size after each size change.
 * It keeps the width, derives the height, writes both into the layout parameters, and posts a
 * layout request so the change is applied.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import org.lanvanor.streamcatcher.R;

public class DynamicHeightRelativeLayoutForTablets extends RelativeLayout {
    /**
     * These field defaults of 1 stay in effect for the one-argument constructor, which does not
     * read attributes. The other constructors overwrite them after field initialisation.
     */
    private int mReferenceHeight = 1;
    private int mReferenceWidth = 1;


    public DynamicHeightRelativeLayoutForTablets(Context context) {
        super(context);
    }

    public DynamicHeightRelativeLayoutForTablets(Context context, AttributeSet attrs) {
        super(context, attrs);
        extractReferenceValues(context, attrs);
    }

    public DynamicHeightRelativeLayoutForTablets(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        extractReferenceValues(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: width 800 with ratio 3:4 (height:width) gives 800 * 3 / 4 = 600. Without the
        // ratio attributes the ratio defaults to 1:1.
        int heightToSet = w * mReferenceHeight / mReferenceWidth;
        getLayoutParams().width = w;
        getLayoutParams().height = heightToSet;
        // The derived height is passed up at once, while the layout parameters only apply on the
        // next layout, which the posted request triggers.
        super.onSizeChanged(w, heightToSet, oldw, oldh);

        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    private void extractReferenceValues(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioParameters);
        mReferenceHeight = ta.getInt(0, 1);
        mReferenceWidth = ta.getInt(1, 1);
        ta.recycle();
    }
}
