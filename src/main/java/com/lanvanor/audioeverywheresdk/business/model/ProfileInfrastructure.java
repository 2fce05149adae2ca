package com.lanvanor.audioeverywheresdk.business.model;

/**
 * Network infrastructure of a profile: GPS entries, timers and the known servers.
 */
public class ProfileInfrastructure {

    private String[] mGPS;
    private String[] mTimers;
    private ProfileServer[] mServers;

    /**
     * GPS, timers and servers start as empty arrays.
     */
    public ProfileInfrastructure() {
        mGPS = new String[0];
        mTimers = new String[0];
        mServers = new ProfileServer[0];
    }

    public ProfileInfrastructure(String[] mGPS, String[] mTimers, ProfileServer[] mServers) {
        this.mGPS = mGPS;
        this.mTimers = mTimers;
        this.mServers = mServers;
    }

    @Override
    public String toString() {
        // Arrays print as type and hash code here, not their contents.
        return "ProfileInfrastructure{" +
                "gps='" + mGPS + '\'' +
                "timers='" + mTimers + '\'' +
                '}';
    }

    public String[] getmGPS() {
        return mGPS;
    }

    public void setmGPS(String[] mGPS) {
        this.mGPS = mGPS;
    }

    public String[] getmTimers() {
        return mTimers;
    }

    public void setmTimers(String[] mTimers) {
        this.mTimers = mTimers;
    }

    public ProfileServer[] getmServers() {
        return mServers;
    }

    public void setmServers(ProfileServer[] mServers) {
        this.mServers = mServers;
    }

    /**
     * Returns the last known IP of the first server whose serial number equals the argument, or ""
     * if none matches. Each server's serial number must be non-null for the comparison to run.
     */
    public String getServerIpById(String serialNumber){
        for (int i = 0;i < mServers.length;i++){
            if (mServers[i].getmSerialNumber().equals(serialNumber)){
                return mServers[i].getmLastKnownIp();
            }
        }

        return "";
    }
}
