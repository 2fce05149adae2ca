/*
 * Holds the asset groups of a profile: one theme, one welcome ad, and lists of documents, banners
 * and offers, where banners and offers share the ProfileCustomButton element type. The no-argument
 * constructor fills every field with a default instance or an empty list. The full constructor and
 * the setters store the given references as they are, so nulls can enter there. Getters hand out
 * the stored lists themselves, so changes a caller makes to a returned list show up in this
 * object.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.util.ArrayList;
import java.util.List;

public class ProfileAssets {

    private List<ProfileDocuments> mDocuments;
    private ProfileTheme mTheme;
    private ProfileWelcomeAd mWelcomeAd;
    private List<ProfileCustomButton> mBanners;
    private List<ProfileCustomButton> mOffers;

    /**
     * The theme and welcome ad get default instances here, and documents, banners and offers empty
     * lists.
     */
    public ProfileAssets() {
        mTheme = new ProfileTheme();
        mWelcomeAd = new ProfileWelcomeAd();
        mDocuments = new ArrayList<>();
        mBanners = new ArrayList<>();
        mOffers = new ArrayList<>();
    }

    /**
     * Keeps each argument without a copy or null check; a null here makes toString throw later.
     */
    public ProfileAssets(ProfileTheme mTheme, ProfileWelcomeAd mWelcomeAd, List<ProfileDocuments> mDocuments,
                         List<ProfileCustomButton> mBanners, List<ProfileCustomButton> mOffers) {
        this.mTheme = mTheme;
        this.mWelcomeAd = mWelcomeAd;
        this.mDocuments = mDocuments;
        this.mBanners = mBanners;
        this.mOffers = mOffers;
    }

    @Override
    public String toString() {
        // Calls toString directly on all five fields, so any one of them being null raises a
        // NullPointerException; the lists print through their own toString.
        return "ProfileAssets{" +
                "themes='" + mTheme.toString() + '\'' +
                ", welcome_add='" + mWelcomeAd.toString() + '\'' +
                ", documents='" + mDocuments.toString() + '\'' +
                ", banners='" + mBanners.toString() + '\'' +
                ", offers='" + mOffers.toString() + '\'' +
                '}';
    }

    public ProfileTheme getmTheme() {
        return mTheme;
    }

    public void setmTheme(ProfileTheme mTheme) {
        this.mTheme = mTheme;
    }

    public ProfileWelcomeAd getmWelcomeAd() {
        return mWelcomeAd;
    }

    public void setmWelcomeAd(ProfileWelcomeAd mWelcomeAd) {
        this.mWelcomeAd = mWelcomeAd;
    }

    /**
     * Banners and offers are separate fields of the same element type, so each getter returns only
     * its own list.
     */
    public List<ProfileCustomButton> getmBanners() {
        return mBanners;
    }

    public void setmBanners(List<ProfileCustomButton> mBanners) {
        this.mBanners = mBanners;
    }

    public List<ProfileDocuments> getmDocuments() {
        return mDocuments;
    }

    public void setmDocuments(List<ProfileDocuments> mDocuments) {
        this.mDocuments = mDocuments;
    }

    public List<ProfileCustomButton> getmOffers() {
        return mOffers;
    }

    public void setmOffers(List<ProfileCustomButton> mOffers) {
        this.mOffers = mOffers;
    }
}
