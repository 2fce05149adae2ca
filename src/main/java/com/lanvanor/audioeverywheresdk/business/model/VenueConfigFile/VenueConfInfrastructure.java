/*
 * Groups one VenueConfAssets, an array of VenueConfBeacons, one VenueConfProfiles, an array of
 * VenueConfServers and a string-to-string operator map. It sits under VenueConf and is the parent
 * of the asset, beacon, profile and server holders, all held by reference.
 */
package com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile;

import java.util.Arrays;
import java.util.HashMap;

public class VenueConfInfrastructure {
    private VenueConfAssets mAssets;
    private VenueConfBeacons[] mBeacons;
    private VenueConfProfiles mProfiles;
    private VenueConfServers[] mServers;
    /**
     * Declared as HashMap, not Map, so the constructor and setter accept only a HashMap or a
     * subclass; the getter returns this same map, so edits to it change this object.
     */
    private HashMap<String,String> mOperators;

    /**
     * The no-arg constructor leaves every field null.
     */
    public VenueConfInfrastructure() {}

    public VenueConfInfrastructure(VenueConfAssets mAssets, VenueConfBeacons[] mBeacons, VenueConfProfiles mProfiles, VenueConfServers[] mServers, HashMap<String, String> mOperators) {
        this.mAssets = mAssets;
        this.mBeacons = mBeacons;
        this.mProfiles = mProfiles;
        this.mServers = mServers;
        this.mOperators = mOperators;
    }

    @Override
    public String toString() {
        // Arrays.toString calls each element's toString, so every beacon and server appears in
        // full, while a null array prints as null.
        return "VenueConfInfrastructure{" +
                "mAssets=" + mAssets +
                ", mBeacons=" + Arrays.toString(mBeacons) +
                ", mProfiles=" + mProfiles +
                ", mServers=" + Arrays.toString(mServers) +
                ", mOperators=" + mOperators +
                '}';
    }

    public VenueConfAssets getmAssets() {
        return mAssets;
    }

    public void setmAssets(VenueConfAssets mAssets) {
        this.mAssets = mAssets;
    }

    public VenueConfBeacons[] getmBeacons() {
        return mBeacons;
    }

    public void setmBeacons(VenueConfBeacons[] mBeacons) {
        this.mBeacons = mBeacons;
    }

    public VenueConfProfiles getmProfiles() {
        return mProfiles;
    }

    public void setmProfiles(VenueConfProfiles mProfiles) {
        this.mProfiles = mProfiles;
    }

    public VenueConfServers[] getmServers() {
        return mServers;
    }

    public void setmServers(VenueConfServers[] mServers) {
        this.mServers = mServers;
    }

    public HashMap<String, String> getmOperators() {
        return mOperators;
    }

    public void setmOperators(HashMap<String, String> mOperators) {
        this.mOperators = mOperators;
    }
}
