/*
 * Identifies one server in the venue by serial and last known IP, both strings;
 * VenueConfInfrastructure keeps an array of these.
 */
package com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile;

public class VenueConfServers {
    /**
     * Both start as empty strings, but the constructor and setters accept null.
     */
    private String mSerial = "";
    private String mLastKnownIp = "";

    public VenueConfServers() {
    }

    public VenueConfServers(String mSerial, String mLastKnownIp) {
        this.mSerial = mSerial;
        this.mLastKnownIp = mLastKnownIp;
    }

    @Override
    public String toString() {
        return "VenueConfServers{" +
                "mSerial=" + mSerial +
                "mLastKnownIp=" + mLastKnownIp +
                '}';
    }

    /**
     * The IP is plain text with no format check.
     */
    public String getmLastKnownIp() {
        return mLastKnownIp;
    }

    public void setmLastKnownIp(String mLastKnownIp) {
        this.mLastKnownIp = mLastKnownIp;
    }

    public String getmSerial() {
        return mSerial;
    }

    public void setmSerial(String mSerial) {
        this.mSerial = mSerial;
    }
}
