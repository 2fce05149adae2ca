/*
 * Declares the Retrofit endpoints for private channels. A blocking GET lists channels, with
 * privateChannels=true fixed in the path and isAdminEnabled added as a query. An asynchronous PUT
 * sends a channel list, with the token passed as exxKey.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Query;

public interface PrivateChannelInfoRetrofitAPI {

    @GET("/exxtractor/api/v3/privateChannels?privateChannels=true")
    List<AudioChannel> getChannelList(@Query("isAdminEnabled") boolean isAdminEnabled) throws RetrofitError;

    @PUT("/exxtractor/api/v3/privateChannels")
    void setChannelsPrivacy(@Query("exxKey") String token, @Body List<AudioChannel> channels, Callback<Response> response);
}
