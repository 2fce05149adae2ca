/*
 * Supplies Jackson annotations for ProfileCustomButton without changing the model class.
 * ProfileCustomButtonMappingModule attaches this class as the mix-in, and Jackson then copies each
 * annotation onto the target member with the same name and signature. On read, the annotated
 * constructor acts as the creator and binds each parameter to the JSON key in its @JsonProperty.
 * On write, the annotated fields produce those same keys.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ProfileCustomButton;
import com.lanvanor.audioeverywheresdk.business.model.Schedule;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * When serializing, a property whose value is null is left out instead of being written as null.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileCustomButtonMixinAnnotations extends ProfileCustomButton {
    public ProfileCustomButtonMixinAnnotations(@JsonProperty("background_color") String backgroundColor,
                                               @JsonProperty("description") String description,
                                               @JsonProperty("dialog_image_url") String dialogImageUrl,
                                               @JsonProperty("id") String id,
                                               @JsonProperty("featured_imageUrl") String featuredImageUrl,
                                               @JsonProperty("more_info_url") String moreInfoUrl,
                                               @JsonProperty("schedule") Schedule contentSchedule,
                                               @JsonProperty("thumbnail_image_url") String thumbnailImageUrl,
                                               @JsonProperty("title") String title,
                                               @JsonProperty("type") String contentType) {
        this.mBackgroundColor = backgroundColor;
        this.mDescription = description;
        this.mDialogImageUrl = dialogImageUrl;
        this.mId = id;
        this.mFeaturedImageUrl = featuredImageUrl;
        this.mMoreInfoUrl = moreInfoUrl;
        this.mContentSchedule = contentSchedule;
        this.mThumbnailImageUrl = thumbnailImageUrl;
        this.mTitle = title;
        this.mContentType = contentType;
    }

    /**
     * Jackson moves this annotation onto the target's field of the same name, so renaming a field
     * here without the same change in ProfileCustomButton drops its key mapping.
     */
    @JsonProperty("background_color")
    private String mBackgroundColor;

    @JsonProperty("description")
    private String mDescription;

    @JsonProperty("dialog_image_url")
    private String mDialogImageUrl;

    @JsonProperty("id")
    private String mId;

    /**
     * The last part of this key stays in camelCase, so the JSON must spell it exactly
     * featured_imageUrl for the value to bind.
     */
    @JsonProperty("featured_imageUrl")
    private String mFeaturedImageUrl;

    @JsonProperty("more_info_url")
    private String mMoreInfoUrl;

    /**
     * The nested object under schedule is turned into a Schedule by that type's own Jackson
     * mapping before the constructor receives it.
     */
    @JsonProperty("schedule")
    private Schedule mContentSchedule;

    @JsonProperty("thumbnail_image_url")
    private String mThumbnailImageUrl;

    @JsonProperty("title")
    private String mTitle;

    @JsonProperty("type")
    private String mContentType;
}
