/*
 * Pairs a serial number string with an int resource id; the no-argument constructor sets them to
 * an empty string and 0.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileResource {

    private String mSerialNumber;
    private int mResourceId;

    public ProfileResource() {
        mSerialNumber = "";
        mResourceId = 0;
    }

    public ProfileResource(String mSerialNumber, int mResourceId) {
        this.mSerialNumber = mSerialNumber;
        this.mResourceId = mResourceId;
    }

    @Override
    public String toString() {
        // The int resource id is printed inside quotes, so a default instance shows '0', and a
        // null serial number prints as null.
        return "ProfileResource{" +
                "serial_number='" + mSerialNumber + '\'' +
                ", resource_id='" + mResourceId + '\'' +
                '}';
    }

    public String getmSerialNumber() {
        return mSerialNumber;
    }

    public void setmSerialNumber(String mSerialNumber) {
        this.mSerialNumber = mSerialNumber;
    }

    public int getmResourceId() {
        return mResourceId;
    }

    public void setmResourceId(int mResourceId) {
        this.mResourceId = mResourceId;
    }
}
