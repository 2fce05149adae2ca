/*
 * Turns raw demo resources (title and description arrays, TypedArrays of resource IDs, and lists
 * of names, URLs and image IDs) into SDK model objects for demo mode. Each generator walks its
 * primary array or list by index and reads the other inputs at the same index, so they are
 * parallel collections. A secondary input that is shorter than the primary leaves a fallback in
 * place: a string formatted with the 1-based position, an empty string, or resource ID 0. Banners
 * and offers are both built through generateCustomButton, so they start from the same demo
 * schedule and empty background color.
 */
package com.lanvanor.demomode.helper;

import android.content.Context;
import android.content.res.TypedArray;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.DocumentCategory;
import com.lanvanor.audioeverywheresdk.business.model.DocumentData;
import com.lanvanor.audioeverywheresdk.business.model.Location;
import com.lanvanor.audioeverywheresdk.business.model.Schedule;
import com.lanvanor.audioeverywheresdk.helper.logic.ColorHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.DateHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.UriHelpers;
import com.lanvanor.demomode.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class DemoModelGenerator {

    /**
     * Builds one channel per entry in channelTitles, keyed by its generated unique id. The
     * LinkedHashMap keeps channels in resource order. If two channels produced the same id, the
     * later one would replace the earlier in the first one's position.
     */
    public static Map<String, AudioChannel> generateChannelList(final String[] channelTitles, final TypedArray streamResourceIds, final TypedArray imageResourceIds,
                                                                final TypedArray playingImageResourceIds, final String[] channelDescriptions, final String channelFormat, final Context context) {
        Map<String, AudioChannel> channelList = new LinkedHashMap<String, AudioChannel>();

        // channelTitles alone sets the count; the other arrays may be shorter and are read
        // defensively by index.
        for (int i = 0; i < channelTitles.length; ++i) {
            AudioChannel audioChannel = new AudioChannel();
            // The channel number is 0-based, but the fallback texts use i + 1. For i = 0 the
            // number is "0" and a missing title becomes String.format(channelFormat, 1).
            audioChannel.setChannelNumber(String.valueOf(i));
            audioChannel.setPort("");
            // Descriptions may be fewer than titles; an absent or empty entry gets the same
            // formatted fallback as an empty title.
            if (channelDescriptions.length > i && !channelDescriptions[i].isEmpty()) {
                audioChannel.setDescription(channelDescriptions[i]);
            } else {
                audioChannel.setDescription(String.format(channelFormat, i + 1));
            }
            if (channelTitles[i].isEmpty()) {
                audioChannel.setTitle(String.format(channelFormat, i + 1));
            } else {
                audioChannel.setTitle(channelTitles[i]);
            }
            // TypedArray.getResourceId returns the given default when the index has no resource.
            // Missing images therefore resolve from ID 0, and a missing stream falls back to
            // R.raw.channel_1_1. The stream's resource ID, not an address, is stored as a decimal
            // string in the IP address field.
            audioChannel.setBackgroundColor(ColorHelper.getWhiteColorAsString())
                    .setImageUrl(UriHelpers.getUriForResourceId(context, imageResourceIds.getResourceId(i, 0)))
                    .setPlayingImageUrl(UriHelpers.getUriForResourceId(context, playingImageResourceIds.getResourceId(i, 0)))
                    .setIsPa(false)
                    .setIsAvailable(true)
                    .setIpAddress(String.valueOf(streamResourceIds.getResourceId(i, R.raw.channel_1_1)))
                    .setSubtitle("")
                    .setTag("")
                    .setApiVersion(FeaturesHelper.ExxtractorApiVersion.getLastExxtractorApiVersion().getCode());


            channelList.put(audioChannel.generateUniqueId(), audioChannel);
        }
        return channelList;
    }

    /**
     * Either input being null yields an empty list rather than an exception.
     */
    public static List<DocumentCategory> generateDocuments(TypedArray demoDocsCategories, String[] demoCategoryNames, Context context) {
        List<DocumentCategory> returnDocumentCategories = new ArrayList<DocumentCategory>();
        if (demoDocsCategories != null && demoCategoryNames != null) {
            // demoCategoryNames must hold at least as many entries as demoDocsCategories, since
            // names are read at the same index without a length check.
            for (int i = 0; i < demoDocsCategories.length(); ++i) {
                List<DocumentData> documentsList = DocumentData.getDocumentsForCategoryResourceId(demoDocsCategories.getResourceId(i, 0), context);
                // Categories with no document list are skipped. Result positions can then differ
                // from resource positions, though each kept category still pairs with the name at
                // its own index.
                if (documentsList != null) {
                    DocumentCategory category = new DocumentCategory();
                    category.setDocuments(documentsList);
                    category.setCategoryName(demoCategoryNames[i]);
                    returnDocumentCategories.add(category);
                }
            }
        }
        return returnDocumentCategories;
    }


    /**
     * Builds one banner per name. With deviceType TABLET, the small dialog image becomes the
     * banner image and the large one becomes the dialog image. Any other device type uses bannerImages
     * for the banner and the small dialog image for the dialog. Missing entries stay empty
     * strings.
     */
    public static List<CustomButton> generateBanners(List<String> bannerNames, List<String> bannerDesc, List<String> bannerUrls, List<Integer> bannerSmallDialogImages,
                                                     List<Integer> bannerLargeDialogImages, List<Integer> bannerImages, int[] bannerTypes, int deviceType, Context context) {
        List<CustomButton> customButtons = new ArrayList<CustomButton>();
        for (int i = 0; i < bannerNames.size(); ++i) {
            String bannerName;
            // Blank covers null, empty and whitespace-only names. The fallback uses the 1-based
            // position, so the third banner becomes sliding_banner_title_format filled with 3.
            if (StringUtils.isBlank(bannerNames.get(i))) {
                bannerName = String.format(context.getString(R.string.sliding_banner_title_format), i + 1);
            } else {
                bannerName = bannerNames.get(i);
            }
            String bannerDescription = "";
            if (bannerDesc.size() > i) {
                bannerDescription = bannerDesc.get(i);
            }
            String moreInfUrl = "";
            if (bannerUrls.size() > i) {
                moreInfUrl = bannerUrls.get(i);
            }
            String bannerImage = "";
            String dialogImage = "";
            if (deviceType == Location.TABLET) {
                if (bannerSmallDialogImages.size() > i) {
                    bannerImage = UriHelpers.getUriForResourceId(context, bannerSmallDialogImages.get(i));
                }
                if (bannerLargeDialogImages.size() > i) {
                    dialogImage = UriHelpers.getUriForResourceId(context, bannerLargeDialogImages.get(i));
                }
            } else {
                if (bannerImages.size() > i) {
                    bannerImage = UriHelpers.getUriForResourceId(context, bannerImages.get(i));
                }
                if (bannerSmallDialogImages.size() > i) {
                    dialogImage = UriHelpers.getUriForResourceId(context, bannerSmallDialogImages.get(i));
                }
            }

            CustomButton currentBanner = generateCustomButton(bannerName, bannerDescription, moreInfUrl, dialogImage, bannerImage);
            // A missing type entry, or any value other than the offer and text constants, makes
            // the banner an "image" banner.
            if (bannerTypes.length > i) {
                int currentType = bannerTypes[i];
                switch (currentType) {
                    case CustomButton.OFFER_BUTTON_TYPE:
                        currentBanner.setContentType("offer");
                        break;
                    case CustomButton.TEXT_BUTTON_TYPE:
                        currentBanner.setContentType("text");
                        break;
                    default:
                        currentBanner.setContentType("image");
                        break;
                }
            } else {
                currentBanner.setContentType("image");
            }
            customButtons.add(currentBanner);
        }
        return customButtons;
    }

    public static List<CustomButton> generateOffers(List<String> demoOfferNames, List<Integer> demoOfferListDialogImages, List<Integer> demoOfferListDialogImagesTablet,
                                                    List<String> demoOfferListDesc, List<Integer> demoOfferListHasDocument, List<Integer> demoOfferDocumentsIds,
                                                    List<String> demoOfferListUrls, int deviceType, Context context) {
        List<CustomButton> customButtons = new ArrayList<CustomButton>();
        // demoOfferNames sets the number of offers; every other list is optional per index.
        for (int i = 0; i < demoOfferNames.size(); ++i) {
            String thumbnailImage = "";
            String dialogImage = "";
            if (deviceType == Location.TABLET) {
                if (demoOfferListDialogImages.size() > i) {
                    thumbnailImage = UriHelpers.getUriForResourceId(context, demoOfferListDialogImages.get(i));
                }
                if (demoOfferListDialogImagesTablet.size() > i) {
                    dialogImage = UriHelpers.getUriForResourceId(context, demoOfferListDialogImagesTablet.get(i));
                }
            } else {
                // Outside tablet mode one image serves as both the thumbnail and the dialog image,
                // so demoOfferListDialogImagesTablet is ignored.
                if (demoOfferListDialogImages.size() > i) {
                    thumbnailImage = UriHelpers.getUriForResourceId(context, demoOfferListDialogImages.get(i));
                    dialogImage = UriHelpers.getUriForResourceId(context, demoOfferListDialogImages.get(i));
                }
            }
            String bannerDescription = "";
            // A missing or blank description falls back to the same formatted text as a blank
            // name. An offer at index 1 with neither gets offer_title_format filled with 2 for
            // both.
            if (demoOfferListDesc.size() > i) {
                if (StringUtils.isBlank(demoOfferListDesc.get(i))) {
                    bannerDescription = String.format(context.getString(R.string.offer_title_format), i + 1);
                } else {
                    bannerDescription = demoOfferListDesc.get(i);
                }
            } else {
                bannerDescription = String.format(context.getString(R.string.offer_title_format), i + 1);
            }
            String bannerName;
            if (StringUtils.isBlank(demoOfferNames.get(i))) {
                bannerName = String.format(context.getString(R.string.offer_title_format), i + 1);
            } else {
                bannerName = demoOfferNames.get(i);
            }

            // Offers have no featured image and start with an empty more-info URL, which stays
            // empty if neither branch below applies.
            CustomButton currentOffer = generateCustomButton(bannerName, bannerDescription, "", dialogImage, "");
            // This overrides the demo schedule's expiration set by generateCustomButton with a
            // random future date.
            currentOffer.getContentSchedule().setExpirationDate(DateHelper.getRandomFutureDate());
            currentOffer.setThumbnailImageUrl(thumbnailImage);
            currentOffer.setContentType("offer");
            // A document takes precedence over a URL only when its flag is exactly 1 and a
            // document ID exists at that index. Otherwise the URL at that index is used if
            // present.
            if (demoOfferListHasDocument.size() > i && demoOfferListHasDocument.get(i) == 1 && demoOfferDocumentsIds.size() > i) {
                currentOffer.setMoreInfoUrl(DocumentData.getUrlFromResourceIdOnCacheDir(demoOfferDocumentsIds.get(i), context));
            } else if (demoOfferListUrls.size() > i) {
                currentOffer.setMoreInfoUrl(demoOfferListUrls.get(i));
            }
            customButtons.add(currentOffer);
        }
        return customButtons;
    }


    /**
     * @param dialogImage The url of the image used for the dialog
     * @param bannerImage The url of the image used for the banner view
     */
    public static CustomButton generateCustomButton(String name, String description, String url, String dialogImage, String bannerImage) {
        // The background color is left empty and every button starts with the demo schedule;
        // callers adjust the type, thumbnail or schedule afterwards.
        CustomButton currentBanner = new CustomButton()
                .setBackgroundColor("")
                .setContentSchedule(Schedule.getDemoSchedule())
                .setTitle(name)
                .setDescription(description)
                .setMoreInfoUrl(url)
                .setDialogImageUrl(dialogImage)
                .setFeaturedImageUrl(bannerImage);
        return currentBanner;
    }
}
