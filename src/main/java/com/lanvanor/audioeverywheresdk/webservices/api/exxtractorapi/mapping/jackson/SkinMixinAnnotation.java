/*
 * Holds a skin's primaryColor, secondaryColor and isInfoButtonEnabled values, read through its
 * annotated constructor and written back under the same keys. The private fields need no getters,
 * since explicit @JsonProperty lets Jackson use them directly.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SkinMixinAnnotation {

    @JsonProperty("primaryColor")
    private String mPrimaryColor;
    @JsonProperty("secondaryColor")
    private String secondaryColor;
    @JsonProperty("isInfoButtonEnabled")
    private Boolean isInfoButtonEnabled;

    /**
     * isInfoButtonEnabled is a Boolean, not a boolean, so an absent key stays null and is then
     * omitted on write instead of being written as false.
     */
    public SkinMixinAnnotation(
            @JsonProperty("primaryColor") String primaryColor,
            @JsonProperty("secondaryColor") String secondaryColor,
            @JsonProperty("isInfoButtonEnabled") Boolean isInfoButtonEnabled) {
        mPrimaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.isInfoButtonEnabled = isInfoButtonEnabled;
    }
}
