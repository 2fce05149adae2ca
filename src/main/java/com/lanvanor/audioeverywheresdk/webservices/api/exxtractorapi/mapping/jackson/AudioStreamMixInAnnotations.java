/*
 * Annotates AudioStreamInformation so Jackson reads and writes a stream request: the app's IP
 * address under "myAppIpAddress", its UDP port under "myAppUdpPort", the channel under
 * "channelNum" and a nested "deviceInformation" object.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.AudioStreamInformation;
import com.lanvanor.audioeverywheresdk.business.model.DeviceInformation;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@SuppressWarnings( "unused" )
@JsonSerialize( include = JsonSerialize.Inclusion.NON_NULL )
abstract class AudioStreamMixInAnnotations extends AudioStreamInformation {

    /**
     * The empty body never runs. Jackson copies these parameter annotations onto the
     * AudioStreamInformation constructor with the same argument types and builds objects through
     * that constructor.
     */
    protected AudioStreamMixInAnnotations(
            @JsonProperty( "myAppIpAddress" ) String ipAddress,
            @JsonProperty( "channelNum" ) int channelNumber,
            @JsonProperty( "myAppUdpPort" ) int udpPort,
            @JsonProperty( "deviceInformation" ) DeviceInformation deviceInformation ) {}

    @JsonProperty( "myAppIpAddress" )
    public abstract String getIpAddress();

    @JsonProperty( "myAppUdpPort" )
    public abstract int getUdpPort();

    @JsonProperty( "channelNum" )
    public abstract String getChannelNumber();

    @JsonProperty( "deviceInformation" )
    public abstract DeviceInformation getCurrentDeviceInformation();
}
