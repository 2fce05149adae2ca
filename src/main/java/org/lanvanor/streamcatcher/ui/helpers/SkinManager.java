package org.lanvanor.streamcatcher.ui.helpers;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.widget.Button;

import com.lanvanor.audioeverywheresdk.business.model.Location;
import com.lanvanor.audioeverywheresdk.business.model.Skin;
import com.lanvanor.audioeverywheresdk.business.model.VenueDetail;

import org.lanvanor.streamcatcher.R;

/**
 * This class provides the skinning values (colors, venue details) for the app.
 */
public class SkinManager {

    private static final String LOG_TAG = "SkinManager";
    private Context mCurrentContext;
    private Skin mCurrentSkin;
    private Skin mDefaultSkin;
    private VenueDetail mCurrentVenueDetail;

    public SkinManager(Context context) {
        mCurrentContext = context;
        mDefaultSkin = new Skin();


        // Masking with 0xFFFFFF drops the alpha byte so the colour formats as six hex digits, e.g.
        // 0xFF1A2B3C becomes "#1A2B3C", which Color.parseColor accepts later.
        mDefaultSkin.setPrimaryColor(String.format("#%06X", 0xFFFFFF &
                mCurrentContext.getResources().getColor(R.color.mainColor)));
        mDefaultSkin.setSecondaryColor(String.format("#%06X", 0xFFFFFF &
                mCurrentContext.getResources().getColor(R.color.secondaryColor)));
        // Default to showing it.
        mDefaultSkin.setIsInfoButtonEnabled(true);
    }

    /**
     * Updates the skin manager based on the current location
     *
     * @param location the current location
     */
    public void setCurrentLocation(Location location) {
        // Both values are replaced together, so a location without a skin leaves the current skin
        // null until checkForCurrentSkin fills it with the default.
        mCurrentSkin = location.getCurrentSkin();
        mCurrentVenueDetail = location.getVenueDetail();
    }

    /**
     * Will make the skin the skin manager is using the default skin
     */
    public void resetSkin() {
        mCurrentSkin = mDefaultSkin;
    }

    public String getExxtractorIdentifier() {
        String exxtractor = null;
        if (mCurrentVenueDetail != null) {
            exxtractor = mCurrentVenueDetail.getExxtractorUniqueIdentifier();
            // A null or empty identifier falls back to the localised "unavailable" text, so this
            // never returns null.
            if (exxtractor == null || exxtractor.isEmpty()) {
                exxtractor = mCurrentContext.getString(R.string.unavailable);
            }
        } else {
            exxtractor = mCurrentContext.getResources().getString(R.string.unavailable);
        }
        return exxtractor;
    }

    /**
     * Gets the Primary Color for view. If the current skin has no valid color, it will just
     * use the default color
     *
     * @return the int color for the activity
     */
    public int getPrimaryColor() {
        // Ensures a skin exists before reading it; a null or unparseable colour string throws and
        // is caught below.
        checkForCurrentSkin();
        try {
            return Color.parseColor(mCurrentSkin.getPrimaryColor());
        } catch (Exception e) {
            Log.e(LOG_TAG, "getPrimaryColor failed to get color from current skin. Using default " +
                    "instead", e);
            // The default colour string comes from the masked resource, so this parse is expected
            // to succeed.
            return Color.parseColor(mDefaultSkin.getPrimaryColor());
        }
    }

    /**
     * Gets the secondary color for view. If the current skin has no valid color, it will just
     * use the default color
     *
     * @return the int color for the activity
     */
    public int getSecondaryColor() {
        checkForCurrentSkin();
        try {
            return Color.parseColor(mCurrentSkin.getSecondaryColor());
        } catch (Exception e) {
            Log.e(LOG_TAG, "getSecondaryColor failed to get color from current skin. Using " +
                    "default instead", e);
            return Color.parseColor(mDefaultSkin.getSecondaryColor());
        }
    }

    public String getVenueName() {
        String venueName = null;
        // An empty name is treated as missing and replaced by the app-name title.
        if (mCurrentVenueDetail != null && mCurrentVenueDetail.getName() != null && !mCurrentVenueDetail.getName().isEmpty()) {
            venueName = mCurrentVenueDetail.getName();
        } else {
            venueName = String.format(mCurrentContext.getResources().getString(R.string.defaultAppTitleFormat),
                    mCurrentContext.getResources().getString(R.string.app_name));
        }
        return venueName;
    }

    /**
     * Lazily substitutes the default skin when none has been set or a location supplied none.
     */
    private void checkForCurrentSkin() {
        if (mCurrentSkin == null) {
            mCurrentSkin = mDefaultSkin;
        }
    }

    public String getLogoUrl() {
        String url = null;
        if (mCurrentVenueDetail != null) {
            url = mCurrentVenueDetail.getLogoUrl();
        }
        return url;
    }

    /**
     * This will grab the background that should be used in the fullscreen information mode
     *
     * @return The URL of the dialog background, or null if there is no venue detail
     */
    public String getDialogBackgroundForTextMessages() {
        String url = null;
        if (mCurrentVenueDetail != null ) {
            url = mCurrentVenueDetail.getDialogUrl();
        }
        return url;
    }

    /**
     * This will get the main background used when showing the information.
     *
     * @return the URL for the Background, or null if there is no venue detail
     */
    public String getBackgroundForTextMessages() {
        String url = null;
        if (mCurrentVenueDetail != null) {
            url = mCurrentVenueDetail.getBackgroundUrl();
        }
        return url;
    }

    /**
     * Checks to see if the information button should be shown.
     *
     * @return if the information button should be shown
     */
    public boolean shouldShowInformationButton() {
        // Ensures a skin exists before reading it, falling back to the default skin.
        checkForCurrentSkin();
        return mCurrentSkin.getIsInfoButtonEnabled();
    }

    /**
     * Checks to see if we should use the tablet mode
     *
     * @return true if using a tablet, false otherwise
     */
    public boolean isTablet() {
        // Only the size bits of screenLayout are kept; large and xlarge both count as tablet.
        int screenSize = mCurrentContext.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        return screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE ||
                screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * Updates the background for a button with the main app button with the secondaryColor
     *
     * @param button the button to update
     */
    public void updateAppButtonBackground(Button button) {
        ((GradientDrawable) button.getBackground()).setColor(getSecondaryColor());
    }
}
