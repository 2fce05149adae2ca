/*
 * Binds DeviceInformation to the JSON keys "manufacturer", "buildFingerprint" and "deviceId", both
 * when Jackson builds the object through its three-argument constructor and when it writes the
 * object through its getters.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.DeviceInformation;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@SuppressWarnings( "unused" )
@JsonSerialize( include = JsonSerialize.Inclusion.NON_NULL )
public abstract class DeviceInformationMixinAnnotation extends DeviceInformation {

    public DeviceInformationMixinAnnotation(
            @JsonProperty( "manufacturer" ) String manufacturer,
            @JsonProperty( "buildFingerprint" ) String buildFingerprint,
            @JsonProperty( "deviceId" ) String deviceId ) {
        super ( manufacturer, buildFingerprint, deviceId );
    }

    /**
     * Without this annotation, Jackson would derive the key from the getter name, so
     * getmManufacturer would be written as "mManufacturer". The annotation writes "manufacturer"
     * instead.
     */
    @JsonProperty( "manufacturer" )
    @Override
    public abstract String getmManufacturer();

    @JsonProperty( "buildFingerprint" )
    @Override
    public abstract String getmBuildFingerprint();

    @JsonProperty( "deviceId" )
    @Override
    public abstract String getmDeviceId();
}
