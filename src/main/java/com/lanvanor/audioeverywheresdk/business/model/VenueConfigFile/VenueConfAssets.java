/*
 * Holds six lists of asset strings as plain arrays, one array per kind, reached through
 * VenueConfInfrastructure.
 */
package com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile;

import java.util.Arrays;

public class VenueConfAssets {
    /**
     * Every array is null until set, so code that loops over a getter's result must handle null as
     * well as a zero-length array.
     */
    private String mBanner[];
    private String mDocument[];
    private String mOffer[];
    private String mTrack[];
    private String mWelcomeAdd[];
    private String mChannelImage[];

    public VenueConfAssets() {
    }

    /**
     * Arrays are stored by reference, not copied, so a later change to an element of the passed
     * array shows up here too, and the getters hand out the same arrays.
     */
    public VenueConfAssets(String[] mBanner, String[] mDocument, String[] mOffer, String[] mTrack, String[] mWelcomeAdd, String[] mChannelImage) {
        this.mBanner = mBanner;
        this.mDocument = mDocument;
        this.mOffer = mOffer;
        this.mTrack = mTrack;
        this.mWelcomeAdd = mWelcomeAdd;
        this.mChannelImage = mChannelImage;
    }

    @Override
    public String toString() {
        // Arrays.toString prints null for an unset array, [] for an empty one and [a, b] for two
        // elements, so unset and empty lists can be told apart in the output.
        return "VenueConfAssets{" +
                "mBanner=" + Arrays.toString(mBanner) +
                "mDocument=" + Arrays.toString(mDocument)+
                ", mOffer=" + Arrays.toString(mOffer) +
                ", mTrack=" + Arrays.toString(mTrack) +
                ", mWelcomeAdd=" + Arrays.toString(mWelcomeAdd) +
                ", mChannelImage=" + Arrays.toString(mChannelImage) +
                '}';
    }

    public String[] getmBanner() {
        return mBanner;
    }

    public void setmBanner(String[] mBanner) {
        this.mBanner = mBanner;
    }

    public String[] getmDocument() {
        return mDocument;
    }

    public void setmDocument(String[] mDocument) {
        this.mDocument = mDocument;
    }

    public String[] getmOffer() {
        return mOffer;
    }

    public void setmOffer(String[] mOffer) {
        this.mOffer = mOffer;
    }

    public String[] getmTrack() {
        return mTrack;
    }

    public void setmTrack(String[] mTrack) {
        this.mTrack = mTrack;
    }

    public String[] getmWelcomeAdd() {
        return mWelcomeAdd;
    }

    public void setmWelcomeAdd(String[] mWelcomeAdd) {
        this.mWelcomeAdd = mWelcomeAdd;
    }

    public String[] getmChannelImage() {
        return mChannelImage;
    }

    public void setmChannelImage(String[] mChannelImage) {
        this.mChannelImage = mChannelImage;
    }
}
