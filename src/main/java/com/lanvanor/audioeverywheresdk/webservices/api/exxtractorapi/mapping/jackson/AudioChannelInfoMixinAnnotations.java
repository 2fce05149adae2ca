/*
 * Mix-in, registered by ChannelInfoAPIMappingModule, that binds the audio channel list of
 * AudioChannelInfo to the JSON key "channelInfo" for reading and writing.
 * CustomButtonChannelInfoMixinAnnotations uses the same key for the custom button list.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannelInfo;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@SuppressWarnings({ "unused", "WeakerAccess" })
public abstract class AudioChannelInfoMixinAnnotations extends AudioChannelInfo {

    @JsonProperty( "channelInfo" )
    @Override
    public abstract List<AudioChannel> getAudioChannels();

    @JsonProperty( "channelInfo" )
    @Override
    public abstract void setAudioChannels( List<AudioChannel> audioChannels );
}
