/*
 * Describes one beacon in the venue configuration as twenty-two fields: nineteen strings and three
 * booleans. VenueConfInfrastructure keeps these in an array, one instance per beacon. Values are
 * kept exactly as given, with no parsing or range checks, so any conversion or validation is up to
 * the code that reads them.
 */
package com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile;

public class VenueConfBeacons {
    /**
     * Every string field starts as an empty string, so a default-built beacon prints '' fields
     * rather than null; the full constructor and the setters can still store null.
     */
    private String mDBGuid = "";
    private String mName = "";
    private String mSerial = "";
    private String mModelName = "";
    /**
     * mXmitPower and mXmitInterval are strings, not numbers; nothing here parses them, so any text
     * is kept and a caller that needs a number must convert it and handle bad input itself.
     */
    private String mXmitPower = "";
    private String mXmitInterval = "";
    private String mTriggerId = "";
    /**
     * The four Beacon-named strings are independent fields; nothing here ties them together or
     * checks that any of them is set.
     */
    private String mIBeacon = "";
    private String mEddyBeacon = "";
    private String mAltBeacon = "";
    private String mIrBeacon = "";
    private String mMFGName = "";
    private String mMFGUUID = "";
    private String mTag = "";
    private String mBTAddress = "";
    private String mFWVersion = "";
    private String mPicFWVersion = "";
    /**
     * The three flags default to false and are the only non-string fields.
     */
    private boolean mEnableBTConfig = false;
    private boolean mBroadcastLed = false;
    private boolean mLowBattLed = false;
    private String mPairPin = "";
    private String mAutomation = "";


    public VenueConfBeacons() {}

    /**
     * Takes all 22 values by position in field order; nineteen of them are String, so swapping two
     * string arguments compiles without error and silently stores values in the wrong fields.
     */
    public VenueConfBeacons(String mDBGuid, String mName, String mSerial, String mModelName, String mXmitPower, String mXmitInterval, String mTriggerId, String mIBeacon, String mEddyBeacon, String mAltBeacon, String mIrBeacon, String mMFGName, String mMFGUUID, String mTag, String mBTAddress, String mFWVersion, String mPicFWVersion, boolean mEnableBTConfig, boolean mBroadcastLed, boolean mLowBattLed, String mPairPin, String mAutomation) {
        this.mDBGuid = mDBGuid;
        this.mName = mName;
        this.mSerial = mSerial;
        this.mModelName = mModelName;
        this.mXmitPower = mXmitPower;
        this.mXmitInterval = mXmitInterval;
        this.mTriggerId = mTriggerId;
        this.mIBeacon = mIBeacon;
        this.mEddyBeacon = mEddyBeacon;
        this.mAltBeacon = mAltBeacon;
        this.mIrBeacon = mIrBeacon;
        this.mMFGName = mMFGName;
        this.mMFGUUID = mMFGUUID;
        this.mTag = mTag;
        this.mBTAddress = mBTAddress;
        this.mFWVersion = mFWVersion;
        this.mPicFWVersion = mPicFWVersion;
        this.mEnableBTConfig = mEnableBTConfig;
        this.mBroadcastLed = mBroadcastLed;
        this.mLowBattLed = mLowBattLed;
        this.mPairPin = mPairPin;
        this.mAutomation = mAutomation;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and booleans are not, so mName='' means an empty
        // value while mName='null' means the field holds null.
        return "VenueConfBeacons{" +
                "mDBGuid='" + mDBGuid + '\'' +
                ", mName='" + mName + '\'' +
                ", mSerial='" + mSerial + '\'' +
                ", mModelName='" + mModelName + '\'' +
                ", mXmitPower='" + mXmitPower + '\'' +
                ", mXmitInterval='" + mXmitInterval + '\'' +
                ", mTriggerId='" + mTriggerId + '\'' +
                ", mIBeacon='" + mIBeacon + '\'' +
                ", mEddyBeacon='" + mEddyBeacon + '\'' +
                ", mAltBeacon='" + mAltBeacon + '\'' +
                ", mIrBeacon='" + mIrBeacon + '\'' +
                ", mMFGName='" + mMFGName + '\'' +
                ", mMFGUUID='" + mMFGUUID + '\'' +
                ", mTag='" + mTag + '\'' +
                ", mBTAddress='" + mBTAddress + '\'' +
                ", mFWVersion='" + mFWVersion + '\'' +
                ", mPicFWVersion='" + mPicFWVersion + '\'' +
                ", mEnableBTConfig=" + mEnableBTConfig +
                ", mBroadcastLed=" + mBroadcastLed +
                ", mLowBattLed=" + mLowBattLed +
                ", mPairPin='" + mPairPin + '\'' +
                ", mAutomation='" + mAutomation + '\'' +
                '}';
    }

