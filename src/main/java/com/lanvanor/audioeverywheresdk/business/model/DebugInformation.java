/*
 * Holds one set of debug values (channel, trigger, strength, override flag, exit timeout and a
 * counter) so they can be passed around together and read or changed one at a time through get/set
 * pairs.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class DebugInformation {

    /**
     * The five-argument constructor does not take a counter, so this stays 0 until setmCounter is
     * called.
     */
    private int mCounter;
    private String mChannelId;
    private String mTriggerId;
    private String mStrength;
    private boolean mOverrideEngaged;
    private int mExitTimeout;

    public DebugInformation(String channelId, String triggerId, String strength, boolean overrideEngaged, int exitTimeOut) {
        this.mChannelId = channelId;
        this.mTriggerId = triggerId;
        this.mStrength = strength;
        this.mOverrideEngaged = overrideEngaged;
        this.mExitTimeout = exitTimeOut;
        this.mCounter = this.mCounter;
    }

    /**
     * Leaves the three strings null, the override flag false and both ints 0.
     */
    public DebugInformation() {

    }

    public int getmCounter() {
        return mCounter;
    }

    public void setmCounter(int counter) {
        this.mCounter = counter;
    }

    public String getmChannelId() {
        return mChannelId;
    }

    public void setmChannelId(String mChannelId) {
        this.mChannelId = mChannelId;
    }

    public String getmStrength() {
        return mStrength;
    }

    public void setmStrength(String strength) {
        this.mStrength = strength;
    }

    public boolean ismOverrideEngaged() {
        return mOverrideEngaged;
    }

    public void setmOverrideEngaged(boolean overrideEngaged) {
        this.mOverrideEngaged = overrideEngaged;
    }

    public int getmExitTimeout() {
        return mExitTimeout;
    }

    public void setmExitTimeout(int exitTimeout) {
        this.mExitTimeout = exitTimeout;
    }

    public String getmTriggerId() {
        return mTriggerId;
    }

    public void setmTriggerId(String mTriggerId) {
        this.mTriggerId = mTriggerId;
    }
}
