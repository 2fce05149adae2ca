/*
 * Shapes PlaybackRequest for PlaybackAPIMappingModule: nulls are omitted, the stream is keyed
 * "audioStream", and the creator receives "audioStream" and "deviceInformation", each mapped
 * through the mix-in that module registers for its type.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.AudioStreamInformation;
import com.lanvanor.audioeverywheresdk.business.model.DeviceInformation;
import com.lanvanor.audioeverywheresdk.business.model.PlaybackRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
abstract class PlaybackMixInAnnotations extends PlaybackRequest {

    @JsonProperty("audioStream")
    public String mAudioStream;

    /**
     * Points at a PlaybackRequest constructor taking (AudioStreamInformation, DeviceInformation);
     * types and order must match it.
     */
    protected PlaybackMixInAnnotations(@JsonProperty("audioStream") AudioStreamInformation audioStreamInformation,
            @JsonProperty("deviceInformation") DeviceInformation deviceInformation) {
        // Specify what Jackson is to use as the parameters and the order
        // to use them
        // Intentionally blank
    }
}
