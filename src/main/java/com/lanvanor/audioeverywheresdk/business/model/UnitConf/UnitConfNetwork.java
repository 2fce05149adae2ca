/*
 * Holds the network settings of a unit as plain values: a static IP, netmask and gateway, a DHCP
 * address range and lease time, a VLAN priority and a list of DNS name servers. Every address and
 * the lease time are kept as text, and no method parses them, validates them or relates them to
 * each other or to the two enable flags. Values arrive through the eleven-argument constructor or
 * the setters and leave through the getters or toString.
 */
package com.lanvanor.audioeverywheresdk.business.model.UnitConf;

import java.util.Arrays;

public class UnitConfNetwork {
    private String mStaticIp;
    private boolean mStaticEnabled;
    private String mNetmask;
    private String mGateway;
    private String mTosDS;
    private int mVlanPriority;
    private boolean mDHCPServerEnabled;
    private String mIpRangeStart;
    private String mIpRangeStop;
    private String mLeaseTime;
    /**
     * The only field the empty constructor leaves null; the array is held by reference, so passing
     * the same array to two objects ties their name server lists together.
     */
    private String[] mDNSNameServers;

    /**
     * Strings become "", the VLAN priority 0 and both flags false, so ismStaticEnabled and
     * ismDHCPServerEnabled both report false on a default object.
     */
    public UnitConfNetwork(){
        mStaticIp = "";
        mStaticEnabled = false;
        mNetmask = "";
        mGateway = "";
        mTosDS = "";
        mVlanPriority = 0;
        mDHCPServerEnabled = false;
        mIpRangeStart = "";
        mIpRangeStop = "";
        mLeaseTime = "";
    }
    /**
     * Takes mTosDS just before the int VLAN priority; because neighbouring string arguments share
     * one type, swapping two of them, such as the start and stop of the range, still compiles.
     */
    public UnitConfNetwork(String mStaticIp, boolean mStaticEnabled, String mNetmask, String mGateway,
                           String mTosDS,int mVlanPriority, boolean mDHCPServerEnabled, String mIpRangeStart,
                           String mIpRangeStop, String mLeaseTime, String[] mDNSNameServers){
        this.mStaticIp = mStaticIp;
        this.mStaticEnabled = mStaticEnabled;
        this.mNetmask = mNetmask;
        this.mGateway = mGateway;
        this.mTosDS = mTosDS;
        this.mVlanPriority = mVlanPriority;
        this.mDHCPServerEnabled = mDHCPServerEnabled;
        this.mIpRangeStart = mIpRangeStart;
        this.mIpRangeStop = mIpRangeStop;
        this.mLeaseTime = mLeaseTime;
        this.mDNSNameServers = mDNSNameServers;
    }
    @Override
    public String toString(){
        // Arrays.toString prints null for the array left by the empty constructor and a bracketed,
        // comma-separated list otherwise, while each string field appears in single quotes.
        return "UnitConfNetwork{" +
                "mStaticIp='" + mStaticIp + '\'' +
                ", mStaticEnabled=" + mStaticEnabled +
                ", mNetmask='" + mNetmask + '\'' +
                ", mGateway='" + mGateway + '\'' +
                ", mTosDS='" + mTosDS + '\'' +
                ", mVlanPriority=" + mVlanPriority +
                ", mDHCPServerEnabled=" + mDHCPServerEnabled +
                ", mIpRangeStart='" + mIpRangeStart + '\'' +
                ", mIpRangeStop='" + mIpRangeStop + '\'' +
                ", mLeaseTime='" + mLeaseTime + '\'' +
                ", mDNSNameServers=" + Arrays.toString(mDNSNameServers) +
                '}';
    }
    public String getmStaticIp() {
        return mStaticIp;
    }
    public void setmStaticIp(String mStaticIp) {
        this.mStaticIp = mStaticIp;
    }
    public boolean ismStaticEnabled() {
        return mStaticEnabled;
    }
    public void setmStaticEnabled(boolean mStaticEnabled) {
        this.mStaticEnabled = mStaticEnabled;
    }
    public String getmNetmask() {
        return mNetmask;
    }
    public void setmNetmask(String mNetmask) {
        this.mNetmask = mNetmask;
    }
    public String getmGateway() {
        return mGateway;
    }
    public void setmGateway(String mGateway) {
        this.mGateway = mGateway;
    }
    public String getmTosDS() {
        return mTosDS;
    }
    public void setmTosDS(String mTosDS) {
        this.mTosDS = mTosDS;
    }
    public int getmVlanPriority() {
        return mVlanPriority;
    }
    public void setmVlanPriority(int mVlanPriority) {
        this.mVlanPriority = mVlanPriority;
    }
    public boolean ismDHCPServerEnabled() {
        return mDHCPServerEnabled;
    }
    public void setmDHCPServerEnabled(boolean mDHCPServerEnabled) {
        this.mDHCPServerEnabled = mDHCPServerEnabled;
    }
    public String getmIpRangeStart() {
        return mIpRangeStart;
    }
    public void setmIpRangeStart(String mIpRangeStart) {
        this.mIpRangeStart = mIpRangeStart;
    }
    public String getmIpRangeStop() {
        return mIpRangeStop;
    }
    public void setmIpRangeStop(String mIpRangeStop) {
        this.mIpRangeStop = mIpRangeStop;
    }
    public String getmLeaseTime() {
        return mLeaseTime;
    }
    public void setmLeaseTime(String mLeaseTime) {
        this.mLeaseTime = mLeaseTime;
    }
    public String[] getmDNSNameServers() {
        return mDNSNameServers;
    }
    public void setmDNSNameServers(String[] mDNSNameServers) {
        this.mDNSNameServers = mDNSNameServers;
    }
}
