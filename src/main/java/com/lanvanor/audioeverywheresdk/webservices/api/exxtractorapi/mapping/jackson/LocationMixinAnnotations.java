/*
 * Binds a Location's welcomeAd, skin and detail keys to its advertisement, skin and venue detail.
 * LocationMappingModule registers it together with mix-ins for those three types, so each nested
 * object maps by its own rules.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Advertisement;
import com.lanvanor.audioeverywheresdk.business.model.Skin;
import com.lanvanor.audioeverywheresdk.business.model.VenueDetail;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * <p>
 * This specifies the mapping that Jackson uses for a Location Object.
 * </p>
 */
public class LocationMixinAnnotations {

    @JsonProperty("welcomeAd")
    private Advertisement mCurrentAdvertisement;

    @JsonProperty("skin")
    private Skin mCurrentSkin;

    @JsonProperty("detail")
    private VenueDetail mVenueDetail;

    /**
     * Matches a Location constructor taking (Advertisement, Skin, VenueDetail) in exactly this
     * order.
     */
    public LocationMixinAnnotations(@JsonProperty("welcomeAd") Advertisement advertisement,
            @JsonProperty("skin") Skin skin, @JsonProperty("detail") VenueDetail detail) {
        mCurrentAdvertisement = advertisement;
        mCurrentSkin = skin;
        mVenueDetail = detail;
    }
}
