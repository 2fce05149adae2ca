/*
 * Contract for server maintenance. It covers a password-guarded reboot described by a ServerState,
 * an unguarded read of ServerInfo, and a password-guarded log download as a LogFile. Each call
 * reports through a handler.
 */
package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.LogFile;
import com.lanvanor.audioeverywheresdk.business.model.ServerInfo;
import com.lanvanor.audioeverywheresdk.business.model.ServerState;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

public interface ServerActionsWebService extends WebService {
    /**
     * The handler is raw, so the reboot's result type is left open here.
     */
    void rebootExxtractor(String password, ServerState rebootDetails, WebServiceResponseHandler responseHandler);

    void getServerInfo(WebServiceResponseHandler<ServerInfo> callback);

    void getLogsFromExxtractor(String password, WebServiceResponseHandler<LogFile> callback);
}
