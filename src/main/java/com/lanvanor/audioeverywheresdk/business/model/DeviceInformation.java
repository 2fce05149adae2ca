package com.lanvanor.audioeverywheresdk.business.model;

/**
 * Data class which holds the information that identifies the hardware device
 */
public class DeviceInformation{

    private final String mManufacturer;
    private final String mBuildFingerprint;
    private final String mDeviceId;

    // initialize variables with compulsory information
    public DeviceInformation(String manuftacturer, String buildFingerPrint, String deviceId) {
        this.mManufacturer = manuftacturer;
        this.mBuildFingerprint = buildFingerPrint;
        this.mDeviceId = deviceId;
    }

    public String getmManufacturer() {
        return mManufacturer;
    }

    public String getmBuildFingerprint() {
        return mBuildFingerprint;
    }

    public String getmDeviceId() {
        return mDeviceId;
    }
}
