/*
 * Retrofit interface for the asynchronous v2 location request. The path fixes os=2, and Retrofit
 * adds the device type as a further query parameter.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.Location;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface LocationRetrofitApi {

    @GET("/exxtractor/api/v2/location?os=2")
    void getExxtractorLocation(@Query("device") int deviceType, Callback<Location> callback);

}
