/*
 * Carries a profile's venue name, profile name, integer version and mProfileLeid string, with
 * plain getters and setters. The no-argument constructor sets nothing, so the strings start null
 * and the version starts at 0.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileMeta {
    private String mVenueName;
    private String mProfileName;
    private int mProfileVersion;
    private String mProfileLeid;

    public ProfileMeta() {

    }

    /**
     * Stores values without checks; any int, negatives included, is accepted as the version.
     */
    public ProfileMeta(String mVenueName, String mProfileName, int mProfileVersion, String mProfileLeid) {
        this.mVenueName = mVenueName;
        this.mProfileName = mProfileName;
        this.mProfileVersion = mProfileVersion;
        this.mProfileLeid = mProfileLeid;
    }

    @Override
    public String toString() {
        // The version is wrapped in quotes although it is an int, and null names print as null.
        return "ProfileMeta{" +
                "mVenueName='" + mVenueName + '\'' +
                ", mProfileName='" + mProfileName + '\'' +
                ", mProfileVersion='" + mProfileVersion + '\'' +
                ", mProfileLeid='" + mProfileLeid + '\'' +
                '}';
    }

    public String getmVenueName() {
        return mVenueName;
    }

    public void setmVenueName(String mVenueName) {
        this.mVenueName = mVenueName;
    }

    public String getmProfileName() {
        return mProfileName;
    }

    public void setmProfileName(String mProfileName) {
        this.mProfileName = mProfileName;
    }

    /**
     * Returns 0 when the version was never set, which callers cannot tell apart from an explicit
     * 0.
     */
    public int getmProfileVersion() {
        return mProfileVersion;
    }

    public void setmProfileVersion(int mProfileVersion) {
        this.mProfileVersion = mProfileVersion;
    }

    public String getmProfileLeid() {
        return mProfileLeid;
    }

    public void setmProfileLeid(String mProfileLeid) {
        this.mProfileLeid = mProfileLeid;
    }
}
