/*
 * Mix-in that binds last_known_ip and serial_number. Both are read through the constructor and
 * written back from the fields when not null.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileServersMixinAnnotations extends Profile {
    /**
     * Either key may be absent, and its parameter then receives null.
     */
    public ProfileServersMixinAnnotations(@JsonProperty("last_known_ip") String lastKnownIp,
                                          @JsonProperty("serial_number") String serialNumber) {
        this.mLastKnownIp = lastKnownIp;
        this.mSerialNumber = serialNumber;
    }

    @JsonProperty("last_known_ip")
    private String mLastKnownIp;

    @JsonProperty("serial_number")
    private String mSerialNumber;
}
