/*
 * Supplies the JSON keys for the top-level unit configuration: server name, serial, PA audio
 * option, an array of server resources and a network block. Each annotated field and the annotated
 * constructor take effect only where the model class declares a field of the same name and a
 * constructor with the same parameter types.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.UnitConf;

import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConf;
import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConfNetwork;
import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConfServerResources;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Null fields are left out on write, so an unset network block produces no "network" key at all.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UnitConfMixinAnnotations extends UnitConf {

    @JsonProperty("server_name")
    private String mServerName;

    @JsonProperty("server_serial")
    private String mServerSerial;

    @JsonProperty("pa_audio_option")
    private String mPAAudioOption;

    @JsonProperty("server_resources")
    private UnitConfServerResources[] mServerResources;

    @JsonProperty("network")
    private UnitConfNetwork mNetwork;

    /**
     * Serves as the creator when reading, and a missing key reaches its parameter as null.
     */
    public UnitConfMixinAnnotations(@JsonProperty("server_name") String serverName,
                                    @JsonProperty("server_serial") String serverSerial,
                                    @JsonProperty("pa_audio_option") String paAudioOption,
                                    @JsonProperty("server_resources") UnitConfServerResources[] serverResources,
                                    @JsonProperty("network") UnitConfNetwork network) {
        mServerName = serverName;
        mServerSerial = serverSerial;
        mPAAudioOption = paAudioOption;
        mServerResources = serverResources;
        mNetwork = network;
    }
}
