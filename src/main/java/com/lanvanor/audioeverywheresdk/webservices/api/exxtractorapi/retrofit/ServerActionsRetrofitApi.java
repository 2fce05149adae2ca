package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.LogFile;
import com.lanvanor.audioeverywheresdk.business.model.ServerInfo;
import com.lanvanor.audioeverywheresdk.business.model.ServerState;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The getServerInfo call is unauthenticated; the log and state calls send a token as a query
 * parameter.
 */
public interface ServerActionsRetrofitApi {

    /**
     * Obtain all Exxtractor local logs from the Exxtractor Server
     *
     * @param token    Access token to use
     * @param callback To receive LogFile or exception
     */
    @GET("/exxtractor/api/v2/logs")
    void getExxtractorLogs(
            @Query("token") String token,
            Callback<LogFile> callback);

    /**
     * Gets Server Info.
     *
     * @param callback To receive ServerInfo or exception
     */
    @GET("/controller/api/v3/config-virtual/public")
    void getServerInfo(
            Callback<ServerInfo> callback);


    /**
     * Update the state of the Exxtractor Server
     *
     * @param token       Access token to use
     * @param serverState New state of the server
     * @param callback    To receive the response or error
     */
    @POST("/exxtractor/api/v2/state")
    void updateServerState(
            @Query("token") String token,
            @Body ServerState serverState,
            Callback<Response> callback);

}
