/*
 * Renders the detail screen for one featured content button passed in the fragment arguments: a
 * header image, an optional description, an optional more-info button, and a custom action bar
 * with a title and a back button. onCreate injects dependencies and reads the kiosk flag from the
 * activity's preferences, and onCreateView later uses that flag to decide whether the more-info
 * button appears. The skin manager supplies colours and the fallback background for text messages.
 * The PDF loader helper opens more-info links ending in pdf, and every other link goes to the
 * system viewer.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.nirhart.parallaxscroll.views.ParallaxScrollView;

import javax.inject.Inject;

import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.helpers.UnicodeConverter;
import org.lanvanor.streamcatcher.ui.AudioEverywhereApplication;
import org.lanvanor.streamcatcher.ui.helpers.PdfLoaderHelper;
import org.lanvanor.streamcatcher.ui.helpers.SkinManager;
import org.lanvanor.streamcatcher.utils.ColorUtils;

/**
 * Shows the detail view of a featured content button.
 */
public class ContentDetailFragment extends MainFragment {

    /**
     * Tag used by Log.e when opening the more-info URL fails.
     */
    private static final String LOG_TAG = "ContentDetailFragment";
    /**
     * Compared case-sensitively with the text after the last dot of the more-info URL, so "a.pdf"
     * matches but "a.PDF" does not.
     */
    private static final String PDF_EXTENSION = "pdf";

    /**
     * Opens more-info URLs whose extension is pdf; its context is set to the current activity just
     * before each load.
     */
    @Inject
    PdfLoaderHelper mLoaderHelper;

    /**
     * Declared again here, which hides the superclass field of the same name; the injector sets
     * both fields.
     */
    @Inject
    SkinManager mSkinManager;

    /**
     * Custom action bar view, inflated anew on each reconfigureActionBar call.
     */
    View mActionBarView;
    private ImageView mFeaturedContentImage;
    private ParallaxScrollView mScrollView;
    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangeListener;
    /**
     * Static, so every instance shares it, and each onCreate overwrites it from preferences; false
     * lets the more-info button show.
     */
    private static boolean isKioskDevice = false;

    /**
     * Button being displayed, read from the arguments in onCreateView; reconfigureActionBar reads
     * it too, so it must be set before that call.
     */
    private CustomButton mCurrentButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which dereferences mSkinManager and, on click,
        // mLoaderHelper.
        AudioEverywhereApplication.getComponent().inject(this);

