/*
 * Finds and connects to an audio server on the local network, then hands off to the venue's ad or
 * channel list. restartRescan picks a target in a fixed order: the "targetServer" argument, then a
 * DNS-resolved address, then a LAN scan. A scan-start broadcast switches the spinner to a
 * 10-second countdown. A successful connection goes through the profile path (initAppFromProfile)
 * or the location path (initializeChannelSynchronizationAndLocation), and failures retry once or
 * fall back to server selection. Flags shared between the lifecycle methods and the async
 * callbacks track orientation, countdown and error state, so onResume can restore the visuals
 * after a rotation instead of starting again.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanvanor.audioeverywheresdk.AudioEverywhereException;
import com.lanvanor.audioeverywheresdk.AudioEverywhereResponseHandler;
import com.lanvanor.audioeverywheresdk.business.model.Advertisement;
import com.lanvanor.audioeverywheresdk.business.model.Location;
import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAssets;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAudioOptions;
import com.lanvanor.audioeverywheresdk.business.model.ProfileServer;
import com.lanvanor.audioeverywheresdk.business.model.ProfileTheme;
import com.lanvanor.audioeverywheresdk.business.model.ProfileWelcomeAd;
import com.lanvanor.audioeverywheresdk.business.model.Skin;
import com.lanvanor.audioeverywheresdk.business.model.StateChangeInformation;
import com.lanvanor.audioeverywheresdk.business.model.VenueDetail;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.ServiceException;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.passsy.holocircularprogressbar.HoloCircularProgressBar;

import javax.inject.Inject;

import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.helpers.logic.networking.NetworkingHelper;
import org.lanvanor.streamcatcher.ui.AudioEverywhereApplication;
import org.lanvanor.streamcatcher.ui.helpers.AudioPlayer;
import org.lanvanor.streamcatcher.ui.helpers.CustomSpinner;
import org.lanvanor.streamcatcher.ui.helpers.DnsConfigurationHelper;

/**
 * Uses the inherited mSkinManager, mErrorIsOnDisplay and currentAudioPlayer plus navigation
 * helpers; the deprecation suppression covers AsyncTask, Resources.getColor(int) and
 * Html.fromHtml(String).
 */
@SuppressWarnings("deprecation")
public class ScanningFragment extends MainFragment {

    private final static String LOG_TAG = "ScanningFragment";

    /**
     * Passed to every connect and scan call and used as the countdown's scale; the timer in
     * onCreate is fixed at 10000 ms, so changing this alone would make the progress fraction no
     * longer run from 1 down to 0.
     */
    private static final int SCANNING_TIMEOUT_IN_SECONDS = 10;

    /**
     * Request code sent with the Bluetooth permission request in requestBluetoothPermissions.
     */
    private static final int PERMISSION_REQUEST_BLUETOOTH_SCAN = 2;

    /**
     * Filled by the injection in onCreate and null before it.
     */
    @Inject
    ExxtractorConnectionFacade mConnectionFacade;
    @Inject
    NetworkingHelper mNetworkingHelper;
    /**
     * Used as the error code when a profile failure has no ServiceException cause, which keeps
     * that failure out of the retry branch.
     */
    private final int errorCodeNotFound = 404;
    private BroadcastReceiver mScanningBroadcastReceiver;
    private String mTargetServer;
    /**
     * Retry counter shared by the profile and location failure handlers; each allows one retry,
     * then resets it to 0.
     */
    private int mAttemptToRescan = 0;
    /**
     * Set by restartRescan; onResume's plain-entry branch starts a scan only while this is false.
     */
    private boolean mAlreadyRescanned = false;
    private boolean mAutomaticScan;
    private boolean mEventLogged;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String mLinkAddress;
    private String mLinkCampaign;
    /**
     * True from the posted onResume work until onPause or onStop; showErrorOnResume and
     * showErrorOnScreen depend on it, and no error is shown while it is false.
     */
    private boolean fragmentIsActive;
    private Button mRestartScanningButton, mBackToSelectionButton;
    private CustomSpinner mLoadingIndicator;
    private CountDownTimer mCountDownTimer;
    private TextView mCounterLabel;
    private HoloCircularProgressBar mProgressBar;
    /**
     * True once the scan-start broadcast has started the countdown; showLoadingIndicator and
     * restartScanning clear it.
     */
    private boolean mCounterHasStarted;
    private boolean mDeviceIsPortrait;
    /**
     * Only cleared in restartRescan here; onResume's rotation branch runs only while it is false.
     */
    private boolean mHandlerCalledForRotation;
    /**
     * Recomputed at each resume by checkCurrentDeviceOrientation; onPause, onStop and the failure
     * handlers read it to treat a rotation differently from leaving the screen.
     */
    private boolean mDeviceWasRotated;
    /**
     * Set in onStop so the next resume sends the user back to server selection instead of resuming
     * the scan.
     */
    private boolean mShowErrorOnResume;
    /**
     * Last countdown digit shown, written back into the label after a rotation.
     */
    private String mCurrentCounterText;
    private boolean mRestartScanningButtonShow;
    private Profile mProfile;
    private ProfileAudioOptions[] mListOfAudioOptions;
    /**
     * Null until InternetCheckerTask completes.
     */
    private Boolean mHasInternet;
    /**
     * Address resolved by DnsAddressTask; while non-null, restartRescan tries it before falling
     * back to a LAN scan.
     */
    private String dnsRecordAddress;
    private DnsConfigurationHelper dnsConfigurationHelper;
    /**
     * Parent of the QR scan button in the activity's layout, not this fragment's; shown when a
     * profile loads and hidden otherwise.
     */
    private View mScanQRView;
    private String mResourceId;

