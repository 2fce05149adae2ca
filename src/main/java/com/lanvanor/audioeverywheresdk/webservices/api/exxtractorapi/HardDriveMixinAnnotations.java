/*
 * Declares Jackson bindings for a drive-space record: three String values under the JSON keys
 * "total", "free" and "used", kept as text and never parsed as numbers, with null values left out
 * when the object is written.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@SuppressWarnings( "unused" )
@JsonSerialize( include = JsonSerialize.Inclusion.NON_NULL )
public class HardDriveMixinAnnotations {

    // Class Constants
    /** Logging Tag **/
    public static final String LOG_TAG = "HardDriveMixinAnnotations";

    // Instance Data
    @JsonProperty( "total" )
    private String mTotal;
    @JsonProperty( "free" )
    private String mFree;
    @JsonProperty( "used" )
    private String mUsed;

    /**
     * Jackson builds the object through this constructor, passing each key's value to the
     * parameter annotated with it, so a missing key arrives as null.
     */
    public HardDriveMixinAnnotations( @JsonProperty( "total" ) String total,
                                      @JsonProperty( "free" ) String free,
                                      @JsonProperty( "used" ) String used ) {
        mTotal = total;
        mFree = free;
        mUsed = used;
    }
}