        // Check if device is configured as  a kiosk device.
        SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
        // A missing key defaults to false, so a device without the setting is treated as
        // non-kiosk.
        isKioskDevice = prefs.getBoolean("isKioskDevice", Boolean.FALSE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The fragment must be created with a CustomButton serialized under "specialChannelKey",
        // because every later step in this method reads it.
        View rootView = inflater.inflate(R.layout.featured_content_detail, container, false);

        // Setup the template with the required image for this content.
        mCurrentButton = (CustomButton) getArguments().getSerializable("specialChannelKey");
        mFeaturedContentImage = (ImageView) rootView.findViewById(R.id.featuredContentDetailImage);
        // ColorUtils receives both the skin's primary colour and the button's hex background
        // colour, and this colour shows until an image loads over it.
        mFeaturedContentImage.setBackgroundColor(
                ColorUtils.getColorFromHexString(
                        mSkinManager.getPrimaryColor(), mCurrentButton.getBackgroundColor()));

        // If the content type is text and we don't have a "stand-in" image and we have a background
        // defined for dialog, use dialog background.
        if ("text".equals(mCurrentButton.getContentType()) &&
                (mCurrentButton.getDialogImageUrl() == null || mCurrentButton.getDialogImageUrl().isEmpty()) &&
                (mSkinManager.getDialogBackgroundForTextMessages() != null &&
                !mSkinManager.getDialogBackgroundForTextMessages().isEmpty())) {
            // Reached only for text content that has no dialog image and a non-empty skin
            // background URL, so this load and the one below never both run.
            Ion.with(getActivity())
                    .load(mSkinManager.getDialogBackgroundForTextMessages())
                    .intoImageView(mFeaturedContentImage)
                    .setCallback(new FutureCallback<ImageView>() {
                        @Override
                        public void onCompleted(Exception e, ImageView result) {
                            // Ion reports failure through e, and in that case the button colour
                            // set above stays as the background.
                            if (result != null && e == null) {
                                result.setBackgroundColor(Color.WHITE);
                            }
                        }
                    });
        }

        // Otherwise, use the dialog image provided.
        if (mCurrentButton.getDialogImageUrl() != null && !mCurrentButton.getDialogImageUrl().isEmpty()) {
            // Loads the button's own image into the same view; the callback is empty, so a failed
            // load just leaves the coloured background.
            Ion.with(getActivity())
                    .load(mCurrentButton.getDialogImageUrl())
                    .intoImageView(mFeaturedContentImage)
                    .setCallback(new FutureCallback<ImageView>() {
                        @Override
                        public void onCompleted(Exception e, ImageView result) {

                        }
                    });
        }

        // Add text if present, otherwise hide the view.
        if (mCurrentButton.getDescription() != null && !mCurrentButton.getDescription().isEmpty()) {
            // A null description and an empty one are treated the same, and both fall to the else
            // branch.
            TextView textbox = (TextView) rootView.findViewById(R.id.featuredContentDescription);
            textbox.setText(mCurrentButton.getDescription());
        } else {
            // Without a description, the text view and its icon are both hidden.
            rootView.findViewById(R.id.featuredContentDescription).setVisibility(View.GONE);
            rootView.findViewById(R.id.contentDetailIcon).setVisibility(View.GONE);
        }

        // Apply the view for the action bar.
        reconfigureActionBar();

        // Hide the QR container.
        ViewGroup qrContainer = (ViewGroup) getActivity().findViewById(R.id.qrScanComponent);
        // This container belongs to the activity's layout, not this fragment's, so it is looked up
        // through getActivity.
        qrContainer.setVisibility(View.GONE);

        // If the moreInfoUrl is NULL or the device is a kiosk device, hide the button.
        if (mCurrentButton.getMoreInfoUrl() != null && !mCurrentButton.getMoreInfoUrl().isEmpty() && !isKioskDevice) {
            // Reached only when the URL is non-empty and the device is not a kiosk.
            Button moreInfoButton = (Button) rootView.findViewById(R.id.moreInfoButton);
            mSkinManager.updateAppButtonBackground(moreInfoButton);
            moreInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String sUrl = mCurrentButton.getMoreInfoUrl();
                        String extension = sUrl.substring(sUrl.lastIndexOf(".") + 1);
                        if (PDF_EXTENSION.equals(extension)) {
                            mLoaderHelper.setContext(getActivity());
                            mLoaderHelper.loadFile(sUrl);
                        } else {
                            // Any other URL is handed to whichever app handles ACTION_VIEW for it.
                            Intent viewIntent =
                                    new Intent("android.intent.action.VIEW",
                                            Uri.parse(mCurrentButton.getMoreInfoUrl()));
                            startActivity(viewIntent);
                        }
                    } catch (Exception e) {
                        // Any failure, such as no app able to handle the intent, is only logged
                        // and the user sees nothing.
                        Log.e(LOG_TAG,  "Error attempting to open url: " + mCurrentButton.getMoreInfoUrl());
                    }
                }
            });
        } else {
            rootView.findViewById(R.id.moreInfoButton).setVisibility(View.GONE);
        }

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The scroll view is looked up again on each resume; onPause depends on this assignment
        // having happened.
        mScrollView = (ParallaxScrollView) getView().findViewById(R.id.parallaxScrollView);

        if (mOnScrollChangeListener != null) {
            mScrollView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangeListener);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Removes the same listener that onResume registered on this scroll view's observer.
        mScrollView.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangeListener);
    }

    @Override
    public void reconfigureActionBar() {
        // The cast requires the host activity to be an AppCompatActivity; without a support action
        // bar nothing is changed.
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if (actionBar!= null) {
            mActionBarView = View.inflate(getActivity(), R.layout.titleview_content_detail, null);
            mActionBarView.setBackgroundColor(mSkinManager.getPrimaryColor());
            TextView titleView = (TextView) mActionBarView.findViewById(R.id.action_bar_content_title);

            if (mCurrentButton.getTitle() != null && !mCurrentButton.getTitle().isEmpty()) {
                titleView.setText(mCurrentButton.getTitle());
            } else {
                // With no title, the genericMessageFormat string is filled with the venue name
                // after UnicodeConverter decodes it.
                titleView.setText(String.format(getString(R.string.genericMessageFormat),
                        UnicodeConverter.decode(mSkinManager.getVenueName())));
            }

            ImageButton btnClose = (ImageButton) mActionBarView.findViewById(R.id.detailBackButton);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The close button goes back through MainFragment's navigation instead of
                    // finishing the activity.
                    loadPreviousFragment();
                }
            });
            // Replaces the action bar's custom view each time, so earlier views inflated here are
            // dropped.
            actionBar.setCustomView(mActionBarView);
        }
    }
}
