/*
 * Routes playback start and stop requests to the matching Retrofit endpoint, chosen by the
 * Exxtractor API version fixed at construction. Version 1 uses the legacy session-based endpoints
 * and passes NetworkHelper.ipAddress as the session value; both version 2 variants use the stream
 * endpoints keyed by device id. Asynchronous methods wrap the caller's handler in an
 * APIRetrofitCallback with the server and client exception classes. Blocking methods return the
 * Retrofit Response directly, and a RetrofitError from the call propagates to the caller.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.PlaybackRequest;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.NetworkHelper;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.PlaybackWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PlaybackRetrofitWebService extends PlaybackWebService {

    private PlaybackRetrofitAPI mApi;

    /**
     * Final and set once, so an instance always talks to one API generation; using another version
     * needs a new instance.
     */
    private final FeaturesHelper.ExxtractorApiVersion mApiVersion;

    public PlaybackRetrofitWebService(PlaybackRetrofitAPI api, FeaturesHelper.ExxtractorApiVersion apiVersion) {
        mApi = api;
        this.mApiVersion = apiVersion;
    }

    @Override
    public void stopChannelPlayback(String deviceId, PlaybackRequest request, WebServiceResponseHandler<Response> callback) throws RetrofitError {
        // With version 1, the deviceId and request arguments are not sent; the stop is identified
        // only by the session value taken from NetworkHelper.ipAddress.
        switch (mApiVersion) {
            case EXXTRACTOR_API_VERSION_1:
                mApi.stopChannelPlaybackLegacy(NetworkHelper.ipAddress, new
                        APIRetrofitCallback<Response>(callback,
                                HttpServerException.class,
                                HttpClientException.class));
                break;
            case EXXTRACTOR_API_VERSION_2:
            case EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION:
                // Both version 2 variants share this branch, a POST to the stream endpoint with
                // the device id and the request body.
                mApi.stopChannelPlayback(deviceId, request, new APIRetrofitCallback<Response>(callback,
                        HttpServerException.class,
                        HttpClientException.class));
                break;
        }
    }

    @Override
    public Response stopChannelPlayback(String deviceId, PlaybackRequest request) throws RetrofitError {
        // Stays null if mApiVersion matches none of the switch cases, so callers must allow for a
        // null return.
        Response response = null;

        switch (mApiVersion) {
            case EXXTRACTOR_API_VERSION_1:
                response = mApi.stopChannelPlaybackLegacy(NetworkHelper.ipAddress);
                break;
            case EXXTRACTOR_API_VERSION_2:
            case EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION:
                response = mApi.stopChannelPlayback(deviceId, request);
                break;
        }
        return response;
    }

    @Override
    public void startChannelPlayback(PlaybackRequest playbackStart, WebServiceResponseHandler<Response> callback) throws RetrofitError {
        switch (mApiVersion) {
            case EXXTRACTOR_API_VERSION_1:
                // The legacy start sends the request body together with the local IP address as
                // the session query parameter.
                mApi.startChannelPlaybackLegacy(NetworkHelper.ipAddress, playbackStart, new APIRetrofitCallback<Response>(callback,
                        HttpServerException.class,
                        HttpClientException.class));
                break;
            case EXXTRACTOR_API_VERSION_2:
            case EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION:
                mApi.startChannelPlayback(playbackStart, new APIRetrofitCallback<Response>(callback, HttpServerException.class, HttpClientException.class));
                break;
        }
    }

    @Override
    public void startPrivateChannelPlayback(PlaybackRequest request, WebServiceResponseHandler<Response> callback) throws RetrofitError {
        // Does not depend on the version: it always posts to the v3 private stream endpoint,
        // whatever mApiVersion holds.
        mApi.startPrivateChannelPlayback(request, new APIRetrofitCallback<>(callback, HttpServerException.class, HttpClientException.class));
    }

    @Override
    public void stopChannelPlaybackv2(String deviceId, WebServiceResponseHandler<Response> callback) throws RetrofitError {
        // For version 1 this falls back to the same legacy DELETE as stopChannelPlayback and
        // ignores deviceId. The version 2 variants send a DELETE to the stream endpoint carrying
        // only the device id.
        switch (mApiVersion) {
            case EXXTRACTOR_API_VERSION_1:
                mApi.stopChannelPlaybackLegacy(NetworkHelper.ipAddress, new APIRetrofitCallback<Response>(callback,
                        HttpServerException.class,
                        HttpClientException.class));
                break;
            case EXXTRACTOR_API_VERSION_2:
            case EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION:
                mApi.stopChannelPlaybackv2(deviceId,
                        new APIRetrofitCallback<Response>(callback,
                                HttpServerException.class,
                                HttpClientException.class));
                break;
        }
    }

    @Override
    public Response stopChannelPlaybackv2(String deviceId) throws RetrofitError {
        // As in the blocking stopChannelPlayback, null is returned when the version matches no
        // case.
        Response response = null;

        switch (mApiVersion) {
            case EXXTRACTOR_API_VERSION_1:
                response = mApi.stopChannelPlaybackLegacy(NetworkHelper.ipAddress);
                break;
            case EXXTRACTOR_API_VERSION_2:
            case EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION:
                response = mApi.stopChannelPlaybackv2(deviceId);
                break;
        }
        return response;
    }
}
