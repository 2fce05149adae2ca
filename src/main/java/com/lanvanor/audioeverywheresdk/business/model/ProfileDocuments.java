/*
 * Holds one document entry: category, title, URL, id and an expiration value kept as a Long. The
 * no-argument constructor sets the four strings to empty but leaves mExpirationDate null, so
 * getExpirationDate may return null. The setter for the id is named semId.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileDocuments {

    private String mCategory;
    private String mTitle;
    private String mUrl;
    private String mId;
    private Long mExpirationDate;

    public ProfileDocuments() {
        mCategory = "";
        mTitle = "";
        mUrl = "";
        mId = "";
    }

    /**
     * Parameter order differs from field order: category, expiration, title, URL, id. The adjacent
     * String pairs mean a swapped title and URL still compile.
     */
    public ProfileDocuments(String mCategory, Long mExpirationDate, String mTitle, String mUrl, String mId) {
        this.mCategory = mCategory;
        this.mExpirationDate = mExpirationDate;
        this.mTitle = mTitle;
        this.mUrl = mUrl;
        this.mId = mId;
    }

    @Override
    public String toString() {
        // Concatenation prints null fields as null, including mExpirationDate after the
        // no-argument constructor.
        return "ProfileDocuments{" +
                "mCategory='" + mCategory + '\'' +
                ", mExpirationDate='" + mExpirationDate + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mId='" + mId + '\'' +
                '}';
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String mCategory) {
        this.mCategory = mCategory;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getId() {
        return mId;
    }

    /**
     * This is the only setter for mId, and it is called semId.
     */
    public void semId(String mId) {
        this.mId = mId;
    }

    public Long getExpirationDate() {
        return mExpirationDate;
    }

    public void setExpirationDate(Long mExpirationDate) {
        this.mExpirationDate = mExpirationDate;
    }
}
