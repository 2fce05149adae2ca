/*
 * Coordinates channel playback. A start request goes to the channel's exxtractor over a web
 * service, and once it succeeds PlaybackService is bound with an intent carrying every setting;
 * unbinding ends playback. mCurrentAudioChannel and mIsBusy are shared between the public calls
 * and the asynchronous web-service callbacks, which recheck the current channel on arrival because
 * a newer choice or a stop may have happened meanwhile. Every state change goes through
 * updatePlaybackState, which sets the channel's state and sends a local PLAYBACK_STATE_CHANGE
 * message. setContext must come before anything that binds, builds requests or sends messages, and
 * mDeviceInformation must be set before a stop request is built.
 */
package com.lanvanor.audioeverywheresdk;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Messenger;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.lanvanor.audioeverywheresdk.AudioEverywhereException.ExceptionReason;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.AudioStreamInformation;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.DeviceInformation;
import com.lanvanor.audioeverywheresdk.business.model.PlaybackRequest;
import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.services.PlaybackService;
import com.lanvanor.audioeverywheresdk.helper.constants.Constants;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.NetworkHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.PollingService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;
import com.lanvanor.audioeverywheresdk.webservices.app.PlaybackWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.ServiceException;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit.client.Response;

/**
 * Base of the channel managers. It holds the channel set and the current channel, asks the
 * channel's exxtractor to start or stop streaming to this device, and binds PlaybackService, which
 * receives and plays the stream. Subclasses fill the channel set: ChannelManager by polling an
 * exxtractor, DemoChannelManager from simulated data.
 */
public abstract class ExxChannelManager {

    private static final String LOG_TAG = "ExxChannelManager";

    @Inject
    protected MessagingHelper mMessagingHelper;
    @Inject
    protected ExxtractorWebServiceFactory mServiceFactory;

    protected Context mContext;
    /**
     * When set, no exxtractor is contacted: start binds and reports at once, and stop answers at
     * once.
     */
    protected boolean mInDemoMode;
    /**
     * Passed to NetworkHelper.getIpforScanning when the device address for a stream request is
     * built.
     */
    protected boolean mUseEthernetforConnection;
    /**
     * Addresses of the exxtractors that were already asked to stop streaming to this device.
     */
    protected Map<String, Boolean> mNeighborsPreparedForStreaming;
    protected long mStartDate;

    /**
     * Connection to PlaybackService, set up by the subclass; it fills mCurrentService, which is
     * null while unbound.
     */
    protected ServiceConnection mConnection;
    /**
     * setControllerAndNotificationText updates the live notification only through this reference.
     */
    protected PlaybackService mCurrentService;

    protected Map<String, AudioChannel> mCurrentAudioChannelMap;
    /**
     * The channel being played or last played. It stays in STOPPED after stopStream and is dropped
     * by cleanPlaybackStatus and resetCurrentAudioChannel. The start callback compares it with its
     * own channel by unique id.
     */
    protected AudioChannel mCurrentAudioChannel;
    protected PollingService mPollingService;

    /**
     * Receives the service's requests: arg1 1 restarts the current channel, 2 reports a stop.
     */
    protected Handler mPlaybackServiceMessageHandler;
    /**
     * Given to the service at bind time and replaced by setControllerAndNotificationText, so a
     * restart rebinds with the latest text.
     */
    protected String mCurrentNotificationString;

    protected String mCurrentExxtractorIp;
    protected Profile mProfile;
    /**
     * Set while a start or stop request is on its way; polls skip their requests meanwhile, so a
     * poll cannot stop a stream that is being started.
     */
    protected volatile boolean mIsBusy;
    protected List<CustomButton> mCustomButtonList;
    protected DeviceInformation mDeviceInformation;