    /**
     * Resets the action bar to the default background and the scanning title; the resumed work
     * calls it last so it overrides any venue theming.
     */
    @Override
    public void reconfigureActionBar() {
        applyThemeOnActionBarAndResourceImage(R.drawable.ic_menu, ContextCompat.getColor(getActivity(), R.color.appBackground));

        String activeText = getString(R.string.scan_venue_title);
        changeStatusBarName(activeText);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mConnectionFacade and mNetworkingHelper; this must happen before anything below or
        // in later callbacks uses them.
        AudioEverywhereApplication.getComponent().inject(this);
        // Clears any previous venue's skin so the scanning screen starts with default colours.
        mSkinManager.resetSkin();

        // Baseline for checkCurrentDeviceOrientation, which compares the orientation at each
        // resume against the last recorded one.
        mDeviceIsPortrait = deviceIsPortrait();
        applyThemeOnActionBarAndResourceImage(R.drawable.ic_menu, ContextCompat.getColor(getActivity(), R.color.appBackground));
        showActionBar();

        mCounterHasStarted = false;
        mRestartScanningButtonShow = false;

        dnsConfigurationHelper = new DnsConfigurationHelper();

        // Created once and reused: the scan-start broadcast starts it, and restartScanning and
        // showErrorOnScreen cancel it. It runs 10000 ms with a tick every 1000 ms.
        mCountDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // The division is done on longs before the float conversion, so 9,700 ms gives
                // 9.0, not 9.7; the bar then shows 9 / 10 = 0.9.
                float currentProgress = millisUntilFinished / 1000;

                mProgressBar.setProgress(currentProgress / SCANNING_TIMEOUT_IN_SECONDS);
                mCurrentCounterText = String.valueOf((int) currentProgress);

                mCounterLabel.setText(mCurrentCounterText);

                // With a timeout of 10 the threshold is 8: the cancel button stays hidden at 10
                // and 9 and appears from 8 down, about two seconds into the countdown.
                if (currentProgress <= SCANNING_TIMEOUT_IN_SECONDS - 2) {
                    mBackToSelectionButton.setVisibility(View.VISIBLE);
                } else {
                    mBackToSelectionButton.setVisibility(View.GONE);
                }
            }

