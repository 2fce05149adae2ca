/*
 * Retrofit 1 interface for reading and replacing the unit configuration at a single path. The GET
 * delivers a UnitConf, and the POST sends a UnitConf as the body and yields the raw Response. Both
 * send the operator token in the x-access-tokens header.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConf;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;

public interface UnitConfRetrofitApi {
    @GET("/controller/api/v3/configurator/serverConfig")
    void getUnitConf(@Header("x-access-tokens") String operatorToken, Callback<UnitConf> callback);

    @POST("/controller/api/v3/configurator/serverConfig")
    void updateUnitConf(@Header("x-access-tokens") String operatorToken, @Body UnitConf updatedUnitConf, APIRetrofitCallback<Response> responseCallback);
}
