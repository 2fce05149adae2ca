/*
 * Describes one custom button entry: content type, id, title, several image links, a colour,
 * description, a more-info link and a ProfileSchedule. Most getters return the stored value as is;
 * getBackgroundColor alone reshapes its output so that it either starts with '#' or is empty. The
 * no-argument constructor sets every string to empty and creates a fresh schedule, so a default
 * instance has no null fields. ProfileAssets keeps lists of this type for both banners and offers.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileCustomButton {

    private String mContentType;
    private String mId;
    private String mTitle;
    private String mFeaturedImageUrl;
    private String mBackgroundColor;
    private String mDescription;
    private String mMoreInfoUrl;
    private ProfileSchedule mContentSchedule;
    private String mDialogImageUrl;
    private String mThumbnailImageUrl;

    public ProfileCustomButton() {
        mContentType = "";
        mId = "";
        mTitle = "";
        mFeaturedImageUrl = "";
        mBackgroundColor = "";
        mDescription = "";
        mMoreInfoUrl = "";
        mContentSchedule = new ProfileSchedule();
        mDialogImageUrl = "";
        mThumbnailImageUrl = "";
    }

    /**
     * Stores arguments without checks, so unlike the no-argument constructor this one can leave
     * fields null.
     */
    public ProfileCustomButton(String mContentType, String mId, String mTitle, String mFeaturedImageUrl,
                               String mBackgroundColor, String mDescription, String mMoreInfoUrl,
                               ProfileSchedule mContentSchedule, String mDialogImageUrl, String mThumbnailImageUrl) {
        this.mContentType = mContentType;
        this.mId = mId;
        this.mTitle = mTitle;
        this.mFeaturedImageUrl = mFeaturedImageUrl;
        this.mBackgroundColor = mBackgroundColor;
        this.mDescription = mDescription;
        this.mMoreInfoUrl = mMoreInfoUrl;
        this.mContentSchedule = mContentSchedule;
        this.mDialogImageUrl = mDialogImageUrl;
        this.mThumbnailImageUrl = mThumbnailImageUrl;
    }

    @Override
    public String toString() {
        // mContentSchedule is concatenated, so a null schedule prints as null rather than
        // throwing, and a present one prints through ProfileSchedule.toString.
        return "ProfileCustomButton{" +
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

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String mContentType) {
        this.mContentType = mContentType;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getFeaturedImageUrl() {
        return mFeaturedImageUrl;
    }

    public void setFeaturedImageUrl(String mFeaturedImageUrl) {
        this.mFeaturedImageUrl = mFeaturedImageUrl;
    }

    /**
     * Adds a leading '#' when the stored colour lacks one, and returns an empty string for null or
     * empty input. For example, stored ff0000 gives #ff0000, stored #ff0000 comes back unchanged,
     * and null gives an empty string. Only the first character is checked; the rest of the colour
     * text is not validated.
     */
    public String getBackgroundColor() {
        // The null check has to come first, since isEmpty and charAt on null would throw.
        if (mBackgroundColor != null && !mBackgroundColor.isEmpty()) {
            if (mBackgroundColor.charAt(0) == '#') {
                return mBackgroundColor;
            }
            return "#" + mBackgroundColor;
        }
        return "";
    }

    /**
     * Stores the raw value; the '#' prefix is only added when reading through getBackgroundColor,
     * so the field itself may lack it.
     */
    public void setBackgroundColor(String mBackgroundColor) {
        this.mBackgroundColor = mBackgroundColor;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getMoreInfoUrl() {
        return mMoreInfoUrl;
    }

    public void setMoreInfoUrl(String mMoreInfoUrl) {
        this.mMoreInfoUrl = mMoreInfoUrl;
    }

    /**
     * Returns the stored schedule itself, so edits to it change this button.
     */
    public ProfileSchedule getContentSchedule() {
        return mContentSchedule;
    }

    public void setContentSchedule(ProfileSchedule mContentSchedule) {
        this.mContentSchedule = mContentSchedule;
    }

    public String getDialogImageUrl() {
        return mDialogImageUrl;
    }

    public void setDialogImageUrl(String mDialogImageUrl) {
        this.mDialogImageUrl = mDialogImageUrl;
    }

    public String getThumbnailImageUrl() {
        return mThumbnailImageUrl;
    }

    public void setThumbnailImageUrl(String mThumbnailImageUrl) {
        this.mThumbnailImageUrl = mThumbnailImageUrl;
    }
}
