/*
 * Describes which venue and profile a configuration belongs to: the venue and profile names, the
 * profile version, the profile and venue identifiers, and a control version string.
 */
package com.lanvanor.audioeverywheresdk.business.model.ReceiverConf;

public class ReceiverConfMeta {

  private String mVenueName;
  private String mProfileName;
  /**
   * A primitive int, so it reads 0 rather than null when unset.
   */
  private int mProfileVersion;
  private String mProfileLeid;
  private String mVenueLeid;
  private String mLeControlVersion;


  /**
   * Leaves every String field null and mProfileVersion at 0.
   */
  public ReceiverConfMeta() {
  }

  /**
   * Stores the arguments unchanged; null strings are accepted.
   */
  public ReceiverConfMeta(String venueName,
    String profileName,
    int profileVersion,
    String profileLeid,
    String venueLeid,
    String leControlVersion) {
    mVenueName = venueName;
    mProfileName = profileName;
    mProfileVersion = profileVersion;
    mProfileLeid = profileLeid;
    mVenueLeid = venueLeid;
    mLeControlVersion = leControlVersion;
  }

  @Override
  public String toString() {
    // Each string is wrapped in single quotes, so a null field shows as 'null' and an empty one as
    // ''.
    return "ReceiverConfMeta{" +
      "mVenueName='" + mVenueName + '\'' +
      ", mProfileName='" + mProfileName + '\'' +
      ", mProfileVersion=" + mProfileVersion +
      ", mProfileLeid='" + mProfileLeid + '\'' +
      ", mVenueLeid='" + mVenueLeid + '\'' +
      ", mLeControlVersion='" + mLeControlVersion + '\'' +
      '}';
  }

  public String getmVenueName() {
    return mVenueName;
  }

  public void setmVenueName(String mVenueName) {
    this.mVenueName = mVenueName;
  }

  public String getmProfileName() {
    return mProfileName;
  }

  public void setmProfileName(String mProfileName) {
    this.mProfileName = mProfileName;
  }

  /**
   * Returns 0 for an instance built with the no-argument constructor and never set.
   */
  public int getmProfileVersion() {
    return mProfileVersion;
  }

  public void setmProfileVersion(int mProfileVersion) {
    this.mProfileVersion = mProfileVersion;
  }

  public String getmProfileLeid() {
    return mProfileLeid;
  }

  public void setmProfileLeid(String mProfileLeid) {
    this.mProfileLeid = mProfileLeid;
  }

  public String getmVenueLeid() {
    return mVenueLeid;
  }

  public void setmVenueLeid(String mVenueLeid) {
    this.mVenueLeid = mVenueLeid;
  }

  /**
   * Null after the no-argument constructor unless the setter has run.
   */
  public String getmLeControlVersion() {
    return mLeControlVersion;
  }

  public void setmLeControlVersion(String mLeControlVersion) {
    this.mLeControlVersion = mLeControlVersion;
  }
}
