/*
 * Holds one advertisement's type, URL and skip settings, with getters that supply defaults when
 * the skip values were never set.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import com.google.common.base.Strings;

public class Advertisement {

    public static final int INVALID_VIDEO_RESOURCE = 0;

    /**
     * Fallback for getSkipTime and the value getRecommendedAutoDismissTime returns; both read 15.
     */
    private static int TIME_FOR_AUTO_DISMISS_IMAGES = 15;

    public static final String IMAGE_AD = "image";
    public static final String VIDEO_AD = "video";

    private String mType;
    private String mUrl;
    private Integer mSkipTime;
    private Boolean mSkipEnabled;

    @Override
    public String toString() {
        return "Advertisement{" +
                "mType='" + mType + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mSkipTime=" + mSkipTime +
                ", mSkipEnabled=" + mSkipEnabled +
                '}';
    }

    public void setType(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setSkipTime(Integer skipTime) {
        mSkipTime = skipTime;
    }

    /**
     * A null skip time, as when setSkipTime was never called, reads as 15.
     */
    public Integer getSkipTime() {
        if (mSkipTime == null) {
            return TIME_FOR_AUTO_DISMISS_IMAGES;
        }

        return mSkipTime;
    }

    public void setSkipEnabled(Boolean skipEnabled) {
        this.mSkipEnabled = skipEnabled;
    }

    /**
     * Skipping is allowed unless it was explicitly set to false; null reads as true.
     */
    public Boolean getSkipEnabled() {
        if (mSkipEnabled == null) {
            return true;
        }

        return mSkipEnabled;
    }

    public static int getRecommendedAutoDismissTime() {
        return TIME_FOR_AUTO_DISMISS_IMAGES;
    }

    /**
     * Only the URL decides validity: a null or empty URL fails, and type and skip values are not
     * checked.
     */
    public boolean isValid() {
        return hasURL();
    }

    private boolean hasURL() {
        return !Strings.isNullOrEmpty(mUrl);
    }
}
