/*
 * Retrofit interface for the channel and extra-content endpoints. Methods that return a value are
 * synchronous: they block the calling thread and report failure by throwing RetrofitError. The
 * void methods take a callback and return immediately.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannelInfo;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.CustomButtonChannelInfo;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Query;

/**
 * Api used by the {@link ChannelInfoRetrofitWebService}
 * to retrieve data from the exxtractor
 */
public interface ChannelInfoRetrofitAPI {
    @GET("/exxtractor/api/v2/networkChannels")
    List<AudioChannel> getChannelList() throws RetrofitError;

    /**
     * The /api/myapp paths take a "session" query parameter; the web service fills it with the
     * device IP address.
     */
    @GET("/api/myapp/asClientChannels")
    AudioChannelInfo getChannelInfo(@Query("session") String sessionId) throws RetrofitError;

    @GET("/api/myapp/extras")
    CustomButtonChannelInfo getExtraChannelInfo(@Query("session") String sessionId) throws RetrofitError;

    /**
     * This is an overload of getExtraChannelInfo chosen by argument type. An int device type
     * selects the v2 featured contents endpoint, and a String session selects the older extras
     * endpoint above.
     */
    @GET("/exxtractor/api/v2/featuredContents")
    List<CustomButton> getExtraChannelInfo(@Query("device") int deviceType) throws RetrofitError;

    @GET("/exxtractor/api/v2/offers")
    void getOffers(@Query("device") int deviceType, APIRetrofitCallback<List<CustomButton>> responseAPIRetrofitCallback) throws RetrofitError;

    /**
     * The token query parameter carries whatever string the web service receives as operatorId.
     * The channel list goes in the request body.
     */
    @PUT("/exxtractor/api/v2/localChannels")
    void setLocalChannels(@Query("token") String session, @Body List<AudioChannel> audioChannels, Callback<Response> callback);

    @GET("/exxtractor/api/v2/localChannels")
    void getLocalChannels(@Query("token") String session, Callback<List<AudioChannel>> callback);

}
