/*
 * Declares the controller API calls for a receiver's configuration. A GET fetches it by receiver
 * id with an Authorization header, and a POST sends a ReceiverConf body with the token in the
 * x-access-tokens header. Both report through callbacks.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConf;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ReceiverConfRetrofitApi {

    @GET("/controller/api/v3/listener-profiles/receiver/{receiver_id}")
    void getReceiverConf(@Path("receiver_id") String receiverId, @Header("Authorization") String authString, Callback<ReceiverConf> call);

    @POST("/controller/api/v3/listener-profiles/receiver")
    void updateReceiver(@Header("x-access-tokens") String token, @Body ReceiverConf receiverConf, APIRetrofitCallback<Response> call);
}
