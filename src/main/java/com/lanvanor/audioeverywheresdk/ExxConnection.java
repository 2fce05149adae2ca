package com.lanvanor.audioeverywheresdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.Location;
import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.model.StateChangeInformation;
import com.lanvanor.audioeverywheresdk.business.model.StateChangeInformation.ChangeReason;
import com.lanvanor.audioeverywheresdk.business.model.StateChangeInformation.ManagerState;
import com.lanvanor.audioeverywheresdk.business.services.BeaconsService;
import com.lanvanor.audioeverywheresdk.helper.logic.EncryptionHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;

/**
 * Audio Everywhere connection object.
 * Here is where all the communication between the app and the Exxtractor happens.
 */
public abstract class ExxConnection {

    /**
     * Length of the random magic string generated for an installation.
     */
    public static final int MAGIC_LENGTH = 10;

    /**
     * Audio Channel manager that is controlled by this class.
     */
    protected ExxChannelManager mCurrentChannelManager;

    /**
     * Current beacons service.
     */
    protected BeaconsService mCurrentService;

    /**
     * Current service connection we are using.
     */
    protected ServiceConnection mConnection;

    /**
     * Current state.
     */
    protected ManagerState mCurrentManagerState;

    /**
     * Address of the current extractor the SDK is connected to.
     */
    protected String mCurrentExxtractorAddress;

    /**
     * Current profile.
     */
    protected Profile mProfile;

    /**
     * List of servers connected.
     */
    protected List<String> mConnectedServers;

    /**
     * Current location.
     */
    protected Location mLocation;

    /**
     * Number of extractors detected in the last scan.
     */
    protected int mExxtractorsSeen;

    /**
     * Number of channels detected in the last scan.
     */
    protected int mSeenChannels;

    /**
     * Number of channels requested to last scans.
     */
    protected int mRequestedChannels;

    /**
     * Total playback time.
     */
    protected int mTotalPlaybackTime;

    /**
     * Flag that indicates if the network callback was already called.
     */
    protected boolean mNetworkHandlerAlreadyCalled;

    /**
     * Field indicating if the task is being performed with an Ethernet restriction.
     */
    protected boolean mScanOverEthernet;

    /**
     * The partner Id of the account related to this application.
     */
    protected String mPartnerId;

    /**
     * Current version of the extractor.
     */
    protected String mCurrentExxtractorVersion;

    /**
     * The current helper for dynamic features.
     */
    protected FeaturesHelper mCurrentFeatureHelper;

    /**
     * Current helper to manage messages.
     */
    @Inject
    protected MessagingHelper mMessagingHelper;

    /**
     * Indicate when a Wifi connection is detected.
     */
    protected boolean mWifiConnectionDetected;

    /**
     * Indicate when an ethernet connection is detected.
     */
    protected boolean mEthernetConnectionDetected;

    /**
     * Current application context.
     */
    protected Context mContext;

    /**
     * Indicate when a headset connection is detected.
     */
    protected boolean headsetConnected;

    /**
     * Flag indicating a demo mode transition.
     */
    protected boolean demoModeTransition;

    /**
     * Whether the scan is performed over Ethernet.
     *
     * @return the boolean
     */
    public boolean isScanOverEthernet() {
        return mScanOverEthernet;
    }

    /**
     * Register broadcast receiver.
     *
     * @param mBroadcastReceiver the broadcast receiver
     */
    public void registerBroadcastReceiver(BroadcastReceiver mBroadcastReceiver) {
        mMessagingHelper.registerNotificationReceiver(mBroadcastReceiver);
    }

    /**
     * Register remote control broadcast receiver.
     *
     * @param mBroadcastReceiver the broadcast receiver
     */
    public void registerRemoteControlReceiver(BroadcastReceiver mBroadcastReceiver) {
        mMessagingHelper.registeRemotecontrolReceiver(mBroadcastReceiver);
    }

    /**
     * Unregister broadcast receiver.
     *
     * @param mBroadcastReceiver the broadcast receiver
     */
    public void unregisterBroadcastReceiver(BroadcastReceiver mBroadcastReceiver) {
        mMessagingHelper.unregisterNotificationReceiver(mBroadcastReceiver);
    }

