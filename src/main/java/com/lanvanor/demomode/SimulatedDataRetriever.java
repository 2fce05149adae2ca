package com.lanvanor.demomode;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.lanvanor.audioeverywheresdk.business.model.Advertisement;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.DocumentCategory;
import com.lanvanor.audioeverywheresdk.business.model.Location;
import com.lanvanor.audioeverywheresdk.business.model.VenueDetail;
import com.lanvanor.audioeverywheresdk.helper.logic.UriHelpers;

import java.util.List;
import java.util.Map;

/**
 * Base for demo data sources. Channels, banners, offers and document categories are built lazily
 * by the subclass hooks on first request and cached in the protected fields, so each hook must
 * assign its field or the getter returns null.
 */
public abstract class SimulatedDataRetriever {

    private static final String LOG_TAG = SimulatedDataRetriever.class.getSimpleName();

    /*
    * TABLE OF CONTENTS
    *
    * 1. Executable Demo Constants
    * 2. Protected Fields
    * 3. SimulatedDataRetriever Implementation-specific Code
    * 4. Available Data
    * 5. Abstract Methods
    *
    */

    /** 1. Executable Demo Constants
      **************************************/

    /** Resource type used to look up raw resources. */
    public static final String RAW_RESOURCE_TYPE = "raw";

    /** Identifier used to simulate demos for a Venue. */
    public static final String EXXTRACTOR_DEMO = "Exxtractor Demo";

    /** App bundle name for the AppAudio app. */
    public static final String APPAUDIO_APP_NAME = "com.myeentertainment.appaudio";

    /** Name of the raw welcome ad resource for the Exxtractor Demo. */
    public static final String WELCOME_AD_DEMO_NAME = "welcome_ad_demo";

    /** MYE Welcome ad name. */
    public static final String WELCOME_AD_DEMO_NAME_MYE = "welcome_ad_mye_demo";

    /** 2. Protected Fields
     **************************************/

    /** Stores a Map of channels. */
    protected Map<String, AudioChannel> mDemoChannelList;

    /** Document categories. */
    protected List<DocumentCategory> mDemoDocumentCategories;

    /** Banners list. */
    protected List<CustomButton> mDemoBannersList;

    /** Offers list. */
    protected List<CustomButton> mDemoOfferList;



    /** 3. SimulatedDataRetriever Implementation-specific Code
     ***************************************************************/

    /**
     * Returns a Map of all channels available within the Demo Exxtractor.
     *
     * @param context Application context necessary to access application-specific resources.
     *
     * @return Map of channels.
     */
    public Map<String, AudioChannel> getDemoChannels(Context context) {

        // Built only once; later calls return the cached map even if a different context is
        // passed, until cleanChannelsList clears it.
        if (mDemoChannelList == null) {
            initializeChannels(context);
        }

        return mDemoChannelList;
    }

    /**
     * Clean channels list.
     */
    public void cleanChannelsList() {
        // Dropping the cache makes the next getDemoChannels call run initializeChannels again.
        mDemoChannelList = null;
    }

    /**
     * Returns the Demo Banners available within the Demo Exxtractor.
     *
     * @param context Application context necessary to access application-specific resources.
     *
     * @return List with the banners.
     */
    public List<CustomButton> getDemoBanners(Context context, int deviceType) {

        // deviceType is used only on the first call; once the list is cached, a different deviceType has no
        // effect.
        if (mDemoBannersList == null) {
            initializeBanners(context, deviceType);
        }

        return mDemoBannersList;
    }

    /**
     * Returns the Demo Offers available within the Demo Exxtractor.
     *
     * @param context Application context necessary to access application-specific resources.
     *
     * @return List with the offers.
     */
    public List<CustomButton> getDemoOffers(Context context, int deviceType) {

        // As with banners, deviceType only matters while the offers list is still null.
        if (mDemoOfferList == null) {
            initializeOffers(context, deviceType);
        }

        return mDemoOfferList;
    }

    /**
     * Creates and returns a Location that uses the media assets as resources.
     *
     * @param context Application context necessary to access application-specific resources.
     */
    public Location getDemoLocation(Context context) {

        // Built fresh on every call, unlike the cached lists, so each call reads the ad and venue
        // assets again.
        Location location = new Location();
        location.setCurrentAd(getDemoAdvertisement(context));
        // The demo location never carries a skin.
        location.setCurrentSkin(null);
        location.setVenueDetail(getVenueDetailForDemo(context));

        return location;
    }

    /**
     * Returns a List of all document categories available within the Demo Exxtractor.
     *
     * @param context Application context necessary to access application-specific resources.
     *
     * @return List of document categories.
     */
    public List<DocumentCategory> getDemoDocumentCategories(Context context) {

        if (mDemoDocumentCategories == null) {
            initializeDocuments(context);
        }

        return mDemoDocumentCategories;
    }

