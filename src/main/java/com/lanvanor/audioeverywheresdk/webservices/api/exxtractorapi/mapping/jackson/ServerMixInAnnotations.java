/*
 * Gives Server the JSON names ipAddress and serverID, skipping null values when writing.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Server;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
class ServerMixInAnnotations extends Server {

    @JsonProperty("ipAddress")
    public String mServerIP;
    @JsonProperty("serverID")
    public String mServerID;

    /**
     * Annotations here attach to the Server constructor that takes two String parameters in this
     * order.
     */
    ServerMixInAnnotations(@JsonProperty("ipAddress") String serverIP,
                       @JsonProperty("serverID") String serverID){
    }
}
