/*
 * Wraps an AutoScrollingLoopViewPager, which must be the first child, and ties the container's
 * height to its width by a ratio from the AspectRatioParameters attributes. Auto-scroll starts
 * after inflation and is paused while the user drags. Taps step the pager back or forward.
 * Children are not clipped, and drawing happens in a software layer.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import org.lanvanor.streamcatcher.R;

/**
 * This view extends FrameLayout, basically it wraps a ViewPager so it can be resized depending on the specified aspect ratio.
 */
public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

  private AutoScrollingLoopViewPager mPager;
  private int mReferenceHeight;
  private int mReferenceWidth;
  private Point mCenter = new Point();
  /**
   * True while the pager is not idle; it makes onPageScrolled invalidate on every scroll step.
   */
  boolean mNeedsRedraw = false;
  private Point mInitialTouch = new Point();

  public PagerContainer(Context context) {
    super(context);
    init();
  }

  public PagerContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    extractReferenceValues(context, attrs);
    init();
  }

  public PagerContainer(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    extractReferenceValues(context, attrs);
    init();
  }

  private void init() {
    // Disable clipping of children
    setClipChildren(false);
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
  }

  @Override
  protected void onFinishInflate() {
    try {
      // Any failure here, such as a missing child or one of another type, is rethrown as an
      // IllegalStateException.
      mPager = (AutoScrollingLoopViewPager) this.getChildAt(0);
      mPager.setOnPageChangeListener(this);
      mPager.startAutoScroll();

      setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    } catch (Exception e) {
      throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
    }
  }

  public ViewPager getViewPager() {
    return mPager;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    mCenter.x = w / 2;
    mCenter.y = h / 2;

    // Both ratio parts default to -1; unless both are positive, only the center is updated.
    if (!(mReferenceHeight > 0)) {
      return;
    }
    if (!(mReferenceWidth > 0)) {
      return;
    }

    // Example: width 600 with height part 1 and width part 2 gives 1*600/2 = 300, applied through
    // new LinearLayout params.
    int newHeight = mReferenceHeight * w / mReferenceWidth;
    this.setLayoutParams(new LinearLayout.LayoutParams(w, newHeight));

    super.onSizeChanged(w, newHeight, oldw, oldh);

    // requestLayout is posted to run after this callback returns, through a Handler bound to the
    // current thread's looper.
    new Handler().post(new Runnable() {
      @Override
      public void run() {
        requestLayout();
      }
    });
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Only the finger lift acts, and every touch event is consumed by returning true. The touch x
    // is compared with the pager's on-screen left edge: a smaller x goes to the previous element,
    // anything else to the next.
    if (ev.getAction() == MotionEvent.ACTION_UP) {
      mPager.stopAutoScroll();

      mInitialTouch.x = (int) ev.getX();
      mInitialTouch.y = (int) ev.getY();

      int[] pagerPos = new int[2];
      mPager.getLocationOnScreen(pagerPos);

      if (mInitialTouch.x < pagerPos[0]) {
        mPager.scrollToPreviousElement();
      } else {
        mPager.scrollToNextElement();
      }

      mPager.startAutoScroll();
    }
    return true;
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (mNeedsRedraw) {
      invalidate();
    }
  }

  public void onPageSelected(int position) {
  }

  public void onPageScrollStateChanged(int state) {
    mNeedsRedraw = (state != ViewPager.SCROLL_STATE_IDLE);
    // Dragging pauses auto-scroll and returning to idle restarts it; settling changes neither.
    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
      mPager.stopAutoScroll();
    } else if (state == ViewPager.SCROLL_STATE_IDLE) {
      mPager.startAutoScroll();
    }
  }

  private void extractReferenceValues(Context context, AttributeSet attrs) {
    final TypedArray aspectRatioParameters =
        context.obtainStyledAttributes(attrs, R.styleable.AspectRatioParameters);
    mReferenceHeight = aspectRatioParameters.getInt(0, -1);
    mReferenceWidth = aspectRatioParameters.getInt(1, -1);
    aspectRatioParameters.recycle();
  }

}
