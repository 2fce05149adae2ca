/*
 * Supplies Jackson annotations for AudioChannel, so that its getters and setters read and write
 * the JSON keys named here. Jackson never runs this abstract class; it copies each annotation onto
 * the AudioChannel method with the same signature. A key with both a getter and a setter here is
 * mapped in both directions. A key with only a setter, which includes the older payload keys, is
 * mapped for reading.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 *
 *
 * Mix-in annotations for use with the Jackson Object Mapper. This class is used to add
 * additional annotations to the {@link AudioChannel} class without modifying the class
 * itself.
 */
@SuppressWarnings({ "unused", "WeakerAccess", "ProtectedMemberInFinalClass" })
@JsonSerialize( include = JsonSerialize.Inclusion.NON_NULL )
abstract class AudioChannelMixInAnnotations extends AudioChannel {

    @JsonProperty( "number" )
    public abstract String getChannelNumber();

    @JsonProperty( "number" )
    public abstract AudioChannel setChannelNumber( String channelNumber );

    @JsonProperty( "title" )
    public abstract String getTitle();

    @JsonProperty( "title" )
    public abstract AudioChannel setTitle( String title );

    @JsonProperty( "description" )
    public abstract String getDescription();

    @JsonProperty( "description" )
    public abstract AudioChannel setDescription( String description );

    // The getter for "tag" sits here and its setter near the end, and Jackson pairs them by key,
    // not by where they appear.
    @JsonProperty( "tag" )
    public abstract String getTag();

    // The key comes from the annotation, not from the parameter name, so this setter takes a
    // parameter named description yet receives the "subtitle" value.
    @JsonProperty( "subtitle" )
    public abstract AudioChannel setSubtitle( String description );

    @JsonProperty( "subtitle" )
    public abstract String getSubtitle();

    @JsonProperty( "imageUrl" )
    public abstract AudioChannel setImageUrl( String url );

    @JsonProperty( "imageUrl" )
    public abstract String getImageUrl();

    @JsonProperty( "playingImageUrl" )
    public abstract AudioChannel setPlayingImageUrl( String playingImageUrl );

    @JsonProperty( "playingImageUrl" )
    public abstract String getPlayingImageUrl();

    @JsonProperty( "backgroundColor" )
    public abstract String getBackgroundColor();

    @JsonProperty( "backgroundColor" )
    public abstract AudioChannel setBackgroundColor( String backgroundColor );

    @JsonProperty( "tag" )
    public abstract AudioChannel setTag( String tag );

    //Legacy json keys
    @JsonProperty( "name" )
    protected abstract void setLegacyName( String name );

    // Older payloads use "name", "channelNum", "channelLabel", "imageURL", "largeImageURL" and
    // "isPAChannel". These setters route those keys into the same channel, and the annotation lets
    // Jackson call them even though they are protected.
    @JsonProperty( "channelNum" )
    protected abstract void setLegacyChannelNumber( String channelNum );

    @JsonProperty( "channelLabel" )
    protected abstract void setLegacyChannelTitle( String channelLabel );

    // "imageURL" differs from "imageUrl" only in letter case, and Jackson matches keys
    // case-sensitively by default, so each spelling gets its own setter.
    @JsonProperty( "imageURL" )
    protected abstract void setLegacyImageURL( String imageUrl );

    @JsonProperty( "largeImageURL" )
    protected abstract void setLegacyLargeImageURL( String legacyLargeImageUrl );

    @JsonProperty( "ipAddress" )
    public abstract AudioChannel setIpAddress( String ipAddress );

    @JsonProperty( "ipAddress" )
    public abstract String getIpAddress();

    @JsonProperty( "port" )
    public abstract AudioChannel setPort( String port );

    @JsonProperty( "port" )
    public abstract String getPort();

    @JsonProperty( "isPA" )
    public abstract AudioChannel setIsPa( Boolean isPa );

    @JsonProperty( "isPA" )
    public abstract Boolean getIsPa();

    @JsonProperty( "isPAChannel" )
    protected abstract void setLegacyIsPaChannel( Boolean isPaChannel );

    @JsonProperty( "isAvailable" )
    public abstract AudioChannel setIsAvailable( Boolean isAvailable );

    @JsonProperty( "isAvailable" )
    public abstract Boolean getIsAvailable();

    @JsonProperty( "gain" )
    public abstract AudioChannel setGain( Integer gain );

    @JsonProperty( "gain" )
    public abstract Integer getGain();

    // Only a setter is annotated for "apiVersion", so this mix-in maps the key for reading only.
    @JsonProperty( "apiVersion" )
    public abstract AudioChannel setApiVersion( Integer apiVersion );
}