    private NotificationBuilder mNotificationBuilder;
    private boolean mSha1Encryption;
    /**
     * Defaults to true. It decides the endpoint's scheme and port and which stop request
     * sendStopRequest sends.
     */
    private boolean mUsingHttps = true;
    private boolean mIsAdminModeEnabled;
    private String mPartnerId;
    private List<String> mAvailableIpServers;
    /**
     * The result of bindService. unbindPlaybackService unbinds only while it is true, and
     * stopPlaybackWithoutService reads it.
     */
    private boolean mIsServiceBound;
    /**
     * Kept so a second initializeTelephonyManager call can unregister the listener it replaces.
     */
    private PhoneStateListener mPhoneStateListener;

    public abstract void startChannelScanningFromExxtractorAddress(String exxtractorIp, AudioEverywhereResponseHandler responseHandler, FeaturesHelper.ExxtractorApiVersion version, int deviceType, boolean isPrivateChannelsEnabled);

    public abstract List<AudioChannel> getCurrentChannelList();

    /**
     * Plays a channel. PlaybackService reads its settings only when it is bound, so a service
     * still bound to the previous channel is unbound first and bound again for this one. In demo
     * mode the service plays the raw resource whose id the channel keeps as its address; otherwise
     * the channel's exxtractor is first asked to stream to this device's UDP port, and the service
     * is bound once it has agreed.
     *
     * @param channel            the channel to play
     * @param notificationText   text of the playback notification
     * @param inStereo           whether the output is stereo
     * @param responseHandler    optional, told when playback has started or failed to start
     * @param useLoudspeaker     whether the audio goes to the loudspeaker rather than the earpiece
     */
    public void startStreamOfChannel(final AudioChannel channel, String notificationText, final boolean inStereo,
                                     final AudioEverywhereResponseHandler responseHandler, final boolean useLoudspeaker) {
        // Unbinding first ends the old stream even when the same channel is restarted, because the
        // service reads its settings only at bind.
        unbindPlaybackService();
        AudioChannel previousChannel = mCurrentAudioChannel;
        // The same object passed again, as restartPlayback does, keeps its state here and then
        // goes to LOADING or PLAYING. A different previous channel goes back to READY.
        if (previousChannel != null && previousChannel != channel) {
            // Another exxtractor would go on streaming the previous channel to the same port.
            if (!mInDemoMode && previousChannel.getState() == AudioChannel.ChannelStatus.PLAYING
                    && !previousChannel.getIpAddress().equals(channel.getIpAddress())) {
                askToStopStreaming(previousChannel);
            }
            previousChannel.setState(AudioChannel.ChannelStatus.READY);
        }
        // Made current before the request is sent, so the callbacks can tell whether a newer
        // choice replaced it.
        mCurrentAudioChannel = channel;
        mCurrentNotificationString = notificationText;

        if (mInDemoMode) {
            // In demo mode, binding, PLAYING and onSuccess all happen synchronously, and mIsBusy
            // is never set.
            bindPlaybackService(channel, inStereo, useLoudspeaker);
            updatePlaybackState(channel, AudioChannel.ChannelStatus.PLAYING);
            if (responseHandler != null) {
                responseHandler.onSuccess();
            }
            return;
        }

        // LOADING is announced before the request leaves.
        updatePlaybackState(channel, AudioChannel.ChannelStatus.LOADING);
        // Stays set until one of the two callbacks clears it.
        mIsBusy = true;

        // The passphrase is sent only for a private channel; a public channel sends null.
        PlaybackRequest playbackRequest = buildPlaybackRequest(channel.getChannelNumber(),
                channel.getIsPrivate() ? channel.getPassphrase() : null);
        WebServiceResponseHandler<Response> startHandler = new WebServiceResponseHandler<Response>() {
            @Override
            public void handleSuccessfulResponse(Response response) {
                // Cleared before any early return, so polls resume whatever the outcome.
                mIsBusy = false;
                // A channel chosen while this request was on its way has taken over. A poll may
                // have put a fresh copy of this same channel in its place.
                if (mCurrentAudioChannel == null || !channel.generateUniqueId().equals(mCurrentAudioChannel.generateUniqueId())) {
                    // Another exxtractor would go on streaming this channel to the same port.
                    if (mCurrentAudioChannel != null && !channel.getIpAddress().equals(mCurrentAudioChannel.getIpAddress())) {
                        askToStopStreaming(channel);
                    }
                    return;
                }
                // The stream was stopped while this request was on its way.
                if (mCurrentAudioChannel.getState() == AudioChannel.ChannelStatus.STOPPED) {
                    // The service stays unbound, and the STOPPED state set by stopStream is left
                    // as it is.
                    return;
                }
                // Binds with the request's channel but marks mCurrentAudioChannel, which may be a
                // poll's fresh copy with the same unique id, so the copy now in the list shows
                // PLAYING.
                bindPlaybackService(channel, inStereo, useLoudspeaker);
                updatePlaybackState(mCurrentAudioChannel, AudioChannel.ChannelStatus.PLAYING);
                if (responseHandler != null) {
                    responseHandler.onSuccess();
                }
            }

            @Override
            public void handleFailureResponse(ServiceException serviceException) {
                mIsBusy = false;
                Log.e(LOG_TAG, "The exxtractor at " + channel.getIpAddress() + " refused to stream channel " + channel.getChannelNumber(), serviceException);
                // The channel of this request gets ISSUE, and the service stays unbound.
                updatePlaybackState(channel, AudioChannel.ChannelStatus.ISSUE);
                if (responseHandler != null) {
                    responseHandler.onFailure(buildAudioEverywhereException(serviceException));
                }
            }
        };

        PlaybackWebService playbackWebService = buildPlaybackWebService(channel);
        // Private channels go to their own start endpoint.
        if (channel.getIsPrivate()) {
            playbackWebService.startPrivateChannelPlayback(playbackRequest, startHandler);
        } else {
            playbackWebService.startChannelPlayback(playbackRequest, startHandler);
        }
    }

