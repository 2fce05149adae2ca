/*
 * Maps ServerInfo to snake_case JSON keys (model, serial_number, sw_version, venue_leid) and omits
 * null-valued properties on write. Its constructor names the same four keys, so a single JSON
 * object supplies every field at construction time.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ServerInfo;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
class ServerInfoMixinAnnotations extends ServerInfo {

    @JsonProperty("model")
    public String mModel;
    @JsonProperty("serial_number")
    public String mSerialNumber;
    @JsonProperty("sw_version")
    public String mServerVersion;
    @JsonProperty("venue_leid")
    public String mVenueLEId;

    /**
     * Jackson passes each key's value to the matching parameter; because all four are reference
     * types, a key missing from the input arrives as null and the field it feeds is then left out
     * on write.
     */
    ServerInfoMixinAnnotations(@JsonProperty("model") String model,
                               @JsonProperty("serial_number") String serialnumber,
                               @JsonProperty("sw_version") String version,
                               @JsonProperty("venue_leid") String venueLeId) {
        mModel = model;
        mSerialNumber = serialnumber;
        mServerVersion = version;
        mVenueLEId = venueLeId;
    }
}
