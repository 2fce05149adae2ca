/*
 * Implements NeighborsWebService by delegating to the injected NeighborsRetrofitApi. The token is
 * forwarded unchanged, and the handler is wrapped in an APIRetrofitCallback together with the two
 * HTTP exception classes, so the neighbor list or an error arrives asynchronously.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.NeighborsWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

public class NeighborsRetrofitWebService implements NeighborsWebService {

    private static String LOG_TAG = NeighborsRetrofitWebService.class.getSimpleName();

    /**
     * Package-private and set only by the constructor; every neighbor request goes through it.
     */
    NeighborsRetrofitApi mApi;

    public NeighborsRetrofitWebService(NeighborsRetrofitApi api) {
        mApi = api;
    }

    @Override
    public void getNeighborExxtractors(String accessToken, WebServiceResponseHandler<String[]> callback) {
        mApi.getNeighborExxtractors(accessToken, new APIRetrofitCallback<>(callback, HttpServerException.class, HttpClientException.class));
    }
}
