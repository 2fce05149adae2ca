/*
 * Contract with a single call, guarded by the server password, whose result is delivered to the
 * handler as a String array.
 */
package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

public interface NeighborsWebService extends WebService {

    void getNeighborExxtractors(String serverPassword, WebServiceResponseHandler<String[]> responseHandler);
}