    /**
     * Stops the current stream: the service is unbound at once and the channel stays current in
     * the STOPPED state, so it can be played again. The exxtractor is then asked to stop streaming
     * to this device; in demo mode there is none to ask.
     *
     * @param responseHandler optional, told when the exxtractor answered
     */
    public void stopStream(final AudioEverywhereResponseHandler responseHandler) {
        AudioChannel channel = mCurrentAudioChannel;
        unbindPlaybackService();
        if (channel != null) {
            // STOPPED is set before the stop request goes out, so a start callback still on its
            // way sees it and does not bind.
            updatePlaybackState(channel, AudioChannel.ChannelStatus.STOPPED);
        }

        // With no current channel there is nothing to ask the exxtractor, and the handler is told
        // success straight away.
        if (mInDemoMode || channel == null) {
            if (responseHandler != null) {
                responseHandler.onSuccess();
            }
            return;
        }

        final String exxtractorIp = channel.getIpAddress();
        // Set so that polls skip their requests while the stop is on its way.
        mIsBusy = true;
        sendStopRequest(channel, new WebServiceResponseHandler<Response>() {
            @Override
            public void handleSuccessfulResponse(Response response) {
                mIsBusy = false;
                if (responseHandler != null) {
                    responseHandler.onSuccess();
                }
            }

            @Override
            public void handleFailureResponse(ServiceException serviceException) {
                mIsBusy = false;
                Log.e(LOG_TAG, "The exxtractor at " + exxtractorIp + " could not be asked to stop streaming", serviceException);
                if (responseHandler != null) {
                    responseHandler.onFailure(buildAudioEverywhereException(serviceException));
                }
            }
        });
    }

    /**
     * Plays the current channel again with the given settings.
     */
    public void restartPlayback(boolean useLoudspeaker, String notificationText, boolean inStereo) {
        // With no current channel this does nothing, and no handler is told.
        if (mCurrentAudioChannel != null) {
            startStreamOfChannel(mCurrentAudioChannel, notificationText, inStereo, null, useLoudspeaker);
        }
    }

    /**
     * Ends playback and drops the current channel, for a session that has ended or a channel that
     * has left the list.
     */
    public void cleanPlaybackStatus() {
        unbindPlaybackService();
        if (mCurrentAudioChannel != null) {
            // Set back to READY so the channel shows as playable, then dropped as current.
            updatePlaybackState(mCurrentAudioChannel, AudioChannel.ChannelStatus.READY);
        }
        mCurrentAudioChannel = null;
    }

