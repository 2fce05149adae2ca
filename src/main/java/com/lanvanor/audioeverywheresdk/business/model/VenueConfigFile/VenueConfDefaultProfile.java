/*
 * Holds the venue's default receiver and mobile-app values as two strings, reached from VenueConf.
 */
package com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile;

public class VenueConfDefaultProfile {
    private String mReceiver;
    private String mMobileApp;

    /**
     * Unlike VenueConf's nested blocks, both fields start as empty strings, so toString prints
     * mReceiver='' instead of null.
     */
    public VenueConfDefaultProfile() {
        mReceiver = "";
        mMobileApp = "";
    }

    /**
     * Null arguments are stored as given.
     */
    public VenueConfDefaultProfile(String mReceiver, String mMobileApp) {
        this.mReceiver = mReceiver;
        this.mMobileApp = mMobileApp;
    }

    @Override
    public String toString() {
        return "VenueConfDefaultProfile{" +
                "mReceiver='" + mReceiver + '\'' +
                ", mMobileApp='" + mMobileApp + '\'' +
                '}';
    }

    public String getmReceiver() {
        return mReceiver;
    }

    public void setmReceiver(String mReceiver) {
        this.mReceiver = mReceiver;
    }

    public String getmMobileApp() {
        return mMobileApp;
    }

    public void setmMobileApp(String mMobileApp) {
        this.mMobileApp = mMobileApp;
    }
}
