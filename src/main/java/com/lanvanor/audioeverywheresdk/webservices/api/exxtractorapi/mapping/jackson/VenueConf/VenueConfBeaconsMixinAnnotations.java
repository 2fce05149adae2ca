/*
 * Declares the JSON keys for one entry of a venue infrastructure's beacons array: identifiers,
 * model and transmit settings, the i_beacon, eddy_beacon, alt_beacon and ir_beacon strings,
 * manufacturer and firmware details, LED and Bluetooth configuration flags, a pairing pin and an
 * automation string. Jackson reads each array element through the annotated constructor and writes
 * it back through the annotated fields.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfBeacons;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Of the twenty-two properties, nineteen are Strings that vanish from the output when null, while
 * the three booleans enable_bt_config, broadcast_LED and low_batt_LED are always written.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class VenueConfBeaconsMixinAnnotations extends VenueConfBeacons {

    @JsonProperty("db_guid")
    private String mDBGuid;

    @JsonProperty("name")
    private String mName;

    @JsonProperty("serial")
    private String mSerial;

    @JsonProperty("model_name")
    private String mModelName;

    /**
     * xmit_power and xmit_interval are held as Strings, so a JSON number such as 4 is accepted
     * through Jackson's scalar coercion and is written back as the string "4".
     */
    @JsonProperty("xmit_power")
    private String mXmitPower;

    @JsonProperty("xmit_interval")
    private String mXmitInterval;

    @JsonProperty("trigger_id")
    private String mTriggerId;

    @JsonProperty("i_beacon")
    private String mIBeacon;

    @JsonProperty("eddy_beacon")
    private String mEddyBeacon;

    @JsonProperty("alt_beacon")
    private String mAltBeacon;

    @JsonProperty("ir_beacon")
    private String mIrBeacon;

    @JsonProperty("mfg_name")
    private String mMFGName;

    /**
     * Key case is exact: "mfg_UUID", "broadcast_LED" and "low_batt_LED" keep their capitals, and a
     * payload spelled mfg_uuid would not match under default settings.
     */
    @JsonProperty("mfg_UUID")
    private String mMFGUUID;

    @JsonProperty("tag")
    private String mTag;

    @JsonProperty("bt_address")
    private String mBTAddress;

    @JsonProperty("fw_version")
    private String mFWVersion;

    @JsonProperty("pic_fw_version")
    private String mPicFWVersion;

    @JsonProperty("enable_bt_config")
    private boolean mEnableBTConfig;

    @JsonProperty("broadcast_LED")
    private boolean mBroadcastLed;

    @JsonProperty("low_batt_LED")
    private boolean mLowBattLed;

    @JsonProperty("pair_pin")
    private String mPairPin;

    @JsonProperty("automation")
    private String mAutomation;

    /**
     * The mix-in constructor is matched to the model's by parameter types in order, so adding or
     * moving a parameter here must be mirrored in VenueConfBeacons or the creator names stop
     * applying.
     */
    public VenueConfBeaconsMixinAnnotations(@JsonProperty("db_guid") String dbGuid,
                              @JsonProperty("name") String name,
                              @JsonProperty("serial") String serial,
                              @JsonProperty("model_name") String modelName,
                              @JsonProperty("xmit_power") String xmitPower,
                              @JsonProperty("xmit_interval") String xmitInterval,
                              @JsonProperty("trigger_id") String triggerId,
                              @JsonProperty("i_beacon") String iBeacon,
                              @JsonProperty("eddy_beacon") String eddyBeacon,
                              @JsonProperty("alt_beacon") String altBeacon,
                              @JsonProperty("ir_beacon") String irBeacon,
                              @JsonProperty("mfg_name") String mfgName,
                              @JsonProperty("mfg_UUID") String mfgUUID,
                              @JsonProperty("tag") String tag,
                              @JsonProperty("bt_address") String btAddress,
                              @JsonProperty("fw_version") String fwVersion,
                              @JsonProperty("pic_fw_version") String picFWVersion,
                              @JsonProperty("enable_bt_config") boolean enableBTConfig,
                              @JsonProperty("broadcast_LED") boolean broadcastLed,
                              @JsonProperty("low_batt_LED") boolean lowBattLed,
                              @JsonProperty("pair_pin") String pairPin,
                              @JsonProperty("automation") String automation) {
        mDBGuid = dbGuid;
        mName = name;
        mSerial = serial;
        mModelName = modelName;
        mXmitPower = xmitPower;
        mXmitInterval = xmitInterval;
        mTriggerId = triggerId;
        mIBeacon = iBeacon;
        mEddyBeacon = eddyBeacon;
        mAltBeacon = altBeacon;
        mIrBeacon = irBeacon;
        mMFGName = mfgName;
        mMFGUUID = mfgUUID;
        mTag = tag;
        mBTAddress = btAddress;
        mFWVersion = fwVersion;
        mPicFWVersion = picFWVersion;
        mEnableBTConfig = enableBTConfig;
        mBroadcastLed = broadcastLed;
        mLowBattLed = lowBattLed;
        mPairPin = pairPin;
        mAutomation = automation;
    }
}
