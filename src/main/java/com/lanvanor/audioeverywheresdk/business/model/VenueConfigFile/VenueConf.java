/*
 * Root of a venue configuration tree that bundles a VenueConfInfrastructure, a
 * VenueConfDefaultProfile and a VenueConfPaConfig with four venue-level strings. It holds data
 * only, with no validation or behaviour beyond accessors and toString. Nested objects are held by
 * reference, so a caller that edits an object returned by a getter edits the tree itself.
 */
package com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile;

public class VenueConf {
    /**
     * The three nested blocks are null after the no-arg constructor, so callers must check them
     * before walking into the tree.
     */
    private VenueConfInfrastructure mInfrastructure;
    private VenueConfDefaultProfile mDefaultProfile;
    private VenueConfPaConfig mPaConfig;
    /**
     * String fields start as empty strings, but the full constructor and setters accept null and
     * overwrite that default; new VenueConf(null, null, null, null, null, null, null) leaves
     * mVenueName null, and toString then prints mVenueName='null'.
     */
    private String mLeControlVersion = "";
    private String mVenueLeid = "";
    private String mVenueName = "";
    private String mVenuePassphrase = "";


    public VenueConf() {}

    public VenueConf(VenueConfInfrastructure mInfrastructure, VenueConfDefaultProfile mDefaultProfile, VenueConfPaConfig mPaConfig, String mLeControlVersion, String mVenueLeid, String mVenueName, String mVenuePassphrase) {
        this.mInfrastructure = mInfrastructure;
        this.mDefaultProfile = mDefaultProfile;
        this.mPaConfig = mPaConfig;
        this.mLeControlVersion = mLeControlVersion;
        this.mVenueLeid = mVenueLeid;
        this.mVenueName = mVenueName;
        this.mVenuePassphrase = mVenuePassphrase;
    }

    @Override
    public String toString() {
        // String concatenation calls each nested object's toString, so the output expands the
        // whole tree; a null block prints as the word null rather than throwing.
        return "VenueConf{" +
                "mInfrastructure=" + mInfrastructure +
                ", mDefaultProfile=" + mDefaultProfile +
                ", mPaConfig=" + mPaConfig +
                ", mLeControlVersion='" + mLeControlVersion + '\'' +
                ", mVenueLeid='" + mVenueLeid + '\'' +
                ", mVenueName='" + mVenueName + '\'' +
                ", mVenuePassphrase='" + mVenuePassphrase + '\'' +
                '}';
    }

    public VenueConfInfrastructure getmInfrastructure() {
        return mInfrastructure;
    }

    public void setmInfrastructure(VenueConfInfrastructure mInfrastructure) {
        this.mInfrastructure = mInfrastructure;
    }

    public VenueConfDefaultProfile getmDefaultProfile() {
        return mDefaultProfile;
    }

    public void setmDefaultProfile(VenueConfDefaultProfile mDefaultProfile) {
        this.mDefaultProfile = mDefaultProfile;
    }

    public VenueConfPaConfig getmPaConfig() {
        return mPaConfig;
    }

    public void setmPaConfig(VenueConfPaConfig mPaConfig) {
        this.mPaConfig = mPaConfig;
    }

    public String getmLeControlVersion() {
        return mLeControlVersion;
    }

    public void setmLeControlVersion(String mLeControlVersion) {
        this.mLeControlVersion = mLeControlVersion;
    }

    public String getmVenueLeid() {
        return mVenueLeid;
    }

    public void setmVenueLeid(String mVenueLeid) {
        this.mVenueLeid = mVenueLeid;
    }

    public String getmVenueName() {
        return mVenueName;
    }

    public void setmVenueName(String mVenueName) {
        this.mVenueName = mVenueName;
    }

    public String getmVenuePassphrase() {
        return mVenuePassphrase;
    }

    public void setmVenuePassphrase(String mVenuePassphrase) {
        this.mVenuePassphrase = mVenuePassphrase;
    }
}