    /**
     * A channel still marked as playing after its service was unbound, by cleanUpServices for
     * instance, is marked stopped.
     */
    public void stopPlaybackWithoutService() {
        // Only a PLAYING channel changes; LOADING and ISSUE are left as they are.
        if (!mIsServiceBound && mCurrentAudioChannel != null
                && mCurrentAudioChannel.getState() == AudioChannel.ChannelStatus.PLAYING) {
            updatePlaybackState(mCurrentAudioChannel, AudioChannel.ChannelStatus.STOPPED);
        }
    }

    public void stopDemoMode() {
        if (mInDemoMode && mCurrentAudioChannel != null) {
            // In demo mode this unbinds and marks the channel STOPPED without any request.
            stopStream(null);
        }
    }

    public AudioChannel getCurrentAudioChannel() {
        return mCurrentAudioChannel;
    }

    public void resetCurrentAudioChannel() {
        // Drops the reference without unbinding the service or changing the channel's state.
        mCurrentAudioChannel = null;
    }

    /**
     * @return the position of the current channel in the channel list, or -1
     */
    public int getCurrentChannelIndex() {
        // indexOf compares with equals, so this returns -1 when there is no current channel or it
        // is not in the list.
        return getCurrentChannelList().indexOf(mCurrentAudioChannel);
    }

    public void pauseScan() {
        if (mPollingService != null) {
            mPollingService.stop();
        }
    }

    /**
     * Clears the busy flag of a start or stop request that never answered, so the new scan polls.
     */
    public void resetScan() {
        mIsBusy = false;
    }

    /**
     * Polls now instead of waiting for the next poll.
     */
    public void refreshCurrentChannelCollection() {
        if (mPollingService != null) {
            mPollingService.forcePolling();
        }
    }

    public void cleanUpServices() {
        // Polling stops before the service is unbound. The channel's state is left for
        // stopPlaybackWithoutService to correct.
        pauseScan();
        unbindPlaybackService();
    }

    public void cleanPreparedExxtractors() {
        // With no map there is nothing to clear.
        if (mNeighborsPreparedForStreaming != null) {
            mNeighborsPreparedForStreaming.clear();
        }
    }

    /**
     * Replaces the text of the playback notification, when a stream is playing.
     */
    public void setControllerAndNotificationText(String text) {
        mCurrentNotificationString = text;
        // Without a bound service the text is only stored, and it is used at the next bind.
        if (mCurrentService != null && mCurrentAudioChannel != null) {
            mCurrentService.updateNotificationAndLockScreen(text, mCurrentAudioChannel.getTitle(), mCurrentAudioChannel.getImageUrl());
        }
    }

    /**
     * Stops the stream when a call rings or is answered. The app calls this once it holds the
     * READ_PHONE_STATE permission that call states need.
     */
    public void initializeTelephonyManager(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (mPhoneStateListener != null) {
            // Unregisters the old listener before replacing it, so one call event does not stop
            // the stream twice.
            telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        mPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                // Any non-idle state, ringing or off-hook, stops a PLAYING stream. A stream still
                // LOADING is not stopped.
                if (state != TelephonyManager.CALL_STATE_IDLE && mCurrentAudioChannel != null
                        && mCurrentAudioChannel.getState() == AudioChannel.ChannelStatus.PLAYING) {
                    stopStream(null);
                }
            }
        };
        telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * The message helper gets the context too: each component builds its own helper, which drops
     * every message until it has one.
     */
    public void setContext(Context context) {
        // The application context is kept, so this long-lived manager does not hold an activity.
        // The helper is given the context exactly as passed in.
        mContext = context.getApplicationContext();
        mMessagingHelper.setContext(context);
    }

    public void setNotificationBuilder(NotificationBuilder notificationBuilder) {
        mNotificationBuilder = notificationBuilder;
    }

