/*
 * Mix-in that maps the display, sleep and shutdown timeouts as plain ints. Their units are not
 * fixed here.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileTimeoutsMixinAnnotations extends Profile {
    /**
     * All three parameters are primitive ints, so a missing key gives 0. The fields can never be
     * null, so they are always written.
     */
    public ProfileTimeoutsMixinAnnotations(@JsonProperty("display") int display,
                                           @JsonProperty("sleep") int sleep,
                                           @JsonProperty("shutdown") int shutdown) {
        this.mDisplay = display;
        this.mShutdown = shutdown;
        this.mSleep = sleep;
    }

    @JsonProperty("display")
    private int mDisplay;

    @JsonProperty("shutdown")
    private int mShutdown;

    @JsonProperty("sleep")
    private int mSleep;
}
