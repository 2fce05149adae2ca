/*
 * Mix-in that binds venue_name, profile_name, profile_version and profile_leid. The constructor
 * lists venue_name first while the fields start with profile_name, but Jackson binds by key name,
 * so that order has no effect.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileMetaMixinAnnotations extends Profile {
    public ProfileMetaMixinAnnotations(@JsonProperty("venue_name") String venueName,
                                       @JsonProperty("profile_name") String profileName,
                                       @JsonProperty("profile_version") int profileVersion,
                                       @JsonProperty("profile_leid") String profileLeid) {
        this.mProfileName = profileName;
        this.mVenueName = venueName;
        this.mProfileVersion = profileVersion;
        this.mProfileLeid = profileLeid;
    }

    @JsonProperty("profile_name")
    private String mProfileName;

    @JsonProperty("venue_name")
    private String mVenueName;

    /**
     * This is a primitive int, so a missing profile_version arrives as 0. It can never be null, so
     * NON_NULL never drops it from the output.
     */
    @JsonProperty("profile_version")
    private int mProfileVersion;

    @JsonProperty("profile_leid")
    private String mProfileLeid;
}
