package com.example.carouselviewpager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

/**
 * This class decorates any PagerAdapter so it can be used as an infinite one.
 */
class CarouselPageAdapter extends PagerAdapter {

    private static String LOG_TAG = "CarouselPageAdapter";

    private PagerAdapter mCurrentAdapter;
    private int mVisiblePages;

    /**
     * Constructs the decorated CarouselPageAdapter
     *
     * @param currentAdapter the PagerAdapter to be decorated.
     */
    protected CarouselPageAdapter(PagerAdapter currentAdapter) {
        mCurrentAdapter = currentAdapter;
        mCurrentAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                CarouselPageAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the real pages count
     *
     * @return PagerArray size
     */
    public int getRealCount() {
        return mCurrentAdapter.getCount();
    }

    /**
     * Returns the visible pages on screen
     *
     * @return Visible Pages
     */
    public int getmVisiblePages() {
        return mVisiblePages;
    }

    /**
     * Returns the last index of the infinite PagerArray
     *
     * @return last index of the PagerArray
     */
    public int getLastIndex() {
        return getCount() - 1;
    }

    /**
     * Checks whether the decorated adapter is a fragment based PagerAdapter
     *
     * @return true for a FragmentPagerAdapter or FragmentStatePagerAdapter, otherwise false
     */
    private boolean checkCurrentAdapterIsFragmentPagerAdapter() {
        return (mCurrentAdapter instanceof FragmentPagerAdapter || mCurrentAdapter instanceof FragmentStatePagerAdapter);
    }

    @Override
    public int getCount() {
        int count = getRealCount();

        if (count <= 0) {
            return 0;
        }

        // Adds mVisiblePages + 1 spare pages after the real ones, so with 5 real pages and 3
        // visible the pager holds 9 positions; any count of zero or less stays 0 so an empty
        // adapter shows no pages.
        return count + mVisiblePages + 1;
    }

    @Override
    public float getPageWidth(int position) {
        return mCurrentAdapter.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Only non-fragment adapters get the position folded with modulo, so positions 5 and 0 map
        // to the same real item when there are 5 real pages; fragment adapters get the raw pager
        // position.
        if (!checkCurrentAdapterIsFragmentPagerAdapter()) position = position % getRealCount();
        return mCurrentAdapter.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Must fold positions exactly as instantiateItem does, so every page is destroyed with the
        // position it was created with.
        if (!checkCurrentAdapterIsFragmentPagerAdapter()) position = position % getRealCount();
        mCurrentAdapter.destroyItem(container, position, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        mCurrentAdapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return mCurrentAdapter.isViewFromObject(view, object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        mCurrentAdapter.restoreState(state, loader);
    }

    @Override
    public Parcelable saveState() {

        return mCurrentAdapter.saveState();
    }

    @Override
    public void startUpdate(ViewGroup container) {

        mCurrentAdapter.startUpdate(container);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentAdapter.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return mCurrentAdapter.getItemPosition(object);
    }

    /**
     * Transforms the position into a potentially existing PagerArray index
     *
     * @return Position in existing PagerArray
     */
    public int toRealPosition(int position) {

        int realCount = getRealCount();
        // Guards the modulo below against division by zero when the decorated adapter is empty.
        if (realCount == 0) return 0;

        return position % realCount;
    }

    /**
     * Sets amount of current visible pages at screen
     *
     * @param visiblePages the number of visible pages
     */
    public void setVisiblePages(int visiblePages) {
        // Changes getCount, so callers must call notifyDataSetChanged afterwards for the pager to
        // see the new size.
        mVisiblePages = visiblePages;
    }
}
