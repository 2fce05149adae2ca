/*
 * Contract for a single receiver's ReceiverConf. Unlike the id-keyed read, the update sends the
 * whole object with an operator token and delivers the raw Response.
 */
package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConf;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

import retrofit.client.Response;

public interface ReceiverConfWebService extends WebService {
    /**
     * Reads one receiver by id with the given Authorization header.
     */
    void getReceiverConf(String receiverId, String authorization, WebServiceResponseHandler<ReceiverConf> callback);
    void updateReceiver(String operatorToken, ReceiverConf receiverConfObjectToUpdate, WebServiceResponseHandler<Response> callback);
}
