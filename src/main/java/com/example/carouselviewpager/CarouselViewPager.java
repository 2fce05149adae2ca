package com.example.carouselviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * CarouselViewPager makes any ViewPager an infinite carousel.
 * <p/>
 * The number of visible pages is calculated from the width of the parent view and the width
 * of this view.
 */

public class CarouselViewPager extends ViewPager {
    private static String LOG_TAG = "CarouselViewPager";

    private int mNumberOfPages; // According to the number of pages shown and page's size
    private CarouselPageAdapter mAdapter;
    private int mParentWidth;
    private int mWidth;
    private OnPageChangeListener mListener;
    private int mPreviousPosition;
    private float mPreviousOffset;

    public CarouselViewPager(Context context) {
        super(context);

        setupTreeObserver();
        setupOnPageChangeListener();
    }

    /**
     * Constructor of a Carousel ViewPager without any adapter.
     *
     * @param context The context of the application.
     * @param attrs   Some attributes.
     */
    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupTreeObserver();
        setupOnPageChangeListener();
    }

    /**
     * This tree observer defines the size of the parent view and set the actual view width.
     * Using this, the number of pages is automatically calculated. Thus, this library
     * could be used with any sized view.
     */
    private void setupTreeObserver() {
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View parent = (View) getParent();
                mParentWidth = parent.getWidth();

                mWidth = getWidth();
                if (mWidth > 0) {
                    // Rounds up so that a partly visible page counts as well: a parent 1000 px
                    // wide holding 400 px pages gives 3.
                    mNumberOfPages = (int) Math.ceil((double) mParentWidth / mWidth);
                    if (mAdapter != null) {
                        mAdapter.setVisiblePages(mNumberOfPages);
                        mAdapter.notifyDataSetChanged();
                        // The listener is removed only once an adapter has received the page
                        // count; until then it keeps firing on every layout pass.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }

    /**
     * Translates the pager positions into real positions for the listener and, once scrolling
     * stops near either end, jumps back to the equivalent page in the middle.
     */
    private void setupOnPageChangeListener() {
        // This runs in the constructor, before any layout has set mNumberOfPages, so the limit
        // passed here is always 0.
        setOffscreenPageLimit(mNumberOfPages);

        super.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mPreviousOffset = positionOffset;
                if (mListener != null) {
                    // When the last real page is scrolled more than halfway, the outer listener is
                    // told it is on page 0, so it sees a closed loop instead of a jump.
                    int realPosition = mAdapter.toRealPosition(position);
                    if (realPosition != mAdapter.getRealCount() - 1) {
                        mListener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
                    } else {
                        if (positionOffset > 0.5) {
                            mListener.onPageScrolled(0, 0, 0);
                        } else {
                            mListener.onPageScrolled(realPosition, 0, 0);
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                int realPosition = mAdapter.toRealPosition(position);
                // Wrap-around can select a different pager position that maps to the same real
                // page, so a repeated real position is not reported twice.
                if (mPreviousPosition != realPosition) {
                    mPreviousPosition = realPosition;
                    if (mListener != null) {
                        mListener.onPageSelected(realPosition);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                if (state == ViewPager.SCROLL_STATE_IDLE && mAdapter != null) {
                    int pagesAtSides = getPagesAtSides();

                    // Recentering happens only when the pager is idle, so the jump without
                    // animation never interrupts a drag or a fling.
                    boolean firstPageState = (CarouselViewPager.super.getCurrentItem() <= pagesAtSides);
                    boolean lastPageState = (CarouselViewPager.super.getCurrentItem() >= mAdapter.getLastIndex() - pagesAtSides);

                    if (firstPageState) {
                        // Jumps forward or back by exactly one real count, which lands on the same
                        // real page, so the content looks unchanged after the jump.
                        CarouselViewPager.this.setCurrentItem(CarouselViewPager.super.getCurrentItem() + mAdapter.getRealCount(), false);
                    } else if (lastPageState) {
                        CarouselViewPager.this.setCurrentItem(CarouselViewPager.super.getCurrentItem() - mAdapter.getRealCount(), false);
                    }
                }

                if (mListener != null) {
                    mListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int getPagesAtSides() {
        int visiblePages = mAdapter.getmVisiblePages();

        // Pages on each side of the centre one: 3 visible gives 1, and 4 visible also gives 1
        // because of integer division.
        return (visiblePages - 1) / 2;
    }

    /**
     * Calculates the most probable index of the actual array of data based on the current position
     * that is being shown on the ViewPager.
     *
     * @return the position corresponding to the index of the array of data.
     */
    public static int getRealIndexForPosition(int position, int realCount) {
        // Any count of zero or less returns 0 instead of dividing by zero.
        if (realCount <= 0) return 0;
        return position % realCount;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Every adapter given to this pager is wrapped, so the pager only ever sees the carousel
        // count.
        mAdapter = new CarouselPageAdapter(adapter);
        mAdapter.setVisiblePages(mNumberOfPages);
        mAdapter.registerDataSetObserver(new CarouselDataObserver());

        super.setAdapter(mAdapter);
    }

    @Override
    public PagerAdapter getAdapter() {
        return mAdapter;
    }


    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // The listener is kept here and not passed to super, so the internal listener keeps
        // driving recentering and forwards only real positions.
        mListener = listener;
    }

    private class CarouselDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            // After any data change the pager moves to the first copy of real page 0 at position
            // getRealCount(), which leaves spare pages on both sides for the wrap.
            CarouselViewPager.this.setCurrentItem(mAdapter.getRealCount(), false);
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }
}