    public void setPartnerId(String partnerId) {
        mPartnerId = partnerId;
    }

    public void setAvailableIpServers(List<String> availableIpServers) {
        mAvailableIpServers = availableIpServers;
    }

    /**
     * Exxtractors older than 4.2 sign their packets with SHA-1.
     */
    public void setmSha1Encryption(boolean sha1Encryption) {
        mSha1Encryption = sha1Encryption;
    }

    public void setProfile(Profile profile) {
        mProfile = profile;
    }

    public boolean getIsAdminModeEnabled() {
        return mIsAdminModeEnabled;
    }

    public void setIsAdminModeEnabled(boolean isAdminModeEnabled) {
        mIsAdminModeEnabled = isAdminModeEnabled;
    }

    public List<CustomButton> getCustomButtons() {
        return mCustomButtonList;
    }

    public void setDeviceInformation(DeviceInformation deviceInformation) {
        mDeviceInformation = deviceInformation;
    }

    public boolean getUsingHttps() {
        return mUsingHttps;
    }

    public void setUsingHttps(boolean usingHttps) {
        mUsingHttps = usingHttps;
    }

    public boolean isExxtractorIpPresent() {
        return mCurrentExxtractorIp != null && !mCurrentExxtractorIp.isEmpty();
    }

    /**
     * Exxtractors without https serve plain http on port 8000.
     */
    public String getUrlEndpoint(String exxtractorIp) {
        if (mUsingHttps) {
            // No port is added, so the https default port applies.
            return "https://" + exxtractorIp;
        }
        return "http://" + exxtractorIp + ":" + Constants.EXXTRACTOR_RESTFUL_SERVICE_PORT;
    }

