/*
 * Gets the box's Exxtractor information by forwarding the access token to the Retrofit API's
 * getMyBoxInformation call. The caller's handler is wrapped in an APIRetrofitCallback that carries
 * the HttpServerException and HttpClientException classes, so the list of ExxtractorInformation or
 * a failure comes back later through that handler. Nothing is returned directly, and the API
 * version given to the constructor does not change which call is made.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.ExxtractorInformation;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorInformationWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import java.util.List;

import retrofit.RetrofitError;

public class MyBoxInformationRetrofitWebService implements ExxtractorInformationWebService {

    private MyBoxInformationRetrofitAPI mApi;

    public MyBoxInformationRetrofitWebService(MyBoxInformationRetrofitAPI api, FeaturesHelper.ExxtractorApiVersion apiVersion) {
        mApi = api;
    }

    @Override
    public void getExxtractorInformation(String accessToken, WebServiceResponseHandler<List<ExxtractorInformation>> callback) throws RetrofitError {
        mApi.getMyBoxInformation(accessToken, new APIRetrofitCallback<>(callback, HttpServerException.class, HttpClientException.class));
    }
}
