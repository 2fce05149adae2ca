/*
 * Supplies this app's demo venue, channels, documents, banners and offers by reading its own
 * resource arrays. The resource data is handed to DemoModelGenerator, and the results are stored
 * in the mDemo fields inherited from SimulatedDataRetriever. Banners and offers share one loader,
 * loadInformationForGenericCustomButton, which the isOffer flag switches between the two sets of
 * resource arrays. Each initialize method replaces its field wholesale, so calling it again
 * rebuilds the data.
 */
package com.ralrinor.listeneverywheredemomode;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;

import com.lanvanor.audioeverywheresdk.business.model.VenueDetail;
import com.lanvanor.demomode.SimulatedDataRetriever;
import com.lanvanor.demomode.helper.DemoModelGenerator;
import com.google.common.primitives.Ints;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class PartnerSimulatedDataRetriever extends SimulatedDataRetriever {

    @Override
    public VenueDetail getVenueFromAssets(Context context) {
        VenueDetail selectedVenue = new VenueDetail();

        selectedVenue.setmName(context.getString(R.string.demo_mode_venue_name));
        selectedVenue.setmLogoUrl(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + context.getPackageName() + "/" + R.drawable.le_demo_logo);

        return selectedVenue;
    }

    @Override
    protected void initializeChannels(Context context) {
        mDemoChannelList = new LinkedHashMap<>();
        String[] ticketProductChannelTitles = context.getResources().getStringArray(R.array.le_channels_names);
        TypedArray ticketProductChannelLinks = context.getResources().obtainTypedArray(R.array.le_streaming);
        TypedArray ticketProductChannelImages = context.getResources().obtainTypedArray(R.array.le_channel_images);
        TypedArray ticketProductChannelPlayingImages = context.getResources().obtainTypedArray(R.array.le_channel_images_large);

        mDemoChannelList = DemoModelGenerator.generateChannelList(ticketProductChannelTitles, ticketProductChannelLinks,
                ticketProductChannelImages, ticketProductChannelPlayingImages, context.getResources().getStringArray(R.array.le_channels_description),
                context.getString(R.string.channel_format), context);


        // The arrays are recycled only after generateChannelList has read every index. Recycling
        // earlier would invalidate them mid-read. The two plain String arrays need no recycling.
        ticketProductChannelImages.recycle();
        ticketProductChannelPlayingImages.recycle();
        ticketProductChannelLinks.recycle();
    }

    @Override
    public void initializeDocuments(Context context) {
        TypedArray demoDocsCategories = context.getResources().obtainTypedArray(R.array.le_docs_categories);
        String[] demoCategoryNames = context.getResources().getStringArray(R.array.le_categories_name);
        mDemoDocumentCategories = DemoModelGenerator.generateDocuments(demoDocsCategories, demoCategoryNames, context);
        // generateDocuments also tolerates a null array, so only recycling needs this guard.
        if (demoDocsCategories != null) {
            demoDocsCategories.recycle();
        }
    }

    /**
     * Fills the demo banner list from resources.
     */
    @Override
    protected void initializeBanners(Context context, int deviceType) {
        ArrayList<String> bannerNames = new ArrayList<>();
        ArrayList<String> bannerUrls = new ArrayList<>();
        ArrayList<Integer> bannerSmallDialogImages = new ArrayList<>();
        ArrayList<Integer> bannerLargeDialogImages = new ArrayList<>();
        ArrayList<String> bannerDesc = new ArrayList<>();
        ArrayList<Integer> bannerImages = new ArrayList<>();
        boolean isOffer = false;
        // With isOffer false the loader reads the banner arrays. Its third and fourth lists
        // receive the phone and tablet dialog images, which generateBanners treats as small and
        // large dialog images.
        loadInformationForGenericCustomButton(bannerNames, bannerDesc, bannerSmallDialogImages, bannerLargeDialogImages, bannerUrls, context, isOffer);
        int[] bannerTypes = context.getResources().getIntArray(R.array.le_sliding_banners_types);

        // Fills bannerImages, which generateBanners uses for the banner image when
        // deviceType is not 3.
        populateListWithTypedArray(bannerImages, context, R.array.le_sliding_banner_images);

        mDemoBannersList = DemoModelGenerator.generateBanners(bannerNames, bannerDesc, bannerUrls, bannerSmallDialogImages, bannerLargeDialogImages, bannerImages, bannerTypes,
                deviceType, context);
    }

    /**
     * Create Offer Objects for demo mode from resources.
     */
    @Override
    protected void initializeOffers(Context context, int deviceType) {
        ArrayList<Integer> demoOfferListDialogImages = new ArrayList<>();
        ArrayList<Integer> demoOfferListDialogImagesTablet = new ArrayList<>();
        ArrayList<String> demoOfferListDesc = new ArrayList<>();
        ArrayList<String> demoOfferNames = new ArrayList<>();
        ArrayList<String> demoOfferListUrls = new ArrayList<>();
        ArrayList<Integer> demoOfferDocumentsIds = new ArrayList<>();
        boolean isOffer = true;
        loadInformationForGenericCustomButton(demoOfferNames, demoOfferListDesc, demoOfferListDialogImages,
                demoOfferListDialogImagesTablet, demoOfferListUrls, context, isOffer);

        // Ints.asList adapts the int array to the List<Integer> that generateOffers indexes. Per
        // offer, a value of 1 means the offer links to the document at the same index in
        // le_documents_offers.
        List<Integer> demoOfferListHasDocument = Ints.asList(context.getResources().getIntArray(R.array.le_offerHasDocument));

        // Document IDs are read by position, so this array must line up index for index with the
        // offer names.
        populateListWithTypedArray(demoOfferDocumentsIds, context, R.array.le_documents_offers);
        mDemoOfferList = DemoModelGenerator.generateOffers(demoOfferNames, demoOfferListDialogImages, demoOfferListDialogImagesTablet,
                demoOfferListDesc, demoOfferListHasDocument, demoOfferDocumentsIds, demoOfferListUrls, deviceType,
                context);
    }



    @Override
    public void loadInformationForGenericCustomButton(List<String> bannerNames, List<String> bannerDesc, List<Integer> bannerDialogImages, List<Integer> bannerTabletDialogImages, List<String> bannerUrls, Context context, boolean isOffer) {
        // The flag picks one of two parallel sets of resource arrays, so the banner and offer
        // paths share the same loading steps.
        int idBannerNames = isOffer ? R.array.le_offers : R.array.le_banners_names;
        int idBannerDesc = isOffer ? R.array.le_offers_descriptions : R.array.le_banners_descriptions;
        int idBannerDialogImages = isOffer ? R.array.le_offers_dialgs : R.array.le_dialog_banner_images_dialog;
        int idBannerDialogImagesTablet = isOffer ? R.array.le_offers_dialgs_tablets : R.array.le_dialog_banner_images_dialog_tablet;
        int idBannerUrls = isOffer ? R.array.le_offers_urls : R.array.le_banners_urls;

        // Clearing first makes the lists mirror the resources exactly, even when a caller passes
        // lists that already hold data from an earlier call.
        bannerNames.clear();
        bannerDesc.clear();
        bannerDialogImages.clear();
        bannerTabletDialogImages.clear();
        bannerUrls.clear();
        bannerNames.addAll(Arrays.asList(context.getResources().getStringArray(idBannerNames)));
        bannerDesc.addAll(Arrays.asList(context.getResources().getStringArray(idBannerDesc)));
        bannerUrls.addAll(Arrays.asList(context.getResources().getStringArray(idBannerUrls)));
        populateListWithTypedArray(bannerDialogImages, context, idBannerDialogImages);
        populateListWithTypedArray(bannerTabletDialogImages, context, idBannerDialogImagesTablet);

    }
}
