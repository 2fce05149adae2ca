/*
 * Declares the Retrofit GET call that fetches neighbor Exxtractors as a string array, with the
 * access token sent as the token query parameter.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface NeighborsRetrofitApi {
    @GET("/exxtractor/api/v2/neighbors")
    void getNeighborExxtractors(@Query("token") String accessToken, Callback<String[]> callback);
}
