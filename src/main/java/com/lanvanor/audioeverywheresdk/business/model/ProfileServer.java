/*
 * Holds a last known IP string and a serial number string as a plain mutable value with getters,
 * setters and a toString for logging. Neither value is validated or parsed.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileServer {

    private String mLastKnownIp;
    private String mSerialNumber;

    /**
     * Leaves both fields null, while the other profile models here default to empty strings, so
     * toString then prints null for each value.
     */
    public ProfileServer(){
    }

    public ProfileServer(String last_known_ip, String serial_number) {
        this.mLastKnownIp = last_known_ip;
        this.mSerialNumber = serial_number;
    }

    @Override
    public String toString() {
        return "ProfileServer{"
                + "last_known_ip='" + mLastKnownIp
                + '\'' + ", serial_number='" + mSerialNumber + '\'' +
                '}';
    }

    public String getmLastKnownIp() {
        return mLastKnownIp;
    }

    public void setmLastKnownIp(String mLastKnownIp) {
        this.mLastKnownIp = mLastKnownIp;
    }

    public String getmSerialNumber() {
        return mSerialNumber;
    }

    public void setmSerialNumber(String mSerialNumber) {
        this.mSerialNumber = mSerialNumber;
    }
}
