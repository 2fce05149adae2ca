/*
 * Retrofit 1 interface whose single POST creates a user, sending the access token as the token
 * query parameter and the User as the body.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.User;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Query;

public interface UserRetrofitApi {
    @POST("/exxtractor/api/v2/user")
    void newUser(@Query("token") String accessToken, @Body User newUser, APIRetrofitCallback<User> responseCallback);
}
