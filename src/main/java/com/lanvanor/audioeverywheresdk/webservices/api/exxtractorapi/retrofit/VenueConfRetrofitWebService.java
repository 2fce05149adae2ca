/*
 * Implements VenueConfWebService over the VenueConfRetrofitApi proxy given to the constructor.
 * Each method forwards the operator token, and the update also forwards the VenueConf to store.
 * The caller's handler is wrapped in a typed APIRetrofitCallback that also receives the
 * HttpServerException and HttpClientException classes. Results come back only through that
 * handler.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConf;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.VenueConfWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import retrofit.client.Response;

public class VenueConfRetrofitWebService implements VenueConfWebService {

    VenueConfRetrofitApi mApi;

    public VenueConfRetrofitWebService(VenueConfRetrofitApi api){
        mApi = api;
    }

    public void updateVenueConf(String operatorToken, VenueConf venueConfObjectToUpdate, WebServiceResponseHandler<Response> responseHandler){
        mApi.updateVenueConf(operatorToken, venueConfObjectToUpdate, new APIRetrofitCallback<Response>(responseHandler, HttpServerException.class, HttpClientException.class));
    }

    public void getVenueConf(String operatorToken, WebServiceResponseHandler<VenueConf> callback){
        // The callback is typed as VenueConf so that it matches the Callback<VenueConf> declared
        // by the proxy's GET.
        APIRetrofitCallback<VenueConf> venueConfCallback = new APIRetrofitCallback<VenueConf>(callback, HttpServerException.class, HttpClientException.class);
        mApi.getVenueConf(operatorToken, venueConfCallback);
    }
}
