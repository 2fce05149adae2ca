/*
 * Manages one session with an exxtractor box found on the local network.
 * scanNetworkForExxtractorsWithUserAndPassword starts a JmdnsService discovery, and its
 * JmdnsServiceHandler accepts the first resolved service whose version is at least
 * EXXTRACTOR_API_MANAGER_APP. It stores that box's address and version through setClientExxtractor
 * and then logs in with a Basic authorization header. Later management calls send the stored user
 * token through a web service that the injected ExxtractorWebServiceFactory builds for an endpoint
 * from buildUrlEndpoint. Each of those calls restarts an inactivity timer on the main-thread
 * Handler, and when the timer fires the user is logged out and a local broadcast announces the
 * closed session. Discovery and login must come first, because every other call reads the stored
 * address, version, API version and token.
 */
package com.lanvanor.audioeverywheresdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanvanor.audioeverywheresdk.business.model.LogFile;
import com.lanvanor.audioeverywheresdk.business.model.ServerConfigInfo;
import com.lanvanor.audioeverywheresdk.business.model.ServerState;
import com.lanvanor.audioeverywheresdk.business.model.StateChangeInformation;
import com.lanvanor.audioeverywheresdk.business.model.User;
import com.lanvanor.audioeverywheresdk.helper.logic.EncryptionHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.JmdnsService;
import com.lanvanor.audioeverywheresdk.helper.logic.NetworkHelper;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.AuthenticationWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;
import com.lanvanor.audioeverywheresdk.webservices.app.NeighborsWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerActionsWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerConfigWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.UserWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.ServiceException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.jmdns.ServiceInfo;

import retrofit.client.Response;

/**
 * Discovery callbacks, web service callbacks and the timeout Runnable all read and write the same
 * fields. State is cleared in two ways: cleanCurrentSessionData and resetManagerState, and each
 * clears a different set of fields.
 */
public class ManagerExxtractorConnection {


    /**
     * Used for the network check, the main looper, EncryptionHelper and LocalBroadcastManager.
     * checkIfContextIsAssigned throws IllegalStateException when it is null.
     */
    private Context mContext;
    /**
     * Bound to the main looper in the constructor, so the delayed logout Runnable always runs on
     * the main thread.
     */
    private Handler mUiHandler;

    /**
     * The minimum box version accepted during discovery. It is passed as targetVersion to
     * JmdnsServiceHandler and compared with isVersionGreaterOrEqualThan.
     */
    public static final String EXXTRACTOR_API_MANAGER_APP = "2.34";
    private static final String LOG_TAG = "ManagerConnection";
    public static int ONE_MINUTE_IN_MILIS = 60000;
    public static int INACTIVITY_PERIOD_MINUTES = 120;
    /**
     * Computed once when the class initialises: 120 * 60000 = 7,200,000 ms, which is two hours.
     * These statics are not final, and assigning INACTIVITY_PERIOD_MINUTES later does not
     * recompute this value.
     */
    public static int INACTIVITY_PERIOD_MILIS = INACTIVITY_PERIOD_MINUTES * ONE_MINUTE_IN_MILIS;

    /**
     * Set by the inject call in the constructor and null before it. Every web service in this
     * class is built through this factory.
     */
    @Inject
    ExxtractorWebServiceFactory mServiceFactory;
    @Inject
    ExxtractorVersionHelper mVersionHelper;
    /**
     * Boxes at or above this version are reached over https on the default port. Older ones are
     * reached over http on port 8000.
     */
    private static final String HTTPS_SUPPORTED_VERSION = "4.2";
    /**
     * Set to true by startActivityCounter. Set to false by cleanCurrentSessionData and by
     * sendIntentToCloseSession.
     */
    private boolean mSessionIsOpen;
    /**
     * Null means no box is selected. JmdnsServiceHandler accepts a resolved service only while
     * this is null, which is why each scan resets it first.
     */
    private String mCurrentExxtractorAddress;
    /**
     * Holds the mDNS "version" property, or "Unknown" when that property is absent.
     * cleanCurrentSessionData leaves it in place; only resetManagerState clears it.
     */
    private String mCurrentExxtractorVersion;
    /**
     * Derived from the box version in setClientExxtractor. It is passed to the factory with every
     * buildWebService call and also feeds FeaturesHelper.
     */
    private FeaturesHelper.ExxtractorApiVersion mCurrentApiVersion;
    /**
     * resetManagerState reads it to decide whether scanning must be interrupted before the state
     * is set back to idle.
     */
    private StateChangeInformation.ManagerState mCurrentManagerState;
    /**
     * Assigned only after a login response that has a non-empty token and a non-null level. The
     * getters below fall back to "" and -1 while it is null.
     */
    private User mCurrentUser;

