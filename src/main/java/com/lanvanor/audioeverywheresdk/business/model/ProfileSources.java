/*
 * Pairs a tag string and a type string with a nested ProfileResource to form one source entry,
 * whose toString also renders the nested resource.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileSources {

    private String mTag;
    private String mType;
    private ProfileResource mResource;

    public ProfileSources(){
        mTag = "";
        mType = "";
        // A fresh ProfileResource is built here so that toString, which calls
        // mResource.toString(), does not throw on a default instance.
        mResource = new ProfileResource();
    }

    /**
     * Stores the resource reference as given. If null is passed here or to setmResource, toString
     * throws NullPointerException.
     */
    public ProfileSources(String tag, String type, ProfileResource resource) {
        this.mTag = tag;
        this.mType = type;
        this.mResource = resource;
    }

    @Override
    public String toString() {
        return "{" + ", mTag='" + mTag + '\'' +
                ", mType=" + mType +
                ", mResource=" + mResource.toString()+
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

    public ProfileResource getmResource() {
        return mResource;
    }

    public void setmResource(ProfileResource mResource) {
        this.mResource = mResource;
    }
}
