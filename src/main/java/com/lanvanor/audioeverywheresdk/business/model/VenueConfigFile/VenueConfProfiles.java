/*
 * Holds the profile lists: an array of VenueConfReceiver and an array of VenueConfMobileApp,
 * reached through VenueConfInfrastructure.
 */
package com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile;

import java.util.Arrays;

public class VenueConfProfiles {
    /**
     * Both arrays are null until set and are held by reference, never copied.
     */
    private VenueConfReceiver[] mReceiver;
    private VenueConfMobileApp[] mMobileApp;

    public VenueConfProfiles() {
    }

    public VenueConfProfiles(VenueConfReceiver[] mReceiver, VenueConfMobileApp[] mMobileApp) {
        this.mReceiver = mReceiver;
        this.mMobileApp = mMobileApp;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each profile through its own toString, or null for an unset
        // array.
        return "VenueConfProfiles{" +
                ", mReceiver=" + Arrays.toString(mReceiver) +
                ", mMobileApp=" + Arrays.toString(mMobileApp) +
                '}';
    }

    public VenueConfReceiver[] getmReceiver() {
        return mReceiver;
    }

    public void setmReceiver(VenueConfReceiver[] mReceiver) {
        this.mReceiver = mReceiver;
    }

    public VenueConfMobileApp[] getmMobileApp() {
        return mMobileApp;
    }

    public void setmMobileApp(VenueConfMobileApp[] mMobileApp) {
        this.mMobileApp = mMobileApp;
    }
}
