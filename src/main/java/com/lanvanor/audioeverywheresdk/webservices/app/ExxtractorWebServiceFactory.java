/*
 * Contract for building a WebService bound to one base URL, with the kind of service chosen by an
 * ExxtractorWebServiceType constant. An optional overload also takes an API version from
 * FeaturesHelper. Either way, the return value is typed only as WebService.
 */
package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.webservices.WebService;

public interface ExxtractorWebServiceFactory {
    WebService buildWebService(String exxtractorURL, ExxtractorWebServiceType exxtractorWebServiceType);
    WebService buildWebService(String exxtractorURL, ExxtractorWebServiceType exxtractorWebServiceType, FeaturesHelper.ExxtractorApiVersion version);

    /**
     * Lists the seventeen kinds of service that a factory can be asked to build.
     */
    enum ExxtractorWebServiceType {
        PLAYBACK,
        CHANNEL_INFO,
        EXXTRACTOR_INFORMATION,
        EXXTRACTOR_LOCATION,
        DOCUMENT_CATEGORY,
        AUTHENTICATION,
        USER,
        NEIGHBORS,
        SERVER_CONFIG,
        SERVICE_ACTIONS,
        SERVER_STATUS,
        STAT,
        PRIVATE_CHANNELS,
        PROFILE,
        VENUE_CONF,
        UNIT_CONF,
        RECEIVER_CONF
    }
}
