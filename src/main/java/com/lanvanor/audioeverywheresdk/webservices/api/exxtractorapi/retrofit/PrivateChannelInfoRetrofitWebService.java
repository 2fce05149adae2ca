/*
 * Wraps PrivateChannelInfoRetrofitAPI for the private channel web service. Privacy changes are
 * sent asynchronously, with the untyped handler wrapped in an APIRetrofitCallback. The channel
 * list is fetched synchronously on the calling thread and re-keyed into an ordered map.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.PrivateChannelInfoWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;

public class PrivateChannelInfoRetrofitWebService implements PrivateChannelInfoWebService {


    private PrivateChannelInfoRetrofitAPI mApi;

    public PrivateChannelInfoRetrofitWebService(PrivateChannelInfoRetrofitAPI api, FeaturesHelper.ExxtractorApiVersion apiVersion) {
        mApi = api;
    }

    @Override
    public void setChannelsPrivacy(String token, List<AudioChannel> channels, WebServiceResponseHandler legacyCallback) throws RuntimeException {
        // send user's preference to server
        mApi.setChannelsPrivacy(token, channels, new APIRetrofitCallback<>(legacyCallback, HttpServerException.class, HttpClientException.class));
    }

    @Override
    public Map<String, AudioChannel> getChannelMap(boolean isAdminEnabled) throws RetrofitError {
        // Keyed by each channel's unique id, keeping the server's order
        final Map<String, AudioChannel> channelMap = new LinkedHashMap<>();

        // This is a blocking call; a RetrofitError from the network or the server propagates out
        // of getChannelMap, and no partial map is returned.
        List<AudioChannel> privateChannelList = mApi.getChannelList(isAdminEnabled);
        for (AudioChannel privateChannel : privateChannelList) {
            // If two channels produce the same unique id, the later one replaces the earlier value
            // but keeps the first one's position in the LinkedHashMap. For example, ids A, B, A
            // yield two entries in the order A, B, with the second A as the value.
            channelMap.put(privateChannel.generateUniqueId(), privateChannel);
        }

        return channelMap;
    }
}