    /**
     * Returns a Venue Detail response object with data from the assets.
     *
     * @param context Application context necessary to access application-specific resources.
     *
     * @return Venue Detail response object.
     */
    protected VenueDetail getVenueDetailForDemo(Context context) {

        // The subclass must return a non-null VenueDetail, since its setters are called right
        // away.
        VenueDetail venueDetail = getVenueFromAssets(context);

        // Set Database id.
        venueDetail.setmId("");
        // Empty background and dialog URLs leave the demo with no remote assets to load.
        venueDetail.setmBackgroundUrl("");
        venueDetail.setDialogUrl("");
        // Set Extractor Id.
        venueDetail.setmExxtractorUniqueIdentifier(EXXTRACTOR_DEMO);

        // Set App Store URL.
        venueDetail.setAppStoreUrl("DEMO URL- DO NOT USE IT");

        // Set VendorUniqueIdentifier.
        venueDetail.setVendorUniqueIdentifier(EXXTRACTOR_DEMO);

        return venueDetail;
    }

    /**
     * Returns an Advertisement response object with data from the assets.
     *
     * @param context Application context necessary to access application-specific resources.
     *
     * @return Advertisement response object.
     */
    protected Advertisement getDemoAdvertisement(Context context) {

        Advertisement advertisement = new Advertisement();

        // The AppAudio package gets its own welcome ad; every other package uses the generic demo
        // one.
        String filename = WELCOME_AD_DEMO_NAME;
        if(context.getPackageName().equals(APPAUDIO_APP_NAME)){
            filename = WELCOME_AD_DEMO_NAME_MYE;
        }
        // getIdentifier returns 0 when no raw resource with this name exists in the calling
        // package.
        int resourceId = context.getResources().getIdentifier(filename, RAW_RESOURCE_TYPE,
                context.getPackageName());

        // With no ad resource the advertisement is returned with no type or URL set, rather than
        // failing.
        if (resourceId == 0) {
            return advertisement;
        }

        advertisement.setType("video");
        advertisement.setUrl(UriHelpers.getUriForResourceId(context, resourceId));
        // The skip time is 3 in whatever units Advertisement uses for it.
        advertisement.setSkipTime(3);

        return advertisement;
    }

    /**
     * Iterates over a typed array and adds every resource ID inside it to the list
     * (0 for entries that are not resources).
     *
     * @param idList A List of integers that will be populated with the IDs.
     * @param context Application context necessary to access application-specific resources.
     * @param idArray Resource ID of the typed array.
     */
    protected void populateListWithTypedArray(List<Integer> idList, Context context, int idArray) {

        Resources resources = context.getResources();
        TypedArray typedArray = resources.obtainTypedArray(idArray);

        // One entry is added per array slot, so list index i matches typed array index i, which
        // lets parallel lists line up.
        for (int index = 0; index < typedArray.length(); index++) {

            // Entries that are not resource references come through as 0, so callers must treat 0
            // as "no resource".
            int resourceId = typedArray.getResourceId(index, 0);

            idList.add(resourceId);
        }

        // The TypedArray must be recycled once read; it is not used after this line.
        typedArray.recycle();
    }

    /** 4. Available Data
     **************************************/

    /**
     * Returns a Venue Detail response object with data from the assets.
     *
     * @param context Application context necessary to access application-specific resources.
     *
     * @return Venue Detail response object.
     */
    public abstract VenueDetail getVenueFromAssets(Context context);

    /** 5. Abstract Methods
     **************************************/

    /**
     * Loads from assets the actual banners in this SimulatedDataRetriever.
     *
     * @param context Context of the application.
     * @param deviceType the device type the images are chosen for.
     */
    protected abstract void initializeBanners(Context context, int deviceType);

    /**
     * Loads from assets the actual offers in this SimulatedDataRetriever.
     *
     * @param context Context of the application.
     * @param deviceType the device type the images are chosen for.
     */
    protected abstract void initializeOffers(Context context, int deviceType);

    /**
     * Loads from assets the actual channels in this SimulatedDataRetriever.
     *
     * @param context Context of the application.
     */
    protected abstract void initializeChannels(Context context);

    /**
     * Initializes the document categories in this SimulatedDataRetriever.
     *
     * @param context Context of the application.
     */
    protected abstract void initializeDocuments(Context context);

    /**
     * Initializes the attributes of a General Custom Button. This is used since the behavior
     * for Custom Buttons (i.e. URLs, activity, push notification, etc.) depends on the application
     * we are building. Basically several list will be initialized so the index for a Custom Button
     * will have all its information.
     *
     * @param titleList Titles of the different Custom Buttons.
     * @param behaviorList Behavior of the different Custom Buttons.
     * @param idList Identifier of the different Custom Buttons
     * @param iconList Icon Identifier of the different Custom Buttons.
     * @param textList Text to be shown in some type of Custom Buttons.
     * @param context Context of the application
     * @param shouldHardClick If we should perform a real click in all the defined events.
     */
    public abstract void loadInformationForGenericCustomButton(List<String> titleList,
                                                   List<String> behaviorList,
                                                   List<Integer> idList,
                                                   List<Integer> iconList,
                                                   List<String> textList,
                                                   Context context,
                                                   boolean shouldHardClick);

}
