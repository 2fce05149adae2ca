/*
 * Turns the box's API level into feature switches. Each enum constant carries an ascending integer
 * code, and each feature check compares the current version's code with the minimum code that
 * unlocks that feature. The current version is set in the constructor, can be replaced later, and
 * is read again on every check.
 */
package com.lanvanor.audioeverywheresdk.helper.logic;

/**
 * The goal of this class is to keep tracking of he features enabled for the different versions of the API
 */
public class FeaturesHelper {

    public enum ExxtractorApiVersion {

        EXXTRACTOR_API_VERSION_1(1),
        EXXTRACTOR_API_VERSION_2(2),
        EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION(3);

        private int code;

        ExxtractorApiVersion(int code){
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Reverses getCode. Any value outside 1 to 3, such as 0 or 4, yields null.
         */
        public static ExxtractorApiVersion fromInteger(int value) {
            switch(value) {
                case 1:
                    return EXXTRACTOR_API_VERSION_1;
                case 2:
                    return EXXTRACTOR_API_VERSION_2;
                case 3:
                    return EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION;
            }
            return null;
        }

        public static ExxtractorApiVersion getLastExxtractorApiVersion(){
            return EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION;
        }
    }

    /**
     * Must be non-null before any feature check, since each check dereferences it.
     */
    ExxtractorApiVersion mCurrentVersion;

    public FeaturesHelper(ExxtractorApiVersion currentVersion){
        mCurrentVersion = currentVersion;
    }

    public void setCurrentVersion(ExxtractorApiVersion currentVersion){
        mCurrentVersion = currentVersion;
    }

    public boolean isLocationEnabled(){
        // Codes 2 and 3 both pass, so location is on for the plain v2 level and for the
        // partner-information level.
        return mCurrentVersion.getCode() >= ExxtractorApiVersion.EXXTRACTOR_API_VERSION_2.getCode();
    }

    public boolean areFilesEnabled(){
        return mCurrentVersion.getCode() >= ExxtractorApiVersion.EXXTRACTOR_API_VERSION_2.getCode();
    }

    public boolean arePartnerInformationEnabled(){
        return mCurrentVersion.getCode() >= ExxtractorApiVersion.EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION.getCode();
    }

    /**
     * Offers use the partner-information threshold, code 3.
     */
    public boolean areOffersEnabled(){
        return arePartnerInformationEnabled();
    }

    public boolean areAllFeaturesEnabled(){
        // True only when the current code reaches that of the latest constant, which is code 3
        // here.
        return mCurrentVersion.getCode() >= ExxtractorApiVersion.getLastExxtractorApiVersion().getCode();
    }




}
