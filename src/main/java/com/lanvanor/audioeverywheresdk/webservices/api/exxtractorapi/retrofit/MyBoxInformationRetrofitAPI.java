/*
 * Retrofit interface for the older /api/myapp box information call. It sends the session as a
 * query parameter and delivers a list of ExxtractorInformation through the callback instead of
 * returning it.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.ExxtractorInformation;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Api used to retrieve box information from the exxtractor
 */
public interface MyBoxInformationRetrofitAPI {

    @GET("/api/myapp/boxInformation")
    void getMyBoxInformation(@Query("session") String sessionId, Callback<List<ExxtractorInformation>> callback) throws RetrofitError;

}
