/*
 * When registered as Jackson's mix-in for HardDrive, these annotations bind the JSON keys "total",
 * "used" and "free" to the fields and to the creator, and leave null properties out of the output.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.HardDrive;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class HardDriveMixInAnnotations extends HardDrive {

    /**
     * The total space.
     */
    @JsonProperty("total")
    public String mTotal;

    /**
     * The used space.
     */
    @JsonProperty("used")
    public String mUsed;

    /**
     * The free space.
     */
    @JsonProperty("free")
    public int mFree;

    /**
     * Jackson applies this to a HardDrive constructor taking (String, String, int) in this order
     * and reads only its annotations; a missing "free" arrives as 0.
     */
    HardDriveMixInAnnotations(@JsonProperty("total") String total, @JsonProperty("used") String used,
            @JsonProperty("free") int free) {
        // Intentionally blank
    }

}
