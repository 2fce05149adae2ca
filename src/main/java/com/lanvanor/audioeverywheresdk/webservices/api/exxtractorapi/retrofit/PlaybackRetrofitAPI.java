/*
 * Declares the Retrofit endpoints that start and stop channel playback. Legacy operations use the
 * myapp channels path and are keyed by a session query parameter, while newer ones use the v2
 * stream path and are keyed by device id. Several stops exist both as blocking methods returning
 * Response and as asynchronous methods taking a Callback.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.PlaybackRequest;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.POST;
import retrofit.http.Query;

public interface PlaybackRetrofitAPI {
    @POST("/exxtractor/api/v2/stream")
    void startChannelPlayback(@Body PlaybackRequest channelUri, Callback<Response> callback) throws RetrofitError;

    @POST("/exxtractor/api/v3/privateStream")
    void startPrivateChannelPlayback(@Body PlaybackRequest channelUri, Callback<Response> callback) throws RetrofitError;

    @POST("/api/myapp/channels")
    void startChannelPlaybackLegacy(@Query("session") String sessionId, @Body PlaybackRequest channelUri, Callback<Response> callback) throws RetrofitError;

    @DELETE("/api/myapp/channels")
    void stopChannelPlaybackLegacy(@Query("session") String sessionId, Callback<Response> callback) throws RetrofitError;

    /**
     * Unlike the DELETE variants, this stop is a POST to the same path as startChannelPlayback. It
     * carries a PlaybackRequest body, and the device id goes as a query parameter.
     */
    @POST("/exxtractor/api/v2/stream")
    Response stopChannelPlayback(@Query("deviceId") String deviceId, @Body PlaybackRequest channelUri) throws RetrofitError;

    @POST("/exxtractor/api/v2/stream")
    void stopChannelPlayback(@Query("deviceId") String deviceId, @Body PlaybackRequest channelUri, Callback<Response> callback) throws RetrofitError;

    @DELETE("/api/myapp/channels")
    Response stopChannelPlaybackLegacy(@Query("session") String sessionId) throws RetrofitError;

    /**
     * This stop uses DELETE with only the device id and sends no body.
     */
    @DELETE("/exxtractor/api/v2/stream")
    Response stopChannelPlaybackv2(@Query("deviceId") String deviceId) throws RetrofitError;

    @DELETE("/exxtractor/api/v2/stream")
    void stopChannelPlaybackv2(@Query("deviceId") String deviceId, Callback<Response> callback) throws RetrofitError;
}
