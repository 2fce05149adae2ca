package org.lanvanor.streamcatcher.bussines.model;

/**
 * Representation of a processed Information Tone as it is used in the business logic
 */

public class Information {

    // Private members
    private String mTitle;
    /**
     * Plain strings with no validation: the URL is not parsed and the expiration date is kept in
     * whatever text form the caller passes, so any date comparison must parse it first.
     */
    private String mURL;
    private String mCategory;
    private String mExpirationDate;

    // Public identifiers of that Information
    private String id;


    /**
     * Constructor which takes all available Information parameters as input
     */
    public Information(String uuid, String mTitle, String mURL, String mCategory, String mExpirationDate) {
        // Every value is stored as given; null or empty inputs are accepted and later returned
        // unchanged by the getters.
        this.mTitle = mTitle;
        this.mURL = mURL;
        this.mCategory = mCategory;
        this.mExpirationDate=mExpirationDate;
        // The first constructor argument, not the last, becomes the identifier, so callers must
        // pass the uuid before the title.
        this.id=uuid;

    }

    /**
     * Getter for title
     */
    public String getmTitle() {
        return mTitle;
    }

    /**
     * Setter for title
     */
    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * Getter for URL
     */
    public String getmURL() {
        return mURL;
    }

    /**
     * Setter for URL
     */
    public void setmURL(String mURL) {
        this.mURL = mURL;
    }

    /**
     * Getter for category
     */
    public String getmCategory() {
        return mCategory;
    }

    /**
     * Setter for category
     */
    public void setmCategory(String mCategory) {
        this.mCategory = mCategory;
    }

    /**
     * Getter methode for the Identifier of this Information tone
     */
    public String getId() {
        return id;
    }

    /**
     * Setter method for the Identifier of this Information Tone
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Getter method for expiration Date
     */
    public String getmExpirationDate() { return mExpirationDate; }

    /**
     * Setter method for expiration Date
     */
    public void setmExpirationDate(String mExpirationDate) { this.mExpirationDate = mExpirationDate; }
}
