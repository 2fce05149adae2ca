/*
 * Simulates a live connection for a demo mode. A scan does not search the network: it marks the
 * client as connected to a fixed "Demo Mode" address at version "2.30" and reports success after a
 * short delay. Channels, banners, location, offers and documents then come from a
 * SimulatedDataRetriever, and playback goes to a DemoChannelManager. mCurrentManagerState is
 * shared by scanning, pausing, disconnecting and the system broadcast receiver. setContext must
 * run before any call that posts to the UI handler or reads mContext, because it creates that
 * handler and registers the receiver; destroyManager unregisters the receiver. The login, admin,
 * operator, privacy and Bluetooth overrides are no-ops or return fixed values.
 */
package com.lanvanor.demomode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.lanvanor.audioeverywheresdk.AudioEverywhereException;
import com.lanvanor.audioeverywheresdk.AudioEverywhereResponseHandler;
import com.lanvanor.audioeverywheresdk.ExxConnection;
import com.lanvanor.audioeverywheresdk.VenueServerAuthenticator;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.DeviceInformation;
import com.lanvanor.audioeverywheresdk.business.model.ListenerProfileMenu;
import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.model.StateChangeInformation;
import com.lanvanor.audioeverywheresdk.business.services.BeaconsService;
import com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.JmdnsService;
import com.lanvanor.audioeverywheresdk.helper.logic.NetworkHelper;
import com.lanvanor.demomode.dependenceinjection.components.DaggerServicesComponent;
import com.lanvanor.demomode.dependenceinjection.components.ServicesComponent;
import com.lanvanor.demomode.dependenceinjection.modules.FactoryModule;
import com.lanvanor.demomode.dependenceinjection.modules.ServicesModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DemoExxtractorConnection extends ExxConnection {

    private final String LOG_TAG = "DExxtractorConnection";
    /**
     * Holds the most recently constructed instance, because every constructor assigns it, not only
     * getInstance.
     */
    private static DemoExxtractorConnection sCurrentInstance;

    /**
     * Preferences file and key under which generateDeviceId persists the installation ID across
     * launches.
     */
    public static final String PREFERENCES_FILE_NAME = "ApplicationIdentifiers";
    public static final String ID_FIELD_NAME = "INSTALL_ID";

    /**
     * Source of all simulated content; it is also handed to the DemoChannelManager so both read
     * the same demo data.
     */
    private SimulatedDataRetriever simulatedDataRetriever;

    private FeaturesHelper.ExxtractorApiVersion mCurrentApiVersion;
    /**
     * Set by startSyncingChannelWithExxtractor and read by getCustomButtons and requestOffers; it
     * stays 0 until that call.
     */
    private int mDeviceType;
    private JmdnsService mDiscoveryService;
    private BroadcastReceiver mSystemBroadcastReceiver;
    /**
     * Created in setContext on the main looper; every delayed or posted callback in this class
     * goes through it, so it is null until setContext runs.
     */
    private Handler mUiHandler;

    @Inject
    ExxtractorVersionHelper mVersionHelper;

    /**
     * Builds a fresh Dagger component from the services and factory modules each time it is
     * called; the constructor uses it only to inject this instance.
     */
    protected static ServicesComponent buildComponent(){
        return DaggerServicesComponent.builder()
                .servicesModule(new ServicesModule())
                .factoryModule(new FactoryModule())
                .build();
    }

    /**
     * Sets the inherited counters and server list to empty and the state to idle, then builds the
     * receiver, which is not yet registered, and injects the helpers. No context is set here, so
     * setContext must follow before scanning or streaming.
     */
    public DemoExxtractorConnection(boolean scanOverEthernet, SimulatedDataRetriever simulatedDataRetriever) {
        super();
        this.simulatedDataRetriever = simulatedDataRetriever;
        mExxtractorsSeen = 0;
        mSeenChannels = 0;
        mRequestedChannels = 0;
        mTotalPlaybackTime = 0;
        mConnectedServers = new ArrayList<>();
        mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyIdle;
        mCurrentChannelManager = new DemoChannelManager(true, simulatedDataRetriever);
        setupPlaybackRelatedBroadcastReceiver();
        ServicesComponent component = buildComponent();
        component.inject(this);
        mNetworkHandlerAlreadyCalled = false;
        mEthernetConnectionDetected = false;
        mWifiConnectionDetected = false;
        this.mScanOverEthernet = scanOverEthernet;
        sCurrentInstance = this;
    }

    public DemoExxtractorConnection(SimulatedDataRetriever simulatedDataRetriever) {
       // Delegates with Ethernet scanning turned off; the caller still has to supply a context
       // through setContext.
       this(Boolean.FALSE, simulatedDataRetriever);
    }

    public DemoExxtractorConnection(Context context, boolean scanOverEthernet, SimulatedDataRetriever simulatedDataRetriever) {
        this(scanOverEthernet, simulatedDataRetriever);
        setContext(context);
    }

    /**
     * Creates an instance only when none exists; afterwards the argument is ignored and the
     * existing instance, with its original data retriever, is returned.
     */
    public static DemoExxtractorConnection getInstance(SimulatedDataRetriever simulatedDataRetriever) {
        if (sCurrentInstance == null) {
            sCurrentInstance = new DemoExxtractorConnection(simulatedDataRetriever);
        }
        return sCurrentInstance;
    }


    @Override
    public void scanNetworkForExxtractors(int timeout, final AudioEverywhereResponseHandler responseHandler) {
        // Post intent when state changes to discovery
        Intent intent = new Intent("com.lanvanor.audioeverywhere.scanServiceStarted");
        mMessagingHelper.sendMessageLocally(intent);
        // Marks the state CurrentlyConnected right away, so during the 2 second delay the manager
        // already reports a connection.
        setClientExxtractor("Demo Mode", "2.30");
        // Success is posted on the main thread 2000 ms later; this needs mUiHandler, so setContext
        // must have been called or this line fails.
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                responseHandler.onSuccess();
            }
        }, 2000L);
    }


    @Override
    public void pauseScan() {
        // Only the polling and discovery states have anything to pause; in every other state the
        // method goes straight to setNewState.
        if (mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyConnectedAndPolling) {
            mCurrentChannelManager.pauseScan();
        }
        else if (mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyOnDiscovery) {
            if (mDiscoveryService != null) {
                mDiscoveryService.interruptScanning(false);
            }
        }
        setNewState();
    }

    @Override
    public void startSyncingChannelWithExxtractor(int deviceType) {
        // Each data request below checks the connection first, so they rely on a prior scan having
        // set a connected state.
        checkIfClientIsConnected();
        // Storing the device type here is what lets later banner and offer requests return content
        // for that device.
        mDeviceType = deviceType;
        sendListUpdatedMessage();
    }

    @Override
    public List<CustomButton> getCustomButtons(){
        // Uses the stored device type, not a parameter, so the result depends on the last
        // startSyncingChannelWithExxtractor call.
        return simulatedDataRetriever.getDemoBanners(mContext, mDeviceType);
    }

    @Override
    public void refreshCurrentChanelCollection() {
        checkIfClientIsConnected();
        Intent intent = new Intent("com.lanvanor.audioeverywhere.channelListUpdated");
        mMessagingHelper.sendMessageLocally(intent);
    }

    @Override
    public List<AudioChannel> getChannelList(){ return mCurrentChannelManager.getCurrentChannelList(); }

    @Override
    public void setFilteredChannels(List<AudioChannel> channels){
        //For demo mode is not required to set a different list
    }

    /**
     * Demo mode applies no filtering, so the filtered list is the same list as getChannelList.
     */
    @Override
    public List<AudioChannel> getFilteredChannels(){
        //For demo mode is not required to get a different list
        return getChannelList();
    }

    @Override
    public void setIsBluetoothConnected(boolean isBluetoothConnected){
        // NOT IMPLEMENTED
    }

    @Override
    public void setIsAdminModeEnabled(boolean isAdminModeEnabled){

    }

    @Override
    public void startStreamOfChannel(AudioChannel channel, String notificationText, boolean inStereo, final AudioEverywhereResponseHandler handler, boolean useLoudspeaker) {
        Log.i(LOG_TAG, "Starting stream of channel on demo: " + channel.getTitle());

        checkIfClientIsConnected();

        // The wrapper handler broadcasts a channel list update and then forwards onSuccess to the
        // caller's handler, if there is one. Failures and object results are not passed on to the
        // caller.
        mCurrentChannelManager.startStreamOfChannel(
                channel, notificationText, inStereo,
                new AudioEverywhereResponseHandler() {
                    @Override
                    public void onSuccess() {

                        Intent intent = new Intent("com.lanvanor.audioeverywhere.channelListUpdated");
                        mMessagingHelper.sendMessageLocally(intent);

                        if (handler != null) {
                            handler.onSuccess();
                        }

                    }

                    @Override
                    public void onFailure(AudioEverywhereException e) {
                    }

                    @Override
                    public void onSuccess(Object o) {
                    }
                }, useLoudspeaker);

    }

    @Override
    public void stopStream(AudioEverywhereResponseHandler handler) {
        checkIfClientIsConnected();
        mCurrentChannelManager.stopStream(handler);
    }

    @Override
    public void restartPlayback(boolean useLoudspeaker, String notificationText, boolean inStereo) {

        mCurrentChannelManager.restartPlayback(useLoudspeaker, notificationText, inStereo);

    }

    public void setContext(Context context) {
        // The application context is kept so that holding it does not pin an activity; the given
        // context is still passed to the channel manager and messaging helper.
        mContext = context.getApplicationContext();
        // Device model is built from the first four segments of the build fingerprint
        String[] fingerprintParts = Build.FINGERPRINT.split("/");
        String model = "";
        // Example: fingerprint "brand/product/device:12/build/id:user/keys" yields model
        // "brand/product/device:12/build/", with a trailing slash after the fourth part.
        for (int i = 0; i < 4; i++) {
            model = model + fingerprintParts[i] + "/";
        }
        // generateDeviceId reads preferences through mContext, so it must run after mContext is
        // assigned above.
        mCurrentChannelManager.setDeviceInformation(new DeviceInformation(Build.MANUFACTURER, model, generateDeviceId()));
        mCurrentChannelManager.setContext(context);
        mMessagingHelper.setContext(context);
        mUiHandler = new Handler(mContext.getMainLooper());
        IntentFilter filter = new IntentFilter();
        // Media button actions are registered, but the receiver's switch handles only headset plug
        // and connectivity, so media button intents are ignored.
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(Intent.ACTION_MEDIA_BUTTON);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registers the receiver built in the constructor, the one destroyManager unregisters.
        // Context.RECEIVER_EXPORTED only exists on recent API levels.
        mContext.registerReceiver(mSystemBroadcastReceiver, filter, Context.RECEIVER_EXPORTED);
    }

    @Override
    public void changingAppMode() {
        // Switching app mode tears down the demo connection with the ServiceNotAvailable reason
        // through disconnect().
        disconnect();
    }


    @Override
    public void connectToServer(final String serverURL, final int timeoutInSeconds, final AudioEverywhereResponseHandler responseHandler) {
        // Demo mode has no real server, so any attempt to connect to a URL throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public void disconnect(){
        disconnect(StateChangeInformation.ChangeReason.ServiceNotAvailable);
    }

    @Override
    public void disconnect(final StateChangeInformation.ChangeReason reason) {
        // When the manager is not connected, only demo playback is stopped and no idle status
        // broadcast is sent.
        if (getCurrentManagerState() != StateChangeInformation.ManagerState.CurrentlyConnected &&
                getCurrentManagerState() != StateChangeInformation.ManagerState.CurrentlyConnectedAndPolling) {
            mCurrentChannelManager.stopDemoMode();
            return;
        }

        // Pausing first stops polling before the stream and the receiver are torn down.
        pauseScan();

        if (mCurrentChannelManager.getCurrentAudioChannel() != null) {
            // With an active channel, clients are disabled once now and again when stopStream
            // reports either outcome. destroyManager tolerates the repeated unregister through its
            // catch.
            disableExxtractorClients(reason);
            mCurrentChannelManager.stopStream(new AudioEverywhereResponseHandler() {
                @Override
                public void onSuccess() {
                    disableExxtractorClients(reason);
                }

                @Override
                public void onFailure(AudioEverywhereException e) {
                    disableExxtractorClients(reason);
                }

                @Override
                public void onSuccess(Object o) {
                }
            });

        } else {
            disableExxtractorClients(reason);
        }

    }

    /**
     * Lets the app announce locally that demo mode is on; nothing in this class calls it.
     */
    public void sendDemoEnableNotification() {
        Intent intent = new Intent("com.lanvanor.audioeverywhere.demoModeEnabled");
        mMessagingHelper.sendMessageLocally(intent);
    }

    @Override
    public boolean isScanningServiceCleaning() {
        // Reports false when there is no discovery service.
        return mDiscoveryService != null && mDiscoveryService.isServiceIsCleaning();
    }

    private void disableExxtractorClients() {

        disableExxtractorClients(StateChangeInformation.ChangeReason.ServiceNotAvailable);

    }

    /**
     * Destroys the manager and stops demo playback synchronously, then posts the idle status
     * change with the given reason to the main thread, so listeners hear of it after teardown.
     */
    private void disableExxtractorClients(final StateChangeInformation.ChangeReason reason) {


        destroyManager();
        mCurrentChannelManager.stopDemoMode();
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                sendServiceStatusChange(StateChangeInformation.ManagerState.CurrentlyIdle, reason);
            }
        });

    }


    @Override
    public void updateExtractrLocation(int deviceType, AudioEverywhereResponseHandler responseHandler) {

        checkIfClientIsConnected();

        // Keeps the simulated location in the inherited mLocation field as well as returning it,
        // so later reads of the field see the demo value.
        mLocation = simulatedDataRetriever.getDemoLocation(mContext);
        responseHandler.onSuccess(mLocation);
    }

    @Override
    public void getListenerProfileMenu(AudioEverywhereResponseHandler responseHandler){

        checkIfClientIsConnected();

        ListenerProfileMenu listenerProfileMenu = new ListenerProfileMenu();
        // Builds a fresh menu on each call rather than caching one.
        responseHandler.onSuccess(listenerProfileMenu.getListenerProfileMenu());

    }

    @Override
    public void updateExtractorProfile(AudioEverywhereResponseHandler responseHandler) {

        checkIfClientIsConnected();

        // Returns the inherited profile; nothing in this class loads or changes it.
        responseHandler.onSuccess(getProfile());

    }

    public void scanNeighborVenuesProfiles(){

    }

    public Profile getUpdatedProfile(){
        return mProfile;
    }

    public List<String> getmConnectedServers(){
        return mConnectedServers;
    }

    @Override
    public boolean isDemoModeEnabled() {
        return Boolean.TRUE;
    }

    @Override
    public void requestOffers(int deviceType, final AudioEverywhereResponseHandler responseHandler) {
        // Offers are chosen by the stored mDeviceType; the deviceType argument is not consulted.
        responseHandler.onSuccess(simulatedDataRetriever.getDemoOffers(mContext, mDeviceType));
    }

    @Override
    public void requestPdfDocuments(final AudioEverywhereResponseHandler responseHandler) {
        responseHandler.onSuccess(simulatedDataRetriever.getDemoDocumentCategories(mContext));
    }


    /**
     * Stops discovery or polling according to the current state, then clears the client address
     * and version and returns to idle. Polling also stops the stream with no handler, so nothing
     * is notified of that stop.
     */
    private void resetManagerState() {

        if (mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyOnDiscovery) {
            mDiscoveryService.interruptScanning(false);
        }
        else if (mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyConnectedAndPolling) {
            mDiscoveryService.interruptScanning(false);
            mCurrentChannelManager.stopStream(null);

        }

        mCurrentExxtractorAddress = null;
        mCurrentExxtractorVersion = null;
        mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyIdle;
    }

    @Override
    public boolean isCurrentExxtractorVersionGreaterOrEqualThan(String minimumRequiredVersion) {

        // After a scan the current version is "2.30", so this compares the required minimum
        // against that fixed demo version.
        return mVersionHelper.isVersionGreaterOrEqualThan(mCurrentExxtractorVersion, minimumRequiredVersion);

    }

    @Override
    public boolean isPrivateChannelsEnabled(AudioEverywhereResponseHandler responseHandler) {
        return Boolean.FALSE;
    }



    /**
     * Records the current link state as the baseline that handleNetworkConnectivityChange compares
     * against.
     */
    private void populateConnectionFlags() {

        ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ethernetNetInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo wifiNetInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        mEthernetConnectionDetected = (ethernetNetInfo != null) && ethernetNetInfo.isConnected();
        mWifiConnectionDetected = (wifiNetInfo != null) && wifiNetInfo.isConnected();

        // The Ethernet info is preferred whenever the system returns one, even if it is
        // disconnected; Wi-Fi is used only when no Ethernet info exists.
        NetworkInfo netInfo = ethernetNetInfo == null ? wifiNetInfo : ethernetNetInfo ;
        NetworkHelper.refreshIpAddress(mContext,netInfo);

        Log.i(LOG_TAG, "initializing connection flags. Ethernet = " + mEthernetConnectionDetected + " wifi " + mWifiConnectionDetected);

    }


    public void handleNetworkConnectivityChange(){


        ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ethernetNetInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo wifiNetInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // A reset happens only when a link that was connected before now reports disconnected; a
        // null NetworkInfo does not count as a disconnect.
        boolean shouldReset = false;

        // Example: the baseline is Ethernet false and Wi-Fi true. A broadcast where Wi-Fi reports
        // disconnected sets shouldReset, updates both flags to false, and then resets to idle with
        // the UnreachableLan reason.
        if (mEthernetConnectionDetected) {

            if (ethernetNetInfo != null && !ethernetNetInfo.isConnected()) {
                Log.i(LOG_TAG, "Ethernet disconnected!");
                shouldReset = true;

            }

        }

        if (mWifiConnectionDetected) {

            if (wifiNetInfo != null && !wifiNetInfo.isConnected()) {
                Log.i(LOG_TAG, "WIFI disconnected!");
                shouldReset = true;
            }
        }

        //Always update the network change with the updated info
        mEthernetConnectionDetected = (ethernetNetInfo != null) && ethernetNetInfo.isConnected();
        mWifiConnectionDetected = (wifiNetInfo != null) && wifiNetInfo.isConnected();

        if (shouldReset) {

            mCurrentChannelManager.cleanPreparedExxtractors();

            if (mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyOnDiscovery) {
                mDiscoveryService.interruptScanning(false);
            }
            // The idle status is broadcast before resetManagerState clears the address and
            // version.
            sendServiceStatusChange(StateChangeInformation.ManagerState.CurrentlyIdle, StateChangeInformation.ChangeReason.UnreachableLan);
            resetManagerState();
        }

    }

    private void setupPlaybackRelatedBroadcastReceiver(){

        mSystemBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Each case updates only the state of the event it handles; any other registered
                // action falls through without effect.
                switch(intent.getAction()) {

                    case Intent.ACTION_HEADSET_PLUG:

                        Log.i(LOG_TAG, "Headset action detected");

                        if(intent.hasExtra("state")) {
                            // In this broadcast, state 0 means unplugged and 1 means plugged.
                            // Comparing against headsetConnected means a repeated broadcast of the
                            // same state is ignored.
                            if (headsetConnected && intent.getIntExtra("state", 0) == 0) {
                                headsetConnected = false;

                                // Unplugging stops playback only while connected; on success the
                                // channel list is refreshed, and on failure the manager is
                                // reported idle with ServiceNotAvailable.
                                if (mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyConnected ||
                                        mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyConnectedAndPolling) {
                                    stopStream(new AudioEverywhereResponseHandler() {
                                        @Override
                                        public void onSuccess() {
                                            sendListUpdatedMessage();
                                        }

                                        @Override
                                        public void onFailure(AudioEverywhereException exc) {
                                            sendServiceStatusChange(StateChangeInformation.ManagerState.CurrentlyIdle, StateChangeInformation.ChangeReason.ServiceNotAvailable);
                                        }

                                        @Override
                                        public void onSuccess(Object o) {
                                        }
                                    });
                                }

                            } else if (!headsetConnected && intent.getIntExtra("state", 0) == 1) {
                                headsetConnected = true;
                            }
                        }
                        break;
                    case ConnectivityManager.CONNECTIVITY_ACTION:

                        // The first connectivity broadcast after construction only sets the
                        // baseline flags; later ones are compared against that baseline to detect
                        // a lost link.
                        if (mNetworkHandlerAlreadyCalled) {

                            handleNetworkConnectivityChange();
                        }
                        else {

                            populateConnectionFlags();
                            mNetworkHandlerAlreadyCalled = true;
                        }
                        break;
                }

            }

        };

    }

    /**
     * Posts to the main thread so that callers on any thread send the update from the UI looper.
     */
    private void sendListUpdatedMessage() {

        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("com.lanvanor.audioeverywhere.channelListUpdated");
                mMessagingHelper.sendMessageLocally(intent);
            }
        });

    }

    @Override
    public void destroyManager() {

        mCurrentChannelManager.cleanUpServices();
        // The state is set to idle without a status broadcast; callers such as
        // disableExxtractorClients send that themselves.
        mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyIdle;
        // Unregister the broadcast receivers
        if(mContext != null) {
            try {
                mContext.unregisterReceiver(mSystemBroadcastReceiver);
            } catch (IllegalArgumentException exc) {
                //This is thrown when trying to unregister a BroadcastReceiver that is not registered. For us is not critical that the receiver is not registered
                Log.w(LOG_TAG, "The broadcast was not registered when the manager is destroyed");
            }
        }

    }

    /**
     * Fills in the client details that a real discovery would provide and switches the state to
     * CurrentlyConnected, not to polling. The feature helper is rebuilt from the API version
     * derived from the version string.
     */
    private void setClientExxtractor(String address, String version) {

        mCurrentExxtractorAddress = address;
        mCurrentExxtractorVersion = version;
        mCurrentApiVersion = mVersionHelper.getApiVersionFromBoxVersion(version);

        Log.d(LOG_TAG, "Updated the client exxtractor with: |" + address + "| -> |" + version + "|");

        mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyConnected;
        mCurrentApiVersion = mVersionHelper.getApiVersionFromBoxVersion(version);
        mCurrentFeatureHelper = new FeaturesHelper(mCurrentApiVersion);
    }

    private String generateDeviceId(){
        SharedPreferences sharedPreferences;
        sharedPreferences = mContext.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        String installationId = sharedPreferences.getString(ID_FIELD_NAME, "");
        // An empty stored value means no ID has been saved yet; once one is saved, later calls
        // return that same ID.
        if (installationId.isEmpty()){
            // The ID is the current timestamp followed by a random magic value
            String magic = generateRandomMagicForInstallation();
            installationId = String.valueOf(System.currentTimeMillis()) + magic;
            SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
            sharedPreferencesEditor.putString(ID_FIELD_NAME, installationId);
            // apply() writes asynchronously, but the value is in the in-memory preferences at
            // once, so an immediate second call reads the same ID.
            sharedPreferencesEditor.apply();
        }

        return installationId;
    }

    @Override
    public void initializeTelephonyManager(Context context){
        // Do nothing
    }

    @Override
    public boolean getIsBluetoothConnected(){
        return false;
    }

    @Override
    public void resetCurrentAudioChannel() {

    }

    @Override
    public String loadLastConnectedServer() {
        return  null;
    }

    @Override
    public void saveLastConnectedServer(String url) {

    }

    @Override
    public boolean getUsingHttps(){
        // The demo always reports HTTPS as in use; setUsingHttps does not change that.
        return Boolean.TRUE;
    }

    @Override
    public void setUsingHttps(boolean usingHttps) {

    }

    @Override
    public boolean getIsAdminModeEnabled() {
        return Boolean.FALSE;
    }

    @Override
    public void adminLogin(String passwordHash, AudioEverywhereResponseHandler responseHandler) {

    }

    @Override
    public String getHashAlgorithm(){
        return "";
    }

    @Override
    public void setHashAlgorithm(String algorithm) {

    }


    @Override
    public boolean mOperatorModeEnabled() {
        return Boolean.FALSE;
    }

    @Override
    public void operatorModeLogin(String email, String password, AudioEverywhereResponseHandler responseHandler) {
    }

    @Override
    public void loginOperator(VenueServerAuthenticator venueServerAuthenticator, AudioEverywhereResponseHandler responseHandler) {
    }

    @Override
    public void loginUser(VenueServerAuthenticator venueServerAuthenticator, AudioEverywhereResponseHandler responseHandler) {
    }

    @Override
    public void logoutCurrentSession(AudioEverywhereResponseHandler responseHandler) {
    }

    @Override
    public void logoutCurrentUser(AudioEverywhereResponseHandler responseHandler) {
    }

    @Override
    public void updatePrivacyAllChannels(List<AudioChannel> channels, boolean isPrivate) {
    }

    @Override
    public void setChannelsPrivacy(List<AudioChannel> channels, AudioEverywhereResponseHandler responseHandler) {
    }

    @Override
    public void updatePrivacyChannel(AudioChannel channel, boolean isPrivate) {
    }

    public void updateNeighborProfile(String neighborProfileId, AudioEverywhereResponseHandler responseHandler) {


    }

    @Override
    public BeaconsService getBeaconService() {
        return null;
    }

    @Override
    public void mSaveOperatorChanges(AudioEverywhereResponseHandler responseHandler) {
    }

    @Override
    public boolean isDuplexEnabled() {
        return Boolean.FALSE;
    }

    @Override
    public boolean validateIpAddress(String ipAddress){
        // Accepts any input string as a valid address.
        return Boolean.TRUE;
    }
    @Override
    public boolean mOperatorModeEnvironment() {
        return Boolean.FALSE;
    }

    @Override
    public boolean mDirtyListeners() {
        return Boolean.FALSE;
    }

    /**
     * The playback statistics are fixed at zero because there is no real stream queue to measure.
     */
    @Override
    public int getPacketsOnQueue() { return 0;}

    @Override
    public long getJitter() { return 0;}

    @Override
    public long getPAStatus() { return 0;}


}
