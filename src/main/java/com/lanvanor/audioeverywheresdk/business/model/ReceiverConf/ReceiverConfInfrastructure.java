/*
 * Holds GPS entries, timer entries and a list of known servers, and resolves a server serial
 * number to its last known IP with getServerIpById.
 */
package com.lanvanor.audioeverywheresdk.business.model.ReceiverConf;

import java.util.Arrays;

/**
 * GPS entries, timers and known servers. The default constructor gives empty arrays for all three.
 */
public class ReceiverConfInfrastructure {

  private String[] mGPS;
  private String[] mTimers;
  private ReceiverConfServers[] mServers;

  public ReceiverConfInfrastructure() {
    mGPS = new String[0];
    mTimers = new String[0];
    mServers = new ReceiverConfServers[0];
  }

  public ReceiverConfInfrastructure(
    String[] GPS,
    String[] timers,
    ReceiverConfServers[] servers) {

    mGPS = GPS;
    mTimers = timers;
    mServers = servers;
  }

    @Override
    public String toString() {
      return "ReceiverConfInfrastructure{" +
        "gps='" + mGPS + '\'' +
        "timers='" + mTimers + '\'' +
        ", servers=" + Arrays.toString( mServers) + '\'' +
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

    public ReceiverConfServers[] getmServers() {
      return mServers;
    }

    public void setmServers( ReceiverConfServers[] mServers) {
      this.mServers = mServers;
    }

    /**
     * Scans mServers in order and returns the last known IP of the first server whose serial
     * number equals id, so with duplicate serial numbers the earliest entry wins; with no match,
     * or an empty array, it returns "". A null id never matches, because equals(null) is false,
     * but a null mServers array or a server with a null serial number throws a
     * NullPointerException.
     */
    public String getServerIpById (String id) {

      for (int i=0; i<mServers.length; i++)
      {
        if (mServers[i].getmSerialNumber().equals(id))
          return mServers[i].getmLastKnownIp();
      }

      return "";
    }
  }
