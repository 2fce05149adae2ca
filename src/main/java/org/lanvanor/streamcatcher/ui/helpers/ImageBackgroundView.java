/*
 * An ImageView whose width is derived from its measured height at a ratio from the
 * AspectRatioParameters attributes. The inflating constructors read the ratio, and onMeasure
 * applies it as exact sizes that are also written into the layout params.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.lanvanor.streamcatcher.R;

public class ImageBackgroundView extends ImageView {

  /**
   * Package-visible ratio parts that default to 1 each, so the view stays square unless attributes
   * say otherwise.
   */
  int mReferenceHeight;
  int mReferenceWidth;

  public ImageBackgroundView(Context context) {
    super(context);
  }

  public ImageBackgroundView(Context context, AttributeSet attrs) {
    super(context, attrs);
    extractReferenceValues(context, attrs);
  }

  public ImageBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    extractReferenceValues(context, attrs);
  }

  private void extractReferenceValues(Context context, AttributeSet attrs) {
    final TypedArray aspectRatioParameters =
        context.obtainStyledAttributes(attrs, R.styleable.AspectRatioParameters);
    mReferenceHeight = aspectRatioParameters.getInt(0, 1);
    mReferenceWidth = aspectRatioParameters.getInt(1, 1);
    aspectRatioParameters.recycle();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int height = MeasureSpec.getSize(heightMeasureSpec);
    // Example: height 200 with height part 2 and width part 3 gives 200*3/2 = 300.
    int width = height * mReferenceWidth / mReferenceHeight;

    int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
    int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

    getLayoutParams().height = height;
    getLayoutParams().width = width;

    super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
  }
}
