/*
 * Shows one CustomButton as a full-page image. The button is read from the fragment arguments and
 * its background colour is applied at once; if it has a featured image URL, Ion loads that image
 * into the same ImageView. Taps anywhere on the page go to the page-click listener together with
 * the page number.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.utils.ColorUtils;

public class ImageContentButton extends GenericContentButtonFragment {

    private static final String LOG_TAG = "SpecialChannelFragment";

    public ImageContentButton(){

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View returnedView = inflater.inflate(R.layout.image_message_fragment, container, false);


        // Requires arguments holding a CustomButton under this key; a missing bundle or missing
        // value leads to a NullPointerException on the following lines.
        final CustomButton channel = (CustomButton) getArguments().getSerializable("specialChannelKey");

        ImageView backgroundImage = (ImageView) returnedView.findViewById(R.id.specialButtonBackground);
        // The colour is applied first, so the page is filled while the image loads, and stays
        // filled when there is no image or loading fails.
        backgroundImage.setBackgroundColor(ColorUtils.getColorFromHexString(mSkinManager.getPrimaryColor(), channel.getBackgroundColor()));

        // Null and empty URLs both skip loading, leaving only the background colour.
        if(channel.getFeaturedImage() != null && !channel.getFeaturedImage().isEmpty()) {

            Builders.Any.B builder =
                    Ion.with(getActivity().getBaseContext())
                            .load(channel.getFeaturedImage());

            builder.setLogging("MyLogs", Log.DEBUG);
            builder.intoImageView(backgroundImage).setCallback(new FutureCallback<ImageView>() {

                @Override
                public void onCompleted(Exception e, ImageView result) {
                    // On success the background colour is applied again to the returned view; on
                    // an error or a null result the colour set above simply remains.
                    if (e == null && result != null) {
                        //Success
                        result.setBackgroundColor(ColorUtils.getColorFromHexString(mSkinManager.getPrimaryColor(), channel.getBackgroundColor()));

                    }
                }
            });

        }


        returnedView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener may be unset, in which case taps on the page do nothing.
                if(getOnPageClickListener() != null) {
                    getOnPageClickListener().onPageClicked(channel, getPageNumber());
                }
            }
        });

        return returnedView;
    }
}
