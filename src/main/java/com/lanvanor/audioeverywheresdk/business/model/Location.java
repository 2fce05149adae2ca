/*
 * Groups the current advertisement, skin and venue detail for a location, and defines two integer
 * values for choosing a phone or a tablet layout.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class Location {

    // advertisement settings
    private Advertisement mCurrentAdvertisement;
    /**
     * Like the advertisement field, this starts null until its setter is called.
     */
    private Skin mCurrentSkin;
    private VenueDetail mVenueDetail;

    /**
     * Each part is printed through its own toString; a part that is not set prints as null.
     */
    @Override
    public String toString() {
        return "Location{" +
                "mCurrentAdvertisement=" + mCurrentAdvertisement +
                ", mCurrentSkin=" + mCurrentSkin +
                ", mVenueDetail=" + mVenueDetail +
                '}';
    }

    public Advertisement getCurrentAd() {
        return mCurrentAdvertisement;
    }

    public Skin getCurrentSkin() {
        return mCurrentSkin;
    }

    public VenueDetail getVenueDetail() {
        return mVenueDetail;
    }

    public void setCurrentAd(Advertisement mCurrentAd) {
        this.mCurrentAdvertisement = mCurrentAd;
    }

    public void setCurrentSkin(Skin mCurrentSkin) {
        this.mCurrentSkin = mCurrentSkin;
    }

    public void setVenueDetail(VenueDetail venueDetail) {
        this.mVenueDetail = venueDetail;
    }

    // layout selection values
    public static final int PHONE = 2;
    /**
     * PHONE is 2 and TABLET is 3; the class itself never reads them.
     */
    public static final int TABLET = 3;

}
