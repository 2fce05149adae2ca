/*
 * Holds one audio option: an identifier, a hidden flag, a display name, a passphrase and the array
 * of sources behind it. The no-argument constructor gives empty strings and a false flag, while
 * the full constructor and the setters store whatever they receive, null included.
 */
package com.lanvanor.audioeverywheresdk.business.model.ReceiverConf;

import java.util.Arrays;

public class ReceiverConfAudioOptions {

  private String mLeid;
  /**
   * Boxed Boolean, so it can be null when set through the full constructor or the setter, and
   * unboxing it then throws a NullPointerException.
   */
  private Boolean mHidden;
  private String mName;
  private String mPassphrase;
  private ReceiverConfSources[] mSources;

  /**
   * Leaves mSources null, so callers iterating getmSources() on a default instance must check for
   * null first.
   */
  public ReceiverConfAudioOptions() {
    mLeid = "";
    mHidden = false;
    mName = "";
    mPassphrase = "";
  }


  public ReceiverConfAudioOptions(
    String leid,
    Boolean hidden,
    String name,
    String passphrase,
    ReceiverConfSources[] sources) {
    mLeid = leid;
    mHidden = hidden;
    mName = name;
    mPassphrase = passphrase;
    mSources = sources;
  }

  @Override
  public String toString() {
    // mHidden and mSources print as null when either is null, which is the case for mSources
    // after the default constructor. The array prints its contents.
    return "ReceiverConfAudioOptions{" +
      ", mLeid='" + mLeid + '\'' +
      ", mHidden=" + mHidden +
      ", mName=" + mName +
      ", mPassphrase=" + mPassphrase +
      ", mSources=" + Arrays.toString(mSources) +
      '}';
  }

  public String getmLeid() {
    return mLeid;
  }

  public void setmLeid(String mLeid) {
    this.mLeid = mLeid;
  }

  public Boolean getmHidden() {
    return mHidden;
  }

  public void setmHidden(Boolean mHidden) {
    this.mHidden = mHidden;
  }

  public String getmName() {
    return mName;
  }

  public void setmName(String mName) {
    this.mName = mName;
  }

  public String getmPassphrase() {
    return mPassphrase;
  }

  public void setmPassphrase(String mPassphrase) {
    this.mPassphrase = mPassphrase;
  }

  /**
   * Returns the stored array by reference.
   */
  public ReceiverConfSources[] getmSources() {
    return mSources;
  }

  public void setmSources(ReceiverConfSources[] mSources) {
    this.mSources = mSources;
  }
}
