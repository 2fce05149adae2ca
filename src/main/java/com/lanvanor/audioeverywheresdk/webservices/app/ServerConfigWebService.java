/*
 * Contract for reading and writing the server configuration, both guarded by the server password.
 * The read delivers a ServerConfigInfo, while the write's handler is raw and fixes no result type.
 */
package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.ServerConfigInfo;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

public interface ServerConfigWebService extends WebService {

    void setServerConfiguration(String serverPassword, ServerConfigInfo serverConfigInfo, WebServiceResponseHandler responseHandler);

    void getServerConfiguration(String serverPassword, WebServiceResponseHandler<ServerConfigInfo> responseHandler);
}