    /*
    * JMDNS Useful vars.
    * */
    private JmdnsService mDiscoveryService;
    /**
     * Replaced with a new instance, and given the context, every time setClientExxtractor selects
     * a box.
     */
    private ChannelManager mChannelManager;
    private FeaturesHelper mCurrentFeatureHelper;

    /**
     * A single Runnable instance is kept so that removeCallbacks can find and cancel the pending
     * post. A fresh Runnable for each post could never be removed.
     */
    private Runnable mLogoutRequest;

    public boolean isSessionOpen() {
        return mSessionIsOpen;
    }

    public String getCurrentExxtractorAddress() {
        return mCurrentExxtractorAddress;
    }

    public String getCurrentExxtractorVersion() {
        return mCurrentExxtractorVersion;
    }

    /**
     * Returns "" when no user is logged in, and management calls still send that empty token.
     */
    public String getCurrentUserToken() {
        if (mCurrentUser != null)
            return mCurrentUser.getToken();
        else
            return "";
    }

    /**
     * -1 signals that no user is logged in.
     */
    public int getCurrentUserLevel() {
        if (mCurrentUser != null)
            return mCurrentUser.getLevel();
        else
            return -1;
    }

    /**
     * Creates the appropriate end point depending on the exxtractor version.
     *
     * @param exxtractorVersion the exxtractor version that will be used in the connection
     * @return the appropriate base end point for the exxtractor running on that version.
     */
    public String getUrlEndpoint(String exxtractorVersion) {
        // Uses the address stored when the box was selected. The management methods that take an
        // address call buildUrlEndpoint directly instead.
        return buildUrlEndpoint(exxtractorVersion, mCurrentExxtractorAddress);
    }

    private String buildUrlEndpoint(String exxtractorVersion, String exxtractorAddress) {
        String startEndpoint;
        String endpointPort;

        if (mVersionHelper.isVersionGreaterOrEqualThan(exxtractorVersion, HTTPS_SUPPORTED_VERSION)) {
            startEndpoint = "https://";
            endpointPort = "";
        } else {
            startEndpoint = "http://";
            endpointPort = ":8000";
        }

        return startEndpoint + exxtractorAddress + endpointPort;
    }

    /**
     * Creates a new ManagerExxtractorConnection.
     */
    public ManagerExxtractorConnection(Context context) {
        mContext = context;
        // Injection must happen before any other use, because mVersionHelper and mServiceFactory
        // are null until this call.
        ExxtractorConnection.getComponent().inject(this);
        // The main looper of the given context fixes the thread on which the inactivity logout
        // runs.
        mUiHandler = new Handler(mContext.getMainLooper());

        // On timeout this logs the user out, then broadcasts the closed session whichever way the
        // logout ends.
        mLogoutRequest = new Runnable() {
            @Override
            public void run() {
                logOutCurrentUser(new AudioEverywhereResponseHandler() {

                    @Override
                    public void onFailure(AudioEverywhereException e) {
                        sendIntentToCloseSession();
                    }

                    @Override
                    public void onSuccess() {
                        sendIntentToCloseSession();
                    }

                    // logOutCurrentUser never calls the Object variant, so nothing is done here.
                    @Override
                    public void onSuccess(Object o) {

                    }
                });
            }
        };

    }

