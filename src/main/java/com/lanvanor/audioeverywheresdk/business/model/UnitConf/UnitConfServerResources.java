/*
 * Describes one resource a server offers: a type string, a passphrase flag and passphrase, and the
 * UnitConfResource carrying its input, stereo, delay and gain values. UnitConf keeps an array of
 * these objects.
 */
package com.lanvanor.audioeverywheresdk.business.model.UnitConf;

public class UnitConfServerResources {
    private String mResourceType;
    private boolean mPassphraseRequired;
    private String mPassphrase;
    private UnitConfResource mResource;

    /**
     * Leaves mResource null; toString then prints mResource=null rather than failing, because
     * string concatenation turns null into the word null.
     */
    public UnitConfServerResources(){
        mResourceType = "";
        mPassphraseRequired = false;
        mPassphrase = "";
    }
    /**
     * Takes the resource as the first argument, unlike the field order, and stores each argument
     * as given.
     */
    public UnitConfServerResources(UnitConfResource mResource, String mResourceType,
                                   boolean mPassphraseRequired, String mPassphrase){
        this.mResource = mResource;
        this.mResourceType = mResourceType;
        this.mPassphraseRequired = mPassphraseRequired;
        this.mPassphrase = mPassphrase;
    }
    @Override
    public String toString(){
        return "UnitConfServerResources{" +
                "mResource=" + mResource +
                ", mResourceType='" + mResourceType+ '\'' +
                ", mPassphraseRequired=" + mPassphraseRequired +
                ", mPassphrase='" + mPassphrase + '\'' +
                '}';
    }
    public UnitConfResource getmResource() {
        return mResource;
    }
    public void setmResource(UnitConfResource mResource) {
        this.mResource = mResource;
    }
    public String getmResourceType() {
        return mResourceType;
    }
    public void setmResourceType(String mResourceType) {
        this.mResourceType = mResourceType;
    }
    /**
     * The flag and mPassphrase are independent: nothing here requires a passphrase when the flag
     * is true or clears it when the flag is false.
     */
    public boolean ismPassphraseRequired() {
        return mPassphraseRequired;
    }
    public void setmPassphraseRequired(boolean mPassphraseRequired) {
        this.mPassphraseRequired = mPassphraseRequired;
    }
    public String getmPassphrase() {
        return mPassphrase;
    }
    public void setmPassphrase(String mPassphrase) {
        this.mPassphrase = mPassphrase;
    }
}
