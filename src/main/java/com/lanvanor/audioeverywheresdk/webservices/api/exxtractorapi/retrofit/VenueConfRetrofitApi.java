/*
 * Retrofit 1 interface for reading and replacing the venue configuration at a single path. The GET
 * delivers a VenueConf, and the POST sends a VenueConf as the body and yields the raw Response.
 * Both carry the operator token in the x-access-tokens header.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConf;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;

public interface VenueConfRetrofitApi {
    @GET("/controller/api/v3/configurator/venueConfig")
    void getVenueConf(@Header("x-access-tokens") String operatorToken, Callback<VenueConf> callback);

    @POST("/controller/api/v3/configurator/venueConfig")
    void updateVenueConf(@Header("x-access-tokens") String operatorToken, @Body VenueConf venueConfObjectToUpdate, APIRetrofitCallback<Response> responseCallback);
}
