/*
 * Builds a page that shows a CustomButton's description over a background image, with the skin
 * logo drawn as a rounded square. onCreateView reads the button from the fragment arguments and
 * starts two Ion loads: the background and a scaled, rounded logo. A layout listener then limits
 * the text to the number of whole lines that fit. Taps on the page go to the page click listener
 * along with the button and the page number.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.bitmap.Transform;
import com.makeramen.RoundedDrawable;

import org.lanvanor.streamcatcher.R;

public class TextCustomButton extends GenericContentButtonFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState){
        View view  = inflater.inflate(R.layout.text_message, parent, false);
        view.setBackgroundColor(mSkinManager.getPrimaryColor());
        // Precondition: the arguments must hold a serializable CustomButton under
        // "specialChannelKey", because the lines below use the button directly.
        final CustomButton channel = (CustomButton) getArguments().getSerializable("specialChannelKey");

        final ImageView backgroundImage = ((ImageView)view.findViewById(R.id.textMessageBackground));

        // A featured image, even an empty one, takes priority over the skin background. For
        // example, a featured image of "" gives a backgroundUrl of "", and the else branch then
        // fills the view with the primary color.
        String backgroundUrl = channel.getFeaturedImage() != null ? channel.getFeaturedImage() : mSkinManager.getBackgroundForTextMessages();

        if(backgroundUrl != null && !backgroundUrl.isEmpty()) {
            Ion.with(getActivity().getBaseContext()).load(backgroundUrl).intoImageView(backgroundImage).setCallback(new FutureCallback<ImageView>() {
                @Override
                public void onCompleted(Exception e, ImageView result) {
                    if(e == null && result != null) {
                        // Only runs when the load succeeded. It puts white behind the loaded
                        // image.
                        result.setBackgroundColor(Color.WHITE);
                    }
                }
            });
        } else {
            backgroundImage.setBackgroundColor(mSkinManager.getPrimaryColor());
        }

        final TextView channelName = ((TextView)view.findViewById(R.id.messageText));
        channelName.setText(channel.getDescription());

        final ImageView logo = ((ImageView)view.findViewById(R.id.logoPlaceHolder));

        Ion.with(getActivity().getBaseContext()).load(mSkinManager.getLogoUrl()).withBitmap().transform(new Transform() {
            @Override
            public Bitmap transform(Bitmap b) {
                // Uses the logo view's size at the moment the transform runs, so the view must
                // already be measured with a width and height above zero.
                Bitmap bitmapAux = Bitmap.createScaledBitmap(b, logo.getWidth(), logo.getHeight(), false);
                Bitmap bitmapScaled = RoundedDrawable.fromBitmap(bitmapAux)
                        .setScaleType(ImageView.ScaleType.CENTER_CROP)
                        .setCornerRadius(logo.getWidth())
                        .setOval(false)
                        .toBitmap();

                // Recycles each intermediate bitmap only when it is a different object from the
                // next one. This keeps the returned bitmap from being recycled.
                if(!b.equals(bitmapAux)) {
                    b.recycle();
                }

                if(!bitmapAux.equals(bitmapScaled)) {
                    bitmapAux.recycle();
                }

                return bitmapScaled;
            }

            @Override
            public String key() {
                // Ion uses this as the cache key for the transformed bitmap. Including the width
                // keeps different sizes apart: a width of 120 gives
                // "rounded_radius_120_oval_false".
                return "rounded_radius_" + logo.getWidth() + "_oval_" + false;
            }
        }).intoImageView(logo);



        // The listener stays registered, so the line limit is worked out again on every layout
        // pass.
        channelName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(channelName.getHeight() > 0) {
                    // Integer division drops a partial line. For example, height 200 with 10
                    // padding at top and bottom and line height 30 gives 180 / 30 = 6 lines.
                    int numLines = (channelName.getHeight() - channelName.getPaddingTop() - channelName.getPaddingBottom()) / channelName.getLineHeight();
                    channelName.setMaxLines(numLines);
                    channelName.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and a tap does nothing when none is set.
                if(getOnPageClickListener() != null) {
                    getOnPageClickListener().onPageClicked(channel, getPageNumber());
                }
            }
        });

        return view;
    }

}
