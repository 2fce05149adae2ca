package com.lanvanor.audioeverywheresdk;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.lanvanor.audioeverywheresdk.AudioEverywhereException.ExceptionReason;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.DeviceInformation;
import com.lanvanor.audioeverywheresdk.business.model.DocumentCategory;
import com.lanvanor.audioeverywheresdk.business.model.ListenerProfileInformation;
import com.lanvanor.audioeverywheresdk.business.model.Location;
import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.model.ProfileServer;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConf;
import com.lanvanor.audioeverywheresdk.business.model.ServerInfo;
import com.lanvanor.audioeverywheresdk.business.model.Stat;
import com.lanvanor.audioeverywheresdk.business.model.StateChangeInformation.ChangeReason;
import com.lanvanor.audioeverywheresdk.business.model.StateChangeInformation.ManagerState;
import com.lanvanor.audioeverywheresdk.business.model.Token;
import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConf;
import com.lanvanor.audioeverywheresdk.business.model.User;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConf;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfMobileApp;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfReceiver;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfServers;
import com.lanvanor.audioeverywheresdk.business.services.BeaconsService;
import com.lanvanor.audioeverywheresdk.dependenceinjection.components.DaggerServicesComponent;
import com.lanvanor.audioeverywheresdk.dependenceinjection.components.ServicesComponent;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.FactoryModule;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.ServicesModule;
import com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.JmdnsService;
import com.lanvanor.audioeverywheresdk.helper.logic.NetworkHelper;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.AuthenticationWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ChannelInfoWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.DocumentCategoryWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorLocationService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory.ExxtractorWebServiceType;
import com.lanvanor.audioeverywheresdk.webservices.app.PrivateChannelInfoWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ProfileWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ReceiverConfWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerActionsWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.StatWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.UnitConfWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.VenueConfWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.ServiceException;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.jmdns.ServiceInfo;

import retrofit.client.Response;

/**
 * Implementation of <code>ExxConnection</code> for connecting to Exxtractor servers.
 */

public class ExxtractorConnection extends ExxConnection {

    private final String LOG_TAG = ExxtractorConnection.class.getSimpleName();

    /**
     * Holds the instance most recently constructed, since every constructor run assigns it;
     * getInstance returns it and the beacon service binding passes it to BeaconsService.
     */
    private static ExxtractorConnection sCurrentInstance;

    /**
     * Created on the first discovery request, from scanNetworkForExxtractors or from the stat
     * fallback in connectToService, and reused afterwards; later requests only swap its response
     * handler and target name, so the timeout given at creation stays in force.
     */
    private JmdnsService mDiscoveryService;
    private BroadcastReceiver mSystemBroadcastReceiver;
    /**
     * Bound to the main looper in setContext and null before that, so sync failures, list-updated
     * messages and disconnect notifications, which all post through it, need a context to have
     * been set first.
     */
    private Handler mUiHandler;

    /**
     * Derived from the server version string in setExxtractorVersion and passed to every web
     * service the factory builds, so it changes whenever the recorded version does.
     */
    private FeaturesHelper.ExxtractorApiVersion mCurrentApiVersion;

    /**
     * Filled by getComponent().inject(this) in the constructor; a web call made before that line
     * would find it null.
     */
    @Inject
    ExxtractorWebServiceFactory mServiceFactory;
    @Inject ExxtractorVersionHelper mVersionHelper;

    /**
     * Listener profile loaded by updateExtractorProfile. While null, getChannelList returns every
     * channel unfiltered and checkAvailableServers does nothing; disconnect sets it back to null.
     */
    private Profile mProfile;

    /**
     * Set only after loginUser sees both a non-empty token and a level; logoutCurrentUser and
     * logoutCurrentSession clear it whether or not the server accepts the logout.
     */
    private User mCurrentUser;
    /**
     * Operator access token from loginOperator; logoutCurrentSession sends it in preference to the
     * user token, and LoadConfigsFilesFromServer reads it, so it must be set before that call.
     */
    private Token mCurrentOperatorToken;
    /**
     * Caller-owned list kept only for getFilteredChannels; this class neither filters nor reads
     * it.
     */
    private List<AudioChannel> filteredChannels;
    private int mDeviceType;

    /**
     * Compared with ServiceException.getCode(); the conflict code must stay final with a constant
     * initializer because the update methods use it as a switch case label, which Java allows only
     * for constant variables.
     */
    private final int mConflictCodeError = 409;
    /**
     * loginOperator maps this code, like the conflict code, to HTTP_CONFLICT, but with its own
     * message.
     */
    private final int mUnavailableDataCode = 421;
    /**
     * Version and leid of the loaded listener profile; askForProfileUpdate reloads when the menu
     * entry with this leid reports a different version. Both keep their initial values until the
     * first profile loads.
     */
    private int mCurrentProfileVersion = 0;
    private String mCurrentProfileLeid = "";

    // true when the server version supports operator mode
    private boolean mOperatorModeEnvironment = false;
    /**
     * Set true by a successful loginOperator and false only by a successful logoutCurrentSession.
     */
    private boolean mOperatorModeEnabled = false;

    /**
     * Operator-mode caches keyed by server IP: unit configs, venue configs and the operator token
     * of each server logged in to. mServerTokens decides which servers mSaveOperatorChanges writes
     * to, and the config maps supply what each server receives.
     */
    private HashMap<String,UnitConf> mUnitConfs = new HashMap<>();
    private HashMap<String,VenueConf> mVenueConfs = new HashMap<>();
    private HashMap<String,Token> mServerTokens = new HashMap<>();
    /**
     * Profiles fetched by leid from the current server during operator login, appended in response
     * order; they are cleared only by a successful logoutCurrentSession or a failed venue config
     * load.
     */
    private List<ReceiverConf> mReceiversProfiles = new ArrayList<>();
    private List<Profile> mMobileAppProfiles = new ArrayList<>();
    /**
     * Leids of profiles edited by updatePrivacyChannel. Entries are appended without a check, but
     * only contains() reads them, so a repeated leid is still bumped once; mSaveOperatorChanges
     * empties the list.
     */
    private List<String> mDirtyListeners = new ArrayList<>();

    /**
     * SharedPreferences file and key holding the generated install id; generateDeviceId reads and
     * writes them.
     */
    public static final String ID_FIELD_NAME = "INSTALL_ID";
    public static final String PREFERENCES_FILE_NAME = "ApplicationIdentifiers";

    /**
     * Key for the last server name, stored by saveLastConnectedServer without its local domain
     * suffix.
     */
    public static final String LAST_CONNECTED_SERVER_ID = "AudioEverywhereSDK.lastConnectedServer";
    private static final String LOCAL_DOMAIN_SUFFIX = ".local.";

    /**
     * IPs of servers currently counted as reachable. updateExtractorProfile seeds it from the
     * profile, checkAvailableServers re-adds servers that answer and drops ones whose failure
     * message matches, and getChannelList keeps only channels whose IP is listed; the
     * ChannelManager receives the list after each change.
     */
    private ArrayList<String> mConnectedServers = new ArrayList<>();
    private static final Pattern IP_PATTERN = Pattern.compile(
            "^(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])$");

    /**
     * Kept from loginOperator so loginOperatorFromAllServers can send the same authorization
     * header to the other servers; cleared by a successful session logout.
     */
    private VenueServerAuthenticator operatorAuthenticatorHeader = null;
    private int mServerCounter = 0;
    /**
     * Version thresholds checked through mVersionHelper: from 5.0 a sync success triggers
     * askForProfileUpdate, and from 5.0.44 getServerInfo marks operator mode as available.
     */
    private static final String MIN_PROFILE_VERSION = "5.0";
    private static final String MIN_OPERATOR_MODE_VERSION = "5.0.44";

    /**
     * Created with new Handler() during field initialisation, so it attaches to the looper of the
     * thread running the constructor; Android throws when that thread has no looper, which makes
     * construction on the main thread the expected path.
     */
    private Handler serverStatusHandler = new Handler();

    /**
     * IP of a service accepted by JmdnsServiceHandler. While it is non-null, connectToServer
     * leaves the current address in place, so connectToService refuses the new host.
     */
    private String mIpFromDNS = null;
    private boolean mBluetoothConnected = false;

    private final Date mStartDate = new Date();

    /**
     * Current signing algorithm name, starting at HmacSHA1; handleSuccessfulLocation switches
     * between the two constants below according to SHA2_SUPPORTED_VERSION.
     */
    private String hashAlgorithmType = "HmacSHA1";
    private static final String SHA1_HASH_ALGORITHM = "HmacSHA1";
    private static final String SHA2_HASH_ALGORITHM = "SHA256";
    private static final String SHA2_SUPPORTED_VERSION = "4.2";
    /**
     * Minimum server versions for private channel support and for isDuplexEnabled.
     */
    private static final String PRIVATE_CHANNELS_SUPPORTED_VERSION = "3.3";
    private static final String DUPLEX_SUPPORTED_VERSION = "4.1";

    private boolean mUsingHttps = true;
    /**
     * Fixed authorization value sent with every listener profile and receiver config request by
     * leid.
     */
    private static final String LISTENER_PROFILE_SECRETKEY = "Basic Og==";
    /**
     * Leid requested by updateExtractorProfile.
     */
    private static final String DEFAULT_LISTENER_PROFILE_ID = "default";

