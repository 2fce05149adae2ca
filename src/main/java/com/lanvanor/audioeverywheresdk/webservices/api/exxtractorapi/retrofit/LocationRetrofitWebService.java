/*
 * Location service that forwards the device type to the Retrofit location API and returns at once.
 * The result or failure reaches the caller's handler through an APIRetrofitCallback built per
 * request with the HttpServerException and HttpClientException classes.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.Location;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorLocationService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

public class LocationRetrofitWebService implements ExxtractorLocationService {

    /**
     * Package-private rather than private, so code in the same package can read or replace it.
     */
    LocationRetrofitApi mApi;

    public LocationRetrofitWebService(LocationRetrofitApi api) {
        mApi = api;
    }

    /**
     *
     * @param deviceType                type of the requesting device
     * @param webServiceResponseHandler how to proceed after web service answered
     */
    @Override
    public void getExxtractorLocation(int deviceType, WebServiceResponseHandler<Location> webServiceResponseHandler) {
        APIRetrofitCallback<Location> exxtractorRetrofitAPICallback = new APIRetrofitCallback<>(webServiceResponseHandler, HttpServerException.class, HttpClientException.class);
        // The call is asynchronous; the handler is invoked later through the wrapping callback,
        // not before this method returns.
        mApi.getExxtractorLocation(deviceType, exxtractorRetrofitAPICallback);
    }

}
