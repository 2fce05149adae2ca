/*
 * Describes one mobile-app profile with a mLeid string, an int version, a name, a passphrase flag
 * and the passphrase; VenueConfProfiles keeps an array of these.
 */
package com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile;

public class VenueConfMobileApp {
    private String mLeid;
    private int mVersion;
    private String mName;
    private boolean mPassphraseRequired;
    private String mPassphrase;

    /**
     * Defaults are empty strings, version 0 and no passphrase required, so a default-built profile
     * has no null fields.
     */
    public VenueConfMobileApp() {
        mLeid = "";
        mVersion = 0;
        mName = "";
        mPassphraseRequired = false;
        mPassphrase = "";
    }

    /**
     * Mirrors VenueConfReceiver field for field; the two classes share no supertype, so a change
     * to one is not carried to the other.
     */
    public VenueConfMobileApp(String mLeid, int mVersion, String mName, boolean mPassphraseRequired, String mPassphrase) {
        this.mLeid = mLeid;
        this.mVersion = mVersion;
        this.mName = mName;
        this.mPassphraseRequired = mPassphraseRequired;
        this.mPassphrase = mPassphrase;
    }

    @Override
    public String toString() {
        // Values are printed without quotes, so an empty name and a null one read as mName= versus
        // mName=null.
        return "VenueConfMobileApp{" +
                "mLeid=" + mLeid +
                "mVersion=" + mVersion +
                ", mName=" + mName +
                ", mPassphraseRequired=" + mPassphraseRequired +
                ", mPassphrase=" + mPassphrase +
                '}';
    }

    public String getmLeid() {
        return mLeid;
    }

    public void setmLeid(String mLeid) {
        this.mLeid = mLeid;
    }

    public int getmVersion() {
        return mVersion;
    }

    public void setmVersion(int mVersion) {
        this.mVersion = mVersion;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public boolean getmPassphraseRequired() {
        return mPassphraseRequired;
    }

    public void setmPassphraseRequired(boolean mPassphraseRequired) {
        this.mPassphraseRequired = mPassphraseRequired;
    }

    public String getmPassphrase() {
        return mPassphrase;
    }

    public void setmPassphrase(String mPassphrase) {
        this.mPassphrase = mPassphrase;
    }
}
