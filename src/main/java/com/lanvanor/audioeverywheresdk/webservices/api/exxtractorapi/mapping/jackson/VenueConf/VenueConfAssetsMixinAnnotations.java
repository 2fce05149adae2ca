/*
 * Names the JSON keys of a venue's asset block, six string entries from banner to channel_image.
 * Every field is a String, so NON_NULL drops each unset one, and an assets object holding only a
 * banner serializes as a single "banner" member.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfAssets;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class VenueConfAssetsMixinAnnotations extends VenueConfAssets {

    @JsonProperty("banner")
    private String mBanner;

    @JsonProperty("document")
    private String mDocument;

    @JsonProperty("offer")
    private String mOffer;

    @JsonProperty("track")
    private String mTrack;

    /**
     * The key is "welcome_ad" while the field is matched to the model by the name mWelcomeAdd, so
     * renaming this field detaches the key unless the model field changes too.
     */
    @JsonProperty("welcome_ad")
    private String mWelcomeAdd;

    @JsonProperty("channel_image")
    private String mChannelImage;

    public VenueConfAssetsMixinAnnotations(@JsonProperty("banner") String banner,
                             @JsonProperty("document") String document,
                             @JsonProperty("offer") String offer,
                             @JsonProperty("track") String track,
                             @JsonProperty("welcome_ad") String welcomeAd,
                             @JsonProperty("channel_image") String channelImage) {
        mBanner = banner;
        mDocument = document;
        mOffer = offer;
        mTrack = track;
        mWelcomeAdd = welcomeAd;
        mChannelImage = channelImage;
    }
}
