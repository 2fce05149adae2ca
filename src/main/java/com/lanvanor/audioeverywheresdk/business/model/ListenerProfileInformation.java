/*
 * Describes one listener profile (LEID, name, whether a passphrase is needed and a version number)
 * and can be built empty or fully filled in.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ListenerProfileInformation {

    /**
     * The LEID of the profile
     */
    private String mLeid;

    /**
     * the name of the profile
     */
    private String mName;

    /**
     * Whether it need a passphrase
     */
    private boolean mPassphraseRequired;

    /**
     * The version of the profile
     */
    private int mVersion;

    /**
     * Defaults are empty strings, no passphrase and version 0, so no getter returns null until a
     * setter is given null.
     */
    public ListenerProfileInformation() {
        mLeid = "";
        mName = "";
        mPassphraseRequired = false;
        mVersion = 0;
    }

    /**
     * Stores the values exactly as given, so null strings passed here stay null.
     */
    public ListenerProfileInformation(String leid, String name, boolean passphraseRequired, int version) {
        this.mLeid = leid;
        this.mName = name;
        this.mPassphraseRequired = passphraseRequired;
        this.mVersion = version;
    }

    @Override
    public String toString() {
        // The text is labelled ListenerProfileMenu and quotes every value, including the boolean
        // and the int, e.g. a version of 3 prints as mVersion='3'.
        return "ListenerProfileMenu{" +
                "mLeid='" + mLeid + '\'' +
                ", mName='" + mName + '\'' +
                ", mPassphraseRequired='" + mPassphraseRequired + '\'' +
                ", mVersion='" + mVersion + '\'' +
                '}';
    }

    public String getmLeid() {
        return mLeid;
    }

    public void setmLeid(String mLeid) {
        this.mLeid = mLeid;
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

    public int getmVersion() {
        return mVersion;
    }

    public void setmVersion(int mVersion) {
        this.mVersion = mVersion;
    }
}
