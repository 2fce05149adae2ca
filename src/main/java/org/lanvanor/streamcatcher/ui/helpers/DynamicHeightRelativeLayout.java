/*
 * Measures a RelativeLayout at a fixed height-to-width ratio. It keeps the width offered by the
 * parent, derives the height from it, and forces both as exact sizes before the normal
 * RelativeLayout measuring runs. The ratio comes from styled attributes read in each constructor.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import org.lanvanor.streamcatcher.R;

/**
 * Relative Layout that sets dynamically its height according to the ratio given in its attributes.
 */
public class DynamicHeightRelativeLayout extends RelativeLayout {
    private int mReferenceHeight;
    private int mReferenceWidth;


    public DynamicHeightRelativeLayout(Context context) {
        super(context);
        extractReferenceValues(context, null);
    }

    public DynamicHeightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        extractReferenceValues(context, attrs);
    }

    public DynamicHeightRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        extractReferenceValues(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is taken whatever the spec mode; under an unspecified spec it may be 0, which
        // yields a height of 0.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 360 with ratio height 1 and width 2 gives 180. Without ratio
        // attributes both values default to one, giving a square.
        int height = width * mReferenceHeight / mReferenceWidth;
        int newWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        // Writing the layout parameters as well keeps the parent's later passes at the same size;
        // the view must already have parameters.
        getLayoutParams().height = height;
        getLayoutParams().width = width;
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }

    private void extractReferenceValues(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioParameters);
        mReferenceHeight = ta.getInt(0, 1);
        // A width value of 0 would make the division in onMeasure throw ArithmeticException.
        mReferenceWidth = ta.getInt(1, 1);
        ta.recycle();
    }
}
