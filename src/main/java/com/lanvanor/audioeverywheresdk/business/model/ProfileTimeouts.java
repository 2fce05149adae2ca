/*
 * Groups three integer timeouts for display, sleep and shutdown as a mutable value. This code
 * fixes no unit and enforces no range, so negative values are stored as given.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileTimeouts {

    private int mDisplay;
    private int mSleep;
    private int mShutdown;

    /**
     * All three timeouts start at 0 when the object is built without arguments.
     */
    public ProfileTimeouts(){
        mDisplay = 0;
        mSleep = 0;
        mShutdown = 0;
    }

    public ProfileTimeouts(int display, int sleep, int shutdown) {
        this.mDisplay = display;
        this.mSleep = sleep;
        this.mShutdown = shutdown;
    }

    @Override
    public String toString() {
        return "timeouts{" +
                "display='" + mDisplay + '\'' +
                "sleep='" + mSleep + '\'' +
                ", shutdown='" + mShutdown +
                '}';
    }

    public int getmDisplay() {
        return mDisplay;
    }

    public int getmSleep() {
        return mSleep;
    }

    public int getmShutdown() {
        return mShutdown;
    }

    /**
     * The setters are independent, so changing one timeout never adjusts the others.
     */
    public void setmSleep(int mSleep) {
        this.mSleep = mSleep;
    }

    public void setmDisplay(int mDisplay) {
        this.mDisplay = mDisplay;
    }

    public void setmShutdown(int mShutdown) {
        this.mShutdown = mShutdown;
    }
}
