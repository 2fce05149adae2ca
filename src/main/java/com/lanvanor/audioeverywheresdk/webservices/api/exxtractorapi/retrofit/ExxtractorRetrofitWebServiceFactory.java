/*
 * Builds a web service for one exxtractor. A fresh WebServicesModule is configured with the box
 * address, the API version and a timeout, and a Dagger component is built from it. The component
 * getter matching the requested type then supplies the service. Nothing is cached, so every call
 * builds a new module and component. The two-argument overload fills in the newest API version.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.dependenceinjection.components.DaggerWebServicesComponent;
import com.lanvanor.audioeverywheresdk.dependenceinjection.components.WebServicesComponent;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper.ExxtractorApiVersion;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;

import java.util.Arrays;

/**
 * Takes care of building {@link WebService}s based on the {@link ExxtractorWebServiceType}
 */
public class ExxtractorRetrofitWebServiceFactory implements ExxtractorWebServiceFactory {

    public ExxtractorRetrofitWebServiceFactory() {
        super();
    }

    /**
     * @param ipAddress                    of the exxtractor
     * @param exxtractorWebServiceType  type of web service
     * @param exxtractorApiVersion         api version of the exxtractor
     */
    @Override
    public WebService buildWebService(String ipAddress, ExxtractorWebServiceType exxtractorWebServiceType,
                                      ExxtractorApiVersion exxtractorApiVersion) {
        // All setters run before DaggerWebServicesComponent is built below, so the services it
        // provides are created with this address, version and timeout.
        WebServicesModule webServicesModule = new WebServicesModule();
        webServicesModule.setBoxEndPoint(ipAddress);
        webServicesModule.setApiVersion(exxtractorApiVersion);

        // Short timeout for these service types, longer for the rest
        if (Arrays.asList(ExxtractorWebServiceType.PROFILE, ExxtractorWebServiceType.AUTHENTICATION,
                ExxtractorWebServiceType.SERVER_STATUS, ExxtractorWebServiceType.EXXTRACTOR_LOCATION).contains(exxtractorWebServiceType)) {
            // Example: AUTHENTICATION is in the list, so it gets 3; CHANNEL_INFO is not, so it
            // falls to the else branch and gets 30.
            webServicesModule.setTimeoutRequest(3);
        } else {
            webServicesModule.setTimeoutRequest(30);
        }

        WebServicesComponent webServicesComponent = DaggerWebServicesComponent.builder().webServicesModule(webServicesModule).build();
        switch (exxtractorWebServiceType) {
            case CHANNEL_INFO:
                return webServicesComponent.getChannelInfoWebService();
            case EXXTRACTOR_INFORMATION:
                return webServicesComponent.getExxtractorInformationWebService();
            case PLAYBACK:
                return webServicesComponent.getPlaybackWebService();
            case EXXTRACTOR_LOCATION:
                return webServicesComponent.getExxtractorLocationService();
            case DOCUMENT_CATEGORY:
                return webServicesComponent.getDocumentCategoryWebService();
            case AUTHENTICATION:
                return webServicesComponent.getAuthenticationWebService();
            case USER:
                return webServicesComponent.getUserWebService();
            case NEIGHBORS:
                return webServicesComponent.getNeighborsWebService();
            case SERVER_CONFIG:
                return webServicesComponent.getServerConfigWebService();
            case SERVICE_ACTIONS:
            // SERVICE_ACTIONS and SERVER_STATUS return the same server actions service, but with
            // different timeouts: SERVER_STATUS gets 3 and SERVICE_ACTIONS gets 30.
            case SERVER_STATUS:
                return webServicesComponent.getServerActionsWebService();
            case STAT:
                return webServicesComponent.getStatWebService();
            case PRIVATE_CHANNELS:
                return webServicesComponent.getPrivateChannelInfoWebService();
            case PROFILE:
                return webServicesComponent.getProfile();
            case VENUE_CONF:
                return webServicesComponent.getVenueConfWebService();
            case UNIT_CONF:
                return webServicesComponent.getUnitConfWebService();
            case RECEIVER_CONF:
                return webServicesComponent.getReceiverConfWebService();
        }

        // Reached only for a type with no case above, and the caller then receives null. A null
        // type never gets here, because the switch throws NullPointerException first.
        return null;
    }

    @Override
    public WebService buildWebService(String ipAddress, ExxtractorWebServiceType exxtractorWebServiceType) {
        // Delegates with the version from ExxtractorApiVersion.getLastExxtractorApiVersion(), so
        // the timeout and service choice follow the same rules as the full overload.
        return buildWebService(ipAddress, exxtractorWebServiceType, ExxtractorApiVersion.getLastExxtractorApiVersion());
    }
}
