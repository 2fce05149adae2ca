/*
 * Contract for channel data that mixes blocking and handler-based calls. The channel map and the
 * extra info by id are returned directly. Offers by device type and the token-guarded reading and
 * writing of local channels report through handlers. The RuntimeException clauses are unchecked
 * and place no obligation on callers.
 */
package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

import java.util.List;
import java.util.Map;

import retrofit.client.Response;

public interface ChannelInfoWebService extends WebService {

    Map<String, AudioChannel> getChannelMap() throws RuntimeException;

    List<CustomButton> getExtraChannelInfo(int id) throws RuntimeException;

    void getOffers(int deviceType, WebServiceResponseHandler<List<CustomButton>> responseHandler) throws RuntimeException;

    void getLocalChannels(String accessToken, WebServiceResponseHandler<List<AudioChannel>> callback);

    void setLocalChannels(String accessToken, List<AudioChannel> localChannels, WebServiceResponseHandler<Response> callback);
}
