/*
 * Adds timed auto-advance to CarouselViewPager. Once startAutoScroll is called, a Runnable that
 * reposts itself on a Handler steps one page forward every 5000 ms, until stopAutoScroll removes
 * it. The mIsAutoScrolling flag keeps a second chain from being posted. Manual next and previous
 * steps use the same setCurrentItem path.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.example.carouselviewpager.CarouselViewPager;

public class AutoScrollingLoopViewPager extends CarouselViewPager {
    private Handler mHandler;
    private boolean mIsAutoScrolling;
    private Runnable changeContentButtonContent;


    public AutoScrollingLoopViewPager(Context context) {
        super(context);
        initializeAutoScrollingHandler();
    }

    public AutoScrollingLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeAutoScrollingHandler();
    }


    private void initializeAutoScrollingHandler() {
        mIsAutoScrolling = false;
        // The no-argument Handler binds to the Looper of the thread that builds the view, so every
        // tick runs on that thread.
        mHandler = new Handler();
        changeContentButtonContent = new Runnable() {
            @Override
            public void run() {
                scrollToNextElement();
                // Reposting from inside run keeps the chain alive; only removeCallbacks in
                // stopAutoScroll ends it.
                mHandler.postDelayed(this, 5000);
            }
        };

    }


    /////////////////////////
    // PUBLIC INTERFACE
    ////////////////////////

    public void startAutoScroll() {
        if (!mIsAutoScrolling) {
            mIsAutoScrolling = true;
            mHandler.postDelayed(changeContentButtonContent, 5000);
        }
    }

    public void stopAutoScroll() {
        mIsAutoScrolling = false;
        mHandler.removeCallbacks(changeContentButtonContent);
    }

    public void scrollToPreviousElement() {
        setCurrentItem(getCurrentItem() - 1);
    }

    public void scrollToNextElement() {
        setCurrentItem(getCurrentItem() + 1);
    }

}
