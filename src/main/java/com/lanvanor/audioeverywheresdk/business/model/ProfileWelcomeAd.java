/*
 * Carries the data for a welcome ad as a mutable value, with one getter and one setter per field.
 * The fields fall into three groups. Six are location strings: a name, a logo URL, and plain and
 * tablet variants of a back URL and a dialog URL. Six are ad settings: the type, small and large
 * image URLs, a video URL, a skip time and a skip flag. Two are exxtractor strings. Nothing here
 * checks that the URLs are well formed or that the ad type matches whichever URL is filled in.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileWelcomeAd {

    private String mLocationName;
    private String mLocationLogoUrl;
    private String mLocationBackUrl;
    private String mLocationTabletBackUrl;
    private String mLocationDialogUrl;
    private String mLocationTabletDialogUrl;
    /**
     * The ad type is a free string. The default constructor sets it to image, and nothing here
     * limits it to a fixed set of values.
     */
    private String mAdType;
    private String mAdSmallImageUrl;
    private String mAdLargelImageUrl;
    private String mAdVideoUrl;
    /**
     * The skip time is an int whose unit this code does not fix. The default constructor sets it
     * to 3.
     */
    private int mAdSkipTime;
    /**
     * Boxed Boolean, so it holds null if the full constructor or the setter is given null. A
     * caller that unboxes getmAdSkipenabled() would then get a NullPointerException.
     */
    private Boolean mAdSkipenabled;
    private String mExxtractorUniqueIdentifier;
    private String mExxtractorVersion;

    /**
     * Fills every string with empty text except the ad type, which becomes image. It also enables
     * skipping with a skip time of 3, so a default instance describes a skippable image ad with no
     * URLs.
     */
    public ProfileWelcomeAd() {
        mLocationName = "";
        mLocationLogoUrl = "";
        mLocationBackUrl = "";
        mLocationTabletBackUrl = "";
        mLocationDialogUrl = "";
        mLocationTabletDialogUrl = "";
        mAdType = "image";
        mAdSmallImageUrl = "";
        mAdLargelImageUrl = "";
        mAdVideoUrl = "";
        mAdSkipTime = 3;
        mAdSkipenabled = true;
        mExxtractorUniqueIdentifier = "";
        mExxtractorVersion = "";
    }

    /**
     * Takes all fourteen values by position, and twelve of them are strings. Swapping two adjacent
     * string arguments still compiles and silently puts a URL in the wrong field, so keep call
     * sites in the declared order.
     */
    public ProfileWelcomeAd(String location_name, String location_logo_url, String location_back_url, String location_tablet_back_url, String location_dialog_url, String location_tablet_dialog_url,
                            String ad_type, String ad_small_img_url, String ad_large_img_url, String ad_video_url, int ad_skip_time, Boolean ad_skip_enabled, String exxtractor_unique_identifier, String exxtractor_version) {
        this.mLocationName = location_name;
        this.mLocationLogoUrl = location_logo_url;
        this.mLocationBackUrl = location_back_url;
        this.mLocationTabletBackUrl = location_tablet_back_url;
        this.mLocationDialogUrl = location_dialog_url;
        this.mLocationTabletDialogUrl = location_tablet_dialog_url;
        this.mAdType = ad_type;
        this.mAdSmallImageUrl = ad_small_img_url;
        this.mAdLargelImageUrl = ad_large_img_url;
        this.mAdVideoUrl = ad_video_url;
        this.mAdSkipTime = ad_skip_time;
        this.mAdSkipenabled = ad_skip_enabled;
        this.mExxtractorUniqueIdentifier = exxtractor_unique_identifier;
        this.mExxtractorVersion = exxtractor_version;
    }

    @Override
    public String toString() {

        return "ProfileTheme{"
                + ", location_name='" + mLocationName + '\'' +
                ", location_logo_url='" + mLocationLogoUrl + '\'' +
                ", location_back_url='" + mLocationBackUrl + '\'' +
                ", location_tablet_back_url='" + mLocationTabletBackUrl + '\'' +
                ", location_dialog_url='" + mLocationDialogUrl + '\'' +
                ", location_tablet_dialog_url='" + mLocationTabletDialogUrl + '\'' +
                ", ad_type='" + mAdType + '\'' +
                ", ad_small_img_url='" + mAdSmallImageUrl + '\'' +
                ", ad_large_img_url='" + mAdLargelImageUrl + '\'' +
                ", ad_video_url='" + mAdVideoUrl + '\'' +
                ", ad_skip_time=" + mAdSkipTime +
                ", ad_skip_enabled=" + mAdSkipenabled +
                ", exxtractor_unique_identifier=" + mExxtractorUniqueIdentifier +
                ", exxtractor_version=" + mExxtractorVersion +
                "}";
    }

    public String getmLocationName() {
        return mLocationName;
    }

    public void setmLocationName(String mLocationName) {
        this.mLocationName = mLocationName;
    }

    public String getmLocationLogoUrl() {
        return mLocationLogoUrl;
    }

    public void setmLocationLogoUrl(String mLocationLogoUrl) {
        this.mLocationLogoUrl = mLocationLogoUrl;
    }

    public String getmLocationBackUrl() {
        return mLocationBackUrl;
    }

    public void setmLocationBackUrl(String mLocationBackUrl) {
        this.mLocationBackUrl = mLocationBackUrl;
    }

    public String getmLocationTabletBackUrl() {
        return mLocationTabletBackUrl;
    }

    public void setmLocationTabletBackUrl(String mLocationTabletBackUrl) {
        this.mLocationTabletBackUrl = mLocationTabletBackUrl;
    }

    public String getmLocationDialogUrl() {
        return mLocationDialogUrl;
    }

    public void setmLocationDialogUrl(String mLocationDialogUrl) {
        this.mLocationDialogUrl = mLocationDialogUrl;
    }

    public String getmLocationTabletDialogUrl() {
        return mLocationTabletDialogUrl;
    }

    public void setmLocationTabletDialogUrl(String mLocationTabletDialogUrl) {
        this.mLocationTabletDialogUrl = mLocationTabletDialogUrl;
    }

    public String getmAdType() {
        return mAdType;
    }

    public void setmAdType(String mAdType) {
        this.mAdType = mAdType;
    }

    public String getmAdSmallImageUrl() {
        return mAdSmallImageUrl;
    }

    public void setmAdSmallImageUrl(String mAdSmallImageUrl) {
        this.mAdSmallImageUrl = mAdSmallImageUrl;
    }

    public String getmAdLargelImageUrl() {
        return mAdLargelImageUrl;
    }

    public void setmAdLargelImageUrl(String mAdLargelImageUrl) {
        this.mAdLargelImageUrl = mAdLargelImageUrl;
    }

    public String getmAdVideoUrl() {
        return mAdVideoUrl;
    }

    public void setmAdVideoUrl(String mAdVideoUrl) {
        this.mAdVideoUrl = mAdVideoUrl;
    }

    public int getmAdSkipTime() {
        return mAdSkipTime;
    }

    public void setmAdSkipTime(int mAdSkipTime) {
        this.mAdSkipTime = mAdSkipTime;
    }

    /**
     * Returns the boxed value unchanged. It is null only if null was stored through the full
     * constructor or setmAdSkipenabled.
     */
    public Boolean getmAdSkipenabled() {
        return mAdSkipenabled;
    }

    public void setmAdSkipenabled(Boolean mAdSkipenabled) {
        this.mAdSkipenabled = mAdSkipenabled;
    }

    /**
     * The exxtractor version and identifier are read and written independently, and nothing ties
     * one to the other.
     */
    public String getmExxtractorVersion() {
        return mExxtractorVersion;
    }

    public void setmExxtractorVersion(String mExxtractorVersion) {
        this.mExxtractorVersion = mExxtractorVersion;
    }

    public String getmExxtractorUniqueIdentifier() {
        return mExxtractorUniqueIdentifier;
    }

    public void setmExxtractorUniqueIdentifier(String mExxtractorUniqueIdentifier) {
        this.mExxtractorUniqueIdentifier = mExxtractorUniqueIdentifier;
    }
}
