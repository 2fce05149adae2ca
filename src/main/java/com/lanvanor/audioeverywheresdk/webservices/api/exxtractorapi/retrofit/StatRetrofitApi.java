/*
 * Retrofit 1 interface declaring a single asynchronous POST of a Stat to the stats path, with the
 * raw Response passed to the given Callback.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.Stat;
import retrofit.client.Response;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface StatRetrofitApi {
    /**
     * Posts a Stat body as JSON.
     */
    @POST("/exxtractor/api/v2/stats")
    void sentClientInformationToExxtractor(@Body Stat stat, Callback<Response> cb);
}