    /**
     * Accessors read and write the fields directly with no checks; setting null is allowed and
     * replaces the empty-string default.
     */
    public String getmDBGuid() {
        return mDBGuid;
    }

    public void setmDBGuid(String mDBGuid) {
        this.mDBGuid = mDBGuid;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmSerial() {
        return mSerial;
    }

    public void setmSerial(String mSerial) {
        this.mSerial = mSerial;
    }

    public String getmModelName() {
        return mModelName;
    }

    public void setmModelName(String mModelName) {
        this.mModelName = mModelName;
    }

    public String getmXmitPower() {
        return mXmitPower;
    }

    public void setmXmitPower(String mXmitPower) {
        this.mXmitPower = mXmitPower;
    }

    public String getmXmitInterval() {
        return mXmitInterval;
    }

    public void setmXmitInterval(String mXmitInterval) {
        this.mXmitInterval = mXmitInterval;
    }

    public String getmTriggerId() {
        return mTriggerId;
    }

    public void setmTriggerId(String mTriggerId) {
        this.mTriggerId = mTriggerId;
    }

    public String getmIBeacon() {
        return mIBeacon;
    }

    public void setmIBeacon(String mIBeacon) {
        this.mIBeacon = mIBeacon;
    }

    public String getmEddyBeacon() {
        return mEddyBeacon;
    }

    public void setmEddyBeacon(String mEddyBeacon) {
        this.mEddyBeacon = mEddyBeacon;
    }

    public String getmAltBeacon() {
        return mAltBeacon;
    }

    public void setmAltBeacon(String mAltBeacon) {
        this.mAltBeacon = mAltBeacon;
    }

    public String getmIrBeacon() {
        return mIrBeacon;
    }

    public void setmIrBeacon(String mIrBeacon) {
        this.mIrBeacon = mIrBeacon;
    }

    public String getmMFGName() {
        return mMFGName;
    }

    public void setmMFGName(String mMFGName) {
        this.mMFGName = mMFGName;
    }

    /**
     * The value is plain text with no format check; as a String it compares case-sensitively, so
     * two spellings of the same UUID are not equal.
     */
    public String getmMFGUUID() {
        return mMFGUUID;
    }

    public void setmMFGUUID(String mMFGUUID) {
        this.mMFGUUID = mMFGUUID;
    }

    public String getmTag() {
        return mTag;
    }

    public void setmTag(String mTag) {
        this.mTag = mTag;
    }

    public String getmBTAddress() {
        return mBTAddress;
    }

    public void setmBTAddress(String mBTAddress) {
        this.mBTAddress = mBTAddress;
    }

    /**
     * Firmware versions are strings, so String.compareTo orders "10" before "9"; numeric ordering
     * needs parsing first.
     */
    public String getmFWVersion() {
        return mFWVersion;
    }

    public void setmFWVersion(String mFWVersion) {
        this.mFWVersion = mFWVersion;
    }

    public String getmPicFWVersion() {
        return mPicFWVersion;
    }

    public void setmPicFWVersion(String mPicFWVersion) {
        this.mPicFWVersion = mPicFWVersion;
    }

    /**
     * Boolean accessors here use the is prefix, while VenueConfMobileApp and VenueConfReceiver use
     * get for their boolean, so code that finds accessors by name must allow for both.
     */
    public boolean ismEnableBTConfig() {
        return mEnableBTConfig;
    }

    public void setmEnableBTConfig(boolean mEnableBTConfig) {
        this.mEnableBTConfig = mEnableBTConfig;
    }

    public boolean ismBroadcastLed() {
        return mBroadcastLed;
    }

    public void setmBroadcastLed(boolean mBroadcastLed) {
        this.mBroadcastLed = mBroadcastLed;
    }

    public boolean ismLowBattLed() {
        return mLowBattLed;
    }

    public void setmLowBattLed(boolean mLowBattLed) {
        this.mLowBattLed = mLowBattLed;
    }

    public String getmPairPin() {
        return mPairPin;
    }

    /**
     * Being a String, the PIN keeps leading zeros, so 0042 stays four characters; no length or
     * digit check is made.
     */
    public void setmPairPin(String  mPairPin) {
        this.mPairPin = mPairPin;
    }

    /**
     * mAutomation is held as an uninterpreted string; nothing in this class reads or parses it.
     */
    public String getmAutomation() {
        return mAutomation;
    }

    public void setmAutomation(String mAutomation) {
        this.mAutomation = mAutomation;
    }
}
