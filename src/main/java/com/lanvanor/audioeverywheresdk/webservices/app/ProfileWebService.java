/*
 * Contract for listener profiles. It covers updating a profile with an access token, fetching the
 * current Profile with no arguments, fetching a named listener profile with a token, and listing
 * profile summaries. All four calls report through handlers, and the menu call's RuntimeException
 * clause is unchecked.
 */
package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.ListenerProfileInformation;
import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

import java.util.List;

import retrofit.client.Response;

public interface ProfileWebService extends WebService {

    void updateProfile(String accessToken, Profile updatedProfile, WebServiceResponseHandler<Response> callback);

    void getProfile( WebServiceResponseHandler<Profile> callback);

    void getListenerProfile(String profileName, String accessToken, WebServiceResponseHandler<Profile> callback);

    void getListenerProfilesMenu(WebServiceResponseHandler<List<ListenerProfileInformation>> callback)  throws RuntimeException;
}
