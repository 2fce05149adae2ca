/*
 * Channel info web service that picks endpoints by the exxtractor API version fixed at
 * construction. Version 1 uses the older /api/myapp endpoints, and the version 2 variants use the
 * v2 exxtractor endpoints. The channel map and extra-content calls are synchronous and throw
 * RetrofitError. The offers and local channel calls are asynchronous and report through a handler
 * wrapped in APIRetrofitCallback.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannelInfo;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.CustomButtonChannelInfo;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper.ExxtractorApiVersion;
import com.lanvanor.audioeverywheresdk.helper.logic.NetworkHelper;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.ChannelInfoWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Web Service used to obtain channel info
 * This uses a {@link ChannelInfoRetrofitAPI} in order to retrieve data from the exxtractor
 */
public class ChannelInfoRetrofitWebService implements ChannelInfoWebService {

    /**
     * Set once at construction; it decides which endpoint every synchronous call below uses. A
     * null version would throw NullPointerException at the switch statements.
     */
    private final ExxtractorApiVersion mApiVersion;
    private ChannelInfoRetrofitAPI mApi;

    /**
     * @param api {@link ChannelInfoRetrofitAPI} to connect with the exxtractor
     * @param apiVersion api version of the exxtractor
     */
    public ChannelInfoRetrofitWebService(ChannelInfoRetrofitAPI api, ExxtractorApiVersion apiVersion) {
        mApi = api;
        mApiVersion = apiVersion;
    }

    @Override
    public Map<String, AudioChannel> getChannelMap() throws RetrofitError {
        // LinkedHashMap keeps the server's channel order. If two channels produce the same unique
        // id, the later one replaces the earlier value but keeps the earlier position.
        Map<String, AudioChannel> channelMap = new LinkedHashMap<>();
        // Starts empty, so an API version with no matching case yields an empty map.
        List<AudioChannel> channelList = new ArrayList<>();
        switch (mApiVersion) {
            case EXXTRACTOR_API_VERSION_1:
                // Version 1 sends the static NetworkHelper.ipAddress as the session parameter, not
                // a session id.
                AudioChannelInfo audioChannelInfo = mApi.getChannelInfo(NetworkHelper.ipAddress);
                channelList = audioChannelInfo.getAudioChannels();
                break;
            case EXXTRACTOR_API_VERSION_2:
            case EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION:
                channelList = mApi.getChannelList();
                break;
        }
        // Example: channels A and B whose generateUniqueId returns "a" and "b" give the map {a=A,
        // b=B} in list order.
        for (AudioChannel audioChannel : channelList) {
            channelMap.put(audioChannel.generateUniqueId(), audioChannel);
        }
        return channelMap;
    }

    @Override
    public List<CustomButton> getExtraChannelInfo(int deviceType) throws RetrofitError {
        List<CustomButton> customButtonList = new ArrayList<>();
        switch (mApiVersion) {
            case EXXTRACTOR_API_VERSION_1:
                // Version 1 ignores deviceType and identifies the caller by IP address. The
                // version 2 cases call the int overload, so the device type is sent as the device
                // query parameter.
                CustomButtonChannelInfo customButtonChannelInfo = mApi.getExtraChannelInfo(NetworkHelper.ipAddress);
                customButtonList = customButtonChannelInfo.getCustomButtonList();
                break;
            case EXXTRACTOR_API_VERSION_2:
            case EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION:
                customButtonList = mApi.getExtraChannelInfo(deviceType);
                break;
        }

        return customButtonList;
    }

    @Override
    public void getOffers(int deviceType, WebServiceResponseHandler<List<CustomButton>> webServiceResponseHandler) throws RuntimeException {
        // Returns at once; the offers list or the error reaches the handler later through the
        // wrapping callback.
        mApi.getOffers(deviceType, new APIRetrofitCallback<>(webServiceResponseHandler, HttpServerException.class, HttpClientException.class));
    }

    @Override
    public void setLocalChannels(String operatorId, List<AudioChannel> audioChannels, WebServiceResponseHandler<Response> webServiceResponseHandler) {
        // operatorId is sent as the token query parameter and the channel list as the request
        // body.
        mApi.setLocalChannels(operatorId, audioChannels, new APIRetrofitCallback<>(webServiceResponseHandler, HttpServerException.class, HttpClientException.class));
    }

    @Override
    public void getLocalChannels(String operatorId, WebServiceResponseHandler<List<AudioChannel>> webServiceResponseHandler) {
        // Same endpoint path as setLocalChannels but a GET; the channel list arrives
        // asynchronously on the handler.
        mApi.getLocalChannels(operatorId, new APIRetrofitCallback<>(webServiceResponseHandler, HttpServerException.class, HttpClientException.class));
    }
}
