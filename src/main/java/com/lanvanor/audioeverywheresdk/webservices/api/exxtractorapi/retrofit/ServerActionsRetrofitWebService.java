/*
 * Adapts ServerActionsWebService to ServerActionsRetrofitApi, wrapping each caller's handler in an
 * APIRetrofitCallback with the server and client exception classes. A reboot is done by posting
 * the given ServerState to the state endpoint. Logs are fetched with the access token, and server
 * info is requested without a token.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.LogFile;
import com.lanvanor.audioeverywheresdk.business.model.ServerInfo;
import com.lanvanor.audioeverywheresdk.business.model.ServerState;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerActionsWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import retrofit.Callback;
import retrofit.client.Response;

public class ServerActionsRetrofitWebService implements ServerActionsWebService {

    private static String LOG_TAG = ServerActionsRetrofitWebService.class.getSimpleName();

    ServerActionsRetrofitApi mApi;

    public ServerActionsRetrofitWebService(ServerActionsRetrofitApi api){
        mApi = api;
    }
    @Override
    public void rebootExxtractor(String accessToken, ServerState serverState, WebServiceResponseHandler callback) {
        // rebootExxtractor does not build the state itself: it sends whatever ServerState the
        // caller passes, so the caller must set the value that triggers the reboot.
        mApi.updateServerState(accessToken, serverState, new APIRetrofitCallback<Response>(callback, HttpServerException.class, HttpClientException.class));
    }

    @Override
    public void getLogsFromExxtractor(String accessToken, WebServiceResponseHandler<LogFile> callback) {
        // The token goes in the token query parameter, and the LogFile arrives through the
        // handler.
        mApi.getExxtractorLogs(accessToken, new APIRetrofitCallback<LogFile>(callback, HttpServerException.class, HttpClientException.class));
    }

    @Override
    public void getServerInfo(WebServiceResponseHandler<ServerInfo> callback) {
        Callback<ServerInfo> c = new APIRetrofitCallback<ServerInfo>(callback, HttpServerException.class, HttpClientException.class);
        mApi.getServerInfo(c);
    }
}
