package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

import java.util.List;
import java.util.Map;

public interface PrivateChannelInfoWebService extends WebService {

    /**
     * The result depends on whether admin mode is on.
     */
    Map<String, AudioChannel> getChannelMap(boolean isAdminEnabled) throws RuntimeException;
    /**
     * Sends the privacy state of the given channels with the session's token; the handler is untyped.
     */
    void setChannelsPrivacy(String token, List<AudioChannel> channelList, WebServiceResponseHandler callback) throws RuntimeException;
}
