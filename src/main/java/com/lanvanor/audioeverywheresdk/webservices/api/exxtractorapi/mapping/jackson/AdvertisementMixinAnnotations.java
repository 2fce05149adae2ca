/*
 * Binds advertisement JSON through Jackson: "type" and "url" as text, "skip" as a whole number and
 * "skipEnabled" as a flag, each read through the annotated constructor and left out of the output
 * when null.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Advertisement;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@SuppressWarnings( "unused" )
@JsonSerialize( include = JsonSerialize.Inclusion.NON_NULL )
public class AdvertisementMixinAnnotations extends Advertisement {

    // Instance Data
    @JsonProperty( "type" )
    private String mType;

    @JsonProperty( "url" )
    private String mUrl;

    /**
     * The boxed Integer and Boolean let an absent "skip" or "skipEnabled" key stay null instead of
     * turning into 0 or false, so the NON_NULL rule can drop it on output.
     */
    @JsonProperty( "skip" )
    private Integer mSkipTime;

    @JsonProperty( "skipEnabled" )
    private Boolean mSkipEnabled;

    public AdvertisementMixinAnnotations( @JsonProperty( "type" ) String type,
                                          @JsonProperty( "url" ) String url,
                                          @JsonProperty( "skip" ) Integer skipTime,
                                          @JsonProperty( "skipEnabled" )
                                          Boolean skipEnabled ) {

        mType = type;
        mUrl = url;
        mSkipTime = skipTime;
        mSkipEnabled = skipEnabled;
    }
}