            // Reaching zero does nothing here; the result comes from the connection callbacks in
            // restartRescan.
            @Override
            public void onFinish() {
            }
        };
        // A fresh instance starts unrotated; the first resume recomputes this against the
        // orientation recorded above.
        mDeviceWasRotated = false;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read only for the stored "ResourceId", which is later sent with the analytics event.
        SharedPreferences sharedPref = getActivity().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        View view;

        view = inflater.inflate(R.layout.loading_screen, container, false);
        // Looked up through the activity, so the host layout must contain qrScanComponent with
        // qrScanNowButton, or this throws a NullPointerException.
        mScanQRView = (View) getActivity().findViewById(R.id.qrScanComponent).findViewById(R.id.qrScanNowButton).getParent();

        mProgressBar = (HoloCircularProgressBar) view.findViewById(R.id.loadingSpinner);
        mCounterLabel = (TextView) view.findViewById(R.id.contDownLabel);
        mRestartScanningButton = (Button) view.findViewById(R.id.restartScanning);
        mBackToSelectionButton = (Button) view.findViewById(R.id.cancelScanning);
        // Hidden until the countdown reaches the threshold checked in onTick.
        mBackToSelectionButton.setVisibility(View.GONE);

        mLoadingIndicator = (CustomSpinner) view.findViewById(R.id.loadingServiceIndicator);
        // Spinner colour is fixed to black, independent of any venue skin.
        mLoadingIndicator.setColorForSpinner(getResources().getColor(android.R.color.black));
        // The views above must already be bound, because the listeners and restartRescan use them.
        setupButtons();

        //retrieve connectivity status
        new InternetCheckerTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // getArguments() must be non-null; a fragment created without arguments fails here.
        mShowErrorOnResume = getArguments().getBoolean("showError", false);
        mAutomaticScan = getArguments().getBoolean("automaticScan", false);
        mTargetServer = getArguments().getString("targetServer", null);
        mEventLogged = getArguments().getBoolean("eventLogged", false);
        // Empty string when nothing is stored.
        mResourceId = sharedPref.getString("ResourceId", "");

        // Link address and campaign are used only as analytics parameters in
        // logAnalyticsAndNavigate.
        mLinkAddress = getArguments().getString("linkAddress", null);
        mLinkCampaign = getArguments().getString("linkCampaign", null);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting to the view defers the work until after the current resume pass, when the view
        // is attached.
        getView().post(new Runnable() {
            @Override
            public void run() {
                // Must run first: every branch below reads the mDeviceWasRotated value it
                // computes.
                checkCurrentDeviceOrientation();

                fragmentIsActive = true;
                // Registered on each resume and unregistered in onStop, so the receiver is only
                // live while the screen is visible.
                configureScanningMessageReceiver();

                // We need to check if the phone was rotated before handling the scanning
                if (mShowErrorOnResume) {

                    // If we're resuming after an error was shown,
                    // go back to the server selection no matter what the device rotation is
                    restartScanning();
                    // Cleared after navigating away so the same error return is not repeated on
                    // the next resume.
                    mShowErrorOnResume = false;
                } else if (mDeviceWasRotated && !mHandlerCalledForRotation) {

                    // If we're here we've rotated the screen
                    // So. Check where the scanning process is and
                    // display the appropriate visual
                    if (mCounterHasStarted) {
                        // The countdown was running before the rotation, so the countdown views
                        // are shown again with the saved digit and the timer keeps running.
                        mCounterLabel.setVisibility(View.VISIBLE);
                        mLoadingIndicator.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.VISIBLE);

                        mCounterLabel.setText(mCurrentCounterText);

                    } else if (mRestartScanningButtonShow) {
                        // A restart state before rotation leads back to server selection.
                        restartScanning();
                    } else if (mAutomaticScan){
                        // An automatic scan that had not yet reached the countdown is simply
                        // started over.
                        restartRescan();
                    } else {
                        // Otherwise only the spinner is shown and the scan already in progress is
                        // left to finish.
                        mCounterLabel.setVisibility(View.GONE);
                        showLoadingIndicator();
                        mProgressBar.setVisibility(View.GONE);
                    }
                } else {

                    // The only other situation that happens here
                    // is when the user enters the app in this fragment
                    // In that case, start a scanning process without any hassle
                    if (!mAlreadyRescanned) {
                        // restartRescan sets mAlreadyRescanned, so later resumes on this path do
                        // not start another scan.
                        restartRescan();
                    }

                    // After one second, if a predefined DNS record exists, it is resolved in the
                    // background; DnsAddressTask starts a second restartRescan when it gets an
                    // address, this time with that address taking priority over the LAN scan.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (dnsConfigurationHelper.getPredefinedRecord() != null) {
                                new DnsAddressTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }
                    }, 1000);
                }
                // Runs on every path, including the ones that navigate away.
                reconfigureActionBar();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentIsActive = false;
        // mDeviceWasRotated still holds the value from the last resume, not the change that is
        // about to happen; the scan is paused only when that resume was not a rotation.
        if (!mDeviceWasRotated) {
            mConnectionFacade.pauseScan();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        fragmentIsActive = false;
        if (!mDeviceWasRotated) {
            // Leaving without a rotation makes the next resume go straight back to server
            // selection.
            mShowErrorOnResume = true;
        } else if (mErrorIsOnDisplay) {
            // After a rotation the return to server selection is forced only if an error was
            // showing.
            mShowErrorOnResume = true;
        }
        // Pairs with the registration in configureScanningMessageReceiver on each resume.
        mConnectionFacade.unregisterBroadcastReceiver(mScanningBroadcastReceiver);
    }

    private void configureScanningMessageReceiver() {
        // Built once and re-registered on each resume.
        if (mScanningBroadcastReceiver == null) {
            mScanningBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // Only the scan-started action is handled; it swaps the spinner for the
                    // countdown, shows the full 10, marks the countdown as started and starts the
                    // timer.
                    if (action.equals("com.lanvanor.audioeverywhere.scanServiceStarted")) {
                        mLoadingIndicator.setVisibility(View.GONE);
                        mCounterLabel.setVisibility(View.VISIBLE);
                        mProgressBar.setVisibility(View.VISIBLE);

                        mCounterLabel.setText(String.valueOf(SCANNING_TIMEOUT_IN_SECONDS));

                        mCounterHasStarted = true;

                        mCountDownTimer.start();
                    }
                }
            };
        }
        mConnectionFacade.registerBroadcastReceiver(mScanningBroadcastReceiver);
    }

    private void setupButtons() {
        mRestartScanningButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts with the current target order: target server, then DNS address, then
                // LAN scan.
                restartRescan();
            }
        });

        mBackToSelectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(LOG_TAG, "Cancelling scanning per user request.");
                // The manager is torn down only while it is discovering or connected and polling;
                // in any other state the user is just sent back to selection.
                if (mConnectionFacade.getCurrentManagerState() == StateChangeInformation.ManagerState.CurrentlyOnDiscovery || mConnectionFacade
                        .getCurrentManagerState() == StateChangeInformation.ManagerState.CurrentlyConnectedAndPolling) {
                    mConnectionFacade.destroyManager();
                    mConnectionFacade.pauseScan();
                }
                startServerSelectionFragment();
            }
        });
    }

    /**
     * Resets the screen to the spinner, clears the error flag and the loaded profile, then
     * connects to the first available target: mTargetServer, then dnsRecordAddress, then a LAN
     * scan.
     */
    private void restartRescan() {
        // Bail out when detached; the callbacks below can call this after the fragment has left
        // its activity.
        if (getContext() == null) {
            return;
        }
        mAlreadyRescanned = true;
        String currentNetwork = mNetworkingHelper.retrieveCurrentActiveNetwork(getContext());

        // A missing active network or one that isn't the Wi-Fi network shows the Wi-Fi error, but
        // the scan below still proceeds.
        if (currentNetwork != null && getContext() != null) {
            if (!currentNetwork.equals(getContext().getString(R.string.wifi_network))) {
                showWifiError();
            }
        } else {
            showWifiError();
        }
        mShowErrorOnResume = false;
        mHandlerCalledForRotation = false;
        mRestartScanningButton.setVisibility(View.GONE);
        showLoadingIndicator();

        mCounterLabel.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);

        // Clearing this lets showErrorOnScreen show a new error for this attempt.
        mErrorIsOnDisplay = false;
        mProfile = null;
        //start scanning

        final AudioEverywhereResponseHandler<Void> scanResponseHandler = new AudioEverywhereResponseHandler<Void>() {
            @Override
            public void onSuccess() {
                if (mConnectionFacade.isDemoModeEnabled()) {
                    initializeChannelSynchronizationAndLocation();
                } else {
                    initAppFromProfile(Boolean.FALSE);
                }
            }

            @Override
            public void onSuccess(Void response) {
            }

            @Override
            public void onFailure(AudioEverywhereException exception) {
                // The target is dropped so the next restart does not retry the same server.
                mConnectionFacade.clearConnectionHistory();
                mTargetServer = null;
                mConnectionFacade.disconnect();
                if (!mDeviceWasRotated) {
                    showErrorOnScreen();
                } else {
                    handleRotationError(exception);
                }
            }
        };

        // Used for direct connects. On success it follows the same split as the scan handler; on
        // failure it works down the target order before giving up.
        final AudioEverywhereResponseHandler<Void> rescanHandler = new AudioEverywhereResponseHandler<Void>() {
            @Override
            public void onSuccess() {
                if (mConnectionFacade.isDemoModeEnabled()) {
                    initializeChannelSynchronizationAndLocation();
                } else {
                    initAppFromProfile(Boolean.FALSE);
                }
            }

            @Override
            public void onSuccess(Void response) {
            }

            @Override
            public void onFailure(AudioEverywhereException exception) {
                // Example: target T fails → mTargetServer becomes null and, with DNS address D
                // set, D is tried with this same handler; if D fails, mTargetServer is now null,
                // so the LAN scan runs with scanResponseHandler.
                if (!mDeviceWasRotated) {
                    if (mTargetServer != null) {
                        mConnectionFacade.clearConnectionHistory();
                        mTargetServer = null;
                        if (dnsRecordAddress != null) {
                            mConnectionFacade.connectToServer(dnsRecordAddress, SCANNING_TIMEOUT_IN_SECONDS, this);
                        } else {
                            mConnectionFacade.scanNetworkForExxtractors(SCANNING_TIMEOUT_IN_SECONDS, scanResponseHandler);
                        }
                    } else {
                        mConnectionFacade.scanNetworkForExxtractors(SCANNING_TIMEOUT_IN_SECONDS, scanResponseHandler);
                    }
                } else {
                    handleRotationError(exception);
                }
            }
        };

        if (mTargetServer != null) {
            mConnectionFacade.connectToServer(mTargetServer, SCANNING_TIMEOUT_IN_SECONDS, rescanHandler);
        } else if (dnsRecordAddress != null) {
            mConnectionFacade.connectToServer(dnsRecordAddress, SCANNING_TIMEOUT_IN_SECONDS, rescanHandler);
        } else {
            mConnectionFacade.scanNetworkForExxtractors(SCANNING_TIMEOUT_IN_SECONDS, scanResponseHandler);
        }
    }

    /**
     * Once the countdown has started, or the LAN is unreachable, a failure after rotation shows
     * the error; an earlier failure silently starts a new attempt.
     */
    private void handleRotationError(AudioEverywhereException exception) {
        if (mCounterHasStarted || exception.getReason() == AudioEverywhereException.ExceptionReason.UNREACHABLE_LAN) {
            showErrorOnScreen();
        } else {
            restartRescan();
        }
    }

    /**
     * The skin manager must receive the location before the action bar is themed with its primary
     * colour; a valid welcome ad is shown before the channel list.
     */
    private void startDiscoveredVenueFragmentWithLocation(Location location) {
        mSkinManager.setCurrentLocation(location);

        applyThemeOnActionBarAndResourceImage(R.drawable.ic_menu, mSkinManager.getPrimaryColor());


        if (location.getCurrentAd() != null && location.getCurrentAd().isValid()) {
            startAdWithLocation(location);
        } else {
            startChannelList();
        }
    }

    /**
     * isUpdate false is the first connection: analytics are logged and the user navigates to the
     * venue. True re-themes in place, reopens the channel list and refreshes the channel
     * collection.
     */
    public void initAppFromProfile(final boolean isUpdate) {

        mConnectionFacade.updateExtractorProfile(new AudioEverywhereResponseHandler<Profile>() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onSuccess(Profile profile) {
                // Shown as soon as any response arrives, before the address and profile checks
                // below.
                mScanQRView.setVisibility(View.VISIBLE);
                mProfile = profile;

                String currentIpConnection = mConnectionFacade.getCurrentExxtractorAddress();
                // If the connected address fails validation, the session is dropped and nothing
                // further happens; the user stays on this screen.
                if (!mConnectionFacade.validateIpAddress(currentIpConnection)) {
                    mConnectionFacade.disconnect();
                    return;
                }

                if (mProfile != null) {
                    // Bluetooth permission is asked for only when the profile defines automations.
                    if (mProfile.getmAutomations() != null && mProfile.getmAutomations().length > 0) {
                        requestBluetoothPermissions();
                    }
                    Log.i(LOG_TAG, "Profile loaded successfully");
                    // The profile's assets and their theme must be non-null, since
                    // setDataFromProfile reads the theme without a check.
                    Location location = setDataFromProfile(mProfile.getmAssets());
                    mListOfAudioOptions = mProfile.getmAudioOptions();

                    // Channel synchronisation starts before the navigation or refresh below.
                    startChannelSynchronization();

                    if (!isUpdate) {
                        logAnalyticsAndNavigate(location);
                    } else {
                        mSkinManager.setCurrentLocation(location);
                        applyThemeOnActionBarAndResourceImage(R.drawable.ic_menu, mSkinManager.getPrimaryColor());
                        startChannelList();
                        mConnectionFacade.refreshCurrentChanelCollection();
                    }
                } else {
                    Log.i(LOG_TAG, "No profile");
                    mScanQRView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(AudioEverywhereException exception) {
                Log.i(LOG_TAG, "updateExtractorProfile fail");
                int errorCode;
                // The cause must be a ServiceException or null; any other cause type throws a
                // ClassCastException here.
                ServiceException exep = (ServiceException) exception.getCause();

                // A missing cause counts as 404, and that is why exep is never null when the
                // message check below is reached.
                errorCode = exep == null ? errorCodeNotFound : exep.getCode();

                mScanQRView.setVisibility(View.GONE);
                // Nothing happens if the connection is already gone.
                if (mConnectionFacade.isConnected()) {
                    // Example: code 500, message without timeout or connect text, counter 0 →
                    // counter 1, the target is dropped and a new scan starts. On the next such
                    // failure the counter is 1, so it resets to 0 and falls back to the location
                    // path.
                    if (mAttemptToRescan < 1 && errorCode != errorCodeNotFound &&
                            !(exep.getMessage() != null && (exep.getMessage().contains("SocketTimeoutException") || exep.getMessage()
                                    .contains("ConnectException")))) {
                        mAttemptToRescan++;
                        mTargetServer = null;
                        restartRescan();
                    } else {
                        mAttemptToRescan = 0;
                        initializeChannelSynchronizationAndLocation();
                    }
                }
            }

        });

    }

    /**
     * Only when BLUETOOTH_SCAN is not granted, a full-screen, non-cancelable disclosure appears
     * first, and its continue button triggers the system permission request.
     */
    private void requestBluetoothPermissions() {
        try {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                // Captured for the click listener, which runs later and uses this activity
                // reference.
                final Activity activity = getActivity();
                final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_permission);
                dialog.setCancelable(false);

                TextView disclosureText = (TextView) dialog.findViewById(R.id.disclosure_text);
                disclosureText.setText(R.string.location_disclosure);

                TextView titleText = (TextView) dialog.findViewById(R.id.disclosure_title);
                titleText.setText(R.string.disclosure_title);

                Button continueButton = (Button) dialog.findViewById(R.id.btn_continue);
                continueButton.setText(R.string.next);

                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(layoutParams);

                // Same view as continueButton above, now given its click behaviour.
                Button btnContinue = (Button) dialog.findViewById(R.id.btn_continue);
                btnContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ask for the Bluetooth permissions once the disclosure is accepted
                        dialog.dismiss();

                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADMIN,
                                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_PRIVILEGED, Manifest.permission.BLUETOOTH}, PERMISSION_REQUEST_BLUETOOTH_SCAN);
                    }
                });
                dialog.show();

                // The link is set after show(); it opens through LinkMovementMethod when tapped.
                TextView policyLink = (TextView) dialog.findViewById(R.id.policy_link);
                policyLink.setText(Html.fromHtml("<a href='" + getString(R.string.link_security_policy) + "' style='text-decoration:none;'>Privacy policy</a>"));
                policyLink.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            Log.i(LOG_TAG, "Unable to check bluetooth permissions");
        }
    }

    /**
     * Starts channel synchronisation, then fetches the server's location if that feature is
     * enabled; otherwise it warns about disabled features and opens the channel list.
     */
    private void initializeChannelSynchronizationAndLocation() {

        startChannelSynchronization();

        if (mConnectionFacade.isLocationEnabled()) {
            mConnectionFacade.updateExtractorLocation(getDeviceType(), new AudioEverywhereResponseHandler<Location>() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onSuccess(Location response) {

                    logAnalyticsAndNavigate(response);

                }

                @Override
                public void onFailure(AudioEverywhereException exception) {
                    // Every failure forgets the connection history and target, so any retry starts
                    // from DNS or a LAN scan.
                    mConnectionFacade.clearConnectionHistory();
                    mTargetServer = null;
                    switch (exception.getReason()) {
                        // A remote connection attempt is ignored: no error and no navigation.
                        case REMOTE_CONNECTION_ATTEMPT:
                            break;

                        // Invalid location goes back to server selection and shows the server
                        // error.
                        case INVALID_LOCATION:
                            restartScanning();
                            showExxtractorError();
                            break;

                        // Invalid partner also stops discovery; the facade's current location and
                        // its venue detail must be non-null to read the store URL.
                        case INVALID_PARTNER:
                            restartScanning();
                            mConnectionFacade.destroyManager();
                            mConnectionFacade.pauseScan();
                            showInvalidPartnerError(mConnectionFacade.getLocation().getVenueDetail().getAppStoreUrl());
                            break;

                        default:
                            // One retry after a one-second sleep, which blocks the thread running
                            // this callback; an interruption becomes a RuntimeException. A second
                            // failure resets the counter and shows the error.
                            if (mAttemptToRescan < 1) {
                                mAttemptToRescan++;
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    throw new RuntimeException(e);
                                }
                                restartRescan();
                            } else {
                                mAttemptToRescan = 0;
                                showErrorOnScreen();
                            }
                            break;
                    }
                }
            });
        } else {

            showDisabledFeaturesAlert();
            startChannelList();
        }
    }

    private void logAnalyticsAndNavigate(Location location) {
        // Logged only when the "eventLogged" argument was true; navigation follows either way.
        if (mEventLogged) {
            Bundle params = new Bundle();
            params.putString("serial_number", location.getVenueDetail().getExxtractorUniqueIdentifier());
            params.putString("address", mLinkAddress);
            params.putString("campaign", mLinkCampaign);
            params.putString("resourceId", mResourceId);
            mFirebaseAnalytics.logEvent("venue_server_connection", params);
        }
        startDiscoveredVenueFragmentWithLocation(location);
    }

    /**
     * Builds a Location from the profile: theme colours into a Skin, venue name, logo and images
     * into a VenueDetail, and the welcome ad into an Advertisement.
     */
    private Location setDataFromProfile(ProfileAssets profileAssetsModel) {
        ProfileTheme profileTheme = profileAssetsModel.getmTheme();
        ProfileWelcomeAd profileWelcomeAdModel;
        // A missing welcome ad is replaced by a new empty one so the getters below have an object
        // to read.
        if (profileAssetsModel.getmWelcomeAd() == null) {
            profileWelcomeAdModel = new ProfileWelcomeAd();
        } else {
            profileWelcomeAdModel = profileAssetsModel.getmWelcomeAd();
        }

        Location location = new Location();

        Skin skin = new Skin();
        skin.setPrimaryColor(profileTheme.getmPrimaryColor());
        skin.setSecondaryColor(profileTheme.getmSecondaryColor());
        skin.setIsInfoButtonEnabled(profileTheme.getmChannelInfoEnabled());
        location.setCurrentSkin(skin);

        VenueDetail venueDetail = new VenueDetail();
        venueDetail.setmName(profileTheme.getmAppThemeTitle());
        venueDetail.setmLogoUrl(profileWelcomeAdModel.getmLocationLogoUrl());
        venueDetail.setmExxtractorUniqueIdentifier(profileWelcomeAdModel.getmExxtractorUniqueIdentifier());
        venueDetail.setmExxtractorVersion(profileWelcomeAdModel.getmExxtractorVersion());

        int deviceType = getDeviceType();

        // Device type PHONE is returned for normal and smaller screens and TABLET for large or
        // xlarge screens; see getDeviceType.
        if (deviceType == Location.PHONE) {
            venueDetail.setmBackgroundUrl(profileWelcomeAdModel.getmLocationBackUrl());
            venueDetail.setDialogUrl(profileWelcomeAdModel.getmLocationDialogUrl());
        }
        if (deviceType == Location.TABLET) {
            venueDetail.setmBackgroundUrl(profileWelcomeAdModel.getmLocationTabletBackUrl());
            venueDetail.setDialogUrl(profileWelcomeAdModel.getmLocationTabletDialogUrl());
        }

        // Reads the facade's profile rather than the assets passed in. A server whose last known
        // IP equals mTargetServer replaces the serial number, and the last match wins; with a null
        // target nothing matches.
        ProfileServer[] serverList = mConnectionFacade.getProfile().getmInfrastructure().getmServers();
        for (ProfileServer profServer : serverList) {
            if (profServer.getmLastKnownIp().equals(mTargetServer)) {
                venueDetail.setmExxtractorUniqueIdentifier(profServer.getmSerialNumber());
            }
        }

        location.setVenueDetail(venueDetail);

        Advertisement advertisement = new Advertisement();
        advertisement.setSkipTime(profileWelcomeAdModel.getmAdSkipTime());
        advertisement.setSkipEnabled(profileWelcomeAdModel.getmAdSkipenabled());
        advertisement.setType(profileWelcomeAdModel.getmAdType());
        // A null or empty type defaults to "video".
        if (advertisement.getType() == null || advertisement.getType().equals("")) {
            advertisement.setType("video");
        }
        // Any type other than "video" uses the small image URL, e.g. "image" → small image URL.
        if (advertisement.getType().equals("video")) {
            advertisement.setUrl(profileWelcomeAdModel.getmAdVideoUrl());
        } else {
            advertisement.setUrl(profileWelcomeAdModel.getmAdSmallImageUrl());
        }

        location.setCurrentAd(advertisement);

        return location;
    }

    /**
     * The check runs in the background; the result is stored on the main thread.
     */
    private class InternetCheckerTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            return mNetworkingHelper.hasInternetAccess();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            mHasInternet = aBoolean;
        }
    }

    private class DnsAddressTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            // Resolves the predefined record; if that fails while a target server is set, the
            // target host is resolved instead and replaces mTargetServer, so a null result there
            // clears it.
            String predefinedRecord = dnsConfigurationHelper.getPredefinedRecord();
            String connectionAddress = mNetworkingHelper.retrieveIpAddressFromHostname(predefinedRecord);

            if (connectionAddress == null && mTargetServer != null) {
                mTargetServer = mNetworkingHelper.retrieveIpAddressFromHostname(mTargetServer.toLowerCase());
            }
            return connectionAddress;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread; a rescan starts only when the record resolved to an
            // address.
            dnsRecordAddress = s;
            if (dnsRecordAddress != null) {
                restartRescan();
            }
        }
    }

    /**
     * Resets the countdown and restart flags so a later rotation takes the spinner branch in
     * onResume.
     */
    private void showLoadingIndicator() {
        mLoadingIndicator.setVisibility(View.VISIBLE);
        mCounterHasStarted = false;
        mRestartScanningButtonShow = false;
    }

    private void showDisabledFeaturesAlert() {
        AlertDialog.Builder disabledFeaturesDialog = new AlertDialog.Builder(getActivity());
        disabledFeaturesDialog.setTitle("Disabled features");
        disabledFeaturesDialog.setMessage("Some of the features are incompatible with this venue and will be disabled.");
        disabledFeaturesDialog.setCancelable(false);
        disabledFeaturesDialog.setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
            // The only button just closes the dialog; nothing else changes.
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        disabledFeaturesDialog.create().show();
    }

    private void checkCurrentDeviceOrientation() {
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // XOR: true only when the current orientation differs from the previously recorded one
        mDeviceWasRotated = mDeviceIsPortrait ^ isPortrait;
        mDeviceIsPortrait = isPortrait;
    }

    private void showErrorOnScreen() {
        // No error while paused or stopped, while one is already showing, or while the scan
        // service is cleaning up.
        if (fragmentIsActive && !mErrorIsOnDisplay && !mConnectionFacade.isScanningServiceCleaning()) {
            mCountDownTimer.cancel();
            showWifiError();
            restartScanning();
        }
    }

    /**
     * Stops the countdown and leaves for server selection; it does not start a scan itself.
     */
    private void restartScanning() {
        mCountDownTimer.cancel();
        mCounterHasStarted = false;
        startServerSelectionFragment();
    }

    private int getDeviceType() {

        boolean xlarge = false;
        boolean large = false;
        if (getActivity() != null) {
            // Layout size bits of screenLayout: large or xlarge → TABLET, anything else or no
            // activity → PHONE.
            xlarge = ((getActivity().getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
            large = ((getActivity().getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);

        }

        if (large || xlarge) {
            return Location.TABLET;
        } else {
            return Location.PHONE;
        }
    }

    private boolean deviceIsPortrait() {
        // Needs an attached activity; called from onCreate.
        return getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement AudioPlayer, or attaching fails with an
        // IllegalStateException.
        if (context instanceof AudioPlayer) {
            currentAudioPlayer = (AudioPlayer) context;
        } else {
            throw new IllegalStateException("Context needs to implement the Audio Player Protocol");
        }
    }
}
