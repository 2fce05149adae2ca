/*
 * Describes a server by name, ID, IP and version strings. Every constructor sets the name to
 * Server unless a name is passed in. No constructor sets the version, which stays null until
 * setVersion is called.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class Server {

    private String mServerName;
    private String mServerID;
    private String mServerIP;
    private String mVersion;

    public Server() {
        this.mServerName = "Server";
        this.mServerID = "";
        this.mServerIP = "";
    }

    /**
     * The argument order here is IP then ID, while the three-argument form takes name, ID, IP. A
     * mix-up still compiles because every argument is a String.
     */
    public Server(String serverIP, String serverID) {
        this.mServerName = "Server";
        this.mServerID = serverID;
        this.mServerIP = serverIP;
    }

    public Server(String serverIP) {
        this.mServerName = "Server";
        this.mServerID = "";
        this.mServerIP = serverIP;
    }

    public Server(String serverName, String serverID, String serverIP) {
        this.mServerName = serverName;
        this.mServerID = serverID;
        this.mServerIP = serverIP;
    }

    public String getServerName() {
        return mServerName;
    }

    public String getServerID() {
        return mServerID;
    }

    public String getServerIP() {
        return mServerIP;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setServerName(String mServerName) {
        this.mServerName = mServerName;
    }

    public void setServerID(String mServerID) {
        this.mServerID = mServerID;
    }

    public void setServerIP(String mServerIP) {
        this.mServerIP = mServerIP;
    }

    public void setVersion(String mVersion) {
        this.mVersion = mVersion;
    }
}
