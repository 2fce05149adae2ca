/*
 * Implements StatWebService by passing each Stat to the StatRetrofitApi proxy given at
 * construction. The caller's raw handler is wrapped in an APIRetrofitCallback that also receives
 * the HttpServerException and HttpClientException classes.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.Stat;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.StatWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

public class StatRetrofitWebService implements StatWebService {
    StatRetrofitApi mApi;

    public StatRetrofitWebService(StatRetrofitApi api) {
        mApi = api;
    }

    @Override
    public void sendStatInformation(Stat stat, WebServiceResponseHandler responseHandler) {
        // The APIRetrofitCallback here is raw, and it is accepted where the proxy declares
        // Callback<Response>.
        mApi.sentClientInformationToExxtractor(stat, new APIRetrofitCallback(responseHandler, HttpServerException.class, HttpClientException.class));
    }
}
