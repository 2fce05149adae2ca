package com.lanvanor.audioeverywheresdk.business.model;

import java.io.Serializable;

/**
 * Describes one transition of a manager state, with an optional reason. Serializable, so both
 * enums travel with it.
 */
public class StateChangeInformation implements Serializable {

  /**
   * The enum for defining wich information are inside the object.
   */
  public enum ChangeReason {
    UnreachableLan, ServiceNotAvailable, UnknowError, InterruptedScan, DisconnectedByUser
  }

  /**
   * Fields are set once in the constructor and have no setters.
   */
  private ManagerState mOldState;
  private ManagerState mNewState;
  private ChangeReason mReason;

  /**
   * Constructor
   * @param oldState State topis the object was before the change
   * @param newState New state of the object.
   * @param reason wich reason arrive to the change. This parameter is optional.
   */
  public StateChangeInformation(ManagerState oldState, ManagerState newState, ChangeReason reason) {
    mOldState = oldState;
    mNewState = newState;
    // May be null when the change has no reason; getReason then returns null.
    mReason = reason;
  }

  /**
   * Getter, return old state of the object.
   * @return the old state of the ChangeStateInfomration object.
   */
  public ManagerState getOldState() {
    return mOldState;
  }

  /**
   * Getter, return new state of the object.
   * @return the new state of the ChangeStateInfomration object.
   */
  public ManagerState getNewState() {
    return mNewState;
  }

  /**
   * Getter, return Reason of the object if it has one. Could return a null value if the object doesn't have one.
   * @return The reasonplace in the ChangeStateInfomration object or null.
   */
  public ChangeReason getReason() {
    return mReason;
  }

  /**
   * Declaration order fixes the ordinal values, so reordering changes any ordinal-based or
   * serialized use.
   */
  public enum ManagerState {
    CurrentlyOnDiscovery, CurrentlyConnectedAndPolling, CurrentlyIdle, CurrentlyPlaying, mCurrentManagerState, CurrentlyConnected
  }

}
