package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.ServerConfigInfo;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Query;

/**
 * Reads and writes the exxtractor configuration at one path, with GET for reading and PUT for
 * replacing.
 */
public interface ServerConfigRetrofitApi {

    /**
     * Update the server configuration.
     *
     * @param token      Access token to use
     * @param serverConf Configuration to modify
     * @param callback   To receive the response or error
     */
    @PUT("/exxtractor/api/v2/data")
    void setExxtractorServerConfigInfo(
            @Query("token") String token,
            @Body ServerConfigInfo serverConf,
            Callback<Response> callback);

    /**
     * Obtain the server configuration.
     *
     * @param token    Access token to use
     * @param callback To receive ServerConfigInfo or error
     */
    @GET("/exxtractor/api/v2/data")
    void getExxtractorServerConfigInfo(
            @Query("token") String token,
            Callback<ServerConfigInfo> callback);

}
