/*
 * Maps JSON keys onto CustomButton setters so that a custom button can be read from a payload.
 * Only setters are annotated here, so these key names apply to reading. A second group of setters
 * accepts the older payload keys.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.Schedule;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@SuppressWarnings( { "unused", "WeakerAccess" } )
@JsonSerialize( include = JsonSerialize.Inclusion.NON_NULL )
public abstract class CustomButtonMixinAnnotations extends CustomButton {

    @JsonProperty( "id" )
    @Override
    public abstract CustomButton setId( String id );

    // Every parameter is named id, but only the annotation sets the key, so each setter receives
    // the value of the key written above it.
    @JsonProperty( "title" )
    @Override
    public abstract CustomButton setTitle( String id );

    @JsonProperty( "thumbnailImageUrl" )
    @Override
    public abstract CustomButton setThumbnailImageUrl( String id );

    @JsonProperty( "featuredImageUrl" )
    @Override
    public abstract CustomButton setFeaturedImageUrl( String id );

    @JsonProperty( "dialogImageUrl" )
    @Override
    public abstract CustomButton setDialogImageUrl( String id );

    @JsonProperty( "type" )
    @Override
    public abstract CustomButton setContentType( String id );

    @JsonProperty( "backgroundColor" )
    @Override
    public abstract CustomButton setBackgroundColor( String id );

    @JsonProperty( "description" )
    @Override
    public abstract CustomButton setDescription( String id );

    @JsonProperty( "moreInfoUrl" )
    @Override
    public abstract CustomButton setMoreInfoUrl( String id );

    // The value under "schedule" is a nested object, built as a Schedule under the mix-in that
    // ChannelInfoAPIMappingModule registers for that class.
    @JsonProperty( "schedule" )
    @Override
    public abstract CustomButton setContentSchedule( Schedule id );

    // Legacy keys

    @JsonProperty( "channelLabel" )
    @Override
    protected abstract void setLegacyChannelLabel( String channelLabel );

    // This override only forwards to the base method. Jackson takes the annotation from here and
    // calls the CustomButton method with the same signature, so this body plays no part in
    // parsing.
    @JsonProperty( "channelContent" )
    @Override
    protected void setLegacyChannelContent( String channelContent ) {
        super.setLegacyChannelContent( channelContent );
    }

    @JsonProperty( "channelColor" )
    @Override
    protected abstract void setLegacyChannelColor( String color );

    @JsonProperty( "imageURL" )
    @Override
    protected void setLegacyImageUrl( String imageUrl ) {
        super.setLegacyImageUrl( imageUrl );
    }
}