    /**
     * Logs out the current logged in user.
     *
     * @param responseHandler the object that interacts with the client layer when an operation is completed.
     */
    public void logOutCurrentUser(final AudioEverywhereResponseHandler responseHandler) {
        // With no user there is no token to revoke. Local state is cleared and success is reported
        // at once, synchronously, without any network call.
        if (mCurrentUser == null) {
            cleanCurrentSessionData();
            stopActivityCounter();
            if (responseHandler != null)
                responseHandler.onSuccess();
            return;
        }
        // Must run before any cleanup, because the endpoint and API version come from the stored
        // session fields.
        String urlEndPoint = getUrlEndpoint(mCurrentExxtractorVersion);
        AuthenticationWebService authWebService =
                (AuthenticationWebService) mServiceFactory.buildWebService(urlEndPoint, ExxtractorWebServiceFactory.ExxtractorWebServiceType.AUTHENTICATION, mCurrentApiVersion);
        // The token is read now, before either callback sets mCurrentUser to null.
        authWebService.logOutUser(mCurrentUser.getToken(), new WebServiceResponseHandler<Response>() {

            @Override
            public void handleSuccessfulResponse(Response response) {
                cleanCurrentSessionData();
                stopActivityCounter();

                if(responseHandler != null)
                    responseHandler.onSuccess();
            }

            @Override
            public void handleFailureResponse(ServiceException exception) {
                // The failure path also clears local state, stops the timer and calls onSuccess.
                // The local session therefore ends even when the server request fails.
                cleanCurrentSessionData();
                stopActivityCounter();

                if(responseHandler != null)
                    responseHandler.onSuccess();
            }
        });
    }

    /**
     * Cleans the current session up.
     */
    private void cleanCurrentSessionData() {
        // Does not touch mCurrentExxtractorVersion, mCurrentManagerState or the discovery service,
        // so those survive a logout.
        mSessionIsOpen = false;
        mCurrentUser = null;
        mCurrentExxtractorAddress = null;
        mCurrentApiVersion = null;
    }

    /**
     * It scans the network for at least 1 eligible client exxtractor.
     *
     * @param discoveryTimeout                the time to wait for the discovery service to get a spot.
     * @param usernameToAuthenticateWith      the username to authenticate on the selected exxtractor.
     * @param passwordToAuthenticateWith      the password to authenticate on the selected exxtractor.
     * @param responseHandlerForActivityLayer the object that interacts with the activity layer as well as it is the same handler that handles
     *                                        the result of the authentication operation.
     */
    public void scanNetworkForExxtractorsWithUserAndPassword(int discoveryTimeout, String usernameToAuthenticateWith, String passwordToAuthenticateWith, AudioEverywhereResponseHandler responseHandlerForActivityLayer) {
        // Throws IllegalStateException before any network work if no context is held.
        checkIfContextIsAssigned();
        /*check if the device is connected to the lan*/
        if (NetworkHelper.isConnected(mContext, false)) {
            // Clearing the address lets the handler's canExxtractorBeUsed test pass for the first
            // service that resolves in this scan.
            mCurrentExxtractorAddress = null;
            // A new handler is made for every scan and carries this call's credentials and the
            // minimum version.
            JmdnsServiceHandler jmdnsHandler = new JmdnsServiceHandler(EXXTRACTOR_API_MANAGER_APP,usernameToAuthenticateWith,passwordToAuthenticateWith);

            /*create the discovery service only once, otherwise reuse the current one*/
            if(mDiscoveryService == null) {
                // The discoveryTimeout and response handler are passed only when the service is
                // first created. Later scans reuse the instance, so a different timeout in a later
                // call is not applied here.
                mDiscoveryService = new JmdnsService(mContext, discoveryTimeout, false, responseHandlerForActivityLayer);
                mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyOnDiscovery;
            } else {
                mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyOnDiscovery;
            }

            /*setting the handler's instructions for the jmdns service*/
            mDiscoveryService.setHandler(jmdnsHandler);

            mDiscoveryService.setResponseHandler(responseHandlerForActivityLayer);

            mDiscoveryService.startDiscoveryService();
        }
        /*The device does not meet the requirements to do a scan, send an error to the consumer of the library*/
        else {
            Log.i(LOG_TAG, "The network is unreachable at this moment");
            // Clears the address, the version and any scan in progress before the failure is
            // reported.
            resetManagerState();
            mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyIdle;
            // Reported synchronously on the calling thread. This path calls the handler without a
            // null check, so responseHandlerForActivityLayer must not be null.
            responseHandlerForActivityLayer.onFailure(new AudioEverywhereException(AudioEverywhereException.ExceptionReason.UNREACHABLE_LAN));
        }
    }

