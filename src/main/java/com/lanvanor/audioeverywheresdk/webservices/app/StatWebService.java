/*
 * Contract with a single call that sends a Stat and reports through a raw handler with no fixed
 * result type.
 */
package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.Stat;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

public interface StatWebService extends WebService {
    void sendStatInformation(Stat stat, WebServiceResponseHandler responseHandler);
}
