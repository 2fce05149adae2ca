/*
 * Top of the configuration tree for one server unit: three strings, an array of
 * UnitConfServerResources entries that each wrap a UnitConfResource, and one UnitConfNetwork.
 * Callers build it empty and fill it through setters, or in one go through the five-argument
 * constructor; toString walks the whole tree by delegating to each child's toString.
 */
package com.lanvanor.audioeverywheresdk.business.model.UnitConf;

import java.util.Arrays;

public class UnitConf {
    private String mServerName;
    private String mServerSerial;
    private String mPAAudioOption;
    private UnitConfServerResources[] mServerResources;
    private UnitConfNetwork mNetwork;

    /**
     * Only the three strings are set; the resources array and the network stay null until a setter
     * or the other constructor supplies them.
     */
    public UnitConf(){
        mServerName= "";
        mServerSerial= "";
        mPAAudioOption= "";
    }
    public UnitConf(String mServerName, String mServerSerial, String mPAAudioOption,
                                                    UnitConfServerResources[] mServerResources, UnitConfNetwork mNetwork){
        this.mServerName = mServerName;
        this.mServerSerial = mServerSerial;
        this.mPAAudioOption = mPAAudioOption;
        this.mServerResources = mServerResources;
        this.mNetwork = mNetwork;
    }
    @Override
    public String toString(){
        // Arrays.toString and string concatenation both print null for a null array or network, so
        // this also works on an object from the empty constructor, giving mServerResources=null,
        // mNetwork=null.
        return "UnitConf{" +
                "mServerName='" + mServerName + '\'' +
                ", mServerSerial='" + mServerSerial + '\'' +
                ", mPAAudioOption='" + mPAAudioOption + '\'' +
                ", mServerResources=" + Arrays.toString(mServerResources) +
                ", mNetwork=" + mNetwork +
                '}';
    }
    public String getmServerName() {
        return mServerName;
    }
    public void setmServerName(String mServerName) {
        this.mServerName = mServerName;
    }
    public String getmServerSerial() {
        return mServerSerial;
    }
    public void setmServerSerial(String mServerSerial) {
        this.mServerSerial = mServerSerial;
    }
    public String getmPAAudioOption() {
        return mPAAudioOption;
    }
    public void setmPAAudioOption(String mPAAudioOption) {
        this.mPAAudioOption = mPAAudioOption;
    }
    /**
     * Returns the stored array itself rather than a copy, so writes into its slots change this
     * object.
     */
    public UnitConfServerResources[] getmServerResources() {
        return mServerResources;
    }
    public void setmServerResources(UnitConfServerResources[] mServerResources) {
        this.mServerResources = mServerResources;
    }
    public UnitConfNetwork getmNetwork() {
        return mNetwork;
    }
    public void setmNetwork(UnitConfNetwork mNetwork) {
        this.mNetwork = mNetwork;
    }
}
