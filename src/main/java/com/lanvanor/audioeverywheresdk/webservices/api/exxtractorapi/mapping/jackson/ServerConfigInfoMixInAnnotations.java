/*
 * Supplies the JSON names paMode, serialNumber, debugLevel, version and hardDrive for
 * ServerConfigInfo, omitting null-valued properties when writing.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.HardDrive;
import com.lanvanor.audioeverywheresdk.business.model.ServerConfigInfo;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ServerConfigInfoMixInAnnotations extends ServerConfigInfo {

    @JsonProperty("paMode")
    public String mPaMode;
    @JsonProperty("serialNumber")
    public String mSerialNumber;
    /**
     * As a primitive int the debug level can never be null, so NON_NULL never drops it from
     * output; a value of 0 is still written.
     */
    @JsonProperty("debugLevel")
    public int mDebugLevel;
    @JsonProperty("version")
    public String mVersion;
    @JsonProperty("hardDrive")
    private HardDrive mHardDriveInfo;

    /**
     * Only four keys are creator parameters; hardDrive is not among them, so Jackson fills that
     * property through its field after the object is constructed.
     */
    ServerConfigInfoMixInAnnotations(
            @JsonProperty("paMode") String paMode,
            @JsonProperty("serialNumber") String serialNumber,
            @JsonProperty("debugLevel") int debugLevel,
            @JsonProperty("version") String version) {
    }
}
