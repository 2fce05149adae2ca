/*
 * Models one content button as a Serializable bean with a content type, text, colors, image URLs,
 * a link and a display schedule, whose setters return the instance for chaining. The constructor
 * starts every string field as an empty string, while the schedule starts as null. Getters
 * normalise some fields for display, and isEquals compares two buttons field by field, including
 * their schedules. The protected legacy setters fill the title, color, link and featured image
 * from older field names.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.io.Serializable;
import java.util.List;

public class CustomButton implements Serializable {
    public static final String TEXT_MESSAGE = "text";
    private static List<CustomButton> mDemoCustomButtonList;
    private static List<CustomButton> mDemoOfferList;
    public static final String IMAGE_BUTTON = "image";
    public static final String OFFER_BUTTON = "offer";
    public static final int OFFER_BUTTON_TYPE = 1;
    public static final int TEXT_BUTTON_TYPE = 2;
    public static final String BANNER_BUTTON = "banner";

    private String mContentType;
    private String mId;
    private String mTitle;
    private String mFeaturedImageUrl;
    private String mBackgroundColor;
    private String mDescription;
    private String mMoreInfoUrl;
    /**
     * Left null by the constructor; isEquals needs it set on both buttons.
     */
    private Schedule mContentSchedule;
    private String mDialogImageUrl;
    private String mThumbnailImageUrl;

    @Override
    public String toString() {
        return "CustomButton{" +
                "mContentType='" + mContentType + '\'' +
                ", mId='" + mId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mFeaturedImageUrl='" + mFeaturedImageUrl + '\'' +
                ", mBackgroundColor='" + mBackgroundColor + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mMoreInfoUrl='" + mMoreInfoUrl + '\'' +
                ", mContentSchedule=" + mContentSchedule +
                ", mDialogImageUrl='" + mDialogImageUrl + '\'' +
                ", mThumbnailImageUrl='" + mThumbnailImageUrl + '\'' +
                '}';
    }

    /**
     * Empty strings rather than nulls let isEquals call equals on each string field without a null
     * check. A setter given null undoes that for its field.
     */
    public CustomButton() {
        mContentType = "";
        mId = "";
        mTitle = "";
        mFeaturedImageUrl = "";
        mBackgroundColor = "";
        mDescription = "";
        mDialogImageUrl = "";
        mMoreInfoUrl = "";
        mThumbnailImageUrl = "";
    }

    /**
     * Null reads as IMAGE_BUTTON; an empty string, the constructor's value, is returned as is.
     */
    public String getContentType() {
        return mContentType == null ? IMAGE_BUTTON : mContentType;
    }

    public String getId() {
        return (mId != null) ? mId : "";
    }

    public String getTitle() {
        return (mTitle != null) ? mTitle : "";
    }

    public String getFeaturedImage() {
        return mFeaturedImageUrl;
    }

    /**
     * Adds a leading '#' when missing, so "23aafc" returns "#23aafc" and "#23aafc" is returned
     * unchanged. Null or empty gives an empty string, and the stored value is left as it was.
     */
    public String getBackgroundColor() {
        if (mBackgroundColor != null && !mBackgroundColor.isEmpty()) {
            if (mBackgroundColor.charAt(0) == '#') {
                return mBackgroundColor;
            } else {
                return "#" + mBackgroundColor;
            }
        } else {
            return "";
        }
    }

    public String getDescription() {
        return (mDescription != null) ? mDescription : "";
    }

    /**
     * Unlike getTitle or getDescription, this getter and getFeaturedImage and getDialogImageUrl
     * return null if null was set.
     */
    public String getMoreInfoUrl() {
        return mMoreInfoUrl;
    }

    public Schedule getContentSchedule() {
        return mContentSchedule;
    }

    public String getDialogImageUrl() {
        return mDialogImageUrl;
    }

    public String getThumbnailImageUrl() {
        return mThumbnailImageUrl == null ? "" : mThumbnailImageUrl;
    }

    public CustomButton setContentType(String contentType) {
        mContentType = contentType;
        return this;
    }

    public CustomButton setId(String id) {
        mId = id;
        return this;
    }

    public CustomButton setTitle(String title) {
        mTitle = title;
        return this;
    }

    public CustomButton setFeaturedImageUrl(String featuredImageUrl) {
        mFeaturedImageUrl = featuredImageUrl;
        return this;
    }

    public CustomButton setBackgroundColor(String backgroundColor) {
        mBackgroundColor = backgroundColor;
        return this;
    }

    public CustomButton setDescription(String description) {
        mDescription = description;
        return this;
    }

    public CustomButton setMoreInfoUrl(String contentUrl) {
        mMoreInfoUrl = contentUrl;
        return this;
    }

    public CustomButton setContentSchedule(Schedule contentSchedule) {
        mContentSchedule = contentSchedule;
        return this;
    }

    public CustomButton setDialogImageUrl(String largeImageUrl) {
        mDialogImageUrl = largeImageUrl;
        return this;
    }

    public CustomButton setThumbnailImageUrl(String thumbnailImageUrl) {
        mThumbnailImageUrl = thumbnailImageUrl;
        return this;
    }

    /**
     * Compares raw fields, not getter output, so a color stored as "23aafc" differs from "#23aafc"
     * even though both read the same through getBackgroundColor. Throws NullPointerException when
     * button is null, when any of this button's string fields is null, or when either schedule is
     * null. The same happens when this schedule's day range, hour range or time zone is null.
     */
    public boolean isEquals(CustomButton button) {

        return mContentType.equals(button.mContentType) &&
                mId.equals(button.mId) &&
                mTitle.equals(button.mTitle) &&
                mFeaturedImageUrl.equals(button.mFeaturedImageUrl) &&
                mBackgroundColor.equals(button.mBackgroundColor) &&
                mDescription.equals(button.mDescription) &&
                mMoreInfoUrl.equals(button.mMoreInfoUrl) &&
                mDialogImageUrl.equals(button.mDialogImageUrl) &&
                mThumbnailImageUrl.equals(button.mThumbnailImageUrl) &&
                mContentSchedule.getDaysRange().equals(button.mContentSchedule.getDaysRange()) &&
                mContentSchedule.getHourRange().equals(button.mContentSchedule.getHourRange()) &&
                mContentSchedule.getExpirationDate() == button.mContentSchedule.getExpirationDate() &&
                mContentSchedule.getmTimeZoneIdentifier().equals(button.mContentSchedule.getmTimeZoneIdentifier());
    }

    /**
     * Legacy field names map to title, background color, more-info link and featured image
     * respectively, with no normalisation.
     */
    protected void setLegacyChannelLabel(String title) {
        mTitle = title;
    }

    protected void setLegacyChannelColor(String color) {
        mBackgroundColor = color;
    }

    protected void setLegacyChannelContent(String url) {
        mMoreInfoUrl = url;
    }

    protected void setLegacyImageUrl(String url) {
        mFeaturedImageUrl = url;
    }
}