    /**
     * Binds PlaybackService with everything its onBind reads. The channel key that checks the
     * packets is the passphrase of a private channel, "" for a public one. The demo file is the
     * raw resource to play in demo mode; otherwise it is the exxtractor the heartbeats go to.
     */
    private void bindPlaybackService(AudioChannel channel, boolean inStereo, boolean useLoudspeaker) {
        // A private channel without a passphrase also gets the empty key.
        String channelKey = channel.getIsPrivate() && channel.getPassphrase() != null ? channel.getPassphrase() : Constants.EMPTY_STRING;

        Intent playbackIntent = new Intent(mContext, PlaybackService.class);
        // The Messenger wraps mPlaybackServiceMessageHandler, so the service's messages come back
        // to this manager.
        playbackIntent.putExtra(Constants.PLAYBACK_EXTRA, new Messenger(mPlaybackServiceMessageHandler));
        playbackIntent.putExtra(Constants.LISTENING_TEXT, mCurrentNotificationString);
        playbackIntent.putExtra(Constants.CHANNEL_TITLE, channel.getTitle());
        playbackIntent.putExtra(Constants.IMAGE_URL, channel.getImageUrl());
        playbackIntent.putExtra(Constants.CHANNEL_KEY, channelKey);
        playbackIntent.putExtra(Constants.CHANNEL_MONO_OR_STEREO, inStereo);
        playbackIntent.putExtra(Constants.USE_LOUDSPEAKER, useLoudspeaker);
        playbackIntent.putExtra(Constants.DEMO_MODE_ENABLED, mInDemoMode);
        playbackIntent.putExtra(Constants.SHA1_ENCRYPTION, mSha1Encryption);
        playbackIntent.putExtra(Constants.DEMO_MODE_FILE, channel.getIpAddress());
        // A listener has no user token to send with the heartbeats.
        playbackIntent.putExtra(Constants.TOKEN_SOLICITATION, Constants.EMPTY_STRING);
        playbackIntent.putExtra(Constants.NOTIFICATION_FACTORY, mNotificationBuilder);

        // Records whether binding succeeded. If it failed, unbindPlaybackService later skips
        // unbindService.
        mIsServiceBound = mContext.bindService(playbackIntent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinding destroys the service, which ends its stream. onServiceDisconnected is not called
     * for an unbind, so the service reference is dropped here.
     */
    private void unbindPlaybackService() {
        if (mIsServiceBound) {
            // Cleared first, so a repeated call does not unbind a second time.
            mIsServiceBound = false;
            mContext.unbindService(mConnection);
        }
        // The reference is dropped even when nothing was bound.
        mCurrentService = null;
    }

    private void updatePlaybackState(AudioChannel channel, AudioChannel.ChannelStatus state) {
        channel.setState(state);
        // The message carries no data; receivers read the new state from the channel itself.
        mMessagingHelper.sendMessageLocally(new Intent(AudioEverywhereMessages.PLAYBACK_STATE_CHANGE));
    }

    /**
     * Asks the channel's exxtractor to stop streaming to this device, and only logs the answer.
     */
    private void askToStopStreaming(AudioChannel channel) {
        final String exxtractorIp = channel.getIpAddress();
        sendStopRequest(channel, new WebServiceResponseHandler<Response>() {
            @Override
            public void handleSuccessfulResponse(Response response) {
                Log.i(LOG_TAG, "The exxtractor at " + exxtractorIp + " stopped streaming");
            }

            @Override
            public void handleFailureResponse(ServiceException serviceException) {
                Log.e(LOG_TAG, "The exxtractor at " + exxtractorIp + " could not be asked to stop streaming", serviceException);
            }
        });
    }

    /**
     * The same stop request as the one that prepares the neighbours for streaming.
     */
    private void sendStopRequest(AudioChannel channel, WebServiceResponseHandler<Response> stopHandler) {
        PlaybackWebService playbackWebService = buildPlaybackWebService(channel);
        if (getUsingHttps()) {
            // Over https, a stop request naming channel "0" with no passphrase. Over http, the v2
            // call with only the device id. Both need mDeviceInformation to be set.
            playbackWebService.stopChannelPlayback(mDeviceInformation.getmDeviceId(), buildPlaybackRequest("0", null), stopHandler);
        } else {
            playbackWebService.stopChannelPlaybackv2(mDeviceInformation.getmDeviceId(), stopHandler);
        }
    }

    private PlaybackWebService buildPlaybackWebService(AudioChannel channel) {
        // The endpoint comes from getUrlEndpoint, and the channel's API version picks the service
        // variant.
        return (PlaybackWebService) mServiceFactory.buildWebService(getUrlEndpoint(channel.getIpAddress()),
                ExxtractorWebServiceFactory.ExxtractorWebServiceType.PLAYBACK, channel.getCurrentApiVersion());
    }

    /**
     * The exxtractor streams the channel to this device's address and UDP port.
     */
    private PlaybackRequest buildPlaybackRequest(String channelNumber, String passphrase) {
        AudioStreamInformation audioStreamInformation = new AudioStreamInformation();
        // The device address comes from NetworkHelper, chosen with mUseEthernetforConnection, and
        // the port is the fixed UDP_PORT.
        audioStreamInformation.setIpAddress(NetworkHelper.getIpforScanning(mContext, mUseEthernetforConnection));
        audioStreamInformation.setUdpPort(Constants.UDP_PORT);
        audioStreamInformation.setChannelNumber(channelNumber);
        audioStreamInformation.setPassphrase(passphrase);
        audioStreamInformation.setCurrentDeviceInformation(mDeviceInformation);

        PlaybackRequest playbackRequest = new PlaybackRequest();
        playbackRequest.setAudioStream(audioStreamInformation);
        return playbackRequest;
    }

    private AudioEverywhereException buildAudioEverywhereException(ServiceException serviceException) {
        // A host-resolution failure maps to REMOTE_CONNECTION_ATTEMPT. Anything else, a null
        // exception included, is wrapped as UNKNOW_CAUSE with the exception as its cause.
        if (serviceException != null && serviceException.getMessage() != null
                && serviceException.getMessage().contains("Unable to resolve host")) {
            return new AudioEverywhereException(ExceptionReason.REMOTE_CONNECTION_ATTEMPT);
        }
        return new AudioEverywhereException(serviceException, ExceptionReason.UNKNOW_CAUSE);
    }
}
