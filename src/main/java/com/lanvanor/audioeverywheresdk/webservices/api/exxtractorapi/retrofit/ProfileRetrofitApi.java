/*
 * Declares the Retrofit endpoints for listener profiles. The default profile is fetched from the
 * Exxtractor API, while the profile menu, a single profile by name and profile updates go through
 * the controller API. Every call is asynchronous and reports through a callback.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.ListenerProfileInformation;
import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ProfileRetrofitApi {

    @GET("/exxtractor/api/v3/listener-profiles/default")
    void getProfile(Callback<Profile> callback);

    /**
     * The token travels in the x-access-tokens header rather than as a query parameter, and the
     * callback is typed as APIRetrofitCallback instead of a plain Callback.
     */
    @POST("/controller/api/v3/listener-profiles/mobile_app")
    void updateProfile(@Header("x-access-tokens") String token, @Body Profile profile, APIRetrofitCallback<Response> callback);

    @GET("/controller/api/v3/listener-profiles/menu/mobile_app")
    void getListenerProfilesMenu(Callback<List<ListenerProfileInformation>> callback) throws RetrofitError;

    /**
     * profileName fills the profile_leid path segment, and authString is sent unchanged in the
     * Authorization header.
     */
    @GET("/controller/api/v3/listener-profiles/mobile_app/{profile_leid}")
    void getListenerProfile(@Path("profile_leid") String profileName, @Header("Authorization") String authString, Callback<Profile> callback);

}