    public ExxtractorConnection(boolean scanOverEthernet) {
        super();
        // Counters start at zero and the state at idle before any scan; the ChannelManager is then
        // built with the same ethernet flag, and the broadcast receiver object is created here but
        // registered only by setContext.
        mExxtractorsSeen = 0;
        mSeenChannels = 0;
        mRequestedChannels = 0;
        mTotalPlaybackTime = 0;
        mCurrentManagerState = ManagerState.CurrentlyIdle;
        mCurrentChannelManager = new ChannelManager(scanOverEthernet);
        setupPlaybackRelatedBroadcastReceiver();

        // Injection comes before the status loop below, whose checkAvailableServers call builds
        // web services through mServiceFactory once a profile exists.
        getComponent().inject(this);

        mNetworkHandlerAlreadyCalled = false;
        mEthernetConnectionDetected = false;
        mWifiConnectionDetected = false;
        mScanOverEthernet = scanOverEthernet;
        // Published before the ServiceConnection is built; onServiceConnected reads the static
        // field when the binding completes, so it passes whichever instance is current at that
        // moment.
        sCurrentInstance = this;

        // Status loop: run() executes once right away on the constructing thread, then re-posts
        // itself to serverStatusHandler every 1000 ms, so checkAvailableServers polls every
        // profile server about once per second for as long as that looper runs.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                checkAvailableServers();
                serverStatusHandler.postDelayed(this, 1000);
            }
        };
        runnable.run();

        // Connection used by initBeaconService; on connect it keeps the BeaconsService taken from
        // the local binder and hands it the connection object, on disconnect it drops the
        // reference so getBeaconService returns null.
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder binder) {
                BeaconsService.LocalBinder myBinder = (BeaconsService.LocalBinder) binder;
                mCurrentService = myBinder.getService();
                mCurrentService.setExxtractorConnection(sCurrentInstance);
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                mCurrentService = null;
            }
        };

    }

    /**
     * Builds a new Dagger component from fresh ServicesModule and FactoryModule instances on each
     * call.
     */
    public static ServicesComponent getComponent() {

        return DaggerServicesComponent.builder()
                .servicesModule(new ServicesModule())
                .factoryModule(new FactoryModule())
                .build();

    }

    /**
     * Scans without ethernet and has no context yet; setContext must follow before scanning or
     * connecting.
     */
    public ExxtractorConnection() {
        this(false);
    }

    /**
     * setContext runs after this(...) because it registers the broadcast receiver the constructor
     * creates.
     */
    public ExxtractorConnection(Context context, boolean scanOverEthernet) {
        this(scanOverEthernet);
        setContext(context);
    }

    /**
     * Up to API 30 only ACCESS_FINE_LOCATION is needed; above 30 BLUETOOTH_SCAN is needed as well.
     * Example: on API 31 with location granted but BLUETOOTH_SCAN denied, the first line yields
     * true because its condition applies only at 30 or below, and the second yields false.
     */
    private boolean scanPermissionsAvailable(Context context) {
        boolean scanPermissions = !(Build.VERSION.SDK_INT <= 30 && ContextCompat.checkSelfPermission(context , Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED);
        scanPermissions = scanPermissions && !(Build.VERSION.SDK_INT > 30 && (ContextCompat.checkSelfPermission(context , Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context , Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED));

        return (scanPermissions);
    }

    /**
     * Returns the shared connection instance, creating it on first use.
     */
    public static ExxtractorConnection getInstance() {
        // Creates an instance through the no-argument constructor, which assigns sCurrentInstance
        // itself; an instance created this way still has no context.
        if (sCurrentInstance == null) {
            sCurrentInstance = new ExxtractorConnection();
        }
        return sCurrentInstance;
    }

    /**
     * Scans for Exxtractor devices in the local network.
     *
     * Fails with an UNREACHABLE_LAN exception when the network is not connected.
     *
     * @param timeout The timeout passed to the discovery service
     * @param responseHandler A {@link AudioEverywhereResponseHandler} object to handle response or errors.
     *
     */
    @Override
    public void scanNetworkForExxtractors(int timeout, AudioEverywhereResponseHandler responseHandler){
        // Throws IllegalStateException when setContext has not been called.
        checkIfContextIsAssigned();

        // Offline: resets any discovery or polling, leaves the manager idle and reports
        // UNREACHABLE_LAN without starting discovery.
        if (!NetworkHelper.isConnected(mContext, mScanOverEthernet)) {
            Log.i(LOG_TAG, "The network is unreachable at this moment");
            resetManagerState();
            mCurrentManagerState = ManagerState.CurrentlyIdle;
            responseHandler.onFailure(new AudioEverywhereException(ExceptionReason.UNREACHABLE_LAN));
            return;
        }
        // Clearing the address is what lets connectToService, reached through
        // JmdnsServiceHandler.handleResolvedService, accept the first matching server, since it
        // connects only while the address is null.
        mCurrentExxtractorAddress = null;
        mCurrentChannelManager.resetCurrentAudioChannel();

        // First scan: creates the discovery service with a handler that has no target, so any
        // resolved server qualifies. Later scans clear the target because the stat fallback in
        // connectToService may have narrowed it to one host.
        if (mDiscoveryService == null){
            mDiscoveryService = new JmdnsService(mContext, timeout, mScanOverEthernet,responseHandler);
            JmdnsServiceHandler jmdnsServiceHandler = new JmdnsServiceHandler();
            mDiscoveryService.setHandler(jmdnsServiceHandler);
            mDiscoveryService.startDiscoveryService();
            mCurrentManagerState = ManagerState.CurrentlyOnDiscovery;
        } else {
            mDiscoveryService.getHandler().setTargetCanonicalName(null);
            mCurrentManagerState = ManagerState.CurrentlyOnDiscovery;
            mDiscoveryService.setResponseHandler(responseHandler);
            mDiscoveryService.startDiscoveryService();
        }
    }

    @Override
    public void pauseScan() {
        // Pauses whichever activity the state shows: channel polling when connected and polling,
        // service discovery when discovering; in any other state nothing is paused, but
        // setNewState still runs.
        if (mCurrentManagerState == ManagerState.CurrentlyConnectedAndPolling) {
            mCurrentChannelManager.pauseScan();
        } else if (mCurrentManagerState == ManagerState.CurrentlyOnDiscovery) {
            if (mDiscoveryService != null){
                mDiscoveryService.interruptScanning(false);
            }
        }
        setNewState();
    }

    @Override
    public void startStreamOfChannel(AudioChannel channel, String notificationText, boolean inStereo, AudioEverywhereResponseHandler responseHandler, boolean useLoudspeaker) {

        Log.i(LOG_TAG, "Starting stream of channel on real: " + channel.getTitle());
        // When checkIfClientIsConnected returns false the call ends without invoking
        // responseHandler.
        if (!checkIfClientIsConnected()) {
            return;
        }

        // Wraps the caller's handler so that it may be null; the value-carrying onSuccess from the
        // ChannelManager is dropped.
        mCurrentChannelManager.startStreamOfChannel(channel,notificationText, inStereo, new AudioEverywhereResponseHandler() {
            @Override
            public void onSuccess() {
                if (responseHandler != null){
                    responseHandler.onSuccess();
                }
            }

            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(AudioEverywhereException exception) {
                if (responseHandler != null){
                    responseHandler.onFailure(exception);
                }
            }
        }, useLoudspeaker);

    }

    @Override
    public void stopStream(AudioEverywhereResponseHandler responseHandler) {
        if (!checkIfClientIsConnected()) {
            return;
        }

        // Passes the handler through unchanged, so null handling is left to the ChannelManager.
        this.mCurrentChannelManager.stopStream(responseHandler);
    }

    /**
     * Starts polling the connected Exxtractor for its channels.
     *
     * Failures other than remote connection attempts notify listeners that the service is not available.
     *
     * @param deviceType The device type sent along with the channel requests
     */
    @Override
    public void startSyncingChannelWithExxtractor(final int deviceType) {
        // Unknown is the placeholder version connectToServer passes to connectToService; syncing
        // waits until getServerInfo or handleSuccessfulLocation records a real version.
        if(!checkIfClientIsConnected() || mCurrentExxtractorVersion.equals("Unknown")) {
            return;
        }
        mDeviceType = deviceType;
        // Handler the ChannelManager uses for channel requests: each success broadcasts the list
        // update and, on servers at 5.0 or later, checks for a newer listener profile.
        AudioEverywhereResponseHandler responseHandler = new AudioEverywhereResponseHandler() {
            @Override
            public void onSuccess() {
                sendListUpdatedMessage();

                if (mVersionHelper.isVersionGreaterOrEqualThan(mCurrentExxtractorVersion, MIN_PROFILE_VERSION)) {
                    askForProfileUpdate();
                }
            }

            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailure(final AudioEverywhereException exception) {
                // Failures are handled on the main thread; a REMOTE_CONNECTION_ATTEMPT failure is
                // ignored, and any other reason reports the service as unavailable and the manager
                // as idle.
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ExceptionReason reason = exception.getReason();
                        if (reason != ExceptionReason.REMOTE_CONNECTION_ATTEMPT) {
                            sendServiceStatusChange(ManagerState.CurrentlyIdle, ChangeReason.ServiceNotAvailable);
                        }
                    }
                });
            }
        };
        // The previous scan is cleared before the empty-version check, so an empty version leaves
        // the ChannelManager with no scan running.
        mCurrentChannelManager.resetScan();
        if (mCurrentExxtractorVersion == null || mCurrentExxtractorVersion.equals("")) {
            return;
        }
        Boolean hasPrivateChannelSupport = isCurrentExxtractorVersionGreaterOrEqualThan(PRIVATE_CHANNELS_SUPPORTED_VERSION);
        // Private channel support is decided from the version at call time, 3.3 or later, and
        // fixed for this scan.
        mCurrentChannelManager.startChannelScanningFromExxtractorAddress(mCurrentExxtractorAddress, responseHandler, this.mCurrentApiVersion, mDeviceType, hasPrivateChannelSupport);
        // The state moves to polling as soon as scanning is requested, before the first response
        // arrives.
        mCurrentManagerState = ManagerState.CurrentlyConnectedAndPolling;
    }

    @Override
    public void refreshCurrentChanelCollection() {
        if (!checkIfClientIsConnected()) {
            return;
        }
        if (mCurrentChannelManager != null) {
            mCurrentChannelManager.refreshCurrentChannelCollection();
        }
    }

    @Override
    public void destroyManager() {
        // Tears down ChannelManager services and unregisters the system receiver; Android throws
        // IllegalArgumentException for a receiver that is not registered, so a second
        // destroyManager after one setContext only logs a warning.
        mCurrentChannelManager.cleanUpServices();
        mCurrentManagerState = ManagerState.CurrentlyIdle;

        if (mContext != null) {
            try {
                mContext.unregisterReceiver(mSystemBroadcastReceiver);
            } catch (IllegalArgumentException unregisteringIssue) {
                // Swallow this one exception
                Log.w(LOG_TAG,
                        "The broadcast was not registered when the manager is destroyed");
            }
        }
    }

    @Override
    public void restartPlayback(boolean useLoudspeaker, String notificationText, boolean inStereo) {
        mCurrentChannelManager.restartPlayback(useLoudspeaker, notificationText, inStereo);
    }

    /* Uses plain http on port 8000 when https is not in use
    */
    public String getUrlEndpoint() {
        String shttp = "https://";
        String pnum = "";
        if (!mUsingHttps)
        {
            shttp = "http://";
            pnum = ":8000";
        }
        return shttp + mCurrentExxtractorAddress + pnum;
    }

    @Override
    public void requestPdfDocuments(final AudioEverywhereResponseHandler handler) {
        // Document and offer requests use getUrlEndpoint, so they follow the https flag; failures
        // are logged and wrapped without a reason code.
        DocumentCategoryWebService documentCategoryWebService = (DocumentCategoryWebService) mServiceFactory.buildWebService(getUrlEndpoint(),
                ExxtractorWebServiceType.DOCUMENT_CATEGORY, mCurrentApiVersion);
        documentCategoryWebService
                .getDocumentCategories(new WebServiceResponseHandler<List<DocumentCategory>>() {
                    @Override
                    public void handleSuccessfulResponse(List<DocumentCategory> response) {
                        handler.onSuccess(response);
                    }

                    @Override
                    public void handleFailureResponse(ServiceException serviceException) {
                        Log.e(LOG_TAG, "Pdf documents could not be retrieved", serviceException);
                        handler.onFailure(new AudioEverywhereException(serviceException));
                    }
                });
    }

    @Override
    public void requestOffers(int deviceType, final AudioEverywhereResponseHandler handler) {
        ChannelInfoWebService channelInfoWebService = (ChannelInfoWebService) mServiceFactory.buildWebService(getUrlEndpoint(),
                ExxtractorWebServiceType.CHANNEL_INFO, mCurrentApiVersion);
        channelInfoWebService
                .getOffers(deviceType, new WebServiceResponseHandler<List<CustomButton>>() {
                    @Override
                    public void handleSuccessfulResponse(List<CustomButton> response) {
                        handler.onSuccess(response);
                    }

                    @Override
                    public void handleFailureResponse(ServiceException serviceException) {
                        Log.e(LOG_TAG, "Venue offers could not be retrieved", serviceException);
                        handler.onFailure(new AudioEverywhereException(serviceException));
                    }
                });
    }

    @Override
    public boolean validateIpAddress(String formattedIpAddress) {
        // Pattern.matcher throws NullPointerException on null input, so callers must pass a
        // string.
        return IP_PATTERN.matcher(formattedIpAddress).matches();
    }

    @Override
    public void updateExtractorProfile(final AudioEverywhereResponseHandler handler) {
        // Fetches the default listener profile over https whatever mUsingHttps says; on success
        // the dependent state is refreshed in order: profile, beacon binding, version bookkeeping,
        // server version query, then the reachable server list.
        if(!checkIfClientIsConnected()) {
            return;
        }

        ProfileWebService profileWebService = (ProfileWebService) mServiceFactory.buildWebService("https://" + mCurrentExxtractorAddress,
                ExxtractorWebServiceType.PROFILE, this.mCurrentApiVersion);

        profileWebService.getListenerProfile(DEFAULT_LISTENER_PROFILE_ID, LISTENER_PROFILE_SECRETKEY, new WebServiceResponseHandler<Profile>() {
            @Override
            public void handleSuccessfulResponse(final Profile response) {

                // Set first because initBeaconService reads getProfile() and the ChannelManager
                // needs the same profile for filtering.
                setProfile(response);

                // With scan permissions granted the beacon service binds now; otherwise a
                // single-thread scheduler checks every 5 seconds, starting at once, binds on the
                // first check that passes and then shuts itself down. While permission stays
                // denied it keeps checking.
                if (scanPermissionsAvailable(mContext)) {
                    initBeaconService();
                } else {
                    final ScheduledExecutorService service = Executors.newScheduledThreadPool(1);
                    service.scheduleWithFixedDelay(() -> {
                        if(scanPermissionsAvailable(mContext)) {
                                initBeaconService();
                                service.shutdown();
                            }
                    }, 0, 5, TimeUnit.SECONDS);
                }

                // Remembered so askForProfileUpdate can tell whether the server holds a different
                // version of this same profile.
                mCurrentProfileVersion = mProfile.getmMeta().getmProfileVersion();
                mCurrentProfileLeid = mProfile.getmMeta().getmProfileLeid();
                // Records MIN_PROFILE_VERSION as a provisional version, which also resets the API
                // version and features; getServerInfo, called next, replaces it asynchronously
                // with the version the server reports.
                setExxtractorVersion(MIN_PROFILE_VERSION);
                getServerInfo();
                // Each profile server's last known IP is appended before the ChannelManager
                // receives the list, so channels from every profile server show until the status
                // loop drops servers that fail.
                for (ProfileServer mServer: response.getmInfrastructure().getmServers()){
                    mConnectedServers.add(mServer.getmLastKnownIp());
                }
                mCurrentChannelManager.setAvailableIpServers(mConnectedServers);
                handler.onSuccess(response);
            }

            @Override
            public void handleFailureResponse(ServiceException serviceException) {
                AudioEverywhereException exception;
                String message = serviceException.getMessage();

                // Failure mapping shared by the profile, menu, location and stat calls: a message
                // containing Unable to resolve host becomes REMOTE_CONNECTION_ATTEMPT, anything
                // else UNKNOW_CAUSE.
                if (message.contains("Unable to resolve host")) {
                    exception = new AudioEverywhereException(ExceptionReason.REMOTE_CONNECTION_ATTEMPT);
                } else {
                    exception = new AudioEverywhereException(serviceException, ExceptionReason.UNKNOW_CAUSE);
                }
                handler.onFailure(exception);
                // A failed profile load also marks operator mode as unavailable.
                mOperatorModeEnvironment = false;
            }
        });
    }

    //get server info to extract version information
    public void getServerInfo() {
        // Same server info call as checkAvailableServers, but built with the SERVICE_ACTIONS type
        // against the current address.
        ServerActionsWebService mServiceActions = (ServerActionsWebService) mServiceFactory.buildWebService("https://" + mCurrentExxtractorAddress,
                ExxtractorWebServiceType.SERVICE_ACTIONS, this.mCurrentApiVersion);

        mServiceActions.getServerInfo(new WebServiceResponseHandler<ServerInfo>() {
            @Override
            public void handleSuccessfulResponse(final ServerInfo response) {
                Log.d(LOG_TAG, "ServerInfo: " + response);
                // The reported version replaces the provisional one; operator mode counts as
                // available only from 5.0.44, and a server reporting exactly 5.0.44 qualifies.
                setExxtractorVersion(response.getmServerVersion());
                mOperatorModeEnvironment = mVersionHelper.isVersionGreaterOrEqualThan(response.getmServerVersion(), MIN_OPERATOR_MODE_VERSION);
            }
            @Override
            public void handleFailureResponse(ServiceException serviceException) {
                AudioEverywhereException exception;
                Log.d(LOG_TAG, "ERROR: Server version couldn't updated");
                // On failure operator mode is marked unavailable and the recorded version stays as
                // it was.
                mOperatorModeEnvironment = false;
                String message = serviceException.getMessage();
                if (message.contains("Unable to resolve host")) {
                    exception = new AudioEverywhereException(ExceptionReason.REMOTE_CONNECTION_ATTEMPT);
                } else {
                    exception = new AudioEverywhereException(serviceException, ExceptionReason.UNKNOW_CAUSE);
                }
            }
        });
    }

    @Override
    public boolean mOperatorModeEnvironment() {
        return mOperatorModeEnvironment;
    }

    @Override
    public boolean mOperatorModeEnabled() {
        return mOperatorModeEnabled;
    }

    @Override
    public boolean mDirtyListeners() {
        // True while any edit from updatePrivacyChannel is waiting for mSaveOperatorChanges.
        return (!mDirtyListeners.isEmpty());
    }

    @Override
    public List<AudioChannel> getChannelList() {
        List<AudioChannel> originalList = mCurrentChannelManager.getCurrentChannelList();
        List<AudioChannel> finalList = new ArrayList<AudioChannel>();

        List<AudioChannel> finalLisFiltered = mCurrentChannelManager.getCurrentChannelList();

        for (int i = 0; i < originalList.size(); i++){
            if (mProfile == null || mConnectedServers.contains(originalList.get(i).getIpAddress())) {
                finalList.add(originalList.get(i));
            }
        }
        return finalList;
    }

    @Override
    public List<AudioChannel> getFilteredChannels() {
        // Returns the same list object passed to setFilteredChannels, or null if none was set.
        return filteredChannels;
    }

    @Override
    public void setFilteredChannels(List<AudioChannel> filteredChannels) {
        this.filteredChannels = filteredChannels;
    }

    /**
     * Runs every second from the constructor's loop. For each server in the profile it asks the
     * last known IP for server info: an answer maps the reported serial number back to that
     * server's IP through the profile and re-adds it if missing, and a failure whose message
     * equals a listed IP removes that IP.
     */
    public void checkAvailableServers(){
        if(mProfile != null){
            for (final ProfileServer mServer: mProfile.getmInfrastructure().getmServers()){

                ServerActionsWebService mServiceActions = (ServerActionsWebService) mServiceFactory.buildWebService("https://" + mServer.getmLastKnownIp(),
                        ExxtractorWebServiceType.SERVER_STATUS, this.mCurrentApiVersion);

                mServiceActions.getServerInfo(new WebServiceResponseHandler<ServerInfo>() {
                    @Override
                    public void handleSuccessfulResponse(final ServerInfo response) {

                        // The profile is checked again inside the callback because a disconnect
                        // may have cleared it while the request was pending.
                        if (mProfile != null && mProfile.getmInfrastructure() != null){
                            String localIp = mProfile.getmInfrastructure().getServerIpById(response.getmSerialNumber());
                            // Only a newly added IP updates the ChannelManager and refreshes
                            // channels, so servers that keep answering cause no refresh.
                            if (!mConnectedServers.contains(localIp)) {
                                mConnectedServers.add(localIp);
                                mCurrentChannelManager.setAvailableIpServers(mConnectedServers);
                                refreshCurrentChanelCollection();
                            }
                        }
                    }
                    @Override
                    public void handleFailureResponse(ServiceException serviceException) {
                        Log.d(LOG_TAG, "ERROR: Server version couldn't updated");
                        // The failure message text is compared with the list entries, and an IP is
                        // removed only when the message equals one of them.
                        if (mConnectedServers.contains(serviceException.getMessage())) {
                            mConnectedServers.remove(serviceException.getMessage());
                            // With servers left, channels are refreshed against the shorter list;
                            // once the last one is gone a delay-disconnect broadcast goes out
                            // instead, and its receiver decides what happens next.
                            if (!mConnectedServers.isEmpty()){
                                mCurrentChannelManager.setAvailableIpServers(mConnectedServers);

                                refreshCurrentChanelCollection();
                            }
                            else {
                                Intent delayDisconnectIntent = new Intent("com.lanvanor.audioeverywhere.delaydisconnectaction");
                                mMessagingHelper.sendMessageLocally(delayDisconnectIntent);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getPacketsOnQueue() {
        int numberOfPackages = 0;
        // Queue, jitter and PA readings come from the ChannelManager's current streaming service
        // and default to 0 while no such service exists.
        if(mCurrentChannelManager.mCurrentService != null) {
            numberOfPackages = mCurrentChannelManager.mCurrentService.getPackagesOnQueue();
        }
        return numberOfPackages;
    }

    @Override
    public long getJitter() {
        long jitter = 0;
        if(mCurrentChannelManager.mCurrentService != null) {
            jitter = mCurrentChannelManager.mCurrentService.getJitter();
        }
        return jitter;
    }

    @Override
    public long getPAStatus() {
        long paStatus = 0;
        if(mCurrentChannelManager.mCurrentService != null) {
            paStatus = mCurrentChannelManager.mCurrentService.getPA();
        }
        return paStatus;
    }

    @Override
    public void resetCurrentAudioChannel() {
        mCurrentChannelManager.resetCurrentAudioChannel();
    }

    /**
     * Fetches the profile menu and looks for the entry with the loaded profile's leid; if its
     * version differs in either direction from mCurrentProfileVersion, the profile is reloaded and
     * channels refreshed. Only the first matching entry counts. Example: loaded version 3 and menu
     * version 4 reload, menu version 3 does nothing.
     */
    public void askForProfileUpdate() {
        getListenerProfileMenu(new AudioEverywhereResponseHandler<List<ListenerProfileInformation>>() {
            @Override
            public void onSuccess(List<ListenerProfileInformation> listeners) {
                for (int i = 0; i < listeners.size(); i++){
                    if (listeners.get(i).getmLeid().equals(mCurrentProfileLeid) && mCurrentProfileVersion != listeners.get(i).getmVersion()) {
                        updateExtractorProfile(new AudioEverywhereResponseHandler<Profile>() {
                            @Override
                            public void onSuccess(Profile profile) {
                                if (profile != null) {
                                    refreshCurrentChanelCollection();
                                } else {
                                    Log.i(LOG_TAG, "No profile");
                                }
                            }
                            @Override
                            public void onSuccess() { }
                            @Override
                            public void onFailure(AudioEverywhereException exception) {
                                Log.i(LOG_TAG, "updateExtractorProfile fail");
                            }
                        });
                        break;
                    }
                }
            }
            @Override
            public void onSuccess() { }
            @Override
            public void onFailure(AudioEverywhereException exception) {
                Log.i(LOG_TAG, "getting Listener profiles menu fail");
            }
        });
    }

    /**
     * Binds only when demo and admin modes are off, the profile has at least one automation and
     * the connection exists. Binding through the application context keeps it independent of any
     * activity, and BIND_AUTO_CREATE starts the service if it is not running.
     */
    private void initBeaconService() {
        if (!this.isDemoModeEnabled() && !getIsAdminModeEnabled() && getProfile() != null
                && getProfile().getmAutomations() != null && getProfile().getmAutomations().length > 0 && mConnection != null) {
            Intent beaconServiceIntent = new Intent(
                    mContext.getApplicationContext(),
                    BeaconsService.class);
            mContext.getApplicationContext()
                    .bindService(beaconServiceIntent, mConnection,
                            Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void getListenerProfileMenu(final AudioEverywhereResponseHandler handler) {
        if(!checkIfClientIsConnected()) {
            return;
        }
        // The menu request goes to https on the current address; failures use the same
        // host-resolution mapping as the profile request.
        ProfileWebService profileWebService = (ProfileWebService) mServiceFactory.buildWebService("https://" + mCurrentExxtractorAddress,
                ExxtractorWebServiceType.PROFILE, this.mCurrentApiVersion);

        profileWebService.getListenerProfilesMenu(new WebServiceResponseHandler<List<ListenerProfileInformation>>() {
            @Override
            public void handleSuccessfulResponse(final List<ListenerProfileInformation> response) {
                Log.d(LOG_TAG, "ListenerProfileInformation List: " + response);
                handler.onSuccess(response);
            }

            @Override
            public void handleFailureResponse(ServiceException serviceException) {
                AudioEverywhereException exception;
                String message = serviceException.getMessage();

                if (message.contains("Unable to resolve host")) {
                    exception = new AudioEverywhereException(ExceptionReason.REMOTE_CONNECTION_ATTEMPT);

                } else {
                    exception = new AudioEverywhereException(serviceException, ExceptionReason.UNKNOW_CAUSE);
                }
                handler.onFailure(exception);
            }
        });
    }

    @Override
    public void updateExtractrLocation(final int deviceType, final AudioEverywhereResponseHandler handler) {
        if(!checkIfClientIsConnected()) {
            return;
        }

        ExxtractorLocationService locationService = (ExxtractorLocationService) mServiceFactory.buildWebService("https://" + mCurrentExxtractorAddress,
                ExxtractorWebServiceType.EXXTRACTOR_LOCATION, this.mCurrentApiVersion);

        locationService.getExxtractorLocation(deviceType, new WebServiceResponseHandler<Location>() {
            @Override
            public void handleSuccessfulResponse(final Location location) {
                setUsingHttps(true);
                handleSuccessfulLocation(location, handler);
            }
            @Override
            public void handleFailureResponse(ServiceException serviceException) {
                ExxtractorLocationService httpLocationService = (ExxtractorLocationService) mServiceFactory.buildWebService("http://" + mCurrentExxtractorAddress + ":8000",
                        ExxtractorWebServiceType.EXXTRACTOR_LOCATION, mCurrentApiVersion);
                httpLocationService.getExxtractorLocation(deviceType, new WebServiceResponseHandler<Location> () {
                    @Override
                    public void handleSuccessfulResponse(final Location location) {
                        setUsingHttps(false);
                        handleSuccessfulLocation(location, handler);
                    }
                    @Override
                    public void handleFailureResponse(ServiceException serviceException) {
                        // The connection is reset only while still connected without a location or
                        // a profile, so a session that already loaded either survives a failed
                        // location request.
                        if (isConnected() == true && mLocation==null && mProfile==null)
                        {
                            resetManagerState();
                        }
                        AudioEverywhereException exception;
                        String message = serviceException.getMessage();
                        if (message.contains("Unable to resolve host")) {
                            exception = new AudioEverywhereException(ExceptionReason.REMOTE_CONNECTION_ATTEMPT);
                        } else {
                            exception = new AudioEverywhereException(serviceException, ExceptionReason.UNKNOW_CAUSE);
                        }
                        handler.onFailure(exception);
                    }
                });
            }
        });
    }

    /**
     * Stores the location first, so it is kept even when validation below reports
     * INVALID_LOCATION. With partner information present, vendor id and app store URL must both be
     * non-empty.
     */
    public void handleSuccessfulLocation(final Location location, final AudioEverywhereResponseHandler handler)
    {
        mLocation = location;
        if (isPartnerInformationAvailable()) {
            String v_id = mLocation.getVenueDetail().getVendorUniqueIdentifier();
            String app_id = mLocation.getVenueDetail().getAppStoreUrl();
            String exxtractor_version = mLocation.getVenueDetail().getExxtractorVersion();
            if(Strings.isNullOrEmpty(v_id) || Strings.isNullOrEmpty(app_id)) {
                handler.onFailure(new AudioEverywhereException(ExceptionReason.INVALID_LOCATION));
            } else {
                // A changed server version is recorded and picks the hash: 4.2 or later uses
                // SHA256 and tells the ChannelManager not to use SHA1, older versions use
                // HmacSHA1. Example: 4.1.9 gives HmacSHA1 and 4.2.0 gives SHA256. A null or
                // unchanged version leaves the algorithm as it was.
                if (exxtractor_version != null && !exxtractor_version.equals(mCurrentExxtractorVersion)) {
                    setExxtractorVersion(exxtractor_version);
                    Log.d(LOG_TAG, "Updated the client exxtractor version: " + exxtractor_version);
                    if (mVersionHelper.isVersionGreaterOrEqualThan(mCurrentExxtractorVersion, SHA2_SUPPORTED_VERSION)) {
                        setHashAlgorithm(SHA2_HASH_ALGORITHM);
                        mCurrentChannelManager.setmSha1Encryption(false);
                    } else {
                        setHashAlgorithm(SHA1_HASH_ALGORITHM);
                        mCurrentChannelManager.setmSha1Encryption(true);
                    }
                }
                handler.onSuccess(mLocation);
            }
        } else {
            handler.onSuccess(mLocation);
        }
    }

    @Override
    public void changingAppMode() {
        // Switching mode drops the connection, profile, location and DNS IP through disconnect().
        this.disconnect();
    }

    @Override
    public void connectToServer(final String host, final int timeout, final AudioEverywhereResponseHandler handler) {
        // Same context and network checks as scanNetworkForExxtractors.
        checkIfContextIsAssigned();

        if (!NetworkHelper.isConnected(mContext, mScanOverEthernet)) {
            Log.i(LOG_TAG, "The network is unreachable at this moment");
            resetManagerState();
            mCurrentManagerState = ManagerState.CurrentlyIdle;
            handler.onFailure(new AudioEverywhereException(ExceptionReason.UNREACHABLE_LAN));
            return;
        }

        NetworkHelper.getIpforScanning(mContext, mScanOverEthernet);
        // Without a DNS-resolved IP the address is cleared so connectToService accepts host. If
        // discovery already resolved an IP, the address stays, connectToService returns false,
        // handler is not called and only the log below records it.
        if (mIpFromDNS == null) {
            mCurrentExxtractorAddress = null;
            mCurrentManagerState = ManagerState.CurrentlyOnDiscovery;
        }
        mCurrentChannelManager.resetCurrentAudioChannel();
        // Passing Unknown skips the stat upload inside connectToService and keeps
        // startSyncingChannelWithExxtractor waiting for a real version.
        boolean bConnect = connectToService(host, "Unknown", handler, timeout);
        if (!bConnect)
        {
            Log.i(LOG_TAG, "Unable to connect to the target server");
        }
    }

    @Override
    public void disconnect() {
        // Clears profile, location and DNS IP even when disconnect(reason) found nothing
        // connected.
        disconnect(ChangeReason.ServiceNotAvailable);
        mProfile = null;
        mLocation = null;
        mIpFromDNS = null;
    }

    @Override
    public void disconnect(final ChangeReason reason) {
        // When connected: announces the disconnect locally, pauses scanning, clears profile state
        // here and in the ChannelManager, stops polling and any stream, then destroys the manager
        // and notifies listeners with reason through disableExxtractorClients. When not connected
        // only demo mode is stopped.
        if (isConnected()) {
            Intent delayDisconnectIntent = new Intent("com.lanvanor.audioeverywhere.delayskipdisconnectmessage");
            mMessagingHelper.sendMessageLocally(delayDisconnectIntent);
            pauseScan();
            mProfile = null;
            mLocation = null;
            mIpFromDNS = null;
            mCurrentChannelManager.setProfile(null);
            if (mCurrentChannelManager.mPollingService != null)
            {
                mCurrentChannelManager.mPollingService.stop();
            }
            if (mCurrentChannelManager.getCurrentAudioChannel() != null) {

                AudioEverywhereResponseHandler stopStreamHandler = new AudioEverywhereResponseHandler() {
                    @Override
                    public void onSuccess() {
                        disableExxtractorClients(reason);
                    }

                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onFailure(AudioEverywhereException exception) {
                        disableExxtractorClients(reason);
                    }
                };
                mCurrentChannelManager.stopStream(stopStreamHandler);
                this.disableExxtractorClients(reason);
            }
            else
            {
                this.disableExxtractorClients(reason);
            }
        }
        else
        {
            mCurrentChannelManager.stopDemoMode();
        }
    }

    // whether a Bluetooth connection is flagged as active
    @Override
    public boolean getIsBluetoothConnected() {
        return mBluetoothConnected;
    }

    // flags whether a Bluetooth connection is active
    @Override
    public void setIsBluetoothConnected(boolean isBluetoothConnect) {
        mBluetoothConnected = isBluetoothConnect;
    }

    @Override
    public boolean isDemoModeEnabled() {
        // Demo mode is off in this implementation, so the demo check in initBeaconService always
        // passes.
        return Boolean.FALSE;
    }

    @Override
    public Profile getProfile() {
        return mProfile;
    }

    @Override
    public List<String> getConnectedServers() {
        return mConnectedServers;
    }

    @Override
    public void setProfile(Profile profile) {
        // Keeps the ChannelManager's copy in step with this one.
        mProfile = profile;
        mCurrentChannelManager.setProfile(profile);
    }

    @Override
    public boolean isScanningServiceCleaning() {
        if (mDiscoveryService != null) {
            // Without a discovery service nothing can be cleaning up, so the answer is false.
            return mDiscoveryService.isServiceIsCleaning();
        }
        return Boolean.FALSE;
    }

    @Override
    public boolean isPrivateChannelsEnabled(AudioEverywhereResponseHandler handler) {
        // Private channels need server version 3.3 or later.
        return isCurrentExxtractorVersionGreaterOrEqualThan(PRIVATE_CHANNELS_SUPPORTED_VERSION);
    }

    @Override
    public boolean isDuplexEnabled() {
        // Duplex needs server version 4.1 or later.
        return isCurrentExxtractorVersionGreaterOrEqualThan(DUPLEX_SUPPORTED_VERSION);
    }

    @Override
    public String getHashAlgorithm() {
        return hashAlgorithmType;
    }

    @Override
    public void setHashAlgorithm(String hashAlgorithm) {
        hashAlgorithmType = hashAlgorithm;
    }

    @Override
    public boolean getUsingHttps() {
        return mUsingHttps;
    }

    @Override
    public void setUsingHttps(boolean usingHttps) {
        // Only stores the flag; the ChannelManager receives it the next time setExxtractorVersion
        // runs.
        mUsingHttps = usingHttps;
    }

    @Override
    public boolean getIsAdminModeEnabled() {
        // Admin mode is held by the ChannelManager; initBeaconService skips binding while it is
        // on.
        return mCurrentChannelManager.getIsAdminModeEnabled();
    }

    @Override
    public void setIsAdminModeEnabled(boolean isAdminModeEnabled) {
        mCurrentChannelManager.setIsAdminModeEnabled(isAdminModeEnabled);
    }

    @Override
    public void adminLogin(final String password, final AudioEverywhereResponseHandler handler) {
        // Admin login is a basic-auth user login with the fixed user name admin.
        VenueServerAuthenticator authenticator = new VenueServerBasicAuthenticator("admin", password);
        loginUser(authenticator, handler);
    }

    @Override
    public void loginUser(VenueServerAuthenticator authenticator, final AudioEverywhereResponseHandler handler) {
        final AuthenticationWebService authenticationWebService = (AuthenticationWebService) mServiceFactory.buildWebService("https://" + mCurrentExxtractorAddress,
                ExxtractorWebServiceType.AUTHENTICATION, mCurrentApiVersion);

        String credentials = authenticator.buildAuthorizationHeader();

        authenticationWebService.loginUserWithAuthenticationHeader(credentials, new WebServiceResponseHandler<User>() {
            @Override
            public void handleSuccessfulResponse(User response) {
                boolean wasCredentialValidationSuccessful = false;
                boolean wasAuthenticationSuccessful = (response.getToken() != null) && !(response.getToken().isEmpty());
                boolean wasAuthorizationSuccessful = (response.getLevel() != null);

                Log.d(LOG_TAG, String.format("User session token received? %b", wasAuthenticationSuccessful));
                Log.d(LOG_TAG, String.format("User session level received? %b", wasAuthorizationSuccessful));

                wasCredentialValidationSuccessful = wasAuthenticationSuccessful && wasAuthorizationSuccessful;

                if (wasCredentialValidationSuccessful) {
                    mCurrentUser = response;
                } else {
                    wasCredentialValidationSuccessful = false;
                    // Log.ASSERT is the highest log priority, so this line shows even when lower
                    // levels are filtered out.
                    Log.println(Log.ASSERT, LOG_TAG, "Invalid user session data from successful response");
                }

                if (wasCredentialValidationSuccessful) {
                    Log.d(LOG_TAG, "Current user session data has been successfully updated");
                    if(handler != null) {
                        handler.onSuccess();
                    }
                } else {
                    if(handler != null) {
                        AudioEverywhereException exception = new AudioEverywhereException();
                        handler.onFailure(exception);
                    }
                }

            }

            @Override
            public void handleFailureResponse(ServiceException serviceException) {
                Log.d(LOG_TAG, "Unable to create user session");
                AudioEverywhereException exception;

                if (handler != null ) {
                    if (serviceException.getCode() == mConflictCodeError) {
                        exception = new AudioEverywhereException(serviceException,
                                ExceptionReason.HTTP_CONFLICT);
                    } else {
                        exception = new AudioEverywhereException(serviceException,
                                ExceptionReason.HTTP_UNAUTHORIZED);
                    }

                    handler.onFailure(exception);
                }
            }
        });
    }

    @Override
    public void logoutCurrentSession(final AudioEverywhereResponseHandler handler) {
        final AuthenticationWebService authenticationWebService = (AuthenticationWebService) mServiceFactory.buildWebService("https://" + mCurrentExxtractorAddress,
                ExxtractorWebServiceType.AUTHENTICATION, mCurrentApiVersion);

        // With no user and no operator token there is nothing to close; handler must be non-null
        // here because onSuccess is called on it directly.
        if((mCurrentUser == null) && (mCurrentOperatorToken == null)) {
            handler.onSuccess("There is no session to close.");
        } else {
            // The operator token is sent when both sessions exist.
            authenticationWebService.logOutSession((mCurrentOperatorToken != null) ? mCurrentOperatorToken.getmAccessToken() :mCurrentUser.getToken(),
                    new WebServiceResponseHandler<Response>() {
                        @Override
                        public void handleSuccessfulResponse(Response response) {
                            // A successful logout also ends operator mode and discards every
                            // cached config, token and profile, so a later operator login starts
                            // from empty caches.
                            mOperatorModeEnabled = false;
                            mCurrentUser = null;
                            mCurrentOperatorToken = null;
                            operatorAuthenticatorHeader = null;
                            mUnitConfs.clear();
                            mVenueConfs.clear();
                            mServerTokens.clear();
                            mMobileAppProfiles.clear();
                            mReceiversProfiles.clear();
                            if(handler != null) {
                                handler.onSuccess("Session closed.");
                            }
                        }

                        @Override
                        public void handleFailureResponse(ServiceException serviceException) {
                            // A failed logout forgets both sessions locally but keeps the operator
                            // caches and mOperatorModeEnabled.
                            mCurrentUser = null;
                            mCurrentOperatorToken = null;

                            if (handler != null ) {
                                AudioEverywhereException exception = new AudioEverywhereException(serviceException);
                                handler.onFailure(exception);
                            }
                        }
                    });
        }
    }

    @Override
    public void logoutCurrentUser(final AudioEverywhereResponseHandler handler) {
        final AuthenticationWebService authenticationWebService = (AuthenticationWebService) mServiceFactory.buildWebService("https://" + mCurrentExxtractorAddress,
                ExxtractorWebServiceType.AUTHENTICATION, mCurrentApiVersion);

        // mCurrentUser must be non-null; the user is forgotten locally whether or not the server
        // accepts the logout.
        authenticationWebService.logOutUser(mCurrentUser.getToken(), new WebServiceResponseHandler<Response>() {
            @Override
            public void handleSuccessfulResponse(Response response) {
                mCurrentUser = null;
                if (handler != null) {
                    handler.onSuccess();
                }
            }

            @Override
            public void handleFailureResponse(ServiceException serviceException) {
                mCurrentUser = null;
                if (handler != null ) {
                    AudioEverywhereException exception = new AudioEverywhereException(serviceException);
                    handler.onFailure(exception);
                }
            }
        });
    }

    @Override
    public void setChannelsPrivacy(List<AudioChannel> channels, final AudioEverywhereResponseHandler handler) {
        PrivateChannelInfoWebService privateChannelService = (PrivateChannelInfoWebService) mServiceFactory.buildWebService("https://" + mCurrentExxtractorAddress,
                ExxtractorWebServiceType.PRIVATE_CHANNELS, mCurrentApiVersion);

        // Only channels whose IP equals the current address are sent, because the request goes to
        // that server; the others are left out without notice.
        List<AudioChannel> sendingChannels = new ArrayList<AudioChannel>();
        for (AudioChannel channel: channels) {
            if(channel.getIpAddress().equals(mCurrentExxtractorAddress)) {
                sendingChannels.add(channel);
            }
        }

        // Uses the user session token, so loginUser must have succeeded first.
        privateChannelService.setChannelsPrivacy(mCurrentUser.getToken(), sendingChannels, new WebServiceResponseHandler() {

            @Override
            public void handleSuccessfulResponse(Object response) {
                if(handler != null) {
                    handler.onSuccess();
                }
            }

            @Override
            public void handleFailureResponse(ServiceException serviceException) {
                if (handler != null ) {
                    AudioEverywhereException exception = new AudioEverywhereException(serviceException);
                    handler.onFailure(exception);
                }
            }
        });
    }

    @Override
    public List<CustomButton> getCustomButtons()
    {
        return mCurrentChannelManager.getCustomButtons();
    }

    public void setContext(Context context) {
        // Stores the application context so it outlives the caller's activity.
        mContext = context.getApplicationContext();
        String mFingerprint = Build.FINGERPRINT;
        // Keeps the first four slash-separated parts of the build fingerprint, each followed by a
        // slash. Example: a/b/c:11/d/e:user/f gives a/b/c:11/d/. A fingerprint with fewer than
        // four parts throws ArrayIndexOutOfBoundsException.
        String[] parts = mFingerprint.split("/");
        mFingerprint = "";
        for (int i = 0; i < 4; i++){
            mFingerprint += parts [i] + "/";
        }

        // generateDeviceId reads SharedPreferences through mContext, which is why the context is
        // stored at the top.
        mCurrentChannelManager.setDeviceInformation(new DeviceInformation(Build.MANUFACTURER, mFingerprint, generateDeviceId()));
        mCurrentChannelManager.setContext(context);
        mMessagingHelper.setContext(context);
        mUiHandler = new Handler(mContext.getMainLooper());

        // The receiver's switch acts on headset and connectivity actions; media button intents
        // reach its default branch.
        IntentFilter changingConnectivityFilters = new IntentFilter();
        changingConnectivityFilters.addAction(AudioManager.ACTION_HEADSET_PLUG);
        changingConnectivityFilters.addAction(Intent.ACTION_MEDIA_BUTTON);
        changingConnectivityFilters.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registers the receiver built in the constructor, the one destroyManager unregisters.
        mContext.registerReceiver(mSystemBroadcastReceiver,
                changingConnectivityFilters,
                Context.RECEIVER_EXPORTED);
    }

    @Override
    public void initializeTelephonyManager(Context context) {
        mCurrentChannelManager.initializeTelephonyManager(context);
    }

    @Override
    public boolean isCurrentExxtractorVersionGreaterOrEqualThan(String testingVersion) {
        // Compares the recorded server version with the given threshold through mVersionHelper.
        return mVersionHelper.isVersionGreaterOrEqualThan(mCurrentExxtractorVersion, testingVersion);
    }

    /**
     * Executed by the system broadcast receiver when the connectivity changes.
     */
    public void handleNetworkConnectivityChange() {
        // Compares the last known interface state with the current one: only an interface that was
        // connected and now reports disconnected stops work. Example: wifi flag true and wifi now
        // disconnected stops; wifi flag false and wifi now connected only updates the flags.
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ethernetNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean stoppingScanNeeded = false;

        if (mEthernetConnectionDetected && (ethernetNetworkInfo!= null) && (!ethernetNetworkInfo.isConnected())) {
            Log.i(LOG_TAG, "Ethernet disconnected!");
            stoppingScanNeeded = true;
        }
        if (mWifiConnectionDetected && (wifiNetworkInfo != null) && (!wifiNetworkInfo.isConnected())) {
            Log.i(LOG_TAG, "WIFI disconnected!");
            stoppingScanNeeded = true;
        }

        // Flags are refreshed before stopping so the next broadcast compares against this state.
        mEthernetConnectionDetected = (ethernetNetworkInfo != null) && ethernetNetworkInfo.isConnected();
        mWifiConnectionDetected = (wifiNetworkInfo != null) && wifiNetworkInfo.isConnected();

        if (stoppingScanNeeded) {
            // Stopping clears prepared servers, interrupts discovery if running, tells listeners
            // the LAN is unreachable, then resets address, version and state.
            mCurrentChannelManager.cleanPreparedExxtractors();
            if (mCurrentManagerState == ManagerState.CurrentlyOnDiscovery) {
                mDiscoveryService.interruptScanning(false);
            }
            sendServiceStatusChange(ManagerState.CurrentlyIdle, ChangeReason.UnreachableLan);
            resetManagerState();
        }
    }

    private void checkIfContextIsAssigned() {
        if (mContext == null) {
            throw new IllegalStateException(
                    "A context must be assigned for this class to work");
        }
    }

    private void disableExxtractorClients() {
        disableExxtractorClients(ChangeReason.ServiceNotAvailable);
    }

    /**
     * destroyManager runs first, so the receiver is unregistered before listeners hear of the
     * disconnect on the main thread.
     */
    private void disableExxtractorClients(final ChangeReason reason) {
        destroyManager();
        mCurrentChannelManager.stopDemoMode();
        // Notifies the listeners about the disconnection on the UI thread
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                sendServiceStatusChange(ManagerState.CurrentlyIdle, reason);
            }
        });
    }

    private void setExxtractorVersion(String version) {
        // Every version change also pushes the current https flag to the ChannelManager and
        // rebuilds the API version and FeaturesHelper from the new string.
        mCurrentExxtractorVersion = version;
        mCurrentChannelManager.setUsingHttps(mUsingHttps);
        mCurrentApiVersion = mVersionHelper.getApiVersionFromBoxVersion(version);
        mCurrentFeatureHelper = new FeaturesHelper(mCurrentApiVersion);
    }

    private void setClientExxtractor(String host, String deviceVersion) {
        // Sets address and version together and moves to Connected; from here on the non-null
        // address makes connectToService reject further hosts.
        mCurrentExxtractorAddress = host;
        setExxtractorVersion(deviceVersion);
        Log.d(LOG_TAG, "Updated the client exxtractor with: |" + mCurrentExxtractorAddress + "| -> |" + deviceVersion + "|");
        mCurrentManagerState = ManagerState.CurrentlyConnected;
    }

    private void resetManagerState() {
        // Discovery is interrupted when discovering; when polling, discovery is interrupted if
        // present and the stream stopped without a callback. Clearing address and version
        // afterwards lets the next connectToService accept a server.
        if (mCurrentManagerState == ManagerState.CurrentlyOnDiscovery) {
            mDiscoveryService.interruptScanning(false);
        }
        if (mCurrentManagerState == ManagerState.CurrentlyConnectedAndPolling) {
            if (mDiscoveryService != null) {
                mDiscoveryService.interruptScanning(false);
            }
            mCurrentChannelManager.stopStream(null);
        }
        mCurrentExxtractorAddress = null;
        mCurrentExxtractorVersion = null;
        mCurrentManagerState = ManagerState.CurrentlyIdle;
    }

    private void handleDiscoveryServiceTimeout() {
        // A timeout idles the manager and interrupts discovery only while the network is still up;
        // when it is down, nothing changes here.
        if (NetworkHelper.isConnected(mContext, mScanOverEthernet)) {
            mCurrentManagerState = ManagerState.CurrentlyIdle;
            mDiscoveryService.interruptScanning(true);
        }
    }

    /**
     * Runs for the first connectivity broadcast only, to seed the flags
     * handleNetworkConnectivityChange later compares against, and refreshes the IP from ethernet
     * when that is connected, otherwise from the wifi info, which may be null.
     */
    private void populateConnectionFlags() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ethernetNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        mEthernetConnectionDetected = (ethernetNetworkInfo != null) && ethernetNetworkInfo.isConnected();
        mWifiConnectionDetected = (wifiNetworkInfo != null) && wifiNetworkInfo.isConnected();

        if ((ethernetNetworkInfo != null) && mEthernetConnectionDetected) {
            NetworkHelper.refreshIpAddress(mContext, ethernetNetworkInfo);
        } else {
            NetworkHelper.refreshIpAddress(mContext, wifiNetworkInfo);
        }

        Log.i(LOG_TAG, "initializing connection flags. Ethernet = " + mEthernetConnectionDetected + " wifi " + mWifiConnectionDetected);
    }

    private void setupPlaybackRelatedBroadcastReceiver() {
        mSystemBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Headset unplug, state 0 after a plug was seen, stops the stream while connected
                // or polling; plug, state 1, only records the headset. Example: state 0 with
                // headsetConnected true stops playback, state 0 with it false is ignored.
                switch(action) {
                    case AudioManager.ACTION_HEADSET_PLUG:
                        Log.i(LOG_TAG, "Headset action detected");
                        if (intent.hasExtra("state")) {
                            if (headsetConnected
                                    && intent.getIntExtra("state", 0) == 0) {
                                headsetConnected = Boolean.FALSE;
                                if (mCurrentManagerState == ManagerState.CurrentlyConnected
                                        || mCurrentManagerState == ManagerState.CurrentlyConnectedAndPolling) {
                                    AudioEverywhereResponseHandler responseHandler = new AudioEverywhereResponseHandler() {
                                        @Override
                                        public void onSuccess() {
                                            // A stop that succeeds re-broadcasts the channel list;
                                            // one that fails reports the service unavailable.
                                            sendListUpdatedMessage();
                                        }

                                        @Override
                                        public void onSuccess(Object o) {

                                        }

                                        @Override
                                        public void onFailure(AudioEverywhereException exception) {
                                            ExxtractorConnection.this.sendServiceStatusChange(
                                                    ManagerState.CurrentlyIdle,
                                                    ChangeReason.ServiceNotAvailable);
                                        }
                                    };
                                    ExxtractorConnection.this.stopStream(responseHandler);

                                }
                            } else if (!headsetConnected
                                    && intent.getIntExtra("state", 0) == 1) {
                                headsetConnected = Boolean.TRUE;
                            }
                        }
                        break;
                    case ConnectivityManager.CONNECTIVITY_ACTION:
                        // The first connectivity broadcast seeds the flags; later ones are
                        // compared against them.
                        if (mNetworkHandlerAlreadyCalled) {
                            handleNetworkConnectivityChange();
                        } else {
                            populateConnectionFlags();
                            mNetworkHandlerAlreadyCalled = Boolean.TRUE;
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void sendListUpdatedMessage() {
        // Posted to the main thread so local receivers get list updates from there, whichever
        // thread the channel callback ran on.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent listUpdatedMessage = new Intent("com.lanvanor.audioeverywhere.channelListUpdated");
                mMessagingHelper.sendMessageLocally(listUpdatedMessage);
            }
        });
    }

    /**
     * Decides whether a service resolved by JmDNS is the server to use, matching it against an
     * optional target name, and connects to it through connectToService.
     */
    public class JmdnsServiceHandler implements JmdnsService.JmdnsServiceHandler {

        private static final String LOCAL_DOMAIN_SUFFIX = ".local.";
        private final String UNSPECIFIED_VERSION = "unspecified";

        private String targetServiceName;
        private String targetCanonicalName;
        private String targetVersion = UNSPECIFIED_VERSION;

        /**
         * Service name built from the target, set together with the canonical name.
         */
        public static final String SERVICE_NAME_FMT = "ExXothermics Audio Server As Client @ %s";

        public JmdnsServiceHandler() {
            this(null);
        }

        public JmdnsServiceHandler(String target) {
            setTargetCanonicalName(target);
        }

        @Override
        public void setTargetCanonicalName(String target) {
            // A null or empty target means any resolved server qualifies.
            if ((target == null) || target.equals("")) {
                targetCanonicalName = null;
                targetServiceName = null;
            } else {
                targetCanonicalName = target;
                targetServiceName = String.format(SERVICE_NAME_FMT, targetCanonicalName);
            }
        }

        @Override
        public boolean handleResolvedService(String name, ServiceInfo info, AudioEverywhereResponseHandler handler) {
            boolean connected = Boolean.FALSE;
            if ((info != null) && (info.getInet4Addresses() != null)
                    && (info.getInet4Addresses().length > 0)) {
                String ip = info.getInet4Addresses()[0].getHostAddress();
                String actualCanonicalName = info.getServer().toLowerCase();
                boolean validServer = (targetCanonicalName == null)
                        || actualCanonicalName
                        .equalsIgnoreCase(targetCanonicalName)
                        || actualCanonicalName
                        .equalsIgnoreCase(targetCanonicalName + ".")
                        || actualCanonicalName
                        .equalsIgnoreCase(targetCanonicalName
                                + LOCAL_DOMAIN_SUFFIX)
                        || targetCanonicalName.equals(ip);
                if (validServer) {
                    // Recorded before connecting so connectToServer later keeps this address;
                    // connectToService gets timeout 30 for any follow-up discovery.
                    mIpFromDNS = ip;
                    connected = connectToService(ip, "Unknown", handler, 30);
                }
            }
            // False when nothing qualified or a server was already current.
            return connected;
        }

        @Override
        public void handleRemovedService(String name, ServiceInfo info) {
        }

        @Override
        public void handleJmdnsTimeout() {
            // A timeout is acted on only when no server got connected during discovery.
            if (!checkIfClientIsConnected()) {
                handleDiscoveryServiceTimeout();
            }
        }

    }

    private String generateDeviceId() {
        // Returns the stored install id, creating it once as the current milliseconds followed by
        // the text from generateRandomMagicForInstallation; apply() writes to disk asynchronously
        // while the in-memory preferences hold the value for later reads in this process.
        SharedPreferences storedPreferences = mContext.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        String generatedId = storedPreferences.getString(ID_FIELD_NAME, "");

        if (generatedId.isEmpty()) {
            String replacementString = generateRandomMagicForInstallation();
            generatedId = String.valueOf(System.currentTimeMillis()) + replacementString;
            SharedPreferences.Editor editor = storedPreferences.edit();
            editor.putString(ID_FIELD_NAME, generatedId);
            editor.apply();
        }

        return generatedId;
    }

    @Override
    public void saveLastConnectedServer(String serverName) {
        SharedPreferences storedPreferences = mContext.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        String parsedServerName = serverName;

        // Drops the .local. suffix, so box1.local. is stored as box1.
        if (parsedServerName != null && parsedServerName.endsWith(LOCAL_DOMAIN_SUFFIX)) {
            parsedServerName = parsedServerName.substring(0, parsedServerName.length() - LOCAL_DOMAIN_SUFFIX.length());
        }
        SharedPreferences.Editor editor = storedPreferences.edit();
        editor.putString(LAST_CONNECTED_SERVER_ID, parsedServerName);
        editor.apply();
    }

    @Override
    public String loadLastConnectedServer() {
        SharedPreferences storedPreferences = mContext.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        // Null when no server name has been saved.
        return storedPreferences.getString(LAST_CONNECTED_SERVER_ID, null);
    }

    /**
     * Connects only while no server is current: records host and version, saves the lowercased
     * host as last server and reports success at once, before any stat reply. With a server
     * already current it returns false without calling handler. Every call counts a seen server,
     * accepted or not.
     */
    public boolean connectToService(String host, String deviceVersion, final AudioEverywhereResponseHandler handler, final int timeout) {
        final String lowerCaseHost = host.toLowerCase();
        mExxtractorsSeen++;
        if (mCurrentExxtractorAddress == null) {
            setClientExxtractor(host, deviceVersion);
            saveLastConnectedServer(lowerCaseHost);
            // A known version sends a stat carrying the install id; Unknown skips it.
            if (!deviceVersion.equals("Unknown")) {
                String uniqueBoxId = generateDeviceId();
                StatWebService statService = (StatWebService) mServiceFactory.buildWebService(getUrlEndpoint(), ExxtractorWebServiceType.STAT, mCurrentApiVersion);
                statService.sendStatInformation(new Stat(uniqueBoxId), new WebServiceResponseHandler() {
                    @Override
                    public void handleFailureResponse(ServiceException serviceException) {
                        Log.i(LOG_TAG, "Error sending stat", serviceException);
                        // A host that cannot be resolved drops the address and starts discovery
                        // targeted at the lowercased host, so the server can be found on the local
                        // network and connected through handleResolvedService.
                        if (serviceException != null && serviceException.getMessage().contains("Unable to resolve host")) {
                            AudioEverywhereException exception = new AudioEverywhereException(ExceptionReason.REMOTE_CONNECTION_ATTEMPT);
                            mCurrentExxtractorAddress = null;
                            if (mDiscoveryService==null)
                            {
                                mDiscoveryService = new JmdnsService(mContext, timeout, mScanOverEthernet, handler);
                                JmdnsServiceHandler jmdnsServiceHandler = new JmdnsServiceHandler(lowerCaseHost);
                                mDiscoveryService.setHandler(jmdnsServiceHandler);
                            } else {
                                mDiscoveryService.setResponseHandler(handler);
                                mDiscoveryService.getHandler().setTargetCanonicalName(lowerCaseHost);
                            }
                            mCurrentManagerState = ManagerState.CurrentlyOnDiscovery;
                            mDiscoveryService.startDiscoveryService();
                        }
                    }

                    @Override
                    public void handleSuccessfulResponse(Object response) {
                        Log.i(LOG_TAG, "Stat were sent successfully");
                    }
                });
            }
            handler.onSuccess();
            return true;
        }
        return false;
    }

    @Override
    public void operatorModeLogin(final String username,
                                  final String password,
                                  final AudioEverywhereResponseHandler handler) {

        // The password is Base64 encoded with the platform default charset and no line breaks
        // before it reaches the authenticator, so abc is passed as YWJj.
        String credentials = Base64.encodeToString(password.getBytes(), Base64.NO_WRAP);
        VenueServerAuthenticator authenticator = new VenueServerBasicAuthenticator(username, credentials);
        loginOperator(authenticator, handler);
    }

    @Override
    public void loginOperator(VenueServerAuthenticator authenticator, final AudioEverywhereResponseHandler handler) {

        final AuthenticationWebService authenticationWebService = (AuthenticationWebService) mServiceFactory.buildWebService("https://" + mCurrentExxtractorAddress,
                ExxtractorWebServiceType.AUTHENTICATION, mCurrentApiVersion);

        // Saved before the request, so loginOperatorFromAllServers reuses it even if this login
        // fails.
        operatorAuthenticatorHeader = authenticator;
        String credentials = authenticator.buildAuthorizationHeader();

        authenticationWebService.loginOperatorWithAuthenticationHeader(credentials, new WebServiceResponseHandler<Token>() {
            @Override
            public void handleSuccessfulResponse(Token response) {
                boolean wasCredentialValidationSuccessful = false;
                // Valid only with a non-empty access token; then the token is stored for the
                // current address and config loading starts, so handler.onSuccess fires before
                // those configs arrive.
                boolean wasAuthenticationSuccessful = (response.getmAccessToken() != null) && !(response.getmAccessToken().isEmpty());

                Log.d(LOG_TAG, String.format("Operator session token received? %b", wasAuthenticationSuccessful));

                wasCredentialValidationSuccessful = wasAuthenticationSuccessful;
                if (wasCredentialValidationSuccessful) {
                    mCurrentOperatorToken = response;
                    mOperatorModeEnabled = true;
                    mServerTokens.put(mCurrentExxtractorAddress, response);
                    LoadConfigsFilesFromServer();
                } else {
                    wasCredentialValidationSuccessful = false;
                    Log.println(Log.ASSERT, LOG_TAG, "Invalid operator session data from successful response");
                }

                if (wasCredentialValidationSuccessful) {
                    Log.d(LOG_TAG, "Current operator session data has been successfully updated");
                    if(handler != null) {
                        handler.onSuccess();
                    }
                } else {
                    if(handler != null) {
                        AudioEverywhereException exception = new AudioEverywhereException();
                        handler.onFailure(exception);
                    }
                }
            }

            @Override
            public void handleFailureResponse(ServiceException serviceException) {
                Log.d(LOG_TAG, "Unable to create operator session");
                AudioEverywhereException exception;

                if (handler != null ) {
                    // Codes 409 and 421 both map to HTTP_CONFLICT, each with its own message set
                    // on the exception first; any other code maps to HTTP_UNAUTHORIZED.
                    if (serviceException.getCode() == mConflictCodeError || serviceException.getCode() == mUnavailableDataCode) {
                        if(serviceException.getCode() == mConflictCodeError) {
                            serviceException.setMessage("This venue is already in an active editing session. Please close the other session or try again in a few minutes.");
                        } else {
                            serviceException.setMessage("Operator accounts have not been setup");
                        }
                        exception = new AudioEverywhereException(serviceException,
                                ExceptionReason.HTTP_CONFLICT);
                    } else {
                        exception = new AudioEverywhereException(serviceException,
                                ExceptionReason.HTTP_UNAUTHORIZED);
                    }

                    handler.onFailure(exception);
                }
            }
        });
    }

    /**
     * Needs mCurrentOperatorToken. From the current server's venue config it stores that config,
     * fetches each listed mobile app profile and receiver config, fetches the current server's
     * unit config and logs in to every other listed server by its last known IP.
     */
    public void LoadConfigsFilesFromServer()
    {
        VenueConfWebService mVenueConfService = (VenueConfWebService) mServiceFactory.buildWebService("https://" + mCurrentExxtractorAddress,
                ExxtractorWebServiceType.VENUE_CONF, mCurrentApiVersion);

        mVenueConfService.getVenueConf(mCurrentOperatorToken.getmAccessToken(), new WebServiceResponseHandler<VenueConf>() {
            @Override
            public void handleSuccessfulResponse(final VenueConf json) {
                mVenueConfs.put(mCurrentExxtractorAddress, json);
                VenueConfMobileApp[] mMobileAppArray = json.getmInfrastructure().getmProfiles().getmMobileApp();
                for (VenueConfMobileApp mob : mMobileAppArray) {
                    requestListenerMobile(mob.getmLeid());
                }
                VenueConfReceiver[] mReceiverArray = json.getmInfrastructure().getmProfiles().getmReceiver();
                for (VenueConfReceiver rec : mReceiverArray) {
                    requestListenerReceiver(rec.getmLeid());
                }
                requestUnitsConfigsFile(mCurrentExxtractorAddress, mCurrentOperatorToken);

                VenueConfServers[] mServerArray = json.getmInfrastructure().getmServers();
                for (VenueConfServers serv : mServerArray) {
                    // The current address is skipped because its token and venue config are
                    // already stored.
                    if (!mCurrentExxtractorAddress.equals(serv.getmLastKnownIp())) {
                        loginOperatorFromAllServers(serv.getmLastKnownIp());
                    }
                }
            }

            @Override
            public void handleFailureResponse(ServiceException serviceException) {
                // A failed venue config load empties both profile lists.
                mMobileAppProfiles.clear();
                mReceiversProfiles.clear();
            }
        });
    }

    /**
     * Logs in to another server with the saved header; on success the token is stored under that
     * IP and its unit and venue configs are fetched. A failure is only logged, so that server gets
     * no token and mSaveOperatorChanges skips it.
     */
    public void loginOperatorFromAllServers(final String ipServer) {

        final AuthenticationWebService authenticationWebService = (AuthenticationWebService) mServiceFactory.buildWebService("https://" + ipServer,
                ExxtractorWebServiceType.AUTHENTICATION, mCurrentApiVersion);

        String credentials = operatorAuthenticatorHeader.buildAuthorizationHeader();

        authenticationWebService.loginOperatorWithAuthenticationHeader(credentials, new WebServiceResponseHandler<Token>() {
            @Override
            public void handleSuccessfulResponse(Token response) {
                boolean wasCredentialValidationSuccessful = false;
                boolean wasAuthenticationSuccessful = (response.getmAccessToken() != null) && !(response.getmAccessToken().isEmpty());

                Log.d(LOG_TAG, String.format("Operator session token received? %b", wasAuthenticationSuccessful));

                wasCredentialValidationSuccessful = wasAuthenticationSuccessful;
                if (wasCredentialValidationSuccessful) {
                    mServerTokens.put(ipServer, response);
                    requestUnitsConfigsFile(ipServer, response);
                    requestVenuesConfigsFile(ipServer, response);

                } else {
                    wasCredentialValidationSuccessful = false;
                    Log.println(Log.ASSERT, LOG_TAG, "Invalid operator session data from successful response");
                }
            }
            @Override
            public void handleFailureResponse(ServiceException serviceException) {
                Log.d(LOG_TAG, "Unable to create operator session");
            }
        });
    }

    public void requestVenuesConfigsFile(final String ipServer, Token mChangingToken)
    {
        VenueConfWebService mVenueConfService = (VenueConfWebService) mServiceFactory.buildWebService("https://" + ipServer,
                ExxtractorWebServiceType.VENUE_CONF, mCurrentApiVersion);

        mVenueConfService.getVenueConf(mChangingToken.getmAccessToken(), new WebServiceResponseHandler<VenueConf>() {
            @Override
            public void handleSuccessfulResponse(final VenueConf json) {
                // Null responses are dropped, leaving any earlier config for that IP in place.
                if (json != null && json instanceof VenueConf){
                    mVenueConfs.put(ipServer, json);
                }
            }
            @Override
            public void handleFailureResponse(ServiceException serviceException) {
                Log.i(LOG_TAG, "Error on get venue config from server:  " + ipServer);
            }
        });
    }

    public void requestUnitsConfigsFile(final String ipServer, Token mChangingToken)
    {
        UnitConfWebService mUnitConfService = (UnitConfWebService) mServiceFactory.buildWebService("https://" + ipServer,
                ExxtractorWebServiceType.UNIT_CONF, mCurrentApiVersion);

        mUnitConfService.getUnitConf(mChangingToken.getmAccessToken(), new WebServiceResponseHandler<UnitConf>() {
            @Override
            public void handleSuccessfulResponse(final UnitConf json) {
                // Null responses are dropped, leaving any earlier unit config for that IP in
                // place.
                if (json != null && json instanceof UnitConf){
                    mUnitConfs.put(ipServer, json);
                }
            }
            @Override
            public void handleFailureResponse(ServiceException serviceException) {
                Log.i(LOG_TAG, "Error on get unit config from server:  " + ipServer);
            }
        });
    }

    /**
     * Fetched from the current server; each success appends, so list order follows response
     * arrival rather than the venue config order.
     */
    public void requestListenerMobile(String leid)
    {
        ProfileWebService profileWebService = (ProfileWebService) mServiceFactory.buildWebService("https://" + mCurrentExxtractorAddress,
                ExxtractorWebServiceType.PROFILE, this.mCurrentApiVersion);

        profileWebService.getListenerProfile(leid, LISTENER_PROFILE_SECRETKEY,
                new WebServiceResponseHandler<Profile>() {
                    @Override
                    public void handleFailureResponse(ServiceException serviceException) {
                        Log.i(LOG_TAG, "Error on loading mobile app profile:  " + leid);
                    }
                    @Override
                    public void handleSuccessfulResponse(Profile response) {
                        mMobileAppProfiles.add(response);
                    }
                });
    }

    /**
     * Receiver configs are also fetched from the current server by leid with the fixed
     * authorization value.
     */
    public void requestListenerReceiver(String leid) {
        ReceiverConfWebService mReceiverConfWebService = (ReceiverConfWebService) mServiceFactory.buildWebService("https://" + mCurrentExxtractorAddress,
                ExxtractorWebServiceType.RECEIVER_CONF, this.mCurrentApiVersion);
        mReceiverConfWebService.getReceiverConf(leid, LISTENER_PROFILE_SECRETKEY, new WebServiceResponseHandler<ReceiverConf>() {
            @Override
            public void handleFailureResponse(ServiceException serviceException) {
                Log.i(LOG_TAG, "Error on loading receiver profile:  " + leid);
            }
            @Override
            public void handleSuccessfulResponse(final ReceiverConf response) {
                mReceiversProfiles.add(response);
            }
        });
    }

    @Override
    public void updatePrivacyChannel(AudioChannel channel, boolean makePublic) {
        String origin_ip = channel.getIpAddress();
        String passwordToUse = null;
        for (Profile mobileAppProfile : mMobileAppProfiles) {
            for (int i2 = 0; i2<mobileAppProfile.getmAudioOptions().length; i2++ )
            {
                if (mobileAppProfile.getmAudioOptions()[i2].getmLeid().equals(channel.getmLeIdAudioOpt()))
                {
                    if (makePublic){
                        passwordToUse = null;
                    } else {
                        passwordToUse = channel.getPassphrase();
                    }
                    mobileAppProfile.getmAudioOptions()[i2].setmPassphrase(passwordToUse);
                    mDirtyListeners.add(mobileAppProfile.getmMeta().getmProfileLeid());
                    for (int j2 = 0; j2 < mobileAppProfile.getmAudioOptions()[i2].getmSources().length; j2++)
                    {
                        // Resource ids index the resource array from 1, so id 3 updates element 2;
                        // the write happens only when a unit config with resources exists for the
                        // channel's IP.
                        int mResourceID = mobileAppProfile.getmAudioOptions()[i2].getmSources()[j2].getmResource().getmResourceId();
                        if(!mUnitConfs.isEmpty() && mUnitConfs.get(origin_ip) != null && mUnitConfs.get(origin_ip).getmServerResources() != null && mUnitConfs.get(origin_ip).getmServerResources().length > 0){
                            mUnitConfs.get(origin_ip).getmServerResources()[mResourceID - 1].setmPassphrase(channel.getPassphrase());
                        }
                    }
                    break;
                }
            }
        }
        for (ReceiverConf mReceiver : mReceiversProfiles) {
            for (int i2 = 0; i2<mReceiver.getmAudioOptions().length; i2++ ) {
                if (mReceiver.getmAudioOptions()[i2].getmLeid().equals(channel.getmLeIdAudioOpt()))
                {
                    if (makePublic){
                        passwordToUse = null;
                    } else {
                        passwordToUse = channel.getPassphrase();
                    }
                    mReceiver.getmAudioOptions()[i2].setmPassphrase(passwordToUse);
                    mDirtyListeners.add(mReceiver.getmMeta().getmProfileLeid());
                    break;
                }
            }
        }
    }

    @Override
    public void updatePrivacyAllChannels(List<AudioChannel> channels, boolean makePublic) {
        for (AudioChannel channel: channels) {
            updatePrivacyChannel(channel, makePublic);
        }
    }

    /**
     * Uploads one mobile app profile to one server with that server's token. Failures map 401 to
     * HTTP_UNAUTHORIZED, the conflict code to HTTP_CONFLICT and anything else to UNKNOW_CAUSE; the
     * receiver, unit and venue uploads below use the same mapping.
     */
    public void updateListenerMobileApp(final Token mToken, final String ipServer, final Profile profile, final AudioEverywhereResponseHandler handlerProfile){

        ProfileWebService profileWebService = (ProfileWebService) mServiceFactory.buildWebService("https://" + ipServer,
                ExxtractorWebServiceType.PROFILE, this.mCurrentApiVersion);

        profileWebService.updateProfile(mToken.getmAccessToken(), profile, new WebServiceResponseHandler<Response>() {
            @Override
            public void handleFailureResponse(ServiceException serviceException) {
                Log.i(LOG_TAG, "Error on update the mobile app profile: " + profile.getmMeta().getmProfileLeid());
                AudioEverywhereException exception;
                switch (serviceException.getCode()){
                    case 401:
                        exception = new AudioEverywhereException(serviceException,
                                ExceptionReason.HTTP_UNAUTHORIZED);
                        break;
                    case mConflictCodeError:
                        exception = new AudioEverywhereException(serviceException,
                                ExceptionReason.HTTP_CONFLICT);
                        break;
                    default:
                        exception = new AudioEverywhereException(serviceException,
                                ExceptionReason.UNKNOW_CAUSE);
                        break;
                }
                handlerProfile.onFailure(exception);
            }
            @Override
            public void handleSuccessfulResponse(Response response) {
                Log.i(LOG_TAG, "Mobile app profile updated correctly, Leid: " + profile.getmMeta().getmProfileLeid());
                handlerProfile.onSuccess();
            }
        });
    }

    /**
     * Uploads one receiver config to one server.
     */
    public void updateListenerReceiver(final Token mToken, final String ipServer, final ReceiverConf receiver, final AudioEverywhereResponseHandler handlerReceiver) {
        ReceiverConfWebService mReceiverConfWebService = (ReceiverConfWebService) mServiceFactory.buildWebService("https://" + ipServer,
                ExxtractorWebServiceType.RECEIVER_CONF, mCurrentApiVersion);
        mReceiverConfWebService.updateReceiver(mToken.getmAccessToken(), receiver, new WebServiceResponseHandler<Response>() {
            @Override
            public void handleFailureResponse(ServiceException serviceException) {
                Log.i(LOG_TAG, "Error on update the receiver profile: " + receiver.getmMeta().getmVenueLeid());
                AudioEverywhereException exception;
                switch (serviceException.getCode()){
                    case 401:
                        exception = new AudioEverywhereException(serviceException,
                                ExceptionReason.HTTP_UNAUTHORIZED);
                        break;
                    case mConflictCodeError:
                        exception = new AudioEverywhereException(serviceException,
                                ExceptionReason.HTTP_CONFLICT);
                        break;
                    default:
                        exception = new AudioEverywhereException(serviceException,
                                ExceptionReason.UNKNOW_CAUSE);
                        break;
                }
                handlerReceiver.onFailure(exception);
            }
            @Override
            public void handleSuccessfulResponse(Response response) {
                Log.i(LOG_TAG, "Receiver profile updated correctly, Leid: " + receiver.getmMeta().getmVenueLeid());
                handlerReceiver.onSuccess();
            }
        });
    }

    /**
     * Uploads the unit config cached for one server.
     */
    public void updateUnitConf(final Token mToken, final String ipServer, UnitConf origin_conf, final AudioEverywhereResponseHandler handlerUnit)
    {
        UnitConfWebService mUnitConfService = (UnitConfWebService) mServiceFactory.buildWebService("https://" + ipServer,
                ExxtractorWebServiceType.UNIT_CONF, mCurrentApiVersion);

        mUnitConfService.updateUnitConf(mToken.getmAccessToken(), origin_conf, new WebServiceResponseHandler<Response>() {
            @Override
            public void handleFailureResponse(ServiceException serviceException) {
                Log.i(LOG_TAG, "Error on update the unit config file on server: " + ipServer);
                AudioEverywhereException exception;
                switch (serviceException.getCode()){
                    case 401:
                        exception = new AudioEverywhereException(serviceException,
                                ExceptionReason.HTTP_UNAUTHORIZED);
                        break;
                    case mConflictCodeError:
                        exception = new AudioEverywhereException(serviceException,
                                ExceptionReason.HTTP_CONFLICT);
                        break;
                    default:
                        exception = new AudioEverywhereException(serviceException,
                                ExceptionReason.UNKNOW_CAUSE);
                        break;
                }
                handlerUnit.onFailure(exception);
            }
            @Override
            public void handleSuccessfulResponse(Response response) {
                Log.i(LOG_TAG, "Unit config updated correctly in server: " + ipServer);
                handlerUnit.onSuccess();
            }
        });
    }

    /**
     * Uploads the venue config cached for one server, the last step of the save chain.
     */
    public void updateVenueConf(final Token mToken, final String ipServer, VenueConf origin_conf, final AudioEverywhereResponseHandler handlerVenue)
    {
        VenueConfWebService mVenueConfService = (VenueConfWebService) mServiceFactory.buildWebService("https://" + ipServer,
                ExxtractorWebServiceType.VENUE_CONF, mCurrentApiVersion);

        mVenueConfService.updateVenueConf(mToken.getmAccessToken(), origin_conf, new WebServiceResponseHandler<Response>() {
            @Override
            public void handleFailureResponse(ServiceException serviceException) {
                Log.i(LOG_TAG, "Error on update the venue config file on server: " + ipServer);
                AudioEverywhereException exception;
                switch (serviceException.getCode()){
                    case 401:
                        exception = new AudioEverywhereException(serviceException,
                                ExceptionReason.HTTP_UNAUTHORIZED);
                        break;
                    case mConflictCodeError:
                        exception = new AudioEverywhereException(serviceException,
                                ExceptionReason.HTTP_CONFLICT);
                        break;
                    default:
                        exception = new AudioEverywhereException(serviceException,
                                ExceptionReason.UNKNOW_CAUSE);
                        break;
                }
                handlerVenue.onFailure(exception);
            }
            @Override
            public void handleSuccessfulResponse(Response response) {
                Log.i(LOG_TAG, "Venue config updated correctly in server: " + ipServer);
                handlerVenue.onSuccess();
            }
        });
    }

    /**
     * Bumps versions of edited profiles, then for each server holding an operator token uploads
     * every mobile app profile, edited or not. The dirty list is emptied right away, before any
     * upload answers.
     */
    @Override
    public void mSaveOperatorChanges(final AudioEverywhereResponseHandler handler)
    {
        mServerCounter = 0;
        bumpListenerVersion();
        for(final Map.Entry<String, Token> mSerIp:mServerTokens.entrySet())
        {
            // Per-server counter shared by that server's callbacks; it rises on success and
            // failure, but only a success checks it. Example: with two profiles, a failure then a
            // success reaches 2 on the success and continues, while a success then a failure stops
            // that server's chain. Each failure also reaches handler.onFailure.
            final int[] serverConfigCounter = {0};
            for(int i = 0; i < mMobileAppProfiles.size(); i++)
            {
                AudioEverywhereResponseHandler responseHandlerMobile = new AudioEverywhereResponseHandler() {
                    @Override
                    public void onSuccess(){
                        // When the count reaches the number of profiles the receiver uploads
                        // follow. With no mobile app profiles nothing is sent and this server's
                        // chain does not start.
                        serverConfigCounter[0] = serverConfigCounter[0] + 1;
                        if (serverConfigCounter[0] == mMobileAppProfiles.size()) {
                            mServerCounter = mServerCounter + 1;
                            mSaveReceiverFiles(mSerIp, handler);
                        }
                    }
                    @Override
                    public void onSuccess(Object o){
                    }
                    @Override
                    public void onFailure(AudioEverywhereException exception){
                        serverConfigCounter[0] = serverConfigCounter[0] + 1;
                        handler.onFailure(exception);
                    }
                };
                updateListenerMobileApp(mSerIp.getValue(), mSerIp.getKey(), mMobileAppProfiles.get(i), responseHandlerMobile);
            }
        }
        mDirtyListeners.clear();
    }

    /**
     * Same counting for receiver configs, followed by the unit config; with no receiver configs
     * the chain for that server ends here.
     */
    public void mSaveReceiverFiles(final Map.Entry<String, Token> mSerIp, final AudioEverywhereResponseHandler handler) {
        final int[] receiverCounter = {0};
        for (int i = 0; i < mReceiversProfiles.size(); i++) {
            AudioEverywhereResponseHandler responseHandlerReceiver = new AudioEverywhereResponseHandler() {
                @Override
                public void onSuccess() {
                    receiverCounter[0] = receiverCounter[0] + 1;
                    if (receiverCounter[0] == mReceiversProfiles.size()) {
                        mSaveUnitFiles(mSerIp, handler);
                    }
                }

                @Override
                public void onSuccess(Object o) {
                }

                @Override
                public void onFailure(AudioEverywhereException exception) {
                    receiverCounter[0] = receiverCounter[0] + 1;
                    handler.onFailure(exception);
                }
            };
            updateListenerReceiver(mSerIp.getValue(), mSerIp.getKey(), mReceiversProfiles.get(i), responseHandlerReceiver);
        }
    }

    /**
     * Sends the unit config cached under this server's IP, then the venue config on success.
     */
    public void mSaveUnitFiles(final Map.Entry<String, Token> mSerIp, final AudioEverywhereResponseHandler handler) {
        AudioEverywhereResponseHandler responseHandlerUnit = new AudioEverywhereResponseHandler() {
            @Override
            public void onSuccess() {
                mSaveVenueFiles(mSerIp, handler);
            }
            @Override
            public void onSuccess(Object o) { }
            @Override
            public void onFailure(AudioEverywhereException exception) {
                handler.onFailure(exception);
            }
        };
        updateUnitConf(mSerIp.getValue(), mSerIp.getKey(), mUnitConfs.get(mSerIp.getKey()), responseHandlerUnit);
    }

    /**
     * A successful venue upload reports success for this server, so handler receives one success
     * per server whose chain completes.
     */
    public void mSaveVenueFiles(final Map.Entry<String, Token> mSerIp, final AudioEverywhereResponseHandler handler) {
        AudioEverywhereResponseHandler responseHandlerVenue = new AudioEverywhereResponseHandler() {
            @Override
            public void onSuccess() {
                handler.onSuccess("success");
            }
            @Override
            public void onSuccess(Object o) { }
            @Override
            public void onFailure(AudioEverywhereException exception) {
                handler.onFailure(exception);
            }
        };
        updateVenueConf(mSerIp.getValue(), mSerIp.getKey(), mVenueConfs.get(mSerIp.getKey()), responseHandlerVenue);
    }

    /**
     * Adds 1 to the version of each dirty receiver and mobile app profile and to the matching
     * entries in every cached venue config. Example: leid A dirty at version 7 becomes 8 in its
     * profile and in each venue config that lists A, keeping them equal.
     */
    public void bumpListenerVersion() {
        for (ReceiverConf rec: mReceiversProfiles) {
            if  (mDirtyListeners.contains(rec.getmMeta().getmProfileLeid())) {
                int mNewVersion = rec.getmMeta().getmProfileVersion() + 1;
                rec.getmMeta().setmProfileVersion(mNewVersion);
            }
        }
        for(Profile prof: mMobileAppProfiles){
            if (mDirtyListeners.contains(prof.getmMeta().getmProfileLeid())){
                int mNewVersion = prof.getmMeta().getmProfileVersion() + 1;
                prof.getmMeta().setmProfileVersion(mNewVersion);
            }
        }
        for (VenueConf v_conf_file: mVenueConfs.values()) {
            VenueConfReceiver[] mReceiverArray = v_conf_file.getmInfrastructure().getmProfiles().getmReceiver();
            for (VenueConfReceiver rec : mReceiverArray) {
                if (mDirtyListeners.contains(rec.getmLeid())){
                    rec.setmVersion(rec.getmVersion() + 1);
                }
            }
            VenueConfMobileApp[] mMobileAppArray = v_conf_file.getmInfrastructure().getmProfiles().getmMobileApp();
            for (VenueConfMobileApp prof: mMobileAppArray){
                if (mDirtyListeners.contains(prof.getmLeid())){
                    prof.setmVersion(prof.getmVersion() + 1);
                }
            }
        }
    }

    @Override
    public BeaconsService getBeaconService() {
        return mCurrentService;
    }
}
