/*
 * Holds three boxed flags for network, Bluetooth and manual-server permission. The no-argument
 * constructor sets all three to true, so a default instance allows all three; the full constructor
 * and the setters may store null. The getter and setter for the network flag are named
 * getmNetworkAllowwed and setmNetworkAllowwed.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfilePermissions {
    private Boolean mNetworkAllowed;
    private Boolean mBluetoothAllowed;
    private Boolean mManualServerAllowed;

    public ProfilePermissions() {
        mNetworkAllowed = true;
        mBluetoothAllowed = true;
        mManualServerAllowed = true;
    }

    /**
     * Accepts null for any flag; a caller unboxing such a getter result to boolean gets a
     * NullPointerException.
     */
    public ProfilePermissions(Boolean mNetworkAllowed, Boolean mBluetoothAllowed, Boolean mManualServerAllowed) {
        this.mNetworkAllowed = mNetworkAllowed;
        this.mBluetoothAllowed = mBluetoothAllowed;
        this.mManualServerAllowed = mManualServerAllowed;
    }

    @Override
    public String toString() {
        // Labels use snake_case keys under the prefix permissions, and null flags print as null.
        return "permissions{" +
                "network_allowed='" + mNetworkAllowed + '\'' +
                ", bluetooth_allowed='" + mBluetoothAllowed + '\'' +
                ", manual_server_allowed=" + mManualServerAllowed +
                '}';
    }

    public Boolean getmNetworkAllowwed() {
        return mNetworkAllowed;
    }

    public Boolean getmBluetoothAllowed() {
        return mBluetoothAllowed;
    }

    public Boolean getmManualServerAllowed() {
        return mManualServerAllowed;
    }

    public void setmNetworkAllowwed(Boolean mNetworkAllowed) {
        this.mNetworkAllowed = mNetworkAllowed;
    }

    public void setmBluetoothAllowed(Boolean mBluetoothAllowed) {
        this.mBluetoothAllowed = mBluetoothAllowed;
    }

    public void setmManualServerAllowed(Boolean mManualServerAllowed) {
        this.mManualServerAllowed = mManualServerAllowed;
    }
}
