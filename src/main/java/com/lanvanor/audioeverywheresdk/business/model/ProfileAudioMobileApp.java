/*
 * Plain data holder for a channel entry: id, name, enabled and available flags, image links,
 * colours, description and an IP address, each with a getter and setter. The no-argument
 * constructor sets nothing, so every field, the two Boolean flags included, starts as null until
 * set. Nothing here validates, formats or copies values; the full constructor and the setters
 * store references as given.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileAudioMobileApp {

    private String mChannelId;
    private String mName;
    private Boolean mIsEnabled;
    private String mImageUr;
    private String mLargeImageUrl;
    private String mDescription;
    private String mChannelColor;
    private Boolean mIsAvailable;
    private String mBackgroundColor;
    private String mPlayingImageUrl;
    private String mIpAddress;

    /**
     * Leaves all eleven fields null; a caller that unboxes getmIsEnabled or getmIsAvailable to
     * boolean gets a NullPointerException until a value is set.
     */
    public ProfileAudioMobileApp() {

    }

    /**
     * Argument order matches field order; the two Boolean parameters sit in third and eighth
     * place, and the many adjacent String parameters mean a swapped pair still compiles.
     */
    public ProfileAudioMobileApp(String mChannelId, String mName, Boolean mIsEnabled, String mImageUr,
                                 String mLargeImageUrl, String mDescription, String mChannelColor, Boolean mIsAvailable,
                                 String mBackgroundColor, String mPlayingImageUrl, String mIpAddress) {
        this.mChannelId = mChannelId;
        this.mName = mName;
        this.mIsEnabled = mIsEnabled;
        this.mImageUr = mImageUr;
        this.mLargeImageUrl = mLargeImageUrl;
        this.mDescription = mDescription;
        this.mChannelColor = mChannelColor;
        this.mIsAvailable = mIsAvailable;
        this.mBackgroundColor = mBackgroundColor;
        this.mPlayingImageUrl = mPlayingImageUrl;
        this.mIpAddress = mIpAddress;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, so null fields print as null instead of throwing; the
        // output starts with the label ProfileChannel, the Boolean flags appear without quotes,
        // and the IP appears under the key ip_address.
        return "ProfileChannel{" +
                "mChannelId='" + mChannelId + '\'' +
                ", mName='" + mName + '\'' +
                ", mIsEnabled=" + mIsEnabled +
                ", mImageUr='" + mImageUr + '\'' +
                ", mLargeImageUrl='" + mLargeImageUrl + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mChannelColor='" + mChannelColor + '\'' +
                ", mIsAvailable=" + mIsAvailable +
                ", mBackgroundColor='" + mBackgroundColor + '\'' +
                ", mPlayingImageUrl='" + mPlayingImageUrl + '\'' +
                ", ip_address='" + mIpAddress + '\'' +
                '}';
    }

    public String getmChannelId() {
        return mChannelId;
    }

    public void setmChannelId(String mChannelId) {
        this.mChannelId = mChannelId;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    /**
     * Returns the boxed value, which is null after the no-argument constructor until a setter
     * runs.
     */
    public Boolean getmIsEnabled() {
        return mIsEnabled;
    }

    public void setmIsEnabled(Boolean mIsEnabled) {
        this.mIsEnabled = mIsEnabled;
    }

    public String getmImageUr() {
        return mImageUr;
    }

    public void setmImageUr(String mImageUr) {
        this.mImageUr = mImageUr;
    }

    public String getmLargeImageUrl() {
        return mLargeImageUrl;
    }

    public void setmLargeImageUrl(String mLargeImageUrl) {
        this.mLargeImageUrl = mLargeImageUrl;
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getmChannelColor() {
        return mChannelColor;
    }

    public void setmChannelColor(String mChannelColor) {
        this.mChannelColor = mChannelColor;
    }

    public Boolean getmIsAvailable() {
        return mIsAvailable;
    }

    public void setmIsAvailable(Boolean mIsAvailable) {
        this.mIsAvailable = mIsAvailable;
    }

    public String getmBackgroundColor() {
        return mBackgroundColor;
    }

    public void setmBackgroundColor(String mBackgroundColor) {
        this.mBackgroundColor = mBackgroundColor;
    }

    public String getmPlayingImageUrl() {
        return mPlayingImageUrl;
    }

    public void setmPlayingImageUrl(String mPlayingImageUrl) {
        this.mPlayingImageUrl = mPlayingImageUrl;
    }

    /**
     * Returned as stored; no format check runs on it in this class.
     */
    public String getmIpAddress() {
        return mIpAddress;
    }

    public void setmIpAddress(String mIpAddress) {
        this.mIpAddress = mIpAddress;
    }
}
