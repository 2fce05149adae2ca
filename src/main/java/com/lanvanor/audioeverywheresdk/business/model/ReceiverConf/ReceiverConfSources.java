/*
 * Pairs a tag string and a type string with one ReceiverConfResource, all replaceable through
 * setters, and renders the three together in toString.
 */
package com.lanvanor.audioeverywheresdk.business.model.ReceiverConf;

public class ReceiverConfSources {
    private String mTag;
    private String mType;
    private ReceiverConfResource mResource;

    /**
     * Unlike the two strings, the resource starts as a new object rather than null, which the
     * toString below depends on.
     */
    public ReceiverConfSources (){
        mTag = "";
        mType = "";
        mResource = new ReceiverConfResource();
    }
    public ReceiverConfSources (String mTag, String mType, ReceiverConfResource mResource){
        this.mTag = mTag;
        this.mType = mType;
        this.mResource = mResource;
    }

    /**
     * Calls mResource.toString() directly, so it throws NullPointerException if a null resource
     * came in through the constructor or the setter.
     */
    @Override
    public String toString(){
        return "ReceiverConfSources{" +
                ", mTag='" + mTag + '\'' +
                ", mType=" + mType +
                ", mResource=" + mResource.toString() +
                '}';
    }

    public String getmTag() {
        return mTag;
    }
    public void setmTag(String mTag) {
        this.mTag = mTag;
    }
    public String getmType() {
        return mType;
    }
    public void setmType(String mType) {
        this.mType = mType;
    }
    public ReceiverConfResource getmResource() {
        return mResource;
    }
    public void setmResource(ReceiverConfResource mResource) {
        this.mResource = mResource;
    }
}