    /**
     * Consumer responsible of triggering the communication with the web method that returns the neighbor exxtractors of the current exxtractor.
     *
     * @param responseHandlerForActivityLayer the object that interacts with the activity layer, this one does not handles a custom object
     *                                        he just needs the generic string array of the neighbors.
     */
    public void getNeighborsInformation(final AudioEverywhereResponseHandler<String[]> responseHandlerForActivityLayer) {
        // Restarting the timer before the request moves the automatic logout two hours past this
        // call. Every management method below does the same.
        restartActivityCounter();
        String urlEndPoint = getUrlEndpoint(mCurrentExxtractorVersion);
        NeighborsWebService neighborWebService =
                (NeighborsWebService) mServiceFactory.buildWebService(urlEndPoint, ExxtractorWebServiceFactory.ExxtractorWebServiceType.NEIGHBORS, mCurrentApiVersion);

        // Sends the stored token, or "" when no user is logged in. The server's string array is
        // passed on unchanged.
        neighborWebService.getNeighborExxtractors(getCurrentUserToken(), new WebServiceResponseHandler<String[]>() {

            @Override
            public void handleSuccessfulResponse(String[] neighbors) {
                if (responseHandlerForActivityLayer != null) {
                    responseHandlerForActivityLayer.onSuccess(neighbors);
                }
            }

            @Override
            public void handleFailureResponse(ServiceException e) {
                if (responseHandlerForActivityLayer != null) {
                    AudioEverywhereException exception = new AudioEverywhereException(e);
                    responseHandlerForActivityLayer.onFailure(exception);
                }
            }
        });
    }

    /**
     * Checks which management feature can be executed by the logged in user on the current exxtractor.
     *
     * @return a list of management methods able to be executed by the current user.
     */
    public List<User.UserPermissions> getCurrentUserPermission() {
        if (mCurrentUser != null) {
            return mCurrentUser.getUserPermissions();
        }
        // A new empty list is returned on every call while no user is logged in.
        return new ArrayList<>();
    }

    /**
     * Sends userToCreate together with the current token. The User that the server returns is
     * passed to onSuccess, and a failure is wrapped in AudioEverywhereException.
     */
    public void createNewUser(User userToCreate, final AudioEverywhereResponseHandler<User> responseHandlerForActivityLayer) {
        restartActivityCounter();
        String urlEndPoint = getUrlEndpoint(mCurrentExxtractorVersion);
        UserWebService userWebService =
                (UserWebService) mServiceFactory.buildWebService(urlEndPoint, ExxtractorWebServiceFactory.ExxtractorWebServiceType.USER, mCurrentApiVersion);

        userWebService.createNewUser(getCurrentUserToken(), userToCreate, new WebServiceResponseHandler<User>() {

            @Override
            public void handleSuccessfulResponse(User user) {
                if (responseHandlerForActivityLayer != null) {
                    responseHandlerForActivityLayer.onSuccess(user);
                }
            }

            @Override
            public void handleFailureResponse(ServiceException e) {
                if (responseHandlerForActivityLayer != null) {
                    AudioEverywhereException exception = new AudioEverywhereException(e);
                    responseHandlerForActivityLayer.onFailure(exception);
                }
            }
        });

    }

