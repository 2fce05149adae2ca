/*
 * Mix-in for ProfileWelcomeAd covering two groups of keys plus two identification strings. The
 * first group is location branding: the name, the logo, and separate default and tablet background
 * and dialog URLs. The second is the ad itself: its type, small and large images, video, and skip
 * settings. The constructor takes all fourteen values at once on read, and on write each field
 * goes out under the same key unless it is null.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ProfileWelcomeAd;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Null-valued properties are omitted when a ProfileWelcomeAd is serialized.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileWelcomeAdMixinAnnotations extends ProfileWelcomeAd {
    /**
     * The fourteen creator parameters are bound by name, so JSON key order does not matter. Every
     * absent key yields null except ad_skip_time, which yields 0.
     */
    public ProfileWelcomeAdMixinAnnotations(@JsonProperty("location_name") String locationName,
                                            @JsonProperty("location_logo_url") String locationLogoUrl,
                                            @JsonProperty("location_back_url") String locationBackUrl,
                                            @JsonProperty("location_tablet_back_url") String locationTabletBackUrl,
                                            @JsonProperty("location_dialog_url") String locationDialogUrl,
                                            @JsonProperty("location_tablet_dialog_url") String locationTabletDialogUrl,
                                            @JsonProperty("ad_type") String adType,
                                            @JsonProperty("ad_small_img_url") String adSmallImageUrl,
                                            @JsonProperty("ad_large_img_url") String adLargelImageUrl,
                                            @JsonProperty("ad_video_url") String adVideoUrl,
                                            @JsonProperty("ad_skip_time") int adSkipTime,
                                            @JsonProperty("ad_skip_enabled") Boolean adSkipenabled,
                                            @JsonProperty("exxtractor_unique_identifier") String exxtractorUniqueIdentifier,
                                            @JsonProperty("exxtractor_version") String exxtractorVersion) {
        this.mLocationName = locationName;
        this.mLocationLogoUrl = locationLogoUrl;
        this.mLocationBackUrl = locationBackUrl;
        this.mLocationTabletBackUrl = locationTabletBackUrl;
        this.mLocationDialogUrl = locationDialogUrl;
        this.mLocationTabletDialogUrl = locationTabletDialogUrl;
        this.mAdType = adType;
        this.mAdSmallImageUrl = adSmallImageUrl;
        this.mAdLargelImageUrl = adLargelImageUrl;
        this.mAdVideoUrl = adVideoUrl;
        // ad_skip_time is a primitive int, so it is always serialized, even as 0 when the JSON did
        // not include it.
        this.mAdSkipTime = adSkipTime;
        // ad_skip_enabled is boxed, so an absent value (null) stays distinct from false and is
        // omitted on write.
        this.mAdSkipenabled = adSkipenabled;
        this.mExxtractorUniqueIdentifier = exxtractorUniqueIdentifier;
        this.mExxtractorVersion = exxtractorVersion;
    }

    @JsonProperty("location_name")
    private String mLocationName;

    @JsonProperty("location_logo_url")
    private String mLocationLogoUrl;

    @JsonProperty("location_back_url")
    private String mLocationBackUrl;

    @JsonProperty("location_tablet_back_url")
    private String mLocationTabletBackUrl;

    @JsonProperty("location_dialog_url")
    private String mLocationDialogUrl;

    @JsonProperty("location_tablet_dialog_url")
    private String mLocationTabletDialogUrl;

    @JsonProperty("ad_type")
    private String mAdType;

    @JsonProperty("ad_small_img_url")
    private String mAdSmallImageUrl;

    /**
     * Jackson applies this annotation to the target's field of the same name, so renaming
     * mAdLargelImageUrl here without the same change in ProfileWelcomeAd would drop the
     * ad_large_img_url mapping.
     */
    @JsonProperty("ad_large_img_url")
    private String mAdLargelImageUrl;

    @JsonProperty("ad_video_url")
    private String mAdVideoUrl;

    @JsonProperty("ad_skip_time")
    private int mAdSkipTime;

    @JsonProperty("ad_skip_enabled")
    private Boolean mAdSkipenabled;

    /**
     * Both exxtractor values are read and written as opaque strings, and nothing here parses the
     * version.
     */
    @JsonProperty("exxtractor_unique_identifier")
    private String mExxtractorUniqueIdentifier;

    @JsonProperty("exxtractor_version")
    private String mExxtractorVersion;
}
