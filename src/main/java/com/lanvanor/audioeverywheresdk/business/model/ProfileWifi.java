/*
 * Holds a network SSID and a password string as a mutable pair. Both default to empty strings when
 * built without arguments, and the full constructor stores whatever it is given, null included.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileWifi {

    private String mSsId;
    private String mPass;

    public ProfileWifi(){
        mSsId = "";
        mPass = "";
    }

    public ProfileWifi(String ssid, String pass) {
        this.mSsId = ssid;
        this.mPass = pass;
    }

    @Override
    public String toString() {
        return "wifi{" +
                "ssid='" + mSsId + '\'' +
                ", pass='" + mPass +
                '}';
    }

    public String getmSsId() {
        return mSsId;
    }

    public String getmPass() {
        return mPass;
    }

    public void setmSsId(String mSsId) {
        this.mSsId = mSsId;
    }

    public void setmPass(String mPass) {
        this.mPass = mPass;
    }
}
