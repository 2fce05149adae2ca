/*
 * Mix-in that binds serial_number and resource_id, the keys of the object that a source's resource
 * entry is read into.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ProfileResource;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileResourceMixinAnnotations extends ProfileResource {
    public ProfileResourceMixinAnnotations(@JsonProperty("serial_number") String serialNumber,
                                           @JsonProperty("resource_id") int resourceId) {
        this.mSerialNumber = serialNumber;
        this.mResourceId = resourceId;
    }

    @JsonProperty("serial_number")
    private String mSerialNumber;

    /**
     * This is a primitive int, so a missing resource_id becomes 0, and it is always written, even
     * in that case.
     */
    @JsonProperty("resource_id")
    private int mResourceId;
}
