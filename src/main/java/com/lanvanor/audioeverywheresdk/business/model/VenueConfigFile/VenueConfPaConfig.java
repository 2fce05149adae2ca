/*
 * Holds two strings for the venue's master server and master channel; VenueConf keeps one
 * instance.
 */
package com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile;

public class VenueConfPaConfig {
    private String mMasterServer;
    private String mMasterChannel;

    /**
     * Both default to empty strings, and toString wraps them in quotes, so unset values print as
     * ''.
     */
    public VenueConfPaConfig() {
        mMasterServer = "";
        mMasterChannel = "";
    }

    /**
     * Values are kept as given, with no check that they match a server or channel listed elsewhere
     * in the tree.
     */
    public VenueConfPaConfig(String mMasterServer, String mMasterChannel) {
        this.mMasterServer = mMasterServer;
        this.mMasterChannel = mMasterChannel;
    }

    @Override
    public String toString() {
        return "VenueConfPaConfig{" +
                "mMasterServer='" + mMasterServer + '\'' +
                ", mMasterChannel='" + mMasterChannel + '\'' +
                '}';
    }

    public String getmMasterServer() {
        return mMasterServer;
    }

    public void setmMasterServer(String mMasterServer) {
        this.mMasterServer = mMasterServer;
    }

    public String getmMasterChannel() {
        return mMasterChannel;
    }

    public void setmMasterChannel(String mMasterChannel) {
        this.mMasterChannel = mMasterChannel;
    }
}
