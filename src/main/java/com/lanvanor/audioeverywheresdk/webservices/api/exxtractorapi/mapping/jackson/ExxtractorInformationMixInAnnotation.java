package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ExxtractorInformation;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * MixIn annotation class to change the property names to lower case to match the device response
 */
abstract class ExxtractorInformationMixInAnnotation extends ExxtractorInformation {

    /**
     * The body is never run; only the annotation is taken over by the mapped class.
     */
    @JsonProperty( "version" )
    @Override
    public void setVersion( String version ) {}

}
