/*
 * Abstract base for starting and stopping channel playback. Public and private starts take a
 * PlaybackRequest and report through a handler. Stops come in two kinds: forms that take a
 * request, and v2 forms that need only the device id. Each kind has a handler-based variant and a
 * blocking variant.
 */
package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.PlaybackRequest;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

import retrofit.client.Response;

public abstract class PlaybackWebService implements WebService {

    protected PlaybackWebService() {}

    public abstract void startChannelPlayback(PlaybackRequest startPlaybackRequest, WebServiceResponseHandler<Response> responseHandler) throws RuntimeException;
    public abstract void startPrivateChannelPlayback(PlaybackRequest startPrivateChannelPlaybackRequest, WebServiceResponseHandler<Response> responseHandler) throws RuntimeException;
    public abstract void stopChannelPlayback(String deviceId, PlaybackRequest stopPlaybackRequest, WebServiceResponseHandler<Response> responseHandler) throws RuntimeException;

    /**
     * The blocking variant takes the same inputs as the handler-based stop but returns the
     * Response to the caller.
     */
    public abstract Response stopChannelPlayback(String deviceId, PlaybackRequest stopPlaybackRequest) throws RuntimeException;
    public abstract Response stopChannelPlaybackv2(String deviceId) throws RuntimeException;
    /**
     * Asynchronous counterpart of the device-id-only v2 stop.
     */
    public abstract void stopChannelPlaybackv2(String deviceId, WebServiceResponseHandler<Response> responseHandler);
}
