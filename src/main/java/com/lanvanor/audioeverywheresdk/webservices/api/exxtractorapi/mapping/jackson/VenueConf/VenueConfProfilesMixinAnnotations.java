package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfMobileApp;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfProfiles;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfReceiver;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Represents the json mapping for the profiles object
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class VenueConfProfilesMixinAnnotations extends VenueConfProfiles {
    /**
     * The element types are the model classes, so each array entry is bound through whatever
     * mapping Jackson has for those types, such as the receiver and mobile app mixins.
     */
    @JsonProperty("receiver")
    private VenueConfReceiver[] mReceiver;
    @JsonProperty("mobile_app")
    private VenueConfMobileApp[] mMobileApp;

    /**
     * Default constructor
     * <p>
     * Different json properties will be used to build the VenueConfReceiver and VenueConfMobileApp
     *
     * @param receiver  VenueConfReceiver
     * @param mobileApp VenueConfMobileApp
     */
    public VenueConfProfilesMixinAnnotations(@JsonProperty("receiver") VenueConfReceiver[] receiver,
                                             @JsonProperty("mobile_app") VenueConfMobileApp[] mobileApp) {
        // A missing "receiver" or "mobile_app" key leaves the array null rather than empty, so
        // readers must check for null before iterating.
        mReceiver = receiver;
        mMobileApp = mobileApp;
    }
}
