/*
 * Demo-mode channel manager: channel lists come from a SimulatedDataRetriever instead of scanning
 * a server, and streaming is driven through the inherited start and stop calls by messages
 * delivered to its handler. The constructor marks demo mode, stores the retriever, runs injection
 * and resets the inherited prepared-neighbor map and start time. It also creates the
 * ServiceConnection that records or clears the bound PlaybackService, and installs the message
 * handler. setInDemoMode clears the channel state and the polling service that
 * getCurrentChannelList and the handler read, so the next list comes fresh from the retriever.
 */
package com.lanvanor.demomode;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.lanvanor.audioeverywheresdk.AudioEverywhereException;
import com.lanvanor.audioeverywheresdk.AudioEverywhereMessages;
import com.lanvanor.audioeverywheresdk.AudioEverywhereResponseHandler;
import com.lanvanor.audioeverywheresdk.ExxChannelManager;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.services.PlaybackService;
import com.lanvanor.audioeverywheresdk.helper.constants.Constants;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ChannelInfoRetrofitWebService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DemoChannelManager extends ExxChannelManager {
    private final String LOG_TAG = "DemoChannelManager";

    /* Web services and components*/
    private ChannelInfoRetrofitWebService mChannelInfoWebService;

    /* fields */
    private SimulatedDataRetriever simulatedDataRetriever;
    private int                 mSeenChannels;


    DemoChannelManager(boolean useEthernetforConnection, SimulatedDataRetriever withSimulatedDataRetriever) {
        mInDemoMode = Boolean.TRUE;
        mUseEthernetforConnection = useEthernetforConnection;
        simulatedDataRetriever = withSimulatedDataRetriever;
        DemoExxtractorConnection.buildComponent().inject(this);

        // Each manager starts with an empty prepared-neighbor map, and mStartDate holds the
        // construction time in milliseconds since the epoch.
        mNeighborsPreparedForStreaming = new HashMap<>();
        mStartDate = new Date().getTime();

        // The only writes to mCurrentService in this class: set when the bind completes and nulled
        // on disconnect. The message handler below reads it.
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className,
                                           IBinder service) {
                // The cast assumes the bound service returns a PlaybackService.LocalBinder; any
                // other binder throws ClassCastException here.
                PlaybackService.LocalBinder binder = (PlaybackService.LocalBinder) service;
                mCurrentService = binder.getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                mCurrentService = null;
            }
        };

        // Handler's no-argument constructor binds the handler to the Looper of the thread running
        // this constructor, so that thread must have one.
        setupMessageReceiver();
    }
    /**
     * Whatever value is passed, the cached channel map, the current channel and the polling
     * service are dropped and the retriever's list is cleaned. getCurrentChannelList then rebuilds
     * the map on its next call. The polling service is stopped before its reference is cleared.
     */
    public void setInDemoMode(boolean demoMode) {
        mInDemoMode = demoMode;

        mCurrentAudioChannelMap = null;
        mCurrentAudioChannel    = null;
        if(mPollingService != null) {
            mPollingService.stop();
        }
        mPollingService = null;
        simulatedDataRetriever.cleanChannelsList();
    }

    /**
     * Returns at once without calling the handler, so callers get neither onSuccess nor onFailure.
     * In this mode, channels come only from getCurrentChannelList.
     */
    @Override
    public void startChannelScanningFromExxtractorAddress(String location, AudioEverywhereResponseHandler handler, FeaturesHelper.ExxtractorApiVersion apiVersion, final int serverPort, boolean useHttps) {
        return;
    }

    @Override
    public List<AudioChannel> getCurrentChannelList() {
        // Each call replaces mCurrentAudioChannelMap with the retriever's demo channels for
        // mContext and returns a new ArrayList copy of its values, so changing the returned list
        // leaves the map untouched.
        mCurrentAudioChannelMap = simulatedDataRetriever.getDemoChannels(mContext);
        return new ArrayList<AudioChannel>(mCurrentAudioChannelMap.values());
    }

    public void setupMessageReceiver() {
        mPlaybackServiceMessageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // arg1 selects the action. START_STREAMING restarts streaming of the current
                // channel, STOP_STREAMING only falls through to the stop check, and any other
                // value returns before the stop check.
                switch(msg.arg1) {
                    case Constants.START_STREAMING: {

                        // mCurrentService is dereferenced here without a null check, so a message
                        // with START_STREAMING assumes the playback service is bound.
                        startStreamOfChannel(mCurrentAudioChannel, mCurrentNotificationString, mCurrentService.isInStereo(), new AudioEverywhereResponseHandler() {
                            @Override
                            public void onSuccess() {
                                // Success and failure both broadcast the same channel-list-updated
                                // intent locally, so listeners refresh whether or not the restart
                                // worked.
                                Intent broadcastIntent = new Intent("com.lanvanor.audioeverywhere.channelListUpdated");
                                mMessagingHelper.sendMessageLocally(broadcastIntent);

                            }
                            @Override
                            public void onSuccess(Object response) {

                            }

                            @Override
                            public void onFailure(AudioEverywhereException error) {
                                Intent broadcastIntent = new Intent("com.lanvanor.audioeverywhere.channelListUpdated");
                                mMessagingHelper.sendMessageLocally(broadcastIntent);
                            }
                        }, mCurrentService.ismUseLoudspeaker());
                    }
                    break;

                    case Constants.STOP_STREAMING:
                        break;

                    default:
                        // Other messages are ignored
                        return;
                }


                // After case 1 or 2, a playback whose service is still bound is stopped. For
                // case 1 this runs right after the restart request above, which unbound it.
                if (mCurrentService != null) {
                    stopStream(new AudioEverywhereResponseHandler() {

                        @Override
                        public void onSuccess() {
                            // Stop success and failure both broadcast PLAYBACK_INTERRUPTED
                            // locally, so listeners learn that playback ended either way.
                            Intent broadcastIntent = new Intent(AudioEverywhereMessages.PLAYBACK_INTERRUPTED);
                            mMessagingHelper.sendMessageLocally(broadcastIntent);
                        }

                        @Override
                        public void onSuccess(Object response) {

                        }

                        @Override
                        public void onFailure(AudioEverywhereException error) {
                            Intent broadcastIntent = new Intent(AudioEverywhereMessages.PLAYBACK_INTERRUPTED);
                            mMessagingHelper.sendMessageLocally(broadcastIntent);
                        }
                    });
                }

            }
        };
    }


}
