/*
 * Implements UserWebService by passing the access token and the new User to the UserRetrofitApi
 * proxy given at construction. The caller's handler is wrapped in an APIRetrofitCallback that also
 * receives the HttpServerException and HttpClientException classes.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.User;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.UserWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

public class UserRetrofitWebService implements UserWebService {
    private UserRetrofitApi mApi;

    public UserRetrofitWebService(UserRetrofitApi api){
        mApi = api;
    }

    @Override
    public void createNewUser(String accessToken, User newUser, WebServiceResponseHandler<User> responseHandler) {
        // The callback is built raw even though the handler is typed, so the compiler does not tie
        // the result to User.
        mApi.newUser(accessToken, newUser, new APIRetrofitCallback(responseHandler, HttpServerException.class, HttpClientException.class));
    }
}
