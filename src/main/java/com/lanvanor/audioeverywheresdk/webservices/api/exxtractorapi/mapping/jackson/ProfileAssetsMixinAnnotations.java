/*
 * Defines the profile-asset keys theme, welcome_ad, documents, banners and offers, omitting null
 * ones on output. ProfileAPIMappingModule registers it for ProfileAssets; the nested theme,
 * welcome ad and documents map through their own mix-ins there, while banners and offers hold
 * CustomButton entries.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.model.ProfileDocuments;
import com.lanvanor.audioeverywheresdk.business.model.ProfileTheme;
import com.lanvanor.audioeverywheresdk.business.model.ProfileWelcomeAd;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileAssetsMixinAnnotations extends Profile {

    /**
     * Profile information about the theme of the profile.
     */
    @JsonProperty("theme")
    private ProfileTheme mTheme;

    /**
     * Welcome advertisement information.
     */
    @JsonProperty("welcome_ad")
    private ProfileWelcomeAd mWelcomeAd;

    /**
     * List of documents.
     */
    @JsonProperty("documents")
    private List<ProfileDocuments> mDocuments;

    /**
     * List of Custom Banner Advertisements.
     */
    @JsonProperty("banners")
    private List<CustomButton> mBanners;

    /**
     * List of Custom Offer Advertisements.
     */
    @JsonProperty("offers")
    private List<CustomButton> mOffers;

    /**
     * Matches a five-argument target constructor with parameter types in exactly this order; a
     * JSON object lacking a key passes null by default, so an absent "banners" gives a null list,
     * not an empty one.
     */
    public ProfileAssetsMixinAnnotations(@JsonProperty("theme") ProfileTheme theme,
            @JsonProperty ("welcome_ad") ProfileWelcomeAd welcomeAd,
            @JsonProperty ("documents") List<ProfileDocuments> documents,
            @JsonProperty ("banners") List<CustomButton> banners,
            @JsonProperty("offers") List<CustomButton> offers) {

        mTheme = theme;
        mWelcomeAd = welcomeAd;
        mDocuments = documents;
        mBanners = banners;
        mOffers = offers;
    }

}
