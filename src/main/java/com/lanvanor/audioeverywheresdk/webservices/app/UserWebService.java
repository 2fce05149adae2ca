/*
 * Contract with a single call that creates a User with an access token and delivers the resulting
 * User to the handler.
 */
package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.User;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

public interface UserWebService extends WebService{
    void createNewUser(String accessToken, User newUser, WebServiceResponseHandler<User> callback);
}
