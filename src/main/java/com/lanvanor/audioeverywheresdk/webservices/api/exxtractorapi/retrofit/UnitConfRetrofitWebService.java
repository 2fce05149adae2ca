/*
 * Implements UnitConfWebService over the UnitConfRetrofitApi proxy passed to the constructor. Each
 * method forwards the operator token, and the update also forwards the new UnitConf. The caller's
 * handler is wrapped in a typed APIRetrofitCallback that also receives the HttpServerException and
 * HttpClientException classes. Results reach the caller only through that handler.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConf;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.UnitConfWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import retrofit.client.Response;

public class UnitConfRetrofitWebService implements UnitConfWebService {
    UnitConfRetrofitApi mApi;

    public UnitConfRetrofitWebService(UnitConfRetrofitApi api){
        mApi = api;
    }

    @Override
    public void updateUnitConf(String operatorToken, UnitConf updatedUnitConf, WebServiceResponseHandler<Response>responseHandler) {
        mApi.updateUnitConf(operatorToken, updatedUnitConf, new APIRetrofitCallback<Response>(responseHandler, HttpServerException.class, HttpClientException.class));
    }

    @Override
    public void getUnitConf(String operatorToken, WebServiceResponseHandler<UnitConf> callback) {
        // The callback is typed as UnitConf so that it matches the Callback<UnitConf> that the
        // proxy's GET declares.
        APIRetrofitCallback<UnitConf> unitConfApiRetrofitCallback = new APIRetrofitCallback<UnitConf>(callback, HttpServerException.class, HttpClientException.class);
        mApi.getUnitConf(operatorToken, unitConfApiRetrofitCallback);
    }
}
