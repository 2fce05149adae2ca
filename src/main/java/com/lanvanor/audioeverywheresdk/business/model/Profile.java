package com.lanvanor.audioeverywheresdk.business.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Profile {

    private ProfileSettings mGeneralSettings;
    private ProfileMeta mMeta;
    private ProfileAudioOptions[] mAudioOptions;
    private ProfileAutomations[] mAutomations;
    private ProfileAssets mAssets;
    private ProfileInfrastructure mInfrastructure;


    /**
     * Meta data and automations are left null, while the other four parts start as fresh empty
     * objects, with the audio options as an empty array.
     */
    public Profile() {
        mGeneralSettings = new ProfileSettings();
        mAudioOptions = new ProfileAudioOptions[0];
        mAssets = new ProfileAssets();
        mInfrastructure = new ProfileInfrastructure();
    }

    /**
     * Arguments are stored as given; the infrastructure comes before the automations here, unlike
     * the field order.
     */
    public Profile(ProfileSettings mGeneralSettings, ProfileMeta mMeta, ProfileAudioOptions[] mAudioOptions, ProfileAssets mAssets, ProfileInfrastructure infrastructure, ProfileAutomations[] Automations) {
        this.mGeneralSettings = mGeneralSettings;
        this.mMeta = mMeta;
        this.mAudioOptions = mAudioOptions;
        this.mAssets = mAssets;
        this.mInfrastructure = infrastructure;
        this.mAutomations = Automations;
    }

    /**
     * Assets and infrastructure are printed by calling toString on them directly, so either one
     * being null makes this throw, while null arrays print as null through Arrays.toString.
     */
    @Override
    public String toString() {
        return "Profile{" +
                "mGeneralSettings=" + mGeneralSettings +
                ", mMeta=" + mMeta +
                ", mAudioOptions=" + Arrays.toString(mAudioOptions) +
                ", mAutomations=" + Arrays.toString(mAutomations) +
                ", assets=" + mAssets.toString() +
                "'" +
                ", infrastructure=" + mInfrastructure.toString() +
                "'" +
                '}';
    }

    public ProfileAutomations[] getmAutomations() {
        return mAutomations;
    }

    public void setmAutomations(ProfileAutomations[] mAutomations) {
        this.mAutomations = mAutomations;
    }

    public ProfileSettings getmGeneralSettings() {
        return mGeneralSettings;
    }

    public void setmGeneralSettings(ProfileSettings mGeneralSettings) {
        this.mGeneralSettings = mGeneralSettings;
    }

    public ProfileMeta getmMeta() {
        return mMeta;
    }

    public void setmMeta(ProfileMeta mMeta) {
        this.mMeta = mMeta;
    }

    public ProfileAudioOptions[] getmAudioOptions() {
        // use the first server's IP
        String serverIp =  this.getmInfrastructure().getmServers()[0].getmLastKnownIp();

        // Every option needs a non-null mobile app part, and the array itself must not be null;
        // null or empty URLs are skipped and keep their value.
        for (ProfileAudioOptions audioOption : mAudioOptions) {
            if (audioOption.getmAudioMobileApp().getmImageUr() != null && !audioOption.getmAudioMobileApp().getmImageUr().equals(""))
                audioOption.getmAudioMobileApp().setmImageUr(audioOption.getmAudioMobileApp().getmImageUr().replace("http://<Server>", "http://" + serverIp));
            if (audioOption.getmAudioMobileApp().getmPlayingImageUrl() != null && !audioOption.getmAudioMobileApp().getmPlayingImageUrl().equals(""))
                audioOption.getmAudioMobileApp().setmPlayingImageUrl(audioOption.getmAudioMobileApp().getmPlayingImageUrl().replace("http://<Server>", "http://" + serverIp));
            if (audioOption.getmAudioMobileApp().getmLargeImageUrl() != null && !audioOption.getmAudioMobileApp().getmLargeImageUrl().equals(""))
                audioOption.getmAudioMobileApp().setmLargeImageUrl(audioOption.getmAudioMobileApp().getmLargeImageUrl().replace("http://<Server>", "http://" + serverIp));
        }

        // The same array is returned, now holding the rewritten URLs.
        return mAudioOptions;
    }

    public void setmAudioOptions(ProfileAudioOptions[] mAudioOptions) {
        this.mAudioOptions = mAudioOptions;
    }

    /**
     * The server lookup runs before the null check on the assets, so even a profile without assets
     * needs at least one server here.
     */
    public ProfileAssets getmAssets() {

        // use the first server's IP
        String serverUrl = "http://" + this.getmInfrastructure().getmServers()[0].getmLastKnownIp();

        // When the assets are null, nothing is rewritten and null is returned.
        if (this.mAssets != null) {

            // update banners url
            List<ProfileCustomButton> tempButtons = new ArrayList<>();

            // Banners keep the same objects, but the stored list is replaced by a new list holding
            // them; the banner list must not be null.
            for (ProfileCustomButton autoCustomButton : this.mAssets.getmBanners()) {
                if (autoCustomButton.getFeaturedImageUrl() != null && !autoCustomButton.getFeaturedImageUrl().equals(""))
                    autoCustomButton.setFeaturedImageUrl(autoCustomButton.getFeaturedImageUrl().replace("http://<Server>", serverUrl));
                if (autoCustomButton.getDialogImageUrl() != null && !autoCustomButton.getDialogImageUrl().equals(""))
                    autoCustomButton.setDialogImageUrl(autoCustomButton.getDialogImageUrl().replace("http://<Server>", serverUrl));
                tempButtons.add(autoCustomButton);
            }
            this.mAssets.setmBanners(tempButtons);

            // update document urls
            List<ProfileDocuments> tempDocuments = new ArrayList<>();

            // Only the document URL is rewritten; null or empty URLs are kept as they are.
            for (ProfileDocuments autoDocument : this.mAssets.getmDocuments()) {
                if (autoDocument.getUrl() != null && !autoDocument.getUrl().equals(""))
                    autoDocument.setUrl(autoDocument.getUrl().replace("http://<Server>", serverUrl));
                tempDocuments.add(autoDocument);
            }
            this.mAssets.setmDocuments(tempDocuments);

            // update offers urls
            List<ProfileCustomButton> tempOffersButtons = new ArrayList<>();

            // Offers also get their thumbnail URL rewritten, which banners do not.
            for (ProfileCustomButton autoCustomButton : this.mAssets.getmOffers()) {
                if (autoCustomButton.getFeaturedImageUrl() != null && !autoCustomButton.getFeaturedImageUrl().equals(""))
                    autoCustomButton.setFeaturedImageUrl(autoCustomButton.getFeaturedImageUrl().replace("http://<Server>", serverUrl));
                if (autoCustomButton.getDialogImageUrl() != null && !autoCustomButton.getDialogImageUrl().equals(""))
                    autoCustomButton.setDialogImageUrl(autoCustomButton.getDialogImageUrl().replace("http://<Server>", serverUrl));
                if (autoCustomButton.getThumbnailImageUrl() != null && !autoCustomButton.getThumbnailImageUrl().equals(""))
                    autoCustomButton.setThumbnailImageUrl(autoCustomButton.getThumbnailImageUrl().replace("http://<Server>", serverUrl));
                tempOffersButtons.add(autoCustomButton);
            }
            this.mAssets.setmOffers(tempOffersButtons);

            // update welcome ad urls
            if (this.mAssets.getmWelcomeAd() != null) {
                // The welcome ad fields are checked only for null; an empty string passes, and the
                // replace call leaves it empty.
                if (this.mAssets.getmWelcomeAd().getmLocationLogoUrl() != null)
                    this.mAssets.getmWelcomeAd().setmLocationLogoUrl(this.mAssets.getmWelcomeAd().getmLocationLogoUrl().replace("http://<Server>", serverUrl));
                if (this.mAssets.getmWelcomeAd().getmAdSmallImageUrl() != null)
                    this.mAssets.getmWelcomeAd().setmAdSmallImageUrl(this.mAssets.getmWelcomeAd().getmAdSmallImageUrl().replace("http://<Server>", serverUrl));
                if (this.mAssets.getmWelcomeAd().getmAdLargelImageUrl() != null)
                    this.mAssets.getmWelcomeAd().setmAdLargelImageUrl(this.mAssets.getmWelcomeAd().getmAdLargelImageUrl().replace("http://<Server>", serverUrl));
                if (this.mAssets.getmWelcomeAd().getmAdVideoUrl() != null)
                    this.mAssets.getmWelcomeAd().setmAdVideoUrl(this.mAssets.getmWelcomeAd().getmAdVideoUrl().replace("http://<Server>", serverUrl));
            }
        }

        // The returned assets are the stored object itself, already rewritten.
        return mAssets;
    }

    public void setmAssets(ProfileAssets mAssets) {
        this.mAssets = mAssets;
    }

    public ProfileInfrastructure getmInfrastructure() {
        return mInfrastructure;
    }

    /**
     * Both URL-rewriting getters read their server IP from the first server of the infrastructure
     * set here.
     */
    public void setmInfrastructure(ProfileInfrastructure mInfrastructure) {
        this.mInfrastructure = mInfrastructure;
    }

}
