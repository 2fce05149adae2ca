/*
 * Retrofit interface declaring the login and logout HTTP calls to the exxtractor. Every method is
 * asynchronous: it takes a callback instead of returning a value. Two calls use the v2 exxtractor
 * paths and two use the v3 controller paths.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.Token;
import com.lanvanor.audioeverywheresdk.business.model.User;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Api used by the {@link AuthenticationRetrofitWebService}
 * to retrieve data from the exxtractor
 */
public interface AuthenticationRetrofitApi {

    @POST("/exxtractor/api/v2/login")
    void loginUserWithAuthenticationHeader(@Header("Authorization") String authorization, APIRetrofitCallback<User> callback);

    @POST("/controller/api/v3/operator-login")
    void loginOperatorWithAuthenticationHeader(@Header("Authorization") String authorization, APIRetrofitCallback<Token> callback);

    /**
     * The session id travels in the x-access-tokens header, whereas logOut below sends its token
     * as a query parameter.
     */
    @POST("/controller/api/v3/logout")
    void logOutSession(@Header("x-access-tokens") String sessionId, Callback<Response> callback);

    @POST("/exxtractor/api/v2/logout")
    void logOut(@Query("token") String token, Callback<Response> callback);


}
