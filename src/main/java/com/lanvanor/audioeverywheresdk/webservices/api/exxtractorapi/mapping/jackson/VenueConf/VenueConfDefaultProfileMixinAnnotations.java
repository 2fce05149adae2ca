/*
 * Maps a venue's default profile, which holds two strings under "receiver" and "mobile_app";
 * either one is omitted on write when null and arrives as null on read when its key is absent.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfDefaultProfile;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class VenueConfDefaultProfileMixinAnnotations extends VenueConfDefaultProfile {

    @JsonProperty("receiver")
    private String mReceiver;

    @JsonProperty("mobile_app")
    private String mMobileApp;

    public VenueConfDefaultProfileMixinAnnotations(@JsonProperty("receiver") String receiver,
                                                   @JsonProperty("mobile_app") String mobileApp) {
        mReceiver = receiver;
        mMobileApp = mobileApp;
    }
}
