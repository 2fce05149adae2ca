/*
 * Holds the audio options of a profile: mLeid, a name, hidden and passphrase-required flags with
 * the passphrase, an array of sources and one ProfileAudioMobileApp. The no-argument constructor
 * gives the strings empty values, the flags false and a fresh mobile-app object, but leaves
 * mSources null. The full constructor and the setters store references unchanged, so getmSources
 * returns the very array held here.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileAudioOptions {
    private String mLeid;
    private Boolean mHidden;
    private String mName;
    private Boolean mPassphraseRequired;
    private String mPassphrase;
    private ProfileSources[] mSources;
    private ProfileAudioMobileApp mAudioMobileApp;

    /**
     * mSources is not set here, so it stays null; callers of getmSources must handle null before
     * reading its length.
     */
    public ProfileAudioOptions() {
        mLeid = "";
        mHidden = false;
        mName = "";
        mPassphraseRequired = false;
        mPassphrase = "";
        mAudioMobileApp = new ProfileAudioMobileApp();
    }

    /**
     * Stores each argument as given, nulls included, and keeps the caller's array itself, so later
     * edits to that array are seen here.
     */
    public ProfileAudioOptions(String mLeid, Boolean mHidden, String mName, Boolean mPassphraseRequired,
                               String mPassphrase, ProfileSources[] mSources, ProfileAudioMobileApp mAudioMobileApp) {
        this.mLeid = mLeid;
        this.mHidden = mHidden;
        this.mName = mName;
        this.mPassphraseRequired = mPassphraseRequired;
        this.mPassphrase = mPassphrase;
        this.mSources = mSources;
        this.mAudioMobileApp = mAudioMobileApp;
    }

    @Override
    public String toString() {
        // Calls toString on mHidden, mPassphraseRequired and mAudioMobileApp, so none of
        // them may be null here; a null mSources prints as "null". An array's toString gives its
        // type and hash code, not its elements.
        return  '{' +
                ", mLeid='" + mLeid + '\'' +
                ", mHidden=" + mHidden.toString() +
                ", mName=" + mName +
                ", mPassphraseRequired="+ mPassphraseRequired.toString() +
                ", mPassphrase=" + mPassphrase +
                ", mSources=" + String.valueOf(mSources) +
                ", mAudioMobileApp=" + mAudioMobileApp.toString() +
                '}';
    }

    public String getmLeid() {
        return mLeid;
    }

    public void setmLeid(String mLeid) {
        this.mLeid = mLeid;
    }

    public Boolean getmHidden() {
        return mHidden;
    }

    public void setmHidden(Boolean mHidden) {
        this.mHidden = mHidden;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    /**
     * Boxed flag: false after the no-argument constructor, but null if null was passed in or set.
     */
    public Boolean getmPassphraseRequired() {
        return mPassphraseRequired;
    }

    public void setmPassphraseRequired(Boolean mPassphraseRequired) {
        this.mPassphraseRequired = mPassphraseRequired;
    }

    public String getmPassphrase() {
        return mPassphrase;
    }

    public void setmPassphrase(String mPassphrase) {
        this.mPassphrase = mPassphrase;
    }

    /**
     * Returns the stored array itself; writing into it changes this object. It is null after the
     * no-argument constructor unless set.
     */
    public ProfileSources[] getmSources() {
        return mSources;
    }

    public void setmSources(ProfileSources[] mSources) {
        this.mSources = mSources;
    }

    public ProfileAudioMobileApp getmAudioMobileApp() {
        return mAudioMobileApp;
    }

    public void setmAudioMobileApp(ProfileAudioMobileApp mAudioMobileApp) {
        this.mAudioMobileApp = mAudioMobileApp;
    }
}