    /**
     * Consumer responsible of triggering the communication with the web method that restarts the exxtractor.
     *
     * @param exxtractorAddress               the value used to build the end point of the connection
     * @param responseHandlerForActivityLayer the object that interacts with the activity layer, handle success and failure responses.
     */
    public void rebootExxtractor(String exxtractorAddress, final AudioEverywhereResponseHandler responseHandlerForActivityLayer) {

        restartActivityCounter();
        // The host comes from the given address, but the scheme and port still come from the
        // currently selected box's version.
        String urlEndPoint = buildUrlEndpoint(mCurrentExxtractorVersion, exxtractorAddress);
        ServerActionsWebService serverActionsWebService =
                (ServerActionsWebService) mServiceFactory.buildWebService(urlEndPoint, ExxtractorWebServiceFactory.ExxtractorWebServiceType.SERVICE_ACTIONS, mCurrentApiVersion);

        // The request body is a ServerState with its state set to REBOOT.
        ServerState serverState = new ServerState();
        serverState.setState(ServerState.StateOfServer.REBOOT);

        // The handler is raw, so a success reaches the caller through the no-argument onSuccess
        // without any payload.
        serverActionsWebService.rebootExxtractor(getCurrentUserToken(), serverState, new WebServiceResponseHandler() {

            @Override
            public void handleSuccessfulResponse(Object object) {
                if (responseHandlerForActivityLayer != null)
                    responseHandlerForActivityLayer.onSuccess();
            }

            @Override
            public void handleFailureResponse(ServiceException e) {
                if (responseHandlerForActivityLayer != null) {
                    AudioEverywhereException exception = new AudioEverywhereException(e);
                    responseHandlerForActivityLayer.onFailure(exception);
                }
            }
        });
    }

    /**
     * Requests the log file of the exxtractor.
     */
    public void getLogFromExxtractor(String exxtractorAddress, final AudioEverywhereResponseHandler<LogFile> responseHandlerForActivityLayer) {
        restartActivityCounter();
        // As in rebootExxtractor, the given address is combined with the selected box's version to
        // choose http or https.
        String urlEndPoint = buildUrlEndpoint(mCurrentExxtractorVersion, exxtractorAddress);
        ServerActionsWebService serverActionsWebService =
                (ServerActionsWebService) mServiceFactory.buildWebService(urlEndPoint, ExxtractorWebServiceFactory.ExxtractorWebServiceType.SERVICE_ACTIONS, mCurrentApiVersion);

        // The LogFile parsed from the response is forwarded as is.
        serverActionsWebService.getLogsFromExxtractor(getCurrentUserToken(), new WebServiceResponseHandler<LogFile>() {
            @Override
            public void handleSuccessfulResponse(LogFile logFile) {
                if (responseHandlerForActivityLayer != null) {
                    responseHandlerForActivityLayer.onSuccess(logFile);
                }
            }

            @Override
            public void handleFailureResponse(ServiceException e) {
                if (responseHandlerForActivityLayer != null) {
                    AudioEverywhereException exception = new AudioEverywhereException(e);
                    responseHandlerForActivityLayer.onFailure(exception);
                }
            }
        });
    }

    /**
     * Sends a new server configuration to the exxtractor.
     */
    public void updateServerConfiguration(String exxtractorAddress, ServerConfigInfo serverConfigInfo, final AudioEverywhereResponseHandler responseHandlerForActivityLayer) {
        restartActivityCounter();
        // The scheme and port follow the current box version, and the host is the given address.
        String urlEndPoint = buildUrlEndpoint(mCurrentExxtractorVersion, exxtractorAddress);
        ServerConfigWebService serverConfigWebService =
                (ServerConfigWebService) mServiceFactory.buildWebService(urlEndPoint, ExxtractorWebServiceFactory.ExxtractorWebServiceType.SERVER_CONFIG, mCurrentApiVersion);

        // Success passes no payload, and failures are wrapped in AudioEverywhereException.
        serverConfigWebService.setServerConfiguration(getCurrentUserToken(), serverConfigInfo, new WebServiceResponseHandler() {
            @Override
            public void handleSuccessfulResponse(Object object) {
                if (responseHandlerForActivityLayer != null) {
                    responseHandlerForActivityLayer.onSuccess();
                }
            }

            @Override
            public void handleFailureResponse(ServiceException e) {
                if (responseHandlerForActivityLayer != null) {
                    AudioEverywhereException exception = new AudioEverywhereException(e);
                    responseHandlerForActivityLayer.onFailure(exception);
                }
            }
        });
    }

