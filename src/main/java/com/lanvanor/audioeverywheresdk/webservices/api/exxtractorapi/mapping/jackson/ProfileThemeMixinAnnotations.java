/*
 * Mix-in that maps the theme keys primary_color, secondary_color, channel_info_enabled and
 * theme_title. Every value is kept as a string and written back only when not null.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileThemeMixinAnnotations extends Profile {
    public ProfileThemeMixinAnnotations(@JsonProperty("primary_color") String primaryColor,
                                        @JsonProperty("secondary_color") String secondaryColor,
                                        @JsonProperty("channel_info_enabled") String channelInfoEnabled,
                                        @JsonProperty("theme_title") String appThemeTitle) {
        this.mPrimaryColor = primaryColor;
        this.mSecondaryColor = secondaryColor;
        this.mChannelInfoEnabled = channelInfoEnabled;
        this.mAppThemeTitle = appThemeTitle;
    }

    @JsonProperty("primary_color")
    private String mPrimaryColor;

    @JsonProperty("secondary_color")
    private String mSecondaryColor;

    /**
     * This is typed as String, not Boolean. A JSON true arrives as the text "true", so callers
     * have to compare strings.
     */
    @JsonProperty("channel_info_enabled")
    private String mChannelInfoEnabled;

    @JsonProperty("theme_title")
    private String mAppThemeTitle;
}
