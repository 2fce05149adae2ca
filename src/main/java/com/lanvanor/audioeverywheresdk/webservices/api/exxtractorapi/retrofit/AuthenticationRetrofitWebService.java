/*
 * Implements the app's authentication web service by forwarding each call to the Retrofit API.
 * Each call wraps the caller's response handler in a new APIRetrofitCallback built with
 * HttpServerException and HttpClientException. Every method returns at once, and the outcome
 * reaches the handler later.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.Token;
import com.lanvanor.audioeverywheresdk.business.model.User;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.AuthenticationWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import retrofit.client.Response;

/**
 * Web Service used to authenticate users
 * This uses a {@link AuthenticationRetrofitApi} in order to retrieve data from the exxtractor
 */
public class AuthenticationRetrofitWebService implements AuthenticationWebService {
    private AuthenticationRetrofitApi mApi;

    /**
     * Default constructor
     *
     * @param api {@link AuthenticationRetrofitApi} to connect with the exxtractor
     */
    public AuthenticationRetrofitWebService(AuthenticationRetrofitApi api) {
        mApi = api;
    }

    @Override
    public void loginUserWithAuthenticationHeader(String userCredentials, WebServiceResponseHandler<User> webServiceResponseHandler) {
        // The credentials string is passed on unchanged as the Authorization header, so any
        // encoding must already have been done by the caller.
        mApi.loginUserWithAuthenticationHeader(userCredentials, new APIRetrofitCallback<>(webServiceResponseHandler, HttpServerException.class, HttpClientException.class));
    }

    @Override
    public void loginOperatorWithAuthenticationHeader(String operatorCredentials, WebServiceResponseHandler<Token> webServiceResponseHandler) {
        mApi.loginOperatorWithAuthenticationHeader(operatorCredentials, new APIRetrofitCallback<>(webServiceResponseHandler, HttpServerException.class, HttpClientException.class));
    }

    @Override
    public void logOutSession(String sessionId, WebServiceResponseHandler<Response> webServiceResponseHandler) {
        // Targets the v3 controller logout, with the session id sent in a header.
        mApi.logOutSession(sessionId, new APIRetrofitCallback<>(webServiceResponseHandler, HttpServerException.class, HttpClientException.class));
    }

    @Override
    public void logOutUser(String token, WebServiceResponseHandler<Response> webServiceResponseHandler) {
        // logOutUser maps to the API's logOut, which uses the v2 exxtractor path and sends the
        // token as a query parameter.
        mApi.logOut(token, new APIRetrofitCallback<>(webServiceResponseHandler, HttpServerException.class, HttpClientException.class));
    }
}