    /**
     * Fetches the configuration of the box at the given address using the current token. The
     * ServerConfigInfo goes to onSuccess.
     */
    public void getServerConfiguration(String exxtractorAddress, final AudioEverywhereResponseHandler<ServerConfigInfo> responseHandlerForActivityLayer) {
        restartActivityCounter();
        String urlEndPoint = buildUrlEndpoint(mCurrentExxtractorVersion, exxtractorAddress);
        ServerConfigWebService serverConfigWebService = (ServerConfigWebService) mServiceFactory.buildWebService(urlEndPoint,
                        ExxtractorWebServiceFactory.ExxtractorWebServiceType.SERVER_CONFIG, mCurrentApiVersion);

        serverConfigWebService.getServerConfiguration(getCurrentUserToken(), new WebServiceResponseHandler<ServerConfigInfo>() {
            @Override
            public void handleSuccessfulResponse(ServerConfigInfo serverConfigInfo) {
                if (responseHandlerForActivityLayer != null) {
                    responseHandlerForActivityLayer.onSuccess(serverConfigInfo);
                }
            }

            @Override
            public void handleFailureResponse(ServiceException e) {
                if (responseHandlerForActivityLayer != null) {
                    AudioEverywhereException exception = new AudioEverywhereException(e);
                    responseHandlerForActivityLayer.onFailure(exception);
                }
            }
        });
    }


    /***********************************************************************************************
     * TIME OUT FUNCTIONALITY.
     * ********************************************************************************************/

