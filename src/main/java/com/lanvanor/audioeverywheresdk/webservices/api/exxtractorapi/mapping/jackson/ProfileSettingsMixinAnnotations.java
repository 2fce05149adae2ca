/*
 * Mix-in that maps text_language and audio_language as plain strings. The language values are not
 * checked here, so whatever the JSON holds is passed through unchanged.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileSettingsMixinAnnotations extends Profile {
    public ProfileSettingsMixinAnnotations(@JsonProperty("text_language") String textLanguage,
                                           @JsonProperty("audio_language") String audioLanguage) {
        this.mTextLanguage = textLanguage;
        this.mAudioLanguage = audioLanguage;
    }

    @JsonProperty("text_language")
    private String mTextLanguage;

    @JsonProperty("audio_language")
    private String mAudioLanguage;
}