    /**
     * Get the current channel.
     *
     * @return the current audio channel
     */
    public AudioChannel getCurrentAudioChannel() {
        // No null check here: mCurrentChannelManager must be set before this is called.
        return mCurrentChannelManager.getCurrentAudioChannel();
    }

    /**
     * Sets the notification builder to be used in this connection.
     *
     * @param builder the builder
     */
    public void setNotificationBuilder(NotificationBuilder builder) {
        // Unlike the other delegating methods, this one tolerates a missing channel manager and
        // then drops the builder.
        if (mCurrentChannelManager != null) {
            mCurrentChannelManager.setNotificationBuilder(builder);
        }
    }

    /**
     * Gets the boolean value indicating if this is a demo transition or not.
     *
     * @return the boolean
     */
    public boolean isDemoTransition() {
        return demoModeTransition;
    }

    /**
     * Are offers available boolean.
     *
     * @return the boolean
     */
    public boolean areOffersAvailable() {
        // Feature flags are read only while connected; otherwise false is returned without
        // touching mCurrentFeatureHelper, so it need not be set before a connection exists.
        if (isConnected()) {
            return mCurrentFeatureHelper.areOffersEnabled();
        } else {
            return Boolean.FALSE;
        }
    }

    /**
     * Are files enabled to manage.
     *
     * @return the boolean
     */
    public boolean areFilesEnabled() {
        // Same rule as areOffersAvailable: false whenever not connected.
        if (isConnected()) {
            return mCurrentFeatureHelper.areFilesEnabled();
        } else {
            return Boolean.FALSE;
        }
    }

    /**
     * Determine if location is enabled or disable in the current application.
     *
     * @return the boolean
     */
    public boolean isLocationEnabled() {
        // Same rule as areOffersAvailable: false whenever not connected.
        if (isConnected()) {
            return mCurrentFeatureHelper.isLocationEnabled();
        } else {
            return Boolean.FALSE;
        }
    }

    /**
     * Determine if the advanced features are available.
     *
     * @return the boolean
     */
    public boolean areAllFeaturesEnabled() {
        // Same rule as areOffersAvailable: false whenever not connected.
        if (isConnected()) {
            return mCurrentFeatureHelper.areAllFeaturesEnabled();
        } else {
            return Boolean.FALSE;
        }
    }

    /**
     * Are partner information available?.
     *
     * @return the boolean
     */
    public boolean isPartnerInformationAvailable() {
        // Same rule as areOffersAvailable: false whenever not connected.
        if (isConnected()) {
            return mCurrentFeatureHelper.arePartnerInformationEnabled();
        } else {
            return Boolean.FALSE;
        }
    }

    /**
     * Stop playback without service.
     */
    public void stopPlaybackWithoutService() {
        // Requires mCurrentChannelManager to be set.
        mCurrentChannelManager.stopPlaybackWithoutService();
    }

    /**
     * Gets location.
     *
     * @return the location
     */
    public Location getLocation() {
        return mLocation;
    }

    /**
     * Gets profile.
     *
     * @return the profile
     */
    public Profile getProfile() {
        return mProfile;
    }

    /**
     * Gets connected servers.
     *
     * @return the connected servers
     */
    public List<String> getConnectedServers() {
        return mConnectedServers;
    }

    /**
     * Sets profile.
     *
     * @param mProfile the profile
     */
    public void setProfile(Profile mProfile) {
        this.mProfile = mProfile;
    }

    /**
     * Gets current exxtractor version.
     *
     * @return the current exxtractor version
     */
    public String getCurrentExxtractorVersion() {
        return mCurrentExxtractorVersion;
    }

    /**
     * Gets current exxtractor address.
     *
     * @return the current exxtractor address
     */
    public String getCurrentExxtractorAddress() {
        return mCurrentExxtractorAddress;
    }

    /**
     * Does the current extractor matches or exceeds the version provided as parameter.
     *
     * @param requestedVersion the requested version
     * @return the boolean
     */
    public abstract boolean isCurrentExxtractorVersionGreaterOrEqualThan(String requestedVersion);

