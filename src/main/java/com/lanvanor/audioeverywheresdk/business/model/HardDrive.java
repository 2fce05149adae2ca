/*
 * Holds the total, free and used space of a drive as three text values, with no unit or number
 * format enforced.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class HardDrive {

    /**
     * Total size of the hard drive
     */
    private String mTotal;

    /**
     * Space free
     */
    private String mFree;

    /**
     * Space used
     */
    private String mUsed;

    /**
     * All three values start as empty strings, not null, so callers can show or concatenate them
     * before anything is set.
     */
    public HardDrive() {
        mTotal = "";
        mFree = "";
        mUsed = "";
    }

    public String getTotal() {
        return mTotal;
    }

    public void setTotal(String mTotal) {
        this.mTotal = mTotal;
    }

    public String getFree() {
        return mFree;
    }

    public void setFree(String mFree) {
        this.mFree = mFree;
    }

    public String getUsed() {
        return mUsed;
    }

    public void setUsed(String mUsed) {
        this.mUsed = mUsed;
    }
}
