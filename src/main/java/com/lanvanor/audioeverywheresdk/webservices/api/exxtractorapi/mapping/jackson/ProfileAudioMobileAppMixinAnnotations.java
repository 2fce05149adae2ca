/*
 * Maps a profile's mobile-app channel entry: ten JSON keys, from channel_id to playing_image_url,
 * bind to same-named fields of ProfileAudioMobileApp and to its creator's ten parameters. Null
 * properties are dropped on output, and the two flags are Boolean, so an absent key stays null and
 * is then omitted rather than written as false.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ProfileAudioMobileApp;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileAudioMobileAppMixinAnnotations extends ProfileAudioMobileApp {

    @JsonProperty("channel_id")
    private String mChannelId;

    @JsonProperty("name")
    private String mName;

    @JsonProperty("is_enabled")
    private Boolean mIsEnabled;

    /**
     * Only a target field spelled mImageUr picks up this "image_url" annotation; the creator
     * parameter below is keyed "image_url" independently.
     */
    @JsonProperty("image_url")
    private String mImageUr;

    @JsonProperty("large_image_url")
    private String mLargeImageUrl;

    @JsonProperty("description")
    private String mDescription;

    @JsonProperty("channel_color")
    private String mChannelColor;

    @JsonProperty("is_available")
    private Boolean mIsAvailable;

    @JsonProperty("background_color")
    private String mBackgroundColor;

    @JsonProperty("playing_image_url")
    private String mPlayingImageUrl;

    /**
     * Jackson binds keys to parameters by these annotations, not by position, but the type
     * sequence (String, String, Boolean, String, String, String, String, Boolean, String, String)
     * must match a target constructor.
     */
    public ProfileAudioMobileAppMixinAnnotations(@JsonProperty("channel_id") String channelId,
            @JsonProperty("name") String name,
            @JsonProperty("is_enabled") Boolean isEnabled,
            @JsonProperty("image_url") String imageUrl,
            @JsonProperty("large_image_url") String largeImageUrl,
            @JsonProperty("description") String description,
            @JsonProperty("channel_color") String channelColor,
            @JsonProperty("is_available") Boolean iAvailable,
            @JsonProperty("background_color") String backgroundColor,
            @JsonProperty("playing_image_url") String playingImageUrl) {
        mChannelId = channelId;
        mName = name;
        mIsEnabled = isEnabled;
        mImageUr = imageUrl;
        mLargeImageUrl = largeImageUrl;
        mDescription = description;
        mChannelColor = channelColor;
        mIsAvailable = iAvailable;
        mBackgroundColor = backgroundColor;
        mPlayingImageUrl = playingImageUrl;
    }
}
