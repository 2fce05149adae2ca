/*
 * Contract for fetching and replacing the unit configuration under an operator session token. The
 * read delivers a UnitConf, and the update delivers the raw Response.
 */
package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConf;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

import retrofit.client.Response;

public interface UnitConfWebService extends WebService{
    void getUnitConf(String operatorTokenForSession, WebServiceResponseHandler<UnitConf> callback);
    void updateUnitConf(String operatorTokenForSession, UnitConf newUnitConfObjectFile, WebServiceResponseHandler<Response> callback);
}
