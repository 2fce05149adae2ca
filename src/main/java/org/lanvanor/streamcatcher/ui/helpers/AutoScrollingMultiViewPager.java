/*
 * Sizes an auto-scrolling pager from its parent's height. On each size change it reads the
 * parent's height, derives the width from the styled height-to-width ratio, and installs centred
 * FrameLayout parameters. initViewParameters sets a page margin from resources and an offscreen
 * page limit of 6.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.lanvanor.streamcatcher.R;

public class AutoScrollingMultiViewPager extends AutoScrollingLoopViewPager{
    private int mReferenceHeight;
    private int mReferenceWidth;


    public AutoScrollingMultiViewPager(Context context) {
        super(context);
        extractReferenceValues(context, null);
    }

    public AutoScrollingMultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the attribute constructor sets the page margin; the one-argument constructor
        // reads the ratio without attributes, so it gets the default values.
        initViewParameters();
        extractReferenceValues(context, attrs);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        int parentHeight = ((View) this.getParent()).getHeight();
        // Example: parent height 300 with ratio height 3 and width 4 gives 300 * 4 / 3 = 400. The
        // w and h arguments are not used.
        int widthToSet = parentHeight * mReferenceWidth / mReferenceHeight;


        // This replaces any existing layout parameters, including margins from the layout file,
        // with a centred box of the derived width and parent height.
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(widthToSet, parentHeight);
        ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
        this.setLayoutParams(params);

        super.onSizeChanged(widthToSet, parentHeight, oldw, oldh);

        Handler handler = new Handler();
        // Posting defers the layout request until after the current size pass instead of issuing
        // it from inside it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    private void initViewParameters() {
        int pageMargin = getResources().getDimensionPixelOffset(R.dimen.pageMargin);
        setPageMargin(pageMargin);
        setOffscreenPageLimit(6);

    }

    private void extractReferenceValues(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioParameters);
        mReferenceHeight = ta.getInt(0, 1);
        mReferenceWidth = ta.getInt(1, 1);
        ta.recycle();
    }
}
