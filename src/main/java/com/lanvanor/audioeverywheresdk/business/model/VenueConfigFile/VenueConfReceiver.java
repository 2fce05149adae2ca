/*
 * Describes one receiver profile with a mLeid string, an int version, a name, a passphrase flag
 * and the passphrase; VenueConfProfiles keeps an array of these.
 */
package com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile;

public class VenueConfReceiver {
    private String mLeid;
    private int mVersion;
    private String mName;
    private boolean mPassphraseRequired;
    private String mPassphrase;

    /**
     * Every field gets a value here, so a default-built receiver has no nulls: empty strings,
     * version 0 and the flag false.
     */
    public VenueConfReceiver() {
        mLeid = "";
        mVersion = 0;
        mName = "";
        mPassphraseRequired = false;
        mPassphrase = "";
    }

    /**
     * Arguments are stored unchecked, so a negative version or a null name is kept as given.
     */
    public VenueConfReceiver(String mLeid, int mVersion, String mName, boolean mPassphraseRequired, String mPassphrase) {
        this.mLeid = mLeid;
        this.mVersion = mVersion;
        this.mName = mName;
        this.mPassphraseRequired = mPassphraseRequired;
        this.mPassphrase = mPassphrase;
    }

    @Override
    public String toString() {
        // Values print unquoted, matching VenueConfMobileApp.
        return "VenueConfReceiver{" +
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

    /**
     * The boolean accessor uses the get prefix, unlike the is prefix in VenueConfBeacons.
     */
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
