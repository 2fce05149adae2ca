/*
 * Holds one set of receiver settings as plain mutable values: two language strings, a brightness
 * string, an auto-off timeout and a volume as ints, and two on/off flags. It is filled either one
 * field at a time through the setters or all at once through the seven-argument constructor, and
 * toString renders every field for logging; no method validates, parses or range-checks any value.
 */
package com.lanvanor.audioeverywheresdk.business.model.ReceiverConf;

public class ReceiverConfSettings {
    private String mAudioLanguage;
    private int mAutoOffTimeout;
    private boolean mAutoPower;
    private String mBrightness;
    private boolean mJackSense;
    private String mTextLanguage;
    private int mVolume;

    /**
     * Starts every string at "" and every number and flag at zero or false, so a fresh object has
     * no null fields and toString prints empty quotes rather than null.
     */
    public ReceiverConfSettings(){
        mAudioLanguage = "";
        mAutoOffTimeout = 0;
        mAutoPower = false;
        mBrightness = "";
        mJackSense = false;
        mTextLanguage = "";
        mVolume = 0;
    }
    /**
     * Copies each argument as given with no checks, so a null string passed here stays null and
     * toString then shows it as 'null'.
     */
    public ReceiverConfSettings(String mAudioLanguage, int mAutoOffTimeout, boolean mAutoPower, String mBrightness,
                                boolean mJackSense, String mTextLanguage, int mVolume){
        this.mAudioLanguage = mAudioLanguage;
        this.mAutoOffTimeout = mAutoOffTimeout;
        this.mAutoPower = mAutoPower;
        this.mBrightness = mBrightness;
        this.mJackSense = mJackSense;
        this.mTextLanguage = mTextLanguage;
        this.mVolume = mVolume;
    }

    @Override
    public String toString(){
        // String fields are wrapped in single quotes while numbers and flags are not, for example
        // mVolume=0 next to mTextLanguage=''.
        return "ReceiverConfSettings{" +
                "mAudioLanguage='" + mAudioLanguage + '\'' +
                ", mAutoOffTimeout=" + mAutoOffTimeout +
                ", mAutoPower=" + mAutoPower +
                ", mBrightness='" + mBrightness + '\'' +
                ", mJackSense=" + mJackSense +
                ", mTextLanguage='" +  mTextLanguage+ '\'' +
                ", mVolume="+ mVolume +
                '}';
    }
    public String getmAudioLanguage() {
        return mAudioLanguage;
    }
    public void setmAudioLanguage(String mAudioLanguage) {
        this.mAudioLanguage = mAudioLanguage;
    }
    public int getmAutoOffTimeout() {
        return mAutoOffTimeout;
    }
    public void setmAutoOffTimeout(int mAutoOffTimeout) {
        this.mAutoOffTimeout = mAutoOffTimeout;
    }
    public boolean ismAutoPower() {
        return mAutoPower;
    }
    public void setmAutoPower(boolean mAutoPower) {
        this.mAutoPower = mAutoPower;
    }
    public String getmBrightness() {
        return mBrightness;
    }
    public void setmBrightness(String mBrightness) {
        this.mBrightness = mBrightness;
    }
    public boolean ismJackSense() {
        return mJackSense;
    }
    public void setmJackSense(boolean mJackSense) {
        this.mJackSense = mJackSense;
    }
    public String getmTextLanguage() {
        return mTextLanguage;
    }
    public void setmTextLanguage(String mTextLanguage) {
        this.mTextLanguage = mTextLanguage;
    }
    public int getmVolume() {
        return mVolume;
    }
    public void setmVolume(int mVolume) {
        this.mVolume = mVolume;
    }
}
