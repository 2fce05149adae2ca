/*
 * Keeps the list of audio channels for one server address current by polling it, and reacts to
 * start and stop messages from the bound playback service. A scan builds the channel web services
 * and starts or refreshes one shared poller. Each poll takes channels from a configured profile or
 * from the public or private channel service, carries over background colors and the playing
 * channel's state, then sends a stop request to each distinct channel address not yet prepared.
 * Results land in mCurrentAudioChannelMap and mCurrentAudioChannel, which getCurrentChannelList
 * and the message handler read.
 */
package com.lanvanor.audioeverywheresdk;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.AudioStreamInformation;
import com.lanvanor.audioeverywheresdk.business.model.PlaybackRequest;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAudioOptions;
import com.lanvanor.audioeverywheresdk.business.model.ProfileSources;
import com.lanvanor.audioeverywheresdk.business.services.PlaybackService;
import com.lanvanor.audioeverywheresdk.helper.constants.Constants;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.NetworkHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.PollingService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ChannelInfoRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PrivateChannelInfoRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;
import com.lanvanor.audioeverywheresdk.webservices.app.PlaybackWebService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class ChannelManager extends ExxChannelManager {

    AudioManager mAudioManager;
    /**
     * Running total of channel-map sizes added on each successful poll, not a count of distinct
     * channels; two polls that each return 4 channels leave 8.
     */
    private int mSeenChannels;

    private ChannelInfoRetrofitWebService mChannelInfoWebService;
    private PrivateChannelInfoRetrofitWebService mPrivateChannelInfoWebService;
    /**
     * Volatile because scans may change it while the poller reads it at each poll; a later scan's
     * value takes effect on the next poll.
     */
    private volatile boolean mIsPrivateChannelsEnabled;

    /**
     * Every channel built from a profile is tagged with this API version.
     */
    private static final int API_VERSION_V3 = 3;


    private final String LOG_TAG = "ChannelManager";
    /**
     * Passed only to the poller's constructor, so lowering it to 5000 when a profile is set
     * affects a poller created afterwards, not one that already exists.
     */
    private int POLLING_SERVICE_MAX_INTERVAL = 30000;

    ChannelManager(boolean useEthernetforConnection) {
        super();

        mInDemoMode = false;
        mUseEthernetforConnection = useEthernetforConnection;
        // Injection fills inherited fields such as mServiceFactory and mMessagingHelper, which the
        // scan, poll and handler paths use, so it must stay ahead of any call that builds a web
        // service or sends a message.
        ExxtractorConnection.getComponent().inject(this);

        mNeighborsPreparedForStreaming = new HashMap<>();
        mStartDate = (new Date()).getTime();

        // Tracks the bound playback service: mCurrentService is set on connect and cleared on
        // disconnect, and the handler's stop step checks it.
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder binder) {

                PlaybackService.LocalBinder localBinder = (PlaybackService.LocalBinder) binder;
                mCurrentService = localBinder.getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mCurrentService = null;
            }
        };

        setupMessageReceiver();
    }

    /**
     * Clears the channel map and current channel and discards the poller, so getCurrentChannelList
     * returns an empty list and the next scan creates a fresh poller with the interval in force at
     * that time.
     */
    public void setInDemoMode(boolean enable) {
        mInDemoMode = enable;
        mCurrentAudioChannelMap = null;
        mCurrentAudioChannel = null;
        if (mPollingService != null) {
            mPollingService.stop();
        }
        mPollingService = null;
    }

    /**
     * Returns a new list on each call, empty rather than null before the first successful poll;
     * order follows the map, which is title-sorted for profile channels.
     */
    @Override
    public List<AudioChannel> getCurrentChannelList() {
        if (mCurrentAudioChannelMap != null) {
            return new ArrayList<AudioChannel>(mCurrentAudioChannelMap.values());
        }

        return new ArrayList<AudioChannel>();
    }

    public void setupMessageReceiver() {
        mPlaybackServiceMessageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // START_STREAMING restarts the current channel with the service's stereo and
                // loudspeaker settings. STOP_STREAMING does nothing here. Both then fall through
                // to the stop step below, while any other code returns early.
                switch (msg.arg1) {
                    case Constants.START_STREAMING: {

                        // mCurrentService is dereferenced here without a null check, so
                        // START_STREAMING assumes the service is bound.
                        startStreamOfChannel(mCurrentAudioChannel,
                                mCurrentNotificationString,
                                mCurrentService.isInStereo(), new AudioEverywhereResponseHandler() {
                                    @Override
                                    public void onSuccess() {

                                        // The same channel-list update is broadcast on success and
                                        // on failure, so listeners refresh whether or not the
                                        // restart worked.
                                        Intent i = new Intent("com.lanvanor.audioeverywhere.channelListUpdated");
                                        mMessagingHelper.sendMessageLocally(i);
                                    }

                                    @Override
                                    public void onSuccess(Object result) {

                                    }

                                    @Override
                                    public void onFailure(AudioEverywhereException e) {

                                        Intent i = new Intent("com.lanvanor.audioeverywhere.channelListUpdated");
                                        mMessagingHelper.sendMessageLocally(i);
                                    }
                                }, mCurrentService.ismUseLoudspeaker());
                        break;
                    }
                    case Constants.STOP_STREAMING:
                        break;
                    default:
                        //Any other message is ignored
                        return;
                }
                // Runs after codes 1 and 2; it stops the stream while a service is bound (the
                // service stops running as it sends code 2; a restart has already unbound it).
                if (mCurrentService != null) {

                    // Success broadcasts the update through LocalBroadcastManager on the
                    // application context, while failure reports PLAYBACK_INTERRUPTED through
                    // mMessagingHelper.
                    stopStream(new AudioEverywhereResponseHandler() {
                        @Override
                        public void onSuccess() {

                            Intent i = new Intent("com.lanvanor.audioeverywhere.channelListUpdated");
                            LocalBroadcastManager.getInstance(mContext.getApplicationContext()).sendBroadcast(i);
                        }

                        @Override
                        public void onSuccess(Object result) {

                        }

                        @Override
                        public void onFailure(AudioEverywhereException e) {
                            Intent i = new Intent(AudioEverywhereMessages.PLAYBACK_INTERRUPTED);
                            mMessagingHelper.sendMessageLocally(i);
                        }
                    });
                }
            }
        };
    }

    @Override
    public void startChannelScanningFromExxtractorAddress(String exxtractorIp, final AudioEverywhereResponseHandler responseHandler, FeaturesHelper.ExxtractorApiVersion version, final int deviceType, final boolean isPrivateChannelsEnabled) {
        mCurrentExxtractorIp = exxtractorIp;
        mIsPrivateChannelsEnabled = isPrivateChannelsEnabled;

        // Both services are rebuilt on every scan against the new address and API version, so
        // polls after a rescan query the new server.
        mChannelInfoWebService = (ChannelInfoRetrofitWebService) mServiceFactory.buildWebService(getUrlEndpoint(mCurrentExxtractorIp), ExxtractorWebServiceFactory.ExxtractorWebServiceType.CHANNEL_INFO, version);
        mPrivateChannelInfoWebService = (PrivateChannelInfoRetrofitWebService) mServiceFactory.buildWebService(getUrlEndpoint(mCurrentExxtractorIp), ExxtractorWebServiceFactory.ExxtractorWebServiceType.PRIVATE_CHANNELS, version);


        // With a profile the interval drops from the default 30000 to 5000; nothing in this class
        // raises it back.
        if (mProfile != null) {
            POLLING_SERVICE_MAX_INTERVAL = 5000;
        }

        // The poller is created once and reused. Later scans swap in the new handler, device type
        // and private-channels flag, restart it if stopped and force an immediate poll.
        if (mPollingService == null) {
            mPollingService = new PollingService(mContext, POLLING_SERVICE_MAX_INTERVAL) {
                @Override
                public void pollInBackground() {
                    // Reads the fields at poll time rather than capturing the scan arguments, so
                    // later scans change what each poll requests.
                    requestChannelCollectionToExxtractor(mIsPrivateChannelsEnabled, getIsAdminModeEnabled());
                }
            };
            mPollingService.setResponseHandler(responseHandler);
            mPollingService.setCurrentDeviceType(deviceType);
            mPollingService.start();


        } else {
            if (!mPollingService.isRunning()) {
                mPollingService.start();
            }
            // The handler is swapped before the forced poll so that poll's result reaches the
            // newest caller.
            mPollingService.setResponseHandler(responseHandler);
            mPollingService.forcePolling();
            mPollingService.setCurrentDeviceType(deviceType);
        }
    }

    /**
     * One poll: fetches channels, then extras when no profile is set, schedules the next poll and
     * reports success to the poller's handler. It does nothing without an address or a poller.
     */
    private void requestChannelCollectionToExxtractor(boolean isPrivateChannelsEnabled, boolean mIsAdminModeEnabled) {

        if (isExxtractorIpPresent() && mPollingService != null) {

            try {
                Log.i(LOG_TAG, "Audio Channels will be requested");
                //Retrieve channels information
                queryChannels(isPrivateChannelsEnabled, mIsAdminModeEnabled);
                Log.i(LOG_TAG, "Audio Channels were requested");

                // Extra channels come from the server only; profile mode skips them.
                if (mProfile == null) {
                    Log.i(LOG_TAG, "Extra Channels will be requested");
                    //Retrieve extra information to fill current device channel list
                    queryExtraChannels();
                }
                Log.i(LOG_TAG, "Extra Channels were requested");
                mSeenChannels += mCurrentAudioChannelMap.size();

                if (mPollingService != null) {
                    // Only the success path schedules another poll; an exception jumps past this
                    // call.
                    mPollingService.scheduleNextPoll();
                }
                if (mPollingService.getResponseHandler() != null) {
                    mPollingService.getResponseHandler().onSuccess();
                }

            } catch (Exception e) {
                Log.e(LOG_TAG, "Exception while mapping channel request: ", e);
                if (mPollingService != null && mPollingService.getResponseHandler() != null) {

                    AudioEverywhereException aeException = null;
                    // A host lookup failure is reported as REMOTE_CONNECTION_ATTEMPT without the
                    // cause; any other exception is wrapped with UNKNOW_CAUSE.
                    if (e.getMessage() != null && e.getMessage().contains("Unable to resolve host"))
                        aeException = new AudioEverywhereException(AudioEverywhereException.ExceptionReason.REMOTE_CONNECTION_ATTEMPT);
                    else
                        aeException = new AudioEverywhereException(e, AudioEverywhereException.ExceptionReason.UNKNOW_CAUSE);
                    mPollingService.getResponseHandler().onFailure(aeException);
                }
            }
        }
    }

    /**
     * Skipped while mIsBusy; otherwise replaces mCustomButtonList with the server's answer for the
     * device type stored on the poller, which may be null.
     */
    private void queryExtraChannels() {

        if (!mIsBusy && isExxtractorIpPresent()) {
            Log.i(LOG_TAG, "Requesting special channels from client exxtractor");
            int currentExxtractorType = mPollingService.getCurrentDeviceType();
            mCustomButtonList = mChannelInfoWebService.getExtraChannelInfo(currentExxtractorType);

            if (mCustomButtonList != null) {
                Log.d(LOG_TAG, "Queried extra audioChannels from " + mCurrentExxtractorIp + ": " + mCustomButtonList.size());
            }
        }
    }

    /**
     * Does nothing while busy or without an address. A null result leaves the map and current
     * channel as they were, but neighbor preparation still runs over the existing map.
     */
    private void queryChannels(boolean isPrivateChannel, boolean isAdminModeEnabled) throws Exception {
        if (isExxtractorIpPresent() && !mIsBusy) {

            Map<String, AudioChannel> channels = null;
            // A set profile wins over the flag; without one the flag picks the private service,
            // given the admin flag, or the public one.
            if (mProfile != null) {
                channels = updateCurrentChannelListUsingProfile();
            } else {
                if (isPrivateChannel) {
                    channels = mPrivateChannelInfoWebService.getChannelMap(isAdminModeEnabled);
                } else {
                    channels = mChannelInfoWebService.getChannelMap();
                }
            }


            if (channels != null) {
                Log.d(LOG_TAG, "Queried audioChannels from " + mCurrentExxtractorIp + ": " + channels.size());

                // For each id present in both maps the new channel takes the old background color;
                // ids new to this poll keep the color from their source.
                if (mCurrentAudioChannelMap != null) {
                    //Not detaching the customization
                    for (String channelId : mCurrentAudioChannelMap.keySet()) {
                        AudioChannel newAudioChannel = channels.get(channelId);
                        if (newAudioChannel != null)
                            newAudioChannel.setBackgroundColor(mCurrentAudioChannelMap.get(channelId).getBackgroundColor());
                    }
                }

                //Update current data
                mCurrentAudioChannelMap = channels;
                String currentChannelId = null;
                AudioChannel updatedCurrentAudioChannel = null;

                // The id comes from the old channel object so it can be looked up in the new map.
                if (mCurrentAudioChannel != null) {
                    currentChannelId = mCurrentAudioChannel.generateUniqueId();
                }

                //Check we are not playing a channel no longer available
                if (mCurrentAudioChannel != null && !mCurrentAudioChannelMap.containsKey(mCurrentAudioChannel.generateUniqueId())) {
                    cleanPlaybackStatus();
                }

                if (currentChannelId != null) {
                    updatedCurrentAudioChannel = mCurrentAudioChannelMap.get(currentChannelId);
                }

                // A channel still present is replaced by its new object with the old state copied
                // in, so after this block mCurrentAudioChannel is either null or an object from
                // the current map.
                if (updatedCurrentAudioChannel != null) {
                    updatedCurrentAudioChannel.setState(mCurrentAudioChannel.getState());
                }

                //Updating current data with new data, caring abou the customization
                mCurrentAudioChannel = updatedCurrentAudioChannel;

            }

            prepareNeighborExxtractorsForStreaming();
        }
    }

    /**
     * Builds channels from the profile instead of the server: one per audio option that has a
     * channel-type source, keyed by generateUniqueId and ordered by title.
     */
    private Map<String, AudioChannel> updateCurrentChannelListUsingProfile() {
        String language = mProfile.getmGeneralSettings().getmAudioLanguage();

        //Adding default language in case there is no one configured
        if (language == null) language = "ENG";

        Map<String, AudioChannel> audioProfileList = new HashMap<>();

        //Iterate for channel using audioChannelList title
        for (int i = 0; i < mProfile.getmAudioOptions().length; i++) {
            ProfileAudioOptions audioOption = mProfile.getmAudioOptions()[i];

            AudioChannel initialAudioChannel = new AudioChannel();
            initialAudioChannel.setmLeIdAudioOpt(audioOption.getmLeid());

            initialAudioChannel.setIsHidden(audioOption.getmHidden());
            initialAudioChannel.setPassphrase(audioOption.getmPassphrase());

            try {
                // A non-empty passphrase marks the channel private; empty or null marks it
                // public.
                if (initialAudioChannel.getPassphrase() != null && !initialAudioChannel.getPassphrase().equals("")) {
                    initialAudioChannel.setIsPrivate(true);

                } else {
                    initialAudioChannel.setIsPrivate(false);

                }
            } catch (Exception e) {
                //On failure the channel falls back to private
                Log.i("Unable to process", e.getMessage().toString());
                initialAudioChannel.setIsPrivate(true);
            }

            initialAudioChannel.setTitle(audioOption.getmName());

            //Setting API version of current implementatioon
            initialAudioChannel.setApiVersion(API_VERSION_V3);

            if (audioOption.getmAudioMobileApp() != null) {
                initialAudioChannel.setDescription(audioOption.getmAudioMobileApp().getmDescription());
                initialAudioChannel.setImageUrl(audioOption.getmAudioMobileApp().getmImageUr());
                initialAudioChannel.setPlayingImageUrl(audioOption.getmAudioMobileApp().getmLargeImageUrl());
                initialAudioChannel.setIsAvailable(audioOption.getmAudioMobileApp().getmIsAvailable());
                initialAudioChannel.setBackgroundColor(audioOption.getmAudioMobileApp().getmBackgroundColor());
            }
            // Every source tag is listed as available, including tags of sources whose type is not
            // channel.
            initialAudioChannel.setAvailableLanguages(new ArrayList<String>());
            boolean languageMatched = false;


            for (int j = 0; j < audioOption.getmSources().length; j++) {
                ProfileSources audioSource = audioOption.getmSources()[j];

                initialAudioChannel.getAvailableLanguages().add(audioSource.getmTag());

                // A channel source matching the language sets the tag, default language, server IP
                // looked up by serial number and channel number, then stores the channel; with
                // language SPA and sources ENG and SPA, SPA is picked.
                if (audioSource.getmType().equals("channel")) {

                    if (language.equals(audioSource.getmTag())) {
                        languageMatched = true;

                        initialAudioChannel.setTag("");
                        initialAudioChannel.setCurrentDefaultLanguage(audioSource.getmTag());

                        String exxIpServer = mProfile.getmInfrastructure().getServerIpById(audioSource.getmResource().getmSerialNumber());

                        initialAudioChannel.setIpAddress(exxIpServer);
                        initialAudioChannel.setChannelNumber(Integer.toString(audioSource.getmResource().getmResourceId()));

                        audioProfileList.put(initialAudioChannel.generateUniqueId(), initialAudioChannel);
                    }


                }
            }


            //If default language is missing, assign first channel
            if (!languageMatched) {
                // The fallback takes only the first channel source; with language FRA and sources
                // ENG and SPA, ENG is picked. An option with no channel-type source is left out of
                // the map.
                for (int j = 0; j < audioOption.getmSources().length; j++) {
                    ProfileSources audioSource = audioOption.getmSources()[j];

                    if (audioSource.getmType().equals("channel")) {

                        initialAudioChannel.setTag("");
                        initialAudioChannel.setCurrentDefaultLanguage(audioSource.getmTag());

                        String exxIpServer = mProfile.getmInfrastructure().getServerIpById(audioSource.getmResource().getmSerialNumber());

                        initialAudioChannel.setIpAddress(exxIpServer);
                        initialAudioChannel.setChannelNumber(Integer.toString(audioSource.getmResource().getmResourceId()));

                        audioProfileList.put(initialAudioChannel.generateUniqueId(), initialAudioChannel);
                        break;
                    }
                }
            }
        }

        Set<Entry<String, AudioChannel>> entries = audioProfileList.entrySet();

        // Titles are compared with String.compareTo, which is case-sensitive, so "Zulu" sorts
        // before "alpha".
        Comparator<Entry<String, AudioChannel>> valueComparator = new Comparator<Entry<String, AudioChannel>>() {
            @Override
            public int compare(Entry<String, AudioChannel> entry1, Entry<String, AudioChannel> entry2) {

                String value1 = entry1.getValue().getTitle();
                String value2 = entry2.getValue().getTitle();
                return value1.compareTo(value2);
            }
        };


        List<Entry<String, AudioChannel>> orderedList = new ArrayList<Entry<String, AudioChannel>>(entries);

        //Sorting values by comparator
        Collections.sort(orderedList, valueComparator);

        // A LinkedHashMap keeps the sorted order, and getCurrentChannelList returns channels in
        // that order.
        Map<String, AudioChannel> sortedAudioProfileList = new LinkedHashMap<String, AudioChannel>(orderedList.size());

        //Setting the audioChannelList by alphabetical order
        for (Entry<String, AudioChannel> entry : orderedList) {
            sortedAudioProfileList.put(entry.getKey(), entry.getValue());
        }

        return sortedAudioProfileList;

    }

    /**
     * Sends a stop-playback request once to each distinct server address in the channel map. The
     * new map then replaces mNeighborsPreparedForStreaming, so addresses no longer listed drop
     * out.
     */
    private void prepareNeighborExxtractorsForStreaming() {

        Map<String, Boolean> neighborsMap = new HashMap<String, Boolean>();

        for (AudioChannel channel : mCurrentAudioChannelMap.values()) {

            String ipAddress = channel.getIpAddress();
            //If we are already preparing the neighbor to stream skip current iteration
            if (mNeighborsPreparedForStreaming != null && mNeighborsPreparedForStreaming.containsKey(ipAddress) && mNeighborsPreparedForStreaming.get(ipAddress)
                    || neighborsMap.containsKey(ipAddress)) {
                neighborsMap.put(ipAddress, true);
                continue;
            }

            try {

                // Each web service uses that channel's own API version, so addresses in one map
                // may be called with different versions.
                PlaybackWebService playbackWebService = (PlaybackWebService) mServiceFactory.buildWebService(getUrlEndpoint(ipAddress), ExxtractorWebServiceFactory.ExxtractorWebServiceType.PLAYBACK, channel.getCurrentApiVersion());

                AudioStreamInformation audioStreamInformation = new AudioStreamInformation();
                audioStreamInformation.setIpAddress(NetworkHelper.ipAddress);
                // The stop request carries this device's address, its UDP_PORT and channel "0".
                audioStreamInformation.setUdpPort(Constants.UDP_PORT);
                audioStreamInformation.setChannelNumber("0");
                audioStreamInformation.setCurrentDeviceInformation(mDeviceInformation);

                PlaybackRequest playbackRequest = new PlaybackRequest();
                playbackRequest.setAudioStream(audioStreamInformation);

                //Stopping channel
                if (getUsingHttps()) {
                    playbackWebService.stopChannelPlayback(mDeviceInformation.getmDeviceId(), playbackRequest);
                } else {
                    playbackWebService.stopChannelPlaybackv2(mDeviceInformation.getmDeviceId());
                }

                // Marked only after the request returns without throwing.
                neighborsMap.put(ipAddress, true);

            } catch (Exception ex) {

                Log.e(LOG_TAG, "Error while preparing the exxtractor at " + ipAddress);
            }
        }

        //Updating data
        mNeighborsPreparedForStreaming = neighborsMap;
    }
}