    /**
     * Gets the hash algorithm.
     *
     * @return the hash algorithm
     */
    public abstract String getHashAlgorithm();

    /**
     * Sets the hash algorithm.
     *
     * @param hashAlgorithm the hash algorithm
     */
    public abstract void setHashAlgorithm(String hashAlgorithm);

    /**
     * Login method.
     *
     * @param username username to be used on the service.
     * @param password password to be used on the service.
     * @param handler  optional parameter, response handler.
     */
    public abstract void operatorModeLogin(String username, String password,
                                           AudioEverywhereResponseHandler handler);

    /**
     * Gets is admin mode enabled.
     *
     * @return the is admin mode enabled
     */
    public abstract boolean getIsAdminModeEnabled();

    /**
     * Sets is admin mode enabled.
     *
     * @param currentlyEnabled the currently enabled
     */
    public abstract void setIsAdminModeEnabled(boolean currentlyEnabled);

    /**
     * Admin login.
     *
     * @param password        the password
     * @param responseHandler the response handler
     */
    public abstract void adminLogin(String password, AudioEverywhereResponseHandler responseHandler);

    /**
     * Request pdf documents.
     *
     * @param handler optional parameter, response handler.
     */
    public abstract void requestPdfDocuments(AudioEverywhereResponseHandler handler);

    /**
     * Authenticates the user to send changes to the server.
     *
     * @param authenticator   VenueServerAuthenticator
     * @param responseHandler AudioEveryWhereResponseHandler
     */
    public abstract void loginUser(VenueServerAuthenticator authenticator,
                                   AudioEverywhereResponseHandler responseHandler);

    /**
     * Authenticates an operator.
     *
     * @param authenticator   VenueServerAuthenticator
     * @param responseHandler AudioEveryWhereResponseHandler
     */
    public abstract void loginOperator(VenueServerAuthenticator authenticator,
                                       AudioEverywhereResponseHandler responseHandler);

    /**
     * Request offers.
     *
     * @param deviceType      the device type the offers are asked for
     * @param responseHandler the response handler
     */
    public abstract void requestOffers(int deviceType, AudioEverywhereResponseHandler responseHandler);

    /**
     * Logout current user.
     *
     * @param handler optional parameter, response handler.
     */
    public abstract void logoutCurrentUser(AudioEverywhereResponseHandler handler);

    /**
     * Flag that indicates if the current application is running on an environment for Venue management.
     *
     * @return the boolean
     */
    public abstract boolean mOperatorModeEnvironment();

    /**
     * Flag to indicate if the application that is using the SDK is on operator mode.
     *
     * @return the boolean
     */
    public abstract boolean mOperatorModeEnabled();

    /**
     * Determines if there are dirty listeners being managed in the application.
     *
     * @return the boolean
     */
    public abstract boolean mDirtyListeners();

    /**
     * Refreshes the current channel collection.
     */
    public abstract void refreshCurrentChanelCollection();

    /**
     * Get the value that indicates the current channel position.
     *
     * @return the current channel index
     */
    public int getCurrentChannelIndex() {
        // Requires mCurrentChannelManager to be set.
        return mCurrentChannelManager.getCurrentChannelIndex();
    }

    /**
     * Gets the current state of the beacons manager.
     *
     * @return the current manager state
     */
    public ManagerState getCurrentManagerState() {
        return mCurrentManagerState;
    }

    /**
     * Gets the current channels currently selected for this connection.
     *
     * @return the list of channels
     */
    public abstract List<AudioChannel> getFilteredChannels();

    /**
     * Sets the filtered channels that the user wants to listen now.
     *
     * @param filteredChannels the filtered channels
     */
    public abstract void setFilteredChannels(List<AudioChannel> filteredChannels);

    /**
     * Checks if we are in demo mode.
     *
     * @return the boolean
     */
    public abstract boolean isDemoModeEnabled();

    /**
     * Public access to the demo mode transition..
     *
     * @param demoModeTransition the demo mode transition
     */
    public void setDemoTransition(boolean demoModeTransition) {
        this.demoModeTransition = demoModeTransition;
    }

