/*
 * Keeps an auto-scrolling pager at a fixed aspect ratio. Whenever its size changes it keeps the
 * width, derives the height from the styled ratio attributes, and writes both into its layout
 * parameters.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;

import org.lanvanor.streamcatcher.R;

public class AutoScrollingViewPagerWithAspectRatio extends AutoScrollingLoopViewPager {
    private int mReferenceHeight;
    private int mReferenceWidth;


    public AutoScrollingViewPagerWithAspectRatio(Context context) {
        super(context);
        extractReferenceValues(context, null);
    }

    public AutoScrollingViewPagerWithAspectRatio(Context context, AttributeSet attrs) {
        super(context, attrs);
        extractReferenceValues(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: width 400 with ratio height 9 and width 16 gives 400 * 9 / 16 = 225. Both
        // constructors read the reference values, which default to 1 when no attributes are given.
        int heightToSet = w * mReferenceHeight / mReferenceWidth;
        // The existing layout parameters are edited in place, so they must already be set. The new
        // height only takes effect on the next layout, which the posted requestLayout triggers.
        getLayoutParams().width = w;
        getLayoutParams().height = heightToSet;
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
        // Index 0 of the styleable array is read as the height and index 1 as the width; recycle
        // must come after both reads.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioParameters);
        mReferenceHeight = ta.getInt(0, 1);
        mReferenceWidth = ta.getInt(1, 1);
        ta.recycle();
    }
}
