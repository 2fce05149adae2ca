/*
 * Holds display data for a venue: its name, identifier, logo, dialog and background URLs, an app
 * store URL, a vendor identifier and an extractor identifier and version. There is no constructor
 * with arguments and no default values, so every field reads null until its setter is called.
 * Getters mostly drop the m prefix that the matching setters keep, so getName pairs with setmName
 * and getId with setmId.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class VenueDetail {

  private String mName;
  private String mLogoUrl;
  private String mDialogUrl;
  private String mId;
  private String mBackgroundUrl;

  private String mExxtractorUniqueIdentifier;
  /**
   * Protected partner identifiers held as strings, visible to subclasses and to the same package.
   */
  protected static final String LANVANOR_PARTNER_ID = "1";
  protected static final String MYE_PARTNER_ID = "2";
  private String appStoreUrl;
  private String vendorUniqueIdentifier;
  private String mExxtractorVersion;

  @Override
  public String toString() {
    // Prints only the name, identifiers and extractor version; the URL fields are left out.
    return "VenueDetail{" +
      "mName='" + mName + '\'' +
      ", mExxtractorUniqueIdentifier='" + mExxtractorUniqueIdentifier + '\'' +
      ", mId='" + mId + '\'' +
      ", vendorUniqueIdentifier='" + vendorUniqueIdentifier + '\'' +
      ", mExxtractorVersion='" + mExxtractorVersion + '\'' +
      '}';
  }

  //Getter & Setter


  public String getName() { return mName; }

  public String getLogoUrl() {
    return mLogoUrl;
  }

  /**
   * Null unless setmId has been called.
   */
  public String getId() {
    return mId;
  }

  public String getBackgroundUrl()
  {
    return mBackgroundUrl;
  }

  public String getDialogUrl() {
    return mDialogUrl;
  }

  /**
   * The only URL setter without the m prefix in its name.
   */
  public void setDialogUrl(String dialog_url) {
    mDialogUrl = dialog_url;
  }

  public String getExxtractorUniqueIdentifier() {
    return mExxtractorUniqueIdentifier;
  }

  public String getExxtractorVersion() {
    return mExxtractorVersion;
  }

  /**
   * Null unless setAppStoreUrl has run.
   */
  public String getAppStoreUrl() { return appStoreUrl;  }

  public String getVendorUniqueIdentifier() { return vendorUniqueIdentifier; }

  public void setmName(String mName) {
    this.mName = mName;
  }

  public void setmLogoUrl(String mLogoUrl) {
    this.mLogoUrl = mLogoUrl;
  }

  public void setmId(String mId) {
    this.mId = mId;
  }

  public void setmBackgroundUrl(String mBackgroundUrl) {
    this.mBackgroundUrl = mBackgroundUrl;
  }

    public void setmExxtractorUniqueIdentifier(String mExxtractorUniqueIdentifier) {
    this.mExxtractorUniqueIdentifier = mExxtractorUniqueIdentifier;
  }

  public void setmExxtractorVersion(String mExxtractorVersion) {
    this.mExxtractorVersion = mExxtractorVersion;
  }

  public void setAppStoreUrl(String url) {appStoreUrl = url; }

  public void setVendorUniqueIdentifier(String vendorUniqueIdentifier) {this.vendorUniqueIdentifier = vendorUniqueIdentifier;}
}
