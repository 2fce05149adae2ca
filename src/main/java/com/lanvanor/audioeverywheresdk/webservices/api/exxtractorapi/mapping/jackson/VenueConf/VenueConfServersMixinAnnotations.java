package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfServers;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Represents the json mapping for the venue conf file
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class VenueConfServersMixinAnnotations extends VenueConfServers {
    /**
     * NON_NULL means a server with no known IP is written without the last_known_ip key at all.
     */
    @JsonProperty("serial")
    private String mSerial;
    @JsonProperty("last_known_ip")
    private String mLastKnownIp;
    /**
     * Default constructor
     *
     * @param serial      server serial
     * @param lastKnownIp last known ip of the server
     */
    public VenueConfServersMixinAnnotations(@JsonProperty("serial") String serial,
                                            @JsonProperty("last_known_ip") String lastKnownIp) {
        // Both values stay null if the matching key is absent; no default is filled in.
        mSerial = serial;
        mLastKnownIp = lastKnownIp;

    }
}
