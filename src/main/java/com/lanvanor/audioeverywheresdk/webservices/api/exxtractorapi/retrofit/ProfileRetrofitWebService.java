/*
 * Implements ProfileWebService by forwarding each request to ProfileRetrofitApi. Every caller's
 * handler is wrapped in an APIRetrofitCallback carrying HttpServerException and
 * HttpClientException, so each result or failure arrives asynchronously through that handler. No
 * state is kept beyond the injected API.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.ProfileWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProfileRetrofitWebService implements ProfileWebService {

    private static String LOG_TAG = ProfileRetrofitWebService.class.getSimpleName();

    ProfileRetrofitApi mApi;

    public ProfileRetrofitWebService(ProfileRetrofitApi api){
        mApi = api;
    }

    @Override
    public void getProfile(WebServiceResponseHandler<Profile> callback) {
        Callback<Profile> c = new APIRetrofitCallback<>(callback, HttpServerException.class, HttpClientException.class);
        mApi.getProfile(c);
    }

    @Override
    public void getListenerProfilesMenu(WebServiceResponseHandler callback) throws RetrofitError {
        // The raw handler type lets the wrapper be inferred as a callback for the menu's list of
        // ListenerProfileInformation.
        mApi.getListenerProfilesMenu(new APIRetrofitCallback<>(callback, HttpServerException.class, HttpClientException.class));
    }

    @Override
    public void getListenerProfile(String profileName, String accessToken, WebServiceResponseHandler callback) {
        // accessToken is passed where the API expects the Authorization header value, so the
        // caller must supply the complete header value.
        mApi.getListenerProfile(profileName, accessToken, new APIRetrofitCallback<>(callback, HttpServerException.class, HttpClientException.class));
    }

    @Override
    public void updateProfile(String accessToken, Profile profile, WebServiceResponseHandler<Response> callback) {
        // Here the token goes into the x-access-tokens header instead of Authorization.
        mApi.updateProfile(accessToken, profile, new APIRetrofitCallback<Response>(callback, HttpServerException.class, HttpClientException.class));
    }
}
