/*
 * Pairs a server serial number with its last known IP, which
 * ReceiverConfInfrastructure.getServerIpById looks up by serial number.
 */
package com.lanvanor.audioeverywheresdk.business.model.ReceiverConf;

public class ReceiverConfServers {

  private String mSerialNumber;
  private String mLastKnownIp;

  /**
   * Starts both fields as empty strings rather than null.
   */
  public ReceiverConfServers () {
    mSerialNumber = "";
    mLastKnownIp = "";
  }

  public ReceiverConfServers (String serialNumber, String lastKnownIp) {
    mSerialNumber = serialNumber;
    mLastKnownIp = lastKnownIp;
  }

  @Override
  public String toString() {
    return "ReceiverConfServers{" +
      "mSerialNumber=" + mSerialNumber +
      "mLastKnownIp=" + mLastKnownIp +
      '}';
  }

  public String getmSerialNumber() {
    return mSerialNumber;
  }

  public void setmSerialNumber(String mSerialNumber) {
    this.mSerialNumber = mSerialNumber;
  }

  public String getmLastKnownIp() {
    return mLastKnownIp;
  }

  public void setmLastKnownIp(String lastKnownIp) {
    mLastKnownIp  = lastKnownIp;
  }
}
