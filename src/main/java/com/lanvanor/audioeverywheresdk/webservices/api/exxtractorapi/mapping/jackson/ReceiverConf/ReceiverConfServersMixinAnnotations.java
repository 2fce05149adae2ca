package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfServers;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * ReceiverConf Mixin Annotation object. Holds annotations to add to model object to create a
 * model-specific object to map to Json object received from the profile.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ReceiverConfServersMixinAnnotations extends ReceiverConfServers {

    /**
     * These two keys identify a server entry under infrastructure "servers".
     */
    @JsonProperty("serial_number")
    private String mSerialNumber;
    /**
     * The address is stored as a plain string with no parsing or validation.
     */
    @JsonProperty("last_known_ip")
    private String mLastKnownIp;

    /**
     * Constructor for Jackson to import and serialize Json objects to the respective Pojos.
     *
     * @param mSerialNumber new assignment to mSerialNumber
     * @param mLastKnownIp  new value assignment to mLastKnownIp
     */
    public ReceiverConfServersMixinAnnotations(@JsonProperty("serial_number") String mSerialNumber,
                                               @JsonProperty("last_known_ip") String mLastKnownIp) {
        // map values
        this.mSerialNumber = mSerialNumber;
        // No value is required. Missing keys leave null, and with NON_NULL those are not written
        // out.
        this.mLastKnownIp = mLastKnownIp;

    }
}
