/*
 * Base class for a single custom-button page, such as TextCustomButton and ImageContentButton. It
 * injects the skin manager in onCreate for subclasses and holds a page number and a click listener
 * set by whoever creates the page.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import org.lanvanor.streamcatcher.ui.AudioEverywhereApplication;
import org.lanvanor.streamcatcher.ui.helpers.ContentButtonPagerAdapter;
import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

public class GenericContentButtonFragment extends Fragment {

    /**
     * Defaults to 0 until setPageNumber is called.
     */
    private int mPageNumber;
    /**
     * Stays null unless setOnPageClickListener is called, so users must check it before calling.
     */
    ContentButtonPagerAdapter.OnPageClickedListener mOnPageClickListener;

    @Inject
    protected SkinManager mSkinManager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AudioEverywhereApplication.getComponent().inject(this);
    }

    public ContentButtonPagerAdapter.OnPageClickedListener getOnPageClickListener() {
        return this.mOnPageClickListener;
    }

    public void setOnPageClickListener(ContentButtonPagerAdapter.OnPageClickedListener listener) {
        this.mOnPageClickListener = listener;
    }

    public void setPageNumber(int mPageNumber) {
        this.mPageNumber = mPageNumber;
    }

    public int getPageNumber() {
        return this.mPageNumber;
    }
}
