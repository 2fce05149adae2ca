/*
 * Builds one fragment per CustomButton for a carousel pager. Each requested position is mapped to
 * an index in the current list, and the button's content type picks an image or text fragment. The
 * button reaches that fragment serialized in its arguments, along with a shared click listener and
 * the raw page number. Every page is reported as changed, so a new list rebuilds all of them.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.carouselviewpager.CarouselViewPager;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;

import java.util.List;

import org.lanvanor.streamcatcher.ui.fragment.GenericContentButtonFragment;
import org.lanvanor.streamcatcher.ui.fragment.ImageContentButton;
import org.lanvanor.streamcatcher.ui.fragment.TextCustomButton;

public class ContentButtonPagerAdapter extends FragmentStatePagerAdapter {
    OnPageClickedListener mOnClickListener;
    List<CustomButton> mCurrentContentList;

    private ContentButtonPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public ContentButtonPagerAdapter(FragmentManager fm, OnPageClickedListener onClickListener) {
        super(fm);
        this.mOnClickListener = onClickListener;

    }


    @Override
    public Fragment getItem(int position) {
        // The list must be set before any page is requested; getCount reports 0 while it is null.
        int itemIndex = CarouselViewPager.getRealIndexForPosition( position, mCurrentContentList.size());
        CustomButton specialButtonData = mCurrentContentList.get(itemIndex);

        GenericContentButtonFragment specialChannelFragment;

        // Example: the types image, offer and banner get an ImageContentButton; any other type,
        // such as text, gets a TextCustomButton.
        if (specialButtonData.getContentType().equals("image") || specialButtonData.getContentType().equals("offer") || specialButtonData.getContentType().equals("banner")) {
            specialChannelFragment = new ImageContentButton();
        } else {
            specialChannelFragment = new TextCustomButton();
        }

        specialChannelFragment.setOnPageClickListener(this.mOnClickListener);
        // The page number is the raw pager position, not the list index computed above.
        specialChannelFragment.setPageNumber(position);

        Bundle specialButtonDataBundle = new Bundle();
        specialButtonDataBundle.putSerializable("specialChannelKey", specialButtonData);
        specialChannelFragment.setArguments(specialButtonDataBundle);


        return specialChannelFragment;
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }


    @Override
    public int getCount() {
        if (mCurrentContentList == null) {
            return 0;
        }
        return mCurrentContentList.size();
    }

    public void setCurrentContentList(List<CustomButton> list) {
        // The list is kept by reference, and the pager only sees it after notifyDataSetChanged.
        this.mCurrentContentList = list;
    }

    public List<CustomButton> getCurrentContentList() {
        return this.mCurrentContentList;
    }

    public interface OnPageClickedListener {
        void onPageClicked(CustomButton customButton, int position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every existing page on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
