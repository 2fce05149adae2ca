/*
 * Adapts ReceiverConfWebService to ReceiverConfRetrofitApi. Each request wraps the caller's
 * handler in an APIRetrofitCallback with the server and client exception classes and hands it to
 * the matching endpoint, so results arrive asynchronously.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConf;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.ReceiverConfWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import retrofit.Callback;
import retrofit.client.Response;

public class ReceiverConfRetrofitWebService implements ReceiverConfWebService {

    ReceiverConfRetrofitApi mApi;

    public ReceiverConfRetrofitWebService(ReceiverConfRetrofitApi api){
        mApi = api;
    }
    @Override
    public void getReceiverConf(String receiverId, String base64StringWithAuth, WebServiceResponseHandler<ReceiverConf> callback) {
        Callback<ReceiverConf> c = new APIRetrofitCallback<ReceiverConf>(callback, HttpServerException.class, HttpClientException.class);
        // base64StringWithAuth goes unchanged into the Authorization header; nothing here encodes
        // or checks it.
        mApi.getReceiverConf(receiverId, base64StringWithAuth, c);
    }

    @Override
    public void updateReceiver(String operatorToken, ReceiverConf receiverConf, WebServiceResponseHandler<Response> callback) {
        // operatorToken becomes the x-access-tokens header of the POST, and the receiver
        // configuration is sent as the body.
        mApi.updateReceiver(operatorToken, receiverConf, new APIRetrofitCallback<>(callback, HttpServerException.class, HttpClientException.class));
    }
}
