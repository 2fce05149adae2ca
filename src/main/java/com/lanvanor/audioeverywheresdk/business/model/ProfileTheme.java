/*
 * Holds display settings for a profile as a mutable value with getters and setters: two color
 * strings, a channel info flag and a title. The color strings are kept in whatever form they
 * arrive, and nothing here parses them into color values.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileTheme {

    private String mPrimaryColor;
    private String mSecondaryColor;
    private boolean mChannelInfoEnabled;
    private String mAppThemeTitle;


    /**
     * Defaults every string to empty and the flag to false, so no getter returns null on a fresh
     * instance.
     */
    public ProfileTheme(){
        mPrimaryColor = "";
        mSecondaryColor = "";
        mChannelInfoEnabled = false;
        mAppThemeTitle = "";
    }

    public ProfileTheme(String primary_color, String secondary_color, boolean channel_info_enabled, String app_theme_title) {
        this.mPrimaryColor = primary_color;
        this.mSecondaryColor = secondary_color;
        this.mChannelInfoEnabled = channel_info_enabled;
        this.mAppThemeTitle = app_theme_title;
    }

    @Override
    public String toString() {
        return "ProfileTheme{"
                + "mPrimaryColor='" + mPrimaryColor + '\'' +
                ", mSecondaryColor='" + mSecondaryColor + '\'' +
                ", mChannelInfoEnabled='" + mChannelInfoEnabled + '\'' +
                ", mAppThemeTitle='" + mAppThemeTitle + '\'' +
                  '}';
    }

    public String getmAppThemeTitle() {
        return mAppThemeTitle;
    }

    public void setmAppThemeTitle(String mAppThemeTitle) {
        this.mAppThemeTitle = mAppThemeTitle;
    }

    public String getmPrimaryColor() {
        return mPrimaryColor;
    }

    public void setmPrimaryColor(String mPrimaryColor) {
        this.mPrimaryColor = mPrimaryColor;
    }

    public String getmSecondaryColor() {
        return mSecondaryColor;
    }

    public void setmSecondaryColor(String mSecondaryColor) {
        this.mSecondaryColor = mSecondaryColor;
    }

    /**
     * The boolean accessor uses the get prefix, not is, so callers must use this exact name.
     */
    public boolean getmChannelInfoEnabled() {
        return mChannelInfoEnabled;
    }

    public void setmChannelInfoEnabled(boolean mChannelInfoEnabled) {
        this.mChannelInfoEnabled = mChannelInfoEnabled;
    }
}
