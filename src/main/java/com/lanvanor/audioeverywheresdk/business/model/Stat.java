package com.lanvanor.audioeverywheresdk.business.model;

/**
 * Carries the unique identifier of a venue for statistics.
 */
public class Stat {

  private String mUniqueId;


  public Stat(String mUniqueId) {
    this.mUniqueId = mUniqueId;
  }

  /**
   * Returns the venue identifier
   * @return Unique identifier of a venue
   */
  public String getmUniqueId() {
    return mUniqueId;
  }

  /**
   * Set the venue identifier
   * @param mUniqueId Unique identifier of a venue
   */
  public void setmUniqueId(String mUniqueId) {
    this.mUniqueId = mUniqueId;
  }

}