    private void sendIntentToCloseSession() {
        // Only marks the session closed. When reached from the timeout, the logout callbacks have
        // already cleared the user and the address.
        mSessionIsOpen = false;

        // This action string must match the one in registerBroadcastReceiver, or receivers never
        // hear of the closed session.
        Intent sessionClosedIntentResult = new Intent("com.lanvanor.audioeverywhere.sessionClosed");
        // Sending, registering and unregistering all obtain LocalBroadcastManager from the
        // application context, so the broadcast stays inside this process.
        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).sendBroadcast(sessionClosedIntentResult);
        Log.i(LOG_TAG, "Session closed due inactivity");
    }

    public void registerBroadcastReceiver(BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanvanor.audioeverywhere.sessionClosed");
        // Callers must later pass the same receiver object to unregisterBroadcastReceiver.
        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).registerReceiver(receiver, intentFilter);
    }

    public void unregisterBroadcastReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).unregisterReceiver(receiver);
    }

    private void restartActivityCounter() {
        // Removing before posting keeps at most one logout pending. Without the removal, an
        // earlier post would fire two hours after that earlier call.
        stopActivityCounter();
        startActivityCounter();
    }

    private void stopActivityCounter() {
        Log.i(LOG_TAG, "Stopping activity counter");
        // Removes every pending post of mLogoutRequest from the main-thread queue.
        mUiHandler.removeCallbacks(mLogoutRequest);
    }

    private void startActivityCounter() {
        Log.i(LOG_TAG, "starting activity counter");
        // The logout fires INACTIVITY_PERIOD_MILIS after this post unless another restart or stop
        // cancels it.
        mUiHandler.postDelayed(mLogoutRequest, INACTIVITY_PERIOD_MILIS);
        // The session counts as open as soon as the timer is running.
        mSessionIsOpen = true;
    }

    /*******************************************
     * Jmdns service functionality.
     ******************************************/

    /**
     * Clears the current manger state.
     */
    private void resetManagerState() {
        // Both the discovery state and the connected-and-polling state interrupt the scan with
        // false. Other states skip the interrupt.
        if (mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyOnDiscovery)
            mDiscoveryService.interruptScanning(false);

        if (mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyConnectedAndPolling) {
            mDiscoveryService.interruptScanning(false);
        }

        // Clears the address and version but leaves the user, the API version and mSessionIsOpen
        // as they are.
        mCurrentExxtractorAddress = null;
        mCurrentExxtractorVersion = null;
        mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyIdle;
    }

    /**
     * Check the cause of the Jmdns time out.
     */
    private void handleDiscoveryServiceTimeout() {
        /*The time expired*/
        if (NetworkHelper.isConnected(mContext, false)) {
            mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyIdle;
            mDiscoveryService.interruptScanning(true);
        }
    }

    /**
     * Sets the exxtractor that this manager is currently being connected to with the given version and address.
     *
     * @param exxtractorAddress address of the exxtractor
     * @param exxtractorVersion version number of the exxtractor
     */
    private void setClientExxtractor(String exxtractorAddress, String exxtractorVersion) {
        mCurrentExxtractorAddress = exxtractorAddress;
        mCurrentExxtractorVersion = exxtractorVersion;
        // The API version chosen here drives the factory's web service builds and the
        // FeaturesHelper.
        mCurrentApiVersion = mVersionHelper.getApiVersionFromBoxVersion(exxtractorVersion);
        Log.d(LOG_TAG, "Updated the client exxtractor with: |" + exxtractorAddress + "| -> |" + exxtractorVersion + "|");
        // The state becomes connected before login has even started. A failed login leaves the
        // address set, so later resolutions in the same scan are refused.
        mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyConnected;


        mCurrentApiVersion = mVersionHelper.getApiVersionFromBoxVersion(mCurrentExxtractorVersion);
        mCurrentFeatureHelper = new FeaturesHelper(mCurrentApiVersion);

        // Each box selection replaces any previous ChannelManager.
        mChannelManager = new ChannelManager(false);
        mChannelManager.setContext(mContext);

    }

    private void checkIfContextIsAssigned() {
        if (mContext == null) {
            throw new IllegalStateException("A context must be assigned for this class to work");
        }
    }

    private void authenticateUserAndPasswordWithCurrentExxtractor(final String username, final String password, final AudioEverywhereResponseHandler responseHandler) {

        EncryptionHelper helperEncryption = new EncryptionHelper(mContext.getApplicationContext());
        // The password is encrypted first, and the encrypted bytes are Base64-encoded without line
        // breaks.
        byte[] dataEncrypted = helperEncryption.encrypt(password);

        String encodedPassword = Base64.encodeToString(dataEncrypted, Base64.NO_WRAP);
        // Example: for user admin, if the encrypted password encodes to E, the header becomes
        // "Basic " followed by the Base64 of "admin:E".
        String totalAuthHeader = username + ":" + encodedPassword;
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        String encodedTotalHeader = Base64.encodeToString(totalAuthHeader.getBytes(), Base64.NO_WRAP);
        String encodedTotalHeaderString = "Basic " + encodedTotalHeader;

        // Reads the version and API version that setClientExxtractor has just stored, so that call
        // must come first.
        String urlEndPoint = getUrlEndpoint(mCurrentExxtractorVersion);
        AuthenticationWebService authWebService =
                (AuthenticationWebService) mServiceFactory.buildWebService(urlEndPoint, ExxtractorWebServiceFactory.ExxtractorWebServiceType.AUTHENTICATION, mCurrentApiVersion);
        authWebService.loginUserWithAuthenticationHeader(encodedTotalHeaderString, new WebServiceResponseHandler<User>() {

            @Override
            public void handleSuccessfulResponse(User user) {
                // A login counts only if the token is non-null and non-empty and the level is
                // non-null. Otherwise the caller gets an AudioEverywhereException with no cause.
                boolean userTokenExists = user.getToken() != null && !user.getToken().isEmpty() ? true : false;
                boolean userLevelExists = user.getLevel() != null ? true : false;

                /*checking that the user has the minimum fields to consider this the login as successful*/
                if (userTokenExists && userLevelExists) {
                    /*now there is a current user for this manager*/
                    mCurrentUser = user;

                    if (responseHandler != null) {
                        // The timer is started before onSuccess, so the session is already open
                        // when the caller is told.
                        startActivityCounter();
                        responseHandler.onSuccess();
                    }
                } else {
                    if (responseHandler != null) {
                        responseHandler.onFailure(new AudioEverywhereException());
                    }
                }
            }

            @Override
            public void handleFailureResponse(ServiceException e) {
                /*something wrong with the server, or the credentials are wrong*/
                if (responseHandler != null) {
                    // Covers both server errors and rejected credentials; the ServiceException is
                    // wrapped for the caller.
                    AudioEverywhereException exception = new AudioEverywhereException(e);
                    responseHandler.onFailure(exception);
                }
            }
        });

    }

    public String loadLastConnectedServer() {
        return null;
    }

    public void saveLastConnectedServer(String address) {
    }

    /*******************************************************************************************************
     * JMDNS HANDLER
     *******************************************************************************************************/

    public class JmdnsServiceHandler implements JmdnsService.JmdnsServiceHandler {

        /**
         * The minimum accepted version. When it is null, no resolved service is ever selected.
         */
        private String targetVersion;
        private String username;
        private String password;

        public JmdnsServiceHandler(String targetVersion, String username, String password) {
            this.targetVersion = targetVersion;
            this.username = username;
            this.password = password;
        }

        /**
         * Returns true only for the service that was selected. The login result reaches the
         * handler later and asynchronously.
         */
        @Override
        public boolean handleResolvedService(String s, ServiceInfo serviceInformation, AudioEverywhereResponseHandler handler) {
            boolean success = false;

            // A service needs at least one IPv4 address, and only the first one is used.
            if (serviceInformation != null && serviceInformation.getInet4Addresses() != null && serviceInformation.getInet4Addresses().length > 0) {
                String exxtractorAddress = serviceInformation.getInet4Addresses()[0].getHostAddress();
                String exxtractorVersion;

                /*In case the version property is in the text included in the jmdns service*/
                if (serviceInformation.getPropertyString("version") != null) {
                    exxtractorVersion = serviceInformation.getPropertyString("version");
                } else {
                    // "Unknown" still goes to the version comparison, and the helper decides
                    // whether it passes.
                    exxtractorVersion = "Unknown";
                }
                // Only the first acceptable box in a scan is taken. Example: when two boxes
                // resolve, the first sets the address through setClientExxtractor and the second
                // then returns false.
                boolean canExxtractorBeUsed = mCurrentExxtractorAddress == null && targetVersion != null;
                boolean versionValidationSuccess = false;
                // The comparison is skipped entirely when a box is already selected or no target
                // version exists.
                if (canExxtractorBeUsed) versionValidationSuccess = mVersionHelper.isVersionGreaterOrEqualThan(exxtractorVersion, targetVersion);

                /*It is the first exxtractor found and is supported by this api*/
                if (canExxtractorBeUsed && versionValidationSuccess) {
                    success = true;

                    // This must precede authentication, which builds its endpoint from the
                    // address, version and API version stored here.
                    setClientExxtractor(exxtractorAddress, exxtractorVersion);

                    authenticateUserAndPasswordWithCurrentExxtractor(username, password, handler);
                }
            }

            return success;
        }

        /**
         * Removed services are ignored, and the selected box stays in place.
         */
        @Override
        public void handleRemovedService(String s, ServiceInfo serviceInformation) {

        }

        @Override
        public void handleJmdnsTimeout() {
            // Passes the timeout to the outer class, which checks the network before going idle.
            handleDiscoveryServiceTimeout();
        }

        @Override
        public void setTargetCanonicalName(String targetCanonicalName) {

        }

    }


}
