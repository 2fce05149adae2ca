/*
 * Makes a LinearLayout's width follow its measured height at a ratio read from the
 * AspectRatioParameters attributes. onMeasure forces both sizes to exact values and writes them
 * into the layout params before the children are measured.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.lanvanor.streamcatcher.R;

/**
 * This Layout is auto resizable depending on the specified aspect ratio.
 */
public class DynamicWidthLinearLayout extends LinearLayout {

  /**
   * Ratio parts; both stay 1 when there are no attributes, which gives a square layout.
   */
  private int mReferenceHeight;
  private int mReferenceWidth;

  public DynamicWidthLinearLayout(Context context) {
    super(context);
  }

  public DynamicWidthLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    extractReferenceValues(context, attrs);
  }

  public DynamicWidthLinearLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    extractReferenceValues(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int height = MeasureSpec.getSize(heightMeasureSpec);
    // Multiplying before dividing keeps precision: height 300 with height part 9 and width part 16
    // gives 300*16/9 = 533, truncated.
    int width = height * mReferenceWidth / mReferenceHeight;

    int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
    int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

    getLayoutParams().height = height;
    getLayoutParams().width = width;

    super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
  }

  private void extractReferenceValues(Context context, AttributeSet attrs) {
    final TypedArray aspectRatioParameters =
        context.obtainStyledAttributes(attrs, R.styleable.AspectRatioParameters);
    // Styleable index 0 is read as the height part and index 1 as the width part.
    mReferenceHeight = aspectRatioParameters.getInt(0, 1);
    mReferenceWidth = aspectRatioParameters.getInt(1, 1);
    aspectRatioParameters.recycle();
  }
}
