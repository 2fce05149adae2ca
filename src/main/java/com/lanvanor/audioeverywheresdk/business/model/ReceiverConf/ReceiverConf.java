/*
 * Plain mutable container for a receiver configuration, grouping one settings object, an array of
 * audio options, one meta block, one infrastructure block and an array of automations. Nothing is
 * validated or copied: the constructor and setters keep the references they are given, and the
 * getters hand those same objects and arrays back, so a caller that changes a returned array
 * changes this configuration too.
 */
package com.lanvanor.audioeverywheresdk.business.model.ReceiverConf;

import java.util.Arrays;

public class ReceiverConf {

  private ReceiverConfSettings mSettings;
  private ReceiverConfAudioOptions[] mAudioOptions;
  private ReceiverConfMeta mMeta;
  private ReceiverConfInfrastructure mInfrastructure;
  private ReceiverConfAutomations[] mAutomations;

  /**
   * Leaves all five fields null, so the getters return null until the matching setter runs.
   */
  public ReceiverConf() {
  }

  public ReceiverConf(
    ReceiverConfSettings settings,
    ReceiverConfAudioOptions[] audioOptions,
    ReceiverConfMeta meta,
    ReceiverConfInfrastructure infrastructure,
    ReceiverConfAutomations[] automations) {
    mSettings = settings;
    mAudioOptions = audioOptions;
    mMeta = meta;
    mInfrastructure = infrastructure;
    mAutomations = automations;
  }

  @Override
  public String toString() {
    // Arrays.toString lists each element through its own toString, and prints "null" for a null
    // array instead of throwing.
    return "ReceiverConf{" +
      "mSettings=" + mSettings +
      ", mAudioOptions=" + Arrays.toString(mAudioOptions) +
      ", mMeta=" + mMeta +
      ", mInfrastructure=" + mInfrastructure +
      ", mAutomations=" + Arrays.toString(mAutomations) +
      '}';
  }

  public ReceiverConfSettings getmSettings() {
    return mSettings;
  }

  public void setmSettings(ReceiverConfSettings mSettings) {
    this.mSettings = mSettings;
  }

  /**
   * Returns the stored array itself, not a copy.
   */
  public ReceiverConfAudioOptions[] getmAudioOptions() {
    return mAudioOptions;
  }

  public void setmAudioOptions(ReceiverConfAudioOptions[] mAudioOptions) {
    this.mAudioOptions = mAudioOptions;
  }

  public ReceiverConfMeta getmMeta() {
    return mMeta;
  }

  public void setmMeta(ReceiverConfMeta mMeta) {
    this.mMeta = mMeta;
  }

  public ReceiverConfInfrastructure getmInfrastructure() {
    return mInfrastructure;
  }

  public void setmInfrastructure(ReceiverConfInfrastructure mInfrastructure) {
    this.mInfrastructure = mInfrastructure;
  }

  public ReceiverConfAutomations[] getmAutomations() {
    return mAutomations;
  }

  public void setmAutomations(ReceiverConfAutomations[] mAutomations) {
    this.mAutomations = mAutomations;
  }
}