    /**
     * Gets custom buttons from the extractor.
     *
     * @return the custom buttons
     */
    public abstract List<CustomButton> getCustomButtons();

    /**
     * Start stream of channel.
     *
     * @param channel          the channel to play
     * @param notificationText the text of the playback notification
     * @param inStereo         whether the channel plays in stereo
     * @param responseHandler  the handler
     * @param useLoudspeaker   whether the channel plays on the loudspeaker
     */
    public abstract void startStreamOfChannel(AudioChannel channel, String notificationText, boolean inStereo, AudioEverywhereResponseHandler responseHandler, boolean useLoudspeaker);

    /**
     * Update extractor profile.
     *
     * @param handler the handler
     */
    public abstract void updateExtractorProfile(AudioEverywhereResponseHandler handler);

    /**
     * Gets is bluetooth connected.
     *
     * @return the is bluetooth connected
     */
    public abstract boolean getIsBluetoothConnected();

    /**
     * Sets is bluetooth connected.
     *
     * @param bluetoothConnected the bluetooth connected state
     */
    public abstract void setIsBluetoothConnected(boolean bluetoothConnected);

    /**
     * Gets the http/https scheme being used.
     *
     * @return the using https
     */
    public abstract boolean getUsingHttps();

    /**
     * Sets the http/https scheme being used.
     *
     * @param usingHttps the using https
     */
    public abstract void setUsingHttps(boolean usingHttps);

    /**
     * Method to initialize the phone listener.
     *
     * @param context the context
     */
    public abstract void initializeTelephonyManager(Context context);


    /**
     * Gets the current status of the playback.
     *
     * @return the PA current status
     */
    public abstract long getPAStatus();

    /**
     * Returns the current jitter calculation.
     *
     * @return the long
     */
    public abstract long getJitter();

    /**
     * Get packet on queue.
     *
     * @return the packets on queue
     */
    public abstract int getPacketsOnQueue();

    /**
     * Is duplex enabled.
     *
     * @return the boolean
     */
    public abstract boolean isDuplexEnabled();

    /**
     * Requests the listener profile menu.
     *
     * @param responseHandler the response handler
     */
    public abstract void getListenerProfileMenu(
            AudioEverywhereResponseHandler responseHandler);

    /**
     * Checks if private channels enabled or not.
     *
     * @param responseHandler the response handler
     * @return the boolean
     */
    public abstract boolean isPrivateChannelsEnabled(
            AudioEverywhereResponseHandler responseHandler);

    /**
     * Update privacy channel.
     *
     * @param audioChannel the audio channel
     * @param isPublic     the is public
     */
    public abstract void updatePrivacyChannel(AudioChannel audioChannel, boolean isPublic);

    /**
     * Update privacy all channels.
     *
     * @param channels the channels
     * @param isPublic the is public
     */
    public abstract void updatePrivacyAllChannels(List<AudioChannel> channels,
                                                 boolean isPublic);

    /**
     * Sets the privacy of the given channels.
     *
     * @param channelsToUpdate the channels to update
     * @param handler          the handler
     */
    public abstract void setChannelsPrivacy(List<AudioChannel> channelsToUpdate, AudioEverywhereResponseHandler handler);

    /**
     * Save operator changes.
     *
     * @param handler the handler
     */
    public abstract void mSaveOperatorChanges(AudioEverywhereResponseHandler handler);

