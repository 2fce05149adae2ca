/*
 * Mix-in that maps the ssid and pass keys as strings, read through the constructor and written
 * from the fields when not null.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileWifiMixinAnnotations extends Profile {
    public ProfileWifiMixinAnnotations(@JsonProperty("ssid") String ssId, @JsonProperty("pass") String pass) {
        this.mPass = pass;
        this.mSsId = ssId;
    }

    @JsonProperty("pass")
    private String mPass;

    @JsonProperty("ssid")
    private String mSsId;
}
