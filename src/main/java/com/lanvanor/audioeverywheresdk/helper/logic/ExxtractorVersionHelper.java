package com.lanvanor.audioeverywheresdk.helper.logic;

public class ExxtractorVersionHelper {

    // From this version on the partner information is available
    public static final String EXXTRACTOR_API_V2_PARTNER_INFORMATION = "2.30";

    // From this version on the 2nd version of the API is supported
    public static final String EXXTRACTOR_API_V2_MIN_VERSION = "2.10";


    /**
     * Method will retun true only if version1>=version2. Strings should be in the following format: 2.12.12
     * @param version1
     * @param version2
     * @return
     */
    public boolean isVersionGreaterOrEqualThan(String version1,String version2){
        String[] version1Digits = version1.split("\\.");
        String[] version2Digits = version2.split("\\.");;

        //Find the smallest version string to avoid going into boundary exceptions
        int loopLength = Math.min(version1Digits.length,version2Digits.length);

        for(int i = 0; i < loopLength; i++){
            String digit1 = version1Digits[i];
            String digit2 = version2Digits[i];

            //Try to parse both values into integer values
            int digit1Integer = 0;
            int digit2Integer = 0;

            // A part that fails to parse, such as "12-community", makes version1 count as greater
            // at once, before version2's part is looked at.
            try{
                digit1Integer = Integer.parseInt(digit1);
            }catch(Exception ex){
                //if digit as string is followed by some characters that are not integers (or some sort
                //of -community), version1 is considered greater or equal
                return true;
            }

            try{
                digit2Integer = Integer.parseInt(digit2);
            }catch(Exception ex){
                //if digit as string is followed by some characters that are not integers (or some sort
                //of -community, it will return false
                return false;
            }


            //If it is lower, return false
            if(digit1Integer<digit2Integer){
                return false;
            }

            //If it is greater, return true
            if(digit1Integer>digit2Integer){
                return true;
            }

            // if it is equal it will keep on checking unless it is the last digit, as a extreme case
            // we compare 1.10 against 1.10.1
            if(i == (loopLength -1) && digit1Integer == digit2Integer){
                return true;
            }
        }

        // Reached only when a version has no parts to compare; split never returns an empty array,
        // so in practice this is unreachable.
        return false;
    }

    /**
     * Returns the compatible API with the current version of the box.
     * @param boxVersion
     */
    public FeaturesHelper.ExxtractorApiVersion getApiVersionFromBoxVersion(String boxVersion) {
        if(isVersionGreaterOrEqualThan(boxVersion,EXXTRACTOR_API_V2_PARTNER_INFORMATION)){
            return FeaturesHelper.ExxtractorApiVersion.EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION;
        }
        if(isVersionGreaterOrEqualThan(boxVersion,EXXTRACTOR_API_V2_MIN_VERSION)){
            return FeaturesHelper.ExxtractorApiVersion.EXXTRACTOR_API_VERSION_2;
        }
        return FeaturesHelper.ExxtractorApiVersion.EXXTRACTOR_API_VERSION_1;
    }
}
