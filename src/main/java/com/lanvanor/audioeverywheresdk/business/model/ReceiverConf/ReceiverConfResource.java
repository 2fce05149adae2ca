/*
 * Links a serial number to an integer resource id; the default constructor gives an empty serial
 * number and id 0.
 */
package com.lanvanor.audioeverywheresdk.business.model.ReceiverConf;

public class ReceiverConfResource {

  private String mSerialNumber;
  private int mResourceId;

  public ReceiverConfResource() {
    mSerialNumber = "";
    mResourceId = 0;
  }

  public ReceiverConfResource(String serialNumber, int resourceId) {
    mSerialNumber = serialNumber;
    mResourceId = resourceId;
  }

  @Override
  public String toString() {
    // The int id is printed inside quotes like a string, for example resource_id='3'.
    return "ReceiverConfResource{" +
      "serial_number='" + mSerialNumber + '\'' +
      ", resource_id='" + mResourceId + '\'' +
      '}';
  }

  public String getmSerialNumber() {
    return mSerialNumber;
  }

  public void setmSerialNumber(String serial_number) {
    mSerialNumber = serial_number;
  }

  public int getmResourceId() {
    return mResourceId;
  }

  public void setmResourceId(int resource_id) {
    mResourceId = resource_id;
  }
}
