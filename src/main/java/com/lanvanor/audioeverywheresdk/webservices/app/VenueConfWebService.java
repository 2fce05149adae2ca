/*
 * Contract for fetching and replacing the venue configuration under an access token. The read
 * delivers a VenueConf, and the update delivers the raw Response.
 */
package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConf;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

import retrofit.client.Response;

public interface VenueConfWebService  extends WebService {
    void updateVenueConf(String accessToken, VenueConf venueConf, WebServiceResponseHandler<Response> callback);
    void getVenueConf(String accessToken, WebServiceResponseHandler<VenueConf> callback);
}
