/*
 * Gathers a version, a pa mode and a serial number as strings, an integer debug level, and a
 * HardDrive object. No constructor is declared, so the fields start as null or 0 and change only
 * through the setters. Readers must allow for null until each setter has run.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ServerConfigInfo {

    private String mVersion;
    private String mPaMode;
    private String mSerialNumber;
    private int mDebugLevel;
    private HardDrive mHardDriveInfo;

    public String getPaMode() {
        return mPaMode;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public int getDebugLevel() {
        return mDebugLevel;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }

    public void setPaMode(String paMode) {
        this.mPaMode = paMode;
    }

    public void setSerialNumber(String serialNumber) {
        this.mSerialNumber = serialNumber;
    }

    public void setDebugLevel(int debugLevel) {
        this.mDebugLevel = debugLevel;
    }

    public HardDrive getHardDriveInfo() {
        return mHardDriveInfo;
    }

    public void setHardDriveInfo(HardDrive hardDriveInfo) {
        this.mHardDriveInfo = hardDriveInfo;
    }
}
