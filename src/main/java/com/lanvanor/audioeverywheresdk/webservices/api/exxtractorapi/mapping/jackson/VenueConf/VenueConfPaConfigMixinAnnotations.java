/*
 * Jackson mapping for the master server part of the venue configuration. The annotated constructor
 * lets Jackson build the object from the "master_server" and "master_channel" keys. NON_NULL
 * inclusion leaves null fields out when the object is written back to JSON.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfDefaultProfile;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Represents the json mapping for the venue conf file
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class VenueConfPaConfigMixinAnnotations extends VenueConfDefaultProfile {
    @JsonProperty("master_server")
    private String mMasterServer;
    @JsonProperty("master_channel")
    private String mMasterChannel;
    /**
     * Default constructor
     *
     * @param masterServer  master server
     * @param masterChannel master channel
     */
    public VenueConfPaConfigMixinAnnotations(@JsonProperty("master_server") String masterServer,
                                             @JsonProperty("master_channel") String masterChannel) {
        // This constructor sets only these two fields; anything the superclass holds keeps
        // whatever its own constructor gives it.
        mMasterServer = masterServer;
        mMasterChannel = masterChannel;
    }
}
