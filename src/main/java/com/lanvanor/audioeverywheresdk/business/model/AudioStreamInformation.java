/*
 * Carries what is needed to connect to one channel's stream, namely address, UDP port, passphrase,
 * token and channel number, together with the current device's information. All members are plain
 * getters and setters with no checks.
 */
package com.lanvanor.audioeverywheresdk.business.model;

/**
 * Object to hold audio stream information:
 * - ip address
 * - udp port
 * - passphrase
 * - token
 * - channel number
 */
public class AudioStreamInformation {
    private String mIpAddress;
    private String mPassphrase;

    private String mToken;

    private String mChannelNumber;
    /**
     * Stays 0 until setUdpPort is called, since an int field has no null state.
     */
    private int mUdpPort;

    /**
     * Alongside the stream fields, carries the device information passed to
     * setCurrentDeviceInformation, and is null until then.
     */
    private DeviceInformation mCurrentDeviceInformation;

    public String getIpAddress() {
        return mIpAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.mIpAddress = ipAddress;
    }

    public String getChannelNumber() {
        return mChannelNumber;
    }

    public void setChannelNumber(String channelNumber) {
        this.mChannelNumber = channelNumber;
    }

    public int getUdpPort() {
        return mUdpPort;
    }

    public void setUdpPort(int udpPort) {
        this.mUdpPort = udpPort;
    }

    public void setCurrentDeviceInformation(DeviceInformation currentDeviceInformation) {
        this.mCurrentDeviceInformation = currentDeviceInformation;
    }

    public DeviceInformation getCurrentDeviceInformation() {
        return mCurrentDeviceInformation;
    }

    public String getPassphrase() {
        return mPassphrase;
    }

    public void setPassphrase(String passphrase) {
        this.mPassphrase = passphrase;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        this.mToken = token;
    }
}
