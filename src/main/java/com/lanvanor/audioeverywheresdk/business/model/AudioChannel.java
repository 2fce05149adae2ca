/*
 * Models one audio channel as a mutable bean whose setters return the instance so calls can be
 * chained. Getters fill gaps: text fields read as an empty string, the PA and private flags as
 * false, and the API version as version 1 when unset. getBackgroundColor normalises its stored
 * value in place, and setGain stores an inverted level. The protected legacy setters write the
 * same fields, and the legacy title is first passed through evaluateUnicode.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import com.lanvanor.audioeverywheresdk.helper.logic.ColorHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AudioChannel {

    /**
     * Ceiling that setGain subtracts the given gain from.
     */
    private static final int MAX_GAIN_LEVEL = 4;

    public enum ChannelStatus {
        PLAYING,
        STOPPED,
        READY,
        ISSUE,
        LOADING
    }

    /**
     * New channels start READY until setState changes it.
     */
    private ChannelStatus mState = ChannelStatus.READY;

    // channel number or zone number
    private String mChannelNumber;

    // Port that the channel uses
    private String mPort;

    // title to display for this channel
    private String mTitle;

    // Description to display for this channel
    private String mDescription;

    // "#23aafc" for example
    private String mBackgroundColor;

    // URLs for the images that will be displayed
    private String mImageUrl;
    private String mPlayingImageUrl;

    // Boolean to verify if it's a PA channel or not
    private Boolean mIsPa;

    // Boolean to verify if it's available or not
    private Boolean mIsAvailable;

    // ip address of the channel
    private String mIpAddress;

    // subtitle to display for this channel
    private String mSubtitle;

    // optional user-friendly name for the channel
    private String mTag;

    private List<String> availableLanguages;

    private String currentDefaultLanguage;

    /**
     * Holds the inverted value computed by setGain, not the value passed in.
     */
    private Integer mGain;

    //indicates Api Version of this channel
    private Integer mApiVersion;

    /**
     * Null reads as false through getIsPrivate.
     */
    private Boolean mIsPrivate;

    private String mPassphrase;

    /**
     * Unlike the PA and private flags, getIsHidden returns null when unset.
     */
    private Boolean mIsHidden;

    private String mLeIdAudioOpt;

    // TriggerId of a AudioChannel
    private String mTriggerId;

    public String getmTriggerId() {
        return mTriggerId;
    }

    public void setmTriggerId(String mTriggerId) {
        this.mTriggerId = mTriggerId;
    }

    public String getmLeIdAudioOpt() {
        return mLeIdAudioOpt;
    }

    public void setmLeIdAudioOpt(String LeIdAudioOpt) {
        mLeIdAudioOpt = LeIdAudioOpt;
    }

    @Override
    public String toString() {
        return "AudioChannel{" +
                "mState=" + mState +
                ", mChannelNumber='" + mChannelNumber + '\'' +
                ", mPort='" + mPort + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mBackgroundColor='" + mBackgroundColor + '\'' +
                ", mImageUrl='" + mImageUrl + '\'' +
                ", mPlayingImageUrl='" + mPlayingImageUrl + '\'' +
                ", mIsPa=" + mIsPa +
                ", mIsAvailable=" + mIsAvailable +
                ", mIpAddress='" + mIpAddress + '\'' +
                ", mSubtitle='" + mSubtitle + '\'' +
                ", mTag='" + mTag + '\'' +
                ", mGain=" + mGain +
                ", mApiVersion=" + mApiVersion +
                ", mIsPrivate=" + mIsPrivate +
                ", mPassphrase='" + mPassphrase + '\'' +
                ", mIsHidden=" + mIsHidden +
                ", mLeIdAudioOpt='" + mLeIdAudioOpt + '\'' +
                ", mTriggerId='" + mTriggerId + '\'' +
                '}';
    }

    public Boolean getIsHidden() {
        return mIsHidden;
    }

    public void setIsHidden(Boolean hiddenChannel) {
        mIsHidden = hiddenChannel;
    }

    public ChannelStatus getState() {
        return mState;
    }

    public String getChannelNumber() {
        return mChannelNumber;
    }

    public String getPort() {
        return mPort;
    }

    public String getTitle() {
        if (mTitle == null) {
            return "";
        } else {
            return mTitle;
        }
    }

    public String getDescription() {
        return mDescription == null ? "" : mDescription;
    }

    /**
     * Rewrites mBackgroundColor on each call. A set value is passed through
     * ColorHelper.formatColorString and is replaced by white if ColorHelper.isColorValid rejects
     * it. A null value is replaced by a random color. Because the result is stored, a channel
     * without a color gets one random color on the first call and keeps it, rather than a new one
     * every call. Calling setBackgroundColor(null) starts that over.
     */
    public String getBackgroundColor() {
        if (mBackgroundColor != null) {
            mBackgroundColor = ColorHelper.formatColorString(mBackgroundColor);
            if (ColorHelper.isColorValid(mBackgroundColor)) {
                return mBackgroundColor;
            } else {
                mBackgroundColor = ColorHelper.getWhiteColorAsString();
                return mBackgroundColor;
            }
        } else {
            mBackgroundColor = ColorHelper.getRandomColor();
            return mBackgroundColor;
        }
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getPlayingImageUrl() {
        return mPlayingImageUrl;
    }

    public Boolean getIsPa() {
        if (mIsPa == null) {
            return Boolean.FALSE;
        }

        return mIsPa;
    }

    /**
     * No default here: returns null when availability was never set.
     */
    public Boolean getIsAvailable() {
        return mIsAvailable;
    }

    public String getIpAddress() {
        return mIpAddress;
    }

    public String getSubtitle() {
        return mSubtitle == null ? "" : mSubtitle;
    }

    public String getTag() {
        return mTag == null ? "" : mTag;
    }

    public List<String> getAvailableLanguages() {
        return availableLanguages;
    }

    public void setAvailableLanguages(List<String> availableLanguages) {
        this.availableLanguages = availableLanguages;
    }

    public String getCurrentDefaultLanguage() {
        return currentDefaultLanguage;
    }

    public void setCurrentDefaultLanguage(String currentDefaultLanguage) {
        this.currentDefaultLanguage = currentDefaultLanguage;
    }

    /**
     * Null maps to EXXTRACTOR_API_VERSION_1; any other number goes through fromInteger.
     */
    public FeaturesHelper.ExxtractorApiVersion getCurrentApiVersion() {
        return mApiVersion == null ? FeaturesHelper.ExxtractorApiVersion.EXXTRACTOR_API_VERSION_1 : FeaturesHelper.ExxtractorApiVersion.fromInteger(mApiVersion);
    }

    /**
     * Returns the stored, inverted level, so passing it back to setGain does not round-trip:
     * setGain(1) stores 3, and setGain(3) would then store 1.
     */
    public Integer getGain() {
        return mGain;
    }

    public Boolean getIsPrivate() {
        if (mIsPrivate == null) {
            return Boolean.FALSE;
        }

        return mIsPrivate;
    }

    public String getPassphrase() {
        return mPassphrase;
    }

    public AudioChannel setState(ChannelStatus state) {
        mState = state;
        return this;
    }

    public AudioChannel setChannelNumber(String channelNumber) {
        mChannelNumber = channelNumber;
        return this;
    }

    public AudioChannel setPort(String port) {
        mPort = port;
        return this;
    }

    public AudioChannel setTitle(String title) {
        mTitle = title;
        return this;
    }

    public AudioChannel setDescription(String description) {
        mDescription = description;
        return this;
    }

    public AudioChannel setBackgroundColor(String backgroundColor) {
        mBackgroundColor = backgroundColor;
        return this;
    }

    public AudioChannel setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        return this;
    }

    public AudioChannel setPlayingImageUrl(String largeImageUrl) {
        mPlayingImageUrl = largeImageUrl;
        return this;
    }

    public AudioChannel setIsPa(Boolean isPa) {
        mIsPa = isPa;
        return this;
    }

    public AudioChannel setIsAvailable(Boolean isAvailable) {
        mIsAvailable = isAvailable;
        return this;
    }

    public AudioChannel setIpAddress(String ipAddress) {
        mIpAddress = ipAddress;
        return this;
    }

    public AudioChannel setSubtitle(String subTitle) {
        mSubtitle = subTitle;
        return this;
    }

    public AudioChannel setTag(String name) {
        mTag = name;
        return this;
    }

    // Stores the gain inverted against the maximum level
    public AudioChannel setGain(Integer gain) {
        // Example: setGain(0) stores 4 and setGain(4) stores 0. No range check is made, so
        // setGain(6) stores -2, and a null gain throws NullPointerException when unboxed.
        mGain = MAX_GAIN_LEVEL - gain;
        return this;
    }

    public AudioChannel setApiVersion(Integer apiVersion) {
        mApiVersion = apiVersion;
        return this;
    }

    public AudioChannel setIsPrivate(Boolean isPrivate) {
        mIsPrivate = isPrivate;
        return this;
    }

    public AudioChannel setPassphrase(String passphrase) {
        mPassphrase = passphrase;
        return this;
    }

    // Replaces literal "\\uXXXX" sequences in the title with the characters they encode; the app's
    // UnicodeConverter decodes names through it too
    public static String evaluateUnicode(String title) {
        // (?i) lets both u and U match, as well as upper- or lower-case hex digits. The pattern
        // needs a literal backslash followed by exactly four hex digits, so a shorter sequence is
        // left as text.
        Pattern unicodePattern = Pattern.compile("(?i)\\\\u([\\da-f]{4})");
        // A null title throws NullPointerException here.
        Matcher matcher = unicodePattern.matcher(title);
        StringBuffer unicodeBuffer = new StringBuffer();

        while (matcher.find()) {
            matcher.appendReplacement(unicodeBuffer, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }

        // appendTail copies whatever follows the last match, so a title with no escapes comes back
        // unchanged.
        matcher.appendTail(unicodeBuffer);
        return unicodeBuffer.toString();
    }

    protected void setLegacyChannelNumber(String legacyChannelNumber) {
        mChannelNumber = legacyChannelNumber;
    }

    protected void setLegacyChannelTitle(String legacyChannelTitle) {
        // Only the legacy title is decoded; setTitle stores its argument as given.
        mTitle = evaluateUnicode(legacyChannelTitle);
    }

    protected void setLegacyImageURL(String legacyImageURL) {
        mImageUrl = legacyImageURL;
    }

    protected void setLegacyLargeImageURL(String legacyLargeImageURL) {
        mPlayingImageUrl = legacyLargeImageURL;
    }

    protected void setLegacyName(String legacyName) {
        mTag = legacyName;
    }

    protected void setLegacyIsPaChannel(Boolean isPaChannel) {
        mIsPa = isPaChannel;
    }

    public String generateUniqueId() {
        return mIpAddress + mChannelNumber;
    }
}
