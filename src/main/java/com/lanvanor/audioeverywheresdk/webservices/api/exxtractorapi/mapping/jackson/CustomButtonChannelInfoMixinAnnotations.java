/*
 * Binds the custom button list of CustomButtonChannelInfo to the JSON key "channelInfo" for
 * reading and writing. Each list element is built as a CustomButton under
 * CustomButtonMixinAnnotations, which is registered in the same module.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.CustomButtonChannelInfo;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

/**
 * Mix-in annotations mapping the custom button list of {@link CustomButtonChannelInfo}
 */
@SuppressWarnings({ "unused", "WeakerAccess" })
@JsonSerialize( include = JsonSerialize.Inclusion.NON_NULL )
public abstract class CustomButtonChannelInfoMixinAnnotations extends CustomButtonChannelInfo {

    @JsonProperty( "channelInfo" )
    @Override
    public abstract List<CustomButton> getCustomButtonList();

    @JsonProperty( "channelInfo" )
    @Override
    public abstract void setCustomButtonList( List<CustomButton> customButtons );
}
