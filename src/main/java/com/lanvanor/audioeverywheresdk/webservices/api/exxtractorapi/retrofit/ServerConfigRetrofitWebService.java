/*
 * Connects the server-configuration calls of ServerConfigWebService to the ServerConfigRetrofitApi
 * proxy passed to the constructor. Each method hands the server password to the proxy, plus the
 * config object for a write. The caller's handler is wrapped in an APIRetrofitCallback that also
 * receives the HttpServerException and HttpClientException classes. Neither method returns a
 * value, so the outcome reaches the caller only through that handler.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.ServerConfigInfo;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerConfigWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

public class ServerConfigRetrofitWebService implements ServerConfigWebService {
    private static String LOG_TAG = "ServerConfigRetrofitWebService";

    /**
     * Set by the constructor and not checked for null, so a null api raises NullPointerException
     * on the first call.
     */
    ServerConfigRetrofitApi mApi;

    public ServerConfigRetrofitWebService(ServerConfigRetrofitApi api){
        mApi = api;
    }

    /**
     * The handler is a raw type, so the APIRetrofitCallback built here is raw too and no result
     * type is checked at compile time.
     */
    public void setServerConfiguration(String serverPassword, ServerConfigInfo serverConfigInfoToSet, WebServiceResponseHandler responseHandler){
        mApi.setExxtractorServerConfigInfo(serverPassword, serverConfigInfoToSet, new APIRetrofitCallback(responseHandler, HttpServerException.class, HttpClientException.class));
    }

    public void getServerConfiguration(String serverPassword, WebServiceResponseHandler<ServerConfigInfo> responseHandler){
        mApi.getExxtractorServerConfigInfo(serverPassword, new APIRetrofitCallback(responseHandler, HttpServerException.class, HttpClientException.class));
    }


}
