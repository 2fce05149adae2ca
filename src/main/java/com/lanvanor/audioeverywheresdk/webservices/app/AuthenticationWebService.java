/*
 * Contract for logging operators and users in and out. The login calls take a ready-made
 * authentication header string and deliver a Token for an operator or a User for a user. The
 * logout calls take the token of that user or operator session and deliver the raw Response.
 */
package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.Token;
import com.lanvanor.audioeverywheresdk.business.model.User;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

import retrofit.client.Response;

public interface AuthenticationWebService extends WebService {
    void loginOperatorWithAuthenticationHeader(String authenticationHeader, WebServiceResponseHandler<Token> handler);
    void loginUserWithAuthenticationHeader(String authenticationHeader, WebServiceResponseHandler<User> handler);
    void logOutUser(String tokenForUser, WebServiceResponseHandler<Response> handler);
    void logOutSession(String tokenForOperator, WebServiceResponseHandler<Response> handler);
}