    /**
     * Send change state message to the app.
     *
     * @param newState the new state
     * @param reason   the reason
     */
    protected void sendServiceStatusChange(ManagerState newState, ChangeReason reason) {
        // Playback status is cleared only for these four reasons, which end the session; any other
        // reason, InterruptedScan included, leaves playback state untouched.
        if (reason == ChangeReason.ServiceNotAvailable
                || reason == ChangeReason.UnreachableLan
                || reason == ChangeReason.DisconnectedByUser
                || reason == ChangeReason.UnknowError) {
            mCurrentChannelManager.cleanPlaybackStatus();
        }
        // The old state must be read before the assignment below, so the change information
        // carries both the previous and the new state; swapping these two lines would report the
        // new state as both.
        StateChangeInformation stateChangeInformation = new StateChangeInformation(mCurrentManagerState, newState, reason);
        mCurrentManagerState = newState;
        // Listeners filter on this exact action string, and the extra key below must match what
        // receivers read; renaming either silently stops state updates reaching the app.
        Intent stateChangedMessage = new Intent("com.lanvanor.audioeverywhere.serviceStateChanged");
        stateChangedMessage.putExtra("com.lanvanor.audioeverywhere.st@ateChangeInformation", stateChangeInformation);
        /*
        When moving to idle with a service present, unbind the service*/
        if (mContext != null && stateChangeInformation.getNewState() == ManagerState.CurrentlyIdle &&
                mCurrentService != null) {
            // unbindService throws if the connection is not currently bound, for instance on a
            // second move to idle, so the failure is logged and the state message is still sent.
            try {
                mContext.unbindService(mConnection);
            } catch (Exception ex) {
                Log.i(EncryptionHelper.LOG_TAG, "Unable to unbind service");
            }
        }
        // The broadcast goes out last, after the state field is updated and any unbind has
        // happened, so a receiver that queries this connection sees the new state.
        mMessagingHelper.sendMessageLocally(stateChangedMessage);
    }

    /**
     * Moves the state out of discovery or polling after an interrupted scan.
     */
    protected void setNewState() {
        // Discovery falls back to idle and polling falls back to connected; any other state is
        // resent unchanged so the app still learns the scan was interrupted.
        ManagerState currentState;
        switch (mCurrentManagerState) {
            case CurrentlyOnDiscovery:
                currentState = ManagerState.CurrentlyIdle;
                break;
            case CurrentlyConnectedAndPolling:
                currentState = ManagerState.CurrentlyConnected;
                break;
            default:
                currentState = mCurrentManagerState;
                break;
        }
        // A fallback to CurrentlyIdle also unbinds the beacons service in sendServiceStatusChange.
        sendServiceStatusChange(currentState, ChangeReason.InterruptedScan);
    }

    /**
     * Is the current manager state CurrentlyConnected or CurrentlyConnectedAndPolling state.
     *
     * @return the boolean
     */
    public boolean isConnected() {
        // Both connected states count, so the feature checks below keep answering while a poll is
        // running.
        return (mCurrentManagerState == ManagerState.CurrentlyConnected ||
                mCurrentManagerState == ManagerState.CurrentlyConnectedAndPolling);
    }

    /**
     * Connects to a server.
     *
     * @param host            the server's address
     * @param timeout         the scan timeout, in seconds
     * @param responseHandler the response handler
     */
    public abstract void connectToServer(String host, int timeout, AudioEverywhereResponseHandler responseHandler);

    /**
     * Shuts down the playback related services and the current connected server.
     */
    public abstract void disconnect();

    /**
     * Shuts down the playback related services and the current connected server.
     *
     * @param changeReason the change reason
     */
    public abstract void disconnect(ChangeReason changeReason);

    /**
     * Destroys the manager.
     */
    public abstract void destroyManager();

    /**
     * Called when the application mode changes.
     */
    public abstract void changingAppMode();

    /**
     * Method that indicates if the Exxtractor is connected.
     *
     * @return the boolean
     */
    protected boolean checkIfClientIsConnected() {
        return isConnected();
    }

    /**
     * Update current extractor location.
     *
     * @param deviceType the device type the location is asked for
     * @param handler    the handler
     */
    public abstract void updateExtractrLocation(int deviceType, AudioEverywhereResponseHandler handler);

    /**
     * Validate the integrity address for a wifi connection, If an address is not valid, will return false, otherwise, return true.
     *
     * @param ipAdd the ip add
     * @return the boolean
     */
    public abstract boolean validateIpAddress(String ipAdd);

    /**
     * Logout current session.
     *
     * @param aeResponseHandler the ae response handler
     */
    public abstract void logoutCurrentSession(AudioEverywhereResponseHandler aeResponseHandler);

    /**
     * Create a random String.
     *
     * @return the string
     */
    protected String generateRandomMagicForInstallation() {
        // Builds a MAGIC_LENGTH-character string of lowercase letters, one per loop pass.
        StringBuilder magicBuilder = new StringBuilder(MAGIC_LENGTH);
        Random rnd = new Random();
        for (int i = 0; i < MAGIC_LENGTH; i++) {
            // nextFloat() is in [0, 1), so the cast gives 0 to 24 and the letters range from 'a'
            // to 'y'; for example 0.5f * 25 = 12.5 truncates to 12, which is 'm'.
            magicBuilder.append((char) ('a' + (int) (rnd.nextFloat() * 25)));
        }
        return magicBuilder.toString();
    }

    /**
     * Save last connected server that this app connected to.
     *
     * @param server the server
     */
    public abstract void saveLastConnectedServer(String server);

    /**
     * Get last connected server by this app.
     *
     * @return the string
     */
    public abstract String loadLastConnectedServer();

    /**
     * Clear last connected server.
     */
    public void clearLastConnectedServer() {
        // The last server is cleared by saving null, so implementations of saveLastConnectedServer
        // must accept null.
        saveLastConnectedServer(null);
    }

    /**
     * Wipe all stored information related to the last connected Exxtractor.
     */
    public void clearExxtractorInformation() {
        // Only the address is reset; the version, profile and location fields keep their values.
        mCurrentExxtractorAddress = null;
    }

    /**
     * Gets number of exxtractors detected in the last scan.
     *
     * @return the number of exxtractors detected on the last scan
     */
    public int getExxtractorsSeen() {
        return mExxtractorsSeen;
    }

    /**
     * Gets number of channels detected in the last scan.
     *
     * @return the number of channels detected on the last scan
     */
    public int getSeenChannels() {
        return mSeenChannels;
    }

    /**
     * Gets the number of channels requested in the last scan.
     *
     * @return the number of requested channels
     */
    public int getRequestedChannels() {
        return mRequestedChannels;
    }

    /**
     * Get the current play back time.
     *
     * @return the current total playback time
     */
    public int getTotalPlaybackTime() {
        return mTotalPlaybackTime;
    }

    /**
     * Force sync on a channel.
     *
     * @param deviceType the device type sent along with the channel requests
     */
    public abstract void startSyncingChannelWithExxtractor(int deviceType);

    /**
     * Forces the stop of the current stream.
     *
     * @param handler the handler
     */
    public abstract void stopStream(AudioEverywhereResponseHandler handler);

    /**
     * Resets the current audio channel.
     */
    public abstract void resetCurrentAudioChannel();

    /**
     * Pauses the scan.
     */
    public abstract void pauseScan();

    /**
     * Determines if the scanning service is cleaning.
     *
     * @return the boolean
     */
    public abstract boolean isScanningServiceCleaning();

    /**
     * Restart playback.
     * @param useLoudspeaker   whether the channel plays on the loudspeaker
     * @param notificationText the text of the playback notification
     * @param inStereo         whether the channel plays in stereo
     */

    public abstract void restartPlayback(boolean useLoudspeaker, String notificationText, boolean inStereo);

    /**
     * Gets the instance of the current BeaconsService instance being used.
     *
     * @return the BeaconsService object.
     **/
    public abstract BeaconsService getBeaconService();


    /**
     * Does all the driving behind the scenes for scans.
     *
     * @param timeout the scan timeout, in seconds
     * @param handler the handler
     */

    public abstract void scanNetworkForExxtractors(int timeout,AudioEverywhereResponseHandler handler);

    /**
     * Returns the list of channels.
     *
     * @return the channel list
     */
    public abstract List<AudioChannel> getChannelList();

    /**
     * Updates the notification pane and remote control controller text to input text.
     *
     * @param text the text
     */
    public void updateNotificationAndRemoteControlText(String text) {
        mCurrentChannelManager.setControllerAndNotificationText(text);
    }

    /**
     * Sets the new custom partner Id for this connection.
     *
     * @param partnerId the partner id
     */
    public void setPartnerId(String partnerId) {
        // The field is stored before the call to the manager, so it is kept even if the manager is
        // missing and that call throws.
        this.mPartnerId = partnerId;
        // The channel manager gets the same id so both objects stay in step.
        mCurrentChannelManager.setPartnerId(mPartnerId);
    }

}
