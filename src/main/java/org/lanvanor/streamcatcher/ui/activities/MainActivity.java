/*
 * Hosts every screen of the app as fragments swapped into one placeholder container, and relays
 * connection, playback and announcement events from the injected connection facade to whichever
 * fragment is showing. onCreate restores menu and fragment-tag state and asks for the phone-state
 * permission; startFragmentConnection then picks the first screen from an app link, a dynamic link
 * or the connection history. New fragments are shown through addFragmentToContainer, which records
 * mCurrentFragmentTag and holds the commit while the activity is paused until onResume commits it.
 * A broadcast receiver registered in onResume and unregistered in onPause turns service actions
 * into dialogs, screen switches and UI refreshes. Channel passwords are hashed with HMAC or
 * SHA-256 and stored per channel before playback is retried.
 */
package org.lanvanor.streamcatcher.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvanor.audioeverywheresdk.AudioEverywhereException;
import com.lanvanor.audioeverywheresdk.AudioEverywhereMessages;
import com.lanvanor.audioeverywheresdk.AudioEverywhereResponseHandler;
import com.lanvanor.audioeverywheresdk.NotificationBuilder;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.Location;
import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.model.ProfileCustomButton;
import com.lanvanor.audioeverywheresdk.business.model.StateChangeInformation;
import com.google.common.hash.Hashing;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import org.altbeacon.beacon.BeaconManager;
import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.bussines.AppTracking;
import org.lanvanor.streamcatcher.helpers.AutomaticAppRate;
import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.helpers.PlaybackBarManager;
import org.lanvanor.streamcatcher.helpers.QRCodeScannerManager;
import org.lanvanor.streamcatcher.helpers.UnicodeConverter;
import org.lanvanor.streamcatcher.ui.AudioEverywhereApplication;
import org.lanvanor.streamcatcher.ui.fragment.AboutFragment;
import org.lanvanor.streamcatcher.ui.fragment.AdFragment;
import org.lanvanor.streamcatcher.ui.fragment.BarcodeScannerFragment;
import org.lanvanor.streamcatcher.ui.fragment.ContentDetailFragment;
import org.lanvanor.streamcatcher.ui.fragment.DebugScreenFragment;
import org.lanvanor.streamcatcher.ui.fragment.DiscoveredVenueFragment;
import org.lanvanor.streamcatcher.ui.fragment.HelpFragment;
import org.lanvanor.streamcatcher.ui.fragment.MainFragment;
import org.lanvanor.streamcatcher.ui.fragment.OnPlaybackUpdatableFragment;
import org.lanvanor.streamcatcher.ui.fragment.ScanningFragment;
import org.lanvanor.streamcatcher.ui.fragment.ServerSelectionFragment;
import org.lanvanor.streamcatcher.ui.fragment.SettingsFragment;
import org.lanvanor.streamcatcher.ui.helpers.AudioPlayer;
import org.lanvanor.streamcatcher.ui.helpers.DynamicLinksHelper;
import org.lanvanor.streamcatcher.ui.helpers.FragmentTransitioner;
import org.lanvanor.streamcatcher.ui.helpers.ListAdapter;
import org.lanvanor.streamcatcher.ui.helpers.SkinManager;
import org.lanvanor.streamcatcher.ui.helpers.UISkinner;
import org.lanvanor.streamcatcher.ui.interfaces.MainActivityInterface;
import org.lanvanor.streamcatcher.utils.AppUpdater;

/**
 * This is the main application activity.
 * It is responsible for containing all the fragments used to display information to the user.
 * It is also responsible for bridging gap between the APIs UI interactions and the APIs messages
 * meant to invoke callbacks.
 *
 * The class defines methods for showing and removing the public announcements dialog, 
 * requesting user permissions, updating the user interface with logic regarding 
 * audio playback and checking for changes in wifi connectivity server state.
 * 
 * Other interactions include qr code scanning, channel password prompts, integration with android 
 * remote control interface APIs and bluetooth availability checks.
 *
 */
public class MainActivity extends AppCompatActivity implements AudioPlayer, UISkinner, 
                                                               FragmentTransitioner, MainActivityInterface {
    private static final String LOG_TAG = "MainActivity";
    /**
     * Key used in two places: for the kiosk flag in this activity's own preferences file, and as
     * the argument name handed to DiscoveredVenueFragment.
     */
    private static final String ARG_KIOSK_DEVICE = "isKioskDevice";
    /**
     * Version passed to isCurrentExxtractorVersionGreaterOrEqualThan in showPrivateDialog. When
     * the server is at or above it, no secret is given to hashMac, so a plain SHA-256 digest is
     * sent in place of an HMAC.
     */
    private static final String SECURE_SECRET_KEY_BOX_SUPPORT = "4.2";
    /**
     * Request codes for ActivityCompat.requestPermissions that onRequestPermissionsResult switches
     * on. Codes 2 to 4 form a chain: each result handler asks for the next permission (scan, then
     * fine location, then background location, then notifications).
     */
    private static final int READ_PHONE_STATE = 1;
    private static final int PERMISSION_REQUEST_BLUETOOTH_SCAN = 2;
    private static final int PERMISSION_REQUEST_FINE_LOCATION = 3;
    private static final int PERMISSION_REQUEST_BACKGROUND_LOCATION = 4;
    private static final int PERMISSION_REQUEST_NOTIFICATION = 5;
    /**
     * Timer for the operator-mode auto logout. The runnable is posted 300000 ms (300 s, five
     * minutes) after onCreate and re-posted on every user interaction, so it fires only after five
     * idle minutes.
     */
    private Handler inactivityHandler;
    private Runnable inactivityRunnable;
    /**
     * Injected fields are filled by the component inject call at the top of onCreate. Nothing may
     * touch them before that call.
     */
    @Inject
    ExxtractorConnectionFacade mConnectionFacade;
    @Inject
    AppTracking mAppTracking;
    @Inject
    SkinManager mSkinManager;
    @Inject
    AutomaticAppRate mCurrentRater;
    private FirebaseAnalytics mFirebaseAnalytics;
    private DrawerLayout drawerLayout;
    private ListView mDrawerList;
    private TextView mAdminTitle;
    /**
     * Tag of the fragment most recently put into the container. While it is null,
     * startLastOpenedFragment picks a server from the connection history. The start methods
     * compare against it so they don't replace a fragment with another of the same kind.
     */
    private String mCurrentFragmentTag;
    /**
     * Restored from saved state, but onSaveInstanceState stores false under its key. While true on
     * a small screen, Back does nothing.
     */
    private boolean mIsMenuOpen;
    /**
     * Drawer position last chosen (0 audio, 1 settings, 2 about). It is saved and restored with
     * the instance state and passed to the adapter for highlighting.
     */
    private int mCurrentMenuPosition;
    private ListAdapter mAdapter;
    /**
     * Drawer entries built by resetMenuItems. They are saved in the instance state so a recreated
     * activity shows the same menu. The field is null until resetMenuItems first runs.
     */
    private ArrayList<String> mAdapterArray;
    private ViewGroup mQRScanView;
    private PlaybackBarManager mPlaybackManager;
    private BroadcastReceiver mBroadcastReceiver;
    private QRCodeScannerManager mQRCodeScannerManager;
    private boolean isKioskDevice;
    /**
     * True between onPause and onResume. While it is set, addFragmentToContainer parks the
     * transaction in mTransactionToCommit instead of committing it, because committing after the
     * state is saved throws IllegalStateException.
     */
    private boolean mPaused;
    private ImageButton mVenueButton;
    /**
     * Holds at most one pending transaction. A newer screen change replaces an uncommitted older
     * one, so only the latest survives a pause.
     */
    private FragmentTransaction mTransactionToCommit;
    private Button mScanQRNowButton;
    private DynamicLinksHelper dynamicLinksHelper;
    private AudioManager mAudioManager;
    /**
     * startedFromLink, when true, stops onResume from handling the intent's link again.
     * resumedFromLink is raised by onNewIntent, so that onResume and startLastOpenedFragment treat
     * the new intent as a link; handleOneLinkConnection lowers it.
     */
    private boolean startedFromLink;
    private boolean resumedFromLink;
    /**
     * Trigger id read back from AppPreferences when a link arrives through onNewIntent.
     * startChanelListFragment writes it back under ResourceId once the channel list is shown, then
     * empties it.
     */
    private String temporalIdFromLink = "";
    private BroadcastReceiver mManagerListener;
    /**
     * Raised while a profile refresh started by requestLastProfileUpdates is pending; stopStream
     * does nothing while it is true. The channelListUpdated action and onResume lower it.
     */
    private boolean mUpdatingChannelState;
    private AlertDialog disconnectDialog;
    private AlertDialog bluetoothAlertDialog;
    private AlertDialog dialogPA;
    /**
     * Saved state handed to onCreate. startFragmentConnection chooses a first fragment only when
     * it is null, because on a recreate the fragment manager restores the fragments itself.
     */
    private Bundle instanceState = null;
    private View mPromptView;
    /**
     * Banner list from the last profile seen. channelListUpdated compares the new profile's
     * banners with it by equals to decide whether the fragment must redraw its skin.
     */
    private List<ProfileCustomButton> mBanners = new ArrayList<>();
    /**
     * Link details set through the interface setters. The next ScanningFragment receives them in
     * its arguments once, and startScanningFragment then resets them.
     */
    private String linkAddress;
    private String linkCampaign;
    private boolean eventLogged;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Kept in a field because startFragmentConnection may run later, from the permission
        // callback, after onCreate has returned.
        instanceState = savedInstanceState;
        // Injection comes first: the injected facade, skin manager and rater are used further down
        // and in callbacks.
        AudioEverywhereApplication.getComponent().inject(this);
        // Window features must be requested before super.onCreate and setContentView add content;
        // afterwards the framework throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        View overlay;
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // The overlay is inflated with no parent, so it has no layout params. Params that fill the
        // placeholder and pin it to the top are set by hand before it is added.
        overlay = layoutInflater.inflate(R.layout.overlay, null);

        LinearLayout content = findViewById(R.id.homeFragmentPlaceholder);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.TOP;
        overlay.setLayoutParams(params);
        content.addView(overlay);

        mDrawerList = findViewById(R.id.navList);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The adapter starts empty. It is filled either from the saved menu list below or later by
        // resetMenuItems. The large-screen flag here comes from the configuration, not from
        // SkinManager.
        mAdapter = new ListAdapter(this, new ArrayList<>(), screenIsLarge());
        // The password prompt view is inflated once and reused for every dialog; showPrivateDialog
        // detaches it from any earlier dialog first.
        mPromptView = getLayoutInflater().inflate(R.layout.channel_password_dialog, null);
        mPlaybackManager = new PlaybackBarManager(this);
        mQRCodeScannerManager = new QRCodeScannerManager(this);
        // On a recreate the drawer list, current fragment tag and menu position come back from the
        // bundle keys written in onSaveInstanceState.
        if(savedInstanceState != null){
            mAdapterArray = savedInstanceState.getStringArrayList("currentMenuList");
            if(mAdapterArray != null){
                mAdapter.setList(mAdapterArray);
            }

            mDrawerList.setAdapter(mAdapter);
            mPlaybackManager = new PlaybackBarManager(this);
            mCurrentFragmentTag = savedInstanceState.getString("CurrentFragment");
            mCurrentMenuPosition = savedInstanceState.getInt("optionSelected");
            mIsMenuOpen = savedInstanceState.getBoolean("SideBarPresent", false);
        }else{
            mIsMenuOpen = false;
        }

        mDrawerList.setAdapter(mAdapter);
        // The kiosk flag must be read before startFragmentConnection, resetMenuItems and the
        // fragment arguments use it.
        validateKioskAvailability();
        //get the current context for rating
        mCurrentRater.setCurrentContext(this);
        mCurrentRater.setConnection(mConnectionFacade);

        setupForScreenSize();

        setupQRScanControls();
        setupOptionMenuClickListener();
        // The custom action bar must be installed before setActionBarTitle, which looks the title
        // up inside that custom view.
        configureActionBarWithSkin(R.drawable.ic_menu, ContextCompat.getColor(this, R.color.appBackground));
        setActionBarTitle(getString(R.string.connect_to_a_server));

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MainActivity.this);

        // Telephony setup and the first screen wait on the phone-state permission. If it is
        // missing, onRequestPermissionsResult calls startFragmentConnection whatever the user
        // answers.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, READ_PHONE_STATE);
        }else{
            mConnectionFacade.initializeTelephonyManager(getBaseContext());
            startFragmentConnection();
        }

        mConnectionFacade.setNotificationBuilder(new NotificationBuilder(getString(R.string.app_name), R.drawable.ic_launcher, MainActivity.class));
        setupPlaybackControls();
        // The Handler is created on the main thread, so the logout runnable and its UI changes run
        // on the main looper.
        inactivityHandler = new Handler();
        inactivityRunnable = new Runnable() {
            @Override
            public void run() {
                Log.i(LOG_TAG, "User is inactive from last 5 minutes");
                // Logs out only in operator mode. On success it hides the admin save bar and shows
                // the audio options. It clears the admin flag before configureActionBarWithSkin,
                // which reads that flag to choose the plain background instead of the outlined
                // one.
                if(mConnectionFacade.mOperatorModeEnabled()){
                    mConnectionFacade.logoutCurrentSession(new AudioEverywhereResponseHandler<Object>(){
                        @Override
                        public void onSuccess(Object obj){
                            Log.i(LOG_TAG, "Successfully logout session");
                            LinearLayout saveActionAdmin = findViewById(R.id.SaveActionContainer);
                            LinearLayout audioOptions = findViewById(R.id.audioOptions);
                            saveActionAdmin.setVisibility(View.GONE);
                            audioOptions.setVisibility(View.VISIBLE);
                            mConnectionFacade.setIsAdminModeEnabled(false);
                            configureActionBarWithSkin(R.drawable.ic_menu, mSkinManager.getPrimaryColor());
                        }

                        @Override
                        public void onFailure(final AudioEverywhereException exception){

                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                }
            }
        };
        // 300000 ms is the five-minute idle limit; onUserInteraction re-posts the same delay.
        inactivityHandler.postDelayed(inactivityRunnable, 300000);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Restart the inactivity timer when user interacts with the app
        inactivityHandler.removeCallbacks(inactivityRunnable);
        inactivityHandler.postDelayed(inactivityRunnable, 300000);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Each case checks the next permission in the chain and updates the optional
        // BeaconsPermissions banner. The request code decides which test shows the banner.
        switch (requestCode) {
            case READ_PHONE_STATE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mConnectionFacade.initializeTelephonyManager(getBaseContext());
                }
                // The connection flow starts whether the permission was granted or not; only
                // telephony setup depends on the answer.
                startFragmentConnection();
                break;
            case PERMISSION_REQUEST_BLUETOOTH_SCAN:{
                // If request is cancelled, the result arrays are empty.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Fine location is asked for right after the scan answer; its result comes
                    // back under PERMISSION_REQUEST_FINE_LOCATION.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            PERMISSION_REQUEST_FINE_LOCATION);
                }
                // The banner may not be in the current view tree. If it is absent, the case ends
                // here.
                LinearLayout view = findViewById(R.id.BeaconsPermissions);
                if (view == null) break;
                // On API levels above 30 a denied scan permission shows the banner. An empty
                // result array, which means a cancelled request, hides it.
                if ((Build.VERSION.SDK_INT > 30) && (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    view.setVisibility(View.VISIBLE);
                }else{
                    view.setVisibility(View.GONE);
                }
                break;
            }
            case PERMISSION_REQUEST_FINE_LOCATION: {
                // If background location is still missing, a full-screen, non-cancelable
                // disclosure is shown first. The system request for that permission runs only when
                // Continue is tapped.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {

                    final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_permission);
                    dialog.setCancelable(false);

                    String disclosureParagraph = getString(R.string.background_location_disclosure_1) +
                            " <strong>" + getString(R.string.background_location_disclosure_2) + "</strong> "
                            + getString(R.string.background_location_disclosure_3);

                    ((TextView) dialog.findViewById(R.id.disclosure_text)).setText(Html.fromHtml(disclosureParagraph));
                    ((TextView) dialog.findViewById(R.id.disclosure_title)).setText(R.string.background_disclosure_title);
                    ((Button) dialog.findViewById(R.id.btn_continue)).setText(R.string.disclosure_continue);
                    // The dialog window is stretched to match the parent in both directions so the
                    // disclosure covers the screen.
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    dialog.getWindow().setAttributes(lp);
                    final Activity activity = this;
                    ((Button) dialog.findViewById(R.id.btn_continue)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                                    PERMISSION_REQUEST_BACKGROUND_LOCATION);
                        }
                    });

                    // The policy link is filled in after show(). LinkMovementMethod makes the
                    // anchor built from the link resource open when tapped.
                    dialog.show();

                    TextView v = (TextView) dialog.findViewById(R.id.policy_link);
                    String link = "<a href='" + getString(R.string.link_security_policy) +
                            "' style='text-decoration:none;'>Privacy policy</a>";

                    v.setText(Html.fromHtml(link));
                    v.setMovementMethod(LinkMovementMethod.getInstance());
                }
                // Up to API 30 a denied fine-location result shows the banner. Otherwise it is
                // shown when this result was denied or scan permission is still missing. Example:
                // granted here but scan denied still gives VISIBLE.
                LinearLayout view = findViewById(R.id.BeaconsPermissions);
                if(view == null) break;
                if((Build.VERSION.SDK_INT <= 30) && (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    view.setVisibility(View.VISIBLE);
                }else{
                    if((grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN)
                            != PackageManager.PERMISSION_GRANTED) {
                        view.setVisibility(View.VISIBLE);
                    }else {
                        view.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case PERMISSION_REQUEST_BACKGROUND_LOCATION: {
                // After the background-location answer, notification permission is asked for when
                // missing. Its result code has no case here.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.POST_NOTIFICATIONS},
                            PERMISSION_REQUEST_NOTIFICATION);
                }
                LinearLayout view = findViewById(R.id.BeaconsPermissions);
                if(view == null) break;
                // The banner shows when an old API level got a denial or background location is
                // still missing. Otherwise it shows if this result was denied or scan or
                // background location is lacking, and it hides only when all of them are granted.
                if(((Build.VERSION.SDK_INT <= 30) && (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED))
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    view.setVisibility(View.VISIBLE);
                }else{
                    if((grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
                            || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        view.setVisibility(View.VISIBLE);
                    }else {
                        view.setVisibility(View.GONE);
                    }
                }
                break;
            }
        }
    }

    private void validateKioskAvailability() {
        // The flag comes from this activity's own preferences file, not from the shared
        // AppPreferences file. A missing value means not a kiosk.
        SharedPreferences kioskFile = getPreferences(MODE_PRIVATE);
        isKioskDevice = kioskFile.getBoolean(ARG_KIOSK_DEVICE, false);
    }

    /**
     * Chooses the first screen on a fresh start. Non-kiosk devices start the updater and hand the
     * launch intent to the one-link or dynamic-link path. Kiosks skip links and go straight to
     * startLastOpenedFragment.
     */
    private void startFragmentConnection() {
            dynamicLinksHelper = new DynamicLinksHelper(getApplicationContext(), MainActivity.this);

            // On a recreate the fragments are already restored, so nothing is chosen again.
            if (instanceState == null) {
                if (!isKioskDevice) {
                    // The updater's init runs on a plain background thread, off the main thread.
                    new Thread(() -> {
                        AppUpdater appUpdater = new AppUpdater(MainActivity.this);
                        appUpdater.init();
                    }).start();

                    Intent intent = getIntent();

                    // Intents whose data host is the app-link host go to handleOneLinkConnection.
                    // Every other intent, including one without data, goes to the dynamic-links
                    // helper with this activity as callback.
                    if(intent!=null && intent.getData() != null && intent.getData().getHost().equals("applinks.example"))
                        handleOneLinkConnection(intent);
                    else
                        dynamicLinksHelper.handleDynamicLinks(getIntent(), false, MainActivity.this);
                } else {
                    // Kiosk devices ignore links. Clearing startedFromLink here lets onResume
                    // later handle a link from onNewIntent.
                    setStartedFromLink(false);
                    startLastOpenedFragment(null);
                }
            }
    }

    /**
     * This method implements back button functionality that moves between stored fragments
     */
    @Override
    public void onBackPressed() {
        //close the drawer
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        }

        //nothing happens
        if (mIsMenuOpen && !isScreenLarge()) {
            return;
        }

        // When there are back-stack entries, loadPreviousFragment pops one so the tag follows the
        // new top. With an empty stack a kiosk stays put, and other devices go to the background
        // instead of finishing.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            //else load the top fragment
            loadPreviousFragment();
        }
        //we have no more fragments to display and we are not a kiosk
        else if (!isKioskDevice) {
            //sent to background
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onResume() {
        // Paused is cleared first so the parked transaction commits now and later ones commit at
        // once.
        mPaused = false;
        mUpdatingChannelState = false;
        commitCurrentTransaction();
        // The listener is built once and registered again on each resume, matching the unregister
        // in onPause.
        if (mManagerListener == null) {
            setupManagerStateListener();
        }
        mConnectionFacade.registerBroadcastReceiver(mManagerListener);
        startChannelSync();
        mCurrentRater.onResume();

        // A link delivered through onNewIntent is handled here, once the new intent is in place.
        // The same host test chooses between the one-link and dynamic-link paths.
        if(!startedFromLink && resumedFromLink && dynamicLinksHelper != null) {
            Intent intent = getIntent();
            if(intent!=null && intent.getData() != null && intent.getData().getHost().equals("applinks.example"))
                handleOneLinkConnection(intent);
            else
                dynamicLinksHelper.handleDynamicLinks(getIntent(), false, MainActivity.this);
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
        // The broadcast listener is detached while paused, so events sent meanwhile are not
        // delivered to it.
        mConnectionFacade.unregisterBroadcastReceiver(mManagerListener);
        //if we are connected and UDP connections are working, pause it
        if (mConnectionFacade.getCurrentManagerState() == StateChangeInformation.ManagerState.CurrentlyConnectedAndPolling) {
            mConnectionFacade.pauseScan();
        }

        mCurrentRater.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //reset admin access
        resetAdminAccess();

        // The facade disconnects only when the activity is really finishing, not when it is
        // recreated for a configuration change.
        if (this.isFinishing()) {
            mConnectionFacade.disconnect();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //state to save
        outState.putString("CurrentFragment", mCurrentFragmentTag);
        // This may store null when resetMenuItems has not run; onCreate checks for null before
        // using the list.
        outState.putStringArrayList("currentMenuList", mAdapterArray);
        outState.putInt("optionSelected", mCurrentMenuPosition);
        outState.putBoolean("SideBarPresent", false);

        super.onSaveInstanceState(outState);
    }

    /**
     * Handles an app link. The server query parameter names the target and the optional trigger is
     * kept for later. A link without a server behaves like a normal launch.
     */
    private void handleOneLinkConnection(Intent intent){
        // Earlier server details are cleared before the link's server is used.
        mConnectionFacade.cleanUpExxtractorInformation();
        Uri data = intent.getData();
        String server = data.getQueryParameter("server");
        String trigger = data.getQueryParameter("trigger");

        if(server == null || server.isEmpty()){
            setStartedFromLink(false);
            startLastOpenedFragment(null);
        }else{
            Log.d("DeepLinkHandler", "Server: " + server);
            Log.d("DeepLinkHandler", "Trigger: " + trigger);
            // Example: a link with server=S and trigger=T stores T under ResourceId in
            // AppPreferences, then starts a scanning fragment aimed at S. An empty trigger leaves
            // the stored value unchanged.
            if(trigger != null && !trigger.equals("")){
                SharedPreferences settings = AudioEverywhereApplication.getContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("ResourceId", trigger);
                editor.commit();
            }
            startLastOpenedFragment(server);
        }
        // The link is handled once: later resumes don't act on it again.
        resumedFromLink = false;
    }

    /**
     * Sets up the click handler for starting the scan now
     */
    private void configureQRScanViewButton() {
        mScanQRNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBarcodeScannerFragment();
            }
        });
    }

    /**
     * This method configures the switch case for events in the local in ui broadcast listener
     */
    private void setupManagerStateListener() {
        // Maps service actions to UI work. Every branch runs on the main thread, so each may touch
        // views directly.
        mManagerListener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "com.lanvanor.audioeverywhere.serviceStateChanged":
                        // The state object arrives as a serializable extra and goes to
                        // handleStateChange, which reacts only to error reasons.
                        StateChangeInformation stateInfo = (StateChangeInformation) intent.getSerializableExtra("com.lanvanor.audioeverywhere.st@ateChangeInformation");
                        handleStateChange(stateInfo);
                        break;
                    // Both actions refresh the visible fragment with the playback flag and the
                    // skin flag both set.
                    case AudioEverywhereMessages.PLAYBACK_INTERRUPTED:
                    case "com.lanvanor.audioeverywhere.playbackStateChange":
                        updateCurrentFragmentUI(true, true);
                        break;
                    // Demo mode opens the scanning screen with an automatic scan and no error
                    // message.
                    case "com.lanvanor.audioeverywhere.demoModeEnabled":
                        startScanningFragment(false, true);
                        break;
                    case "com.lanvanor.audioeverywhere.openPAAnnouncement":
                        // The announcement dialog is created once and reused. Because it is not
                        // cancelable, only the close action dismisses it.
                        if (dialogPA == null) {
                            dialogPA = new AlertDialog.Builder(MainActivity.this).
                                setTitle(getApplicationContext().getString(R.string.announcementPA_title)).
                                setMessage(getApplicationContext().getString(R.string.announcementPA)).
                                setCancelable(false).create();
                        }
                        if (!dialogPA.isShowing()) {
                            dialogPA.show();
                        }
                        break;
                    case "com.lanvanor.audioeverywhere.closePAAnnouncement":
                        if (dialogPA != null && dialogPA.isShowing()) {
                            dialogPA.dismiss();
                        }
                        break;

                    case "com.lanvanor.audioeverywhere.delaydisconnectmessage":
                        showCountDownDialog();
                        break;

                        case "com.lanvanor.audioeverywhere.delayskipdisconnectmessage":
                        if (null != disconnectDialog) {
                            if (disconnectDialog.isShowing()) {
                                disconnectDialog.dismiss();
                            }
                        }
                        break;

                    // When no servers are available, the facade disconnects and the scanning
                    // screen opens. Otherwise the channel list is refreshed, the current channel
                    // is reset, and the speaker control and language label are hidden. Either way
                    // any countdown dialog is then closed.
                    case "com.lanvanor.audioeverywhere.delaydisconnectaction":
                        if (!mConnectionFacade.availableServers()) {
                            mConnectionFacade.disconnect();
                            startScanningFragment();
                        } else {
                            mConnectionFacade.refreshCurrentChanelCollection();
                            mConnectionFacade.resetCurrentAudioChannel();
                            findViewById(R.id.speakerControl).setVisibility(View.GONE);
                            ((LinearLayout) findViewById(R.id.languageTextViewContainer)).setVisibility(View.INVISIBLE);
                        }

                        if (null != disconnectDialog) {
                                if(disconnectDialog.isShowing()) {
                                    disconnectDialog.dismiss();
                                }
                            }
                        break;
                    case "com.lanvanor.audioeverywhere.channelListUpdated":
                        // Skin changes count only when the profile and its assets exist. Example:
                        // old banners [A] and new [A,B] give contentChanged true; equal lists give
                        // false.
                        boolean contentChanged = false;
                        if (mBanners != null && mConnectionFacade.getProfile() != null && mConnectionFacade.getProfile().getmAssets() != null) {
                            if (!mBanners.equals(mConnectionFacade.getProfile().getmAssets().getmBanners())) {
                                contentChanged =true;
                            }
                        }
                        updateCurrentFragmentUI(false, contentChanged);
                        // A finished channel update lowers the flag raised by
                        // requestLastProfileUpdates, so stopStream works again.
                        mUpdatingChannelState = false;
                        if (mConnectionFacade.getProfile() != null && mConnectionFacade.getProfile().getmAssets() != null) {
                            // The banner copy is updated after the comparison above, so the next
                            // update compares against this profile.
                            mBanners = mConnectionFacade.getProfile().getmAssets().getmBanners();
                        }

                        break;
                    case "com.lanvanor.audioeverywhere.updateChannelUI":
                        // The profile request is delayed by 1000 ms through a new main-thread
                        // Handler.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                requestLastProfileUpdates();
                            }
                        }, 1000);
                        break;


                    default:
                        break;
                }
            }
        };
    }

    /**
     * This method handles the physical volume buttons by adjusting the music stream volume.
     * Only the volume keys are consumed; the others, Back among them, go to the activity.
     * @param keyCode Int values corresponding to the initiating interaction keyevent in this method
     * @param event The full key event from the system.
     * @return true for a volume key, else what the activity returns
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Volume keys step STREAM_MUSIC by one.
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            // Example: at music volume 7, volume down sets 6 and shows the system volume bar.
            int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1;
            mAudioManager.setStreamVolume (AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_SHOW_UI);
        }

        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1;
            mAudioManager.setStreamVolume (AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_SHOW_UI);
        }

        // The volume keys are always consumed here, even if the stream is already at its limit.
        return keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches the latest profile from the server. On a non-null profile it stores it and raises
     * mUpdatingChannelState before asking for a channel refresh, whose channelListUpdated
     * broadcast lowers the flag. Failures are only logged.
     */
    public void requestLastProfileUpdates() {
        mConnectionFacade.updateExtractorProfile(new AudioEverywhereResponseHandler<Profile>() {
            @Override
            public void onSuccess(Profile profile) {
               if (profile != null) {
                   mConnectionFacade.setProfile(profile);
                   mUpdatingChannelState = true;
                   mConnectionFacade.refreshCurrentChanelCollection();
               } else {
                   Log.i(LOG_TAG,"No profile");
               }
            }

            @Override
            public void onFailure(AudioEverywhereException exception) {
                Log.i(LOG_TAG, "updateExtractorProfile fail");
            }

            @Override
            public void onSuccess() {

            }
        });

    }

    /**
     * This method shows a dialog informing the user of recent privacy policy changes.
     */
    public void showPrivacyChangeMessage() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.privacy_change_title)
                .setMessage(R.string.privacy_change)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Shows the disconnect message dialog, replacing one that is already showing.
     */
    private void showCountDownDialog(){
        try {
            // Blocks the calling thread for 100 ms before building the dialog.
            Thread.sleep(100);
                // Any dialog still on screen is dismissed so only one disconnect message shows.
                if (null != disconnectDialog) {
                    if(disconnectDialog.isShowing()) {
                        disconnectDialog.dismiss();
                    }
                }
                disconnectDialog = new AlertDialog.Builder(MainActivity.this).
                    setTitle("").
                    setMessage(getApplicationContext().getString(R.string.disconnect_message)).setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).
                    create();
            if (!disconnectDialog.isShowing()) {
                disconnectDialog.show();
            }
        } catch (Exception e) {
            Log.i(LOG_TAG, "Unable to show message");
        }

    }

    /**
     * This method propagates ui changes relative to the applications use of the wifi connectivity state
     * @param info The information containing the wifi connection state data for ui changes.
     */
    private void handleStateChange(StateChangeInformation info) {
        // Only unreachable LAN, unknown error and service unavailable are handled; all other
        // reasons are ignored.
        switch (info.getReason()) {
            case UnreachableLan:
            case UnknowError:
            case ServiceNotAvailable:
                // The skin is reset before the fragment rebuilds its action bar, so the bar uses
                // the default colours.
                mSkinManager.resetSkin();
                MainFragment currentFragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.homeFragmentPlaceholder);
                if (null != currentFragment) {
                    currentFragment.reconfigureActionBar();
                    // A channel list or content detail screen gives way to a scanning screen with
                    // an error. Any other fragment shows its wifi error, unless demo mode or a
                    // demo transition is under way.
                    if ((currentFragment instanceof DiscoveredVenueFragment) || (currentFragment instanceof ContentDetailFragment)) {
                        startScanningFragment(true, false);
                    } else {
                        if (!mConnectionFacade.isDemoModeEnabled() && !mConnectionFacade.isDemoTransition()) {
                            Log.i(LOG_TAG, "handleStateChange called, showing error");
                            currentFragment.showWifiError();
                        }
                    }
                }
                // The session end is reported for each of these reasons, even when no fragment is
                // in the container.
                mAppTracking.reportSessionHasEnded();
                break;
            default:
                break;
        }
    }

    /**
     * This method updates and establishes menu array functionality for the app menu
     * as well as the use of different fragments when menu items are selected.
     */
    private void setupOptionMenuClickListener() {
        ListView optionsList = mDrawerList.findViewById(R.id.navList);
        optionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }

                // Position 0 depends on connection state; 1 opens settings; 2 opens about and
                // exists only on non-kiosk devices.
                switch (position) {
                    case 0:
                        if ((mConnectionFacade.getCurrentManagerState() == StateChangeInformation.ManagerState.CurrentlyConnected) ||
                                (mConnectionFacade.getCurrentManagerState() == StateChangeInformation.ManagerState.CurrentlyConnectedAndPolling)) {
                            startChanelListFragment();
                        } else {
                            startSelectionFragment();
                        }
                        break;
                    case 1:
                        startSettingsFragment();
                        break;
                    case 2:
                        startAboutFragment();
                        break;
                }
                // The position is stored and passed to the adapter so the chosen row is
                // highlighted and survives a recreate.
                mCurrentMenuPosition = position;
                mAdapter.setCurrentSelectedIndex(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * This method processes and assigns the correct UI design for the context screen size
     * for the app ux design.
     */
    private void setupForScreenSize() {
        // Orientation follows SkinManager's tablet flag, while the drawer adapter's size flag
        // comes from screenIsLarge; the two tests may differ.
        if (isScreenLarge()) {
            //allow rotation
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            //portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * This method sets up the qr code scan component and its scan button.
     */
    private void setupQRScanControls() {
        mQRScanView = findViewById(R.id.qrScanComponent);
        mScanQRNowButton = mQRScanView.findViewById(R.id.qrScanNowButton);
        configureQRScanViewButton();
    }

    /**
     * This method sets up the receiver for remote control playback button events.
     */
    private void setupPlaybackControls() {
        // The receiver is registered through the facade for remote-control events. The action
        // names must match exactly the strings the sender uses, and actions with no match are
        // ignored.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction() != null) {
                    String action = intent.getAction();
                    if (action.equals("audioecverywhere.mediabutton.play")) {
                        managePlayButtonPressed();
                    }else if (action.equals("audioeveryhere.mediabutton.next")) {
                        manageNextButtonPressed();
                    } else if (action.equals("audioeverywhere.mediabutton.previous")) {
                        managePreviousButtonPressed();
                    } else if (action.equals("audioeverywhere.mediabutton.pause")) {
                        managePauseButtonPressed();
                    } else if (action.equals("audioecverywhere.mediabutton.playpause")) {
                        managePlayPauseButtonPressed();
                    }
                }
            }
        };
        mConnectionFacade.registerRemoteControlReceiver(mBroadcastReceiver);
    }

    /**
     * Method determines if the device screen size is of the large layout type
     * @return boolean indicating if the screen size is indeed large
     */
    private boolean screenIsLarge() {
        // Example: a LARGE or XLARGE screen-layout size after masking gives true, while SMALL or
        // NORMAL gives false.
        boolean large = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        boolean xLarge = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        return (xLarge || large);
    }

    public void manageQRScanButtonPressed() {
        //displays the fragment that scans qrcodes
        startBarcodeScannerFragment();

    }

    /**
     * Remote and on-screen play and pause buttons delegate to the playback bar manager, which
     * tracks the current channel.
     */
    public void managePlayButtonPressed() {
        mPlaybackManager.playCurrentChannel();
    }

    public void manageNextButtonPressed() {
        mPlaybackManager.playNeighborChannel(PlaybackBarManager.ChannelLocation.NEXT_CHANNEL);
    }

    public void managePreviousButtonPressed() {
        mPlaybackManager.playNeighborChannel(PlaybackBarManager.ChannelLocation.PREVIOUS_CHANNEL);
    }

    public void managePauseButtonPressed() {
        mPlaybackManager.stopCurrentChannel();
    }

    public void managePlayPauseButtonPressed() {
        mPlaybackManager.playOrStopCurrentChannel();
    }


    /**
     * This method implements interaction logic to determine correctly which fragment should
     * be displayed when the application has activity resumed.
     * @param fromLinkAddress The server address received from a link, or null.
     */
    @Override
    public void startLastOpenedFragment(final String fromLinkAddress) {
        // A link address bypasses the saved tag. Any playing channel is stopped, and a scanning
        // fragment aimed at that server replaces the current one.
        if(fromLinkAddress != null) {
            // For a link that came through onNewIntent, the stored trigger id is read back so
            // startChanelListFragment can restore it.
            if(resumedFromLink) {
                SharedPreferences settings = getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
                temporalIdFromLink = settings.getString("ResourceId", "");
            }
            if ((mConnectionFacade.getCurrentAudioChannel() !=null) && (mConnectionFacade.getCurrentAudioChannel().getState() == AudioChannel.ChannelStatus.PLAYING)) {
                stopStream();
            }
            startScanningFragment(fromLinkAddress, false, false);
            return;
        }


        // With no saved tag, the first history entry is tried; with an empty history an automatic
        // scan starts without an error.
        if (mCurrentFragmentTag == null) {
            //connect to the most recent server, otherwise start an automatic scan
            ArrayList<String> historyList = mConnectionFacade.getConnectionHistory();
            if (historyList.size() > 0) {

                // ResourceId is blanked so a trigger from an older link isn't applied to the
                // history server.
                SharedPreferences settings = getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("ResourceId", "");
                editor.commit();
                String firstItem = historyList.get(0);
                startScanningFragment(firstItem, false, false);

            } else {
                startScanningFragment(false, true);
            }
        } else {
            // With a saved tag, the fragment already held under that tag is put back into the
            // container.
            Fragment f = getSupportFragmentManager().findFragmentByTag(mCurrentFragmentTag);
            addFragmentToContainer(f, mCurrentFragmentTag, false);
        }
    }


    /**
     * This method initiates the ad fragment based on the achieved data from a defined location.
     * @param location The context ad data defined from a defined location.
     */
    @Override
    public void startAdFragmentWithLocation(Location location){
        // Ads show full screen: the action bar is hidden and FLAG_FULLSCREEN is set. The ad's URL,
        // type, skip time and skip flag are passed under keys AdFragment reads. It isn't put on
        // the back stack.
        hideActionBar();
        Fragment adFragment = new AdFragment();
        Bundle args = new Bundle();
        args.putCharSequence("urlKey", location.getCurrentAd().getUrl());
        args.putCharSequence("typeKey", location.getCurrentAd().getType());
        args.putSerializable("skipTimeKey", location.getCurrentAd().getSkipTime());
        args.putBoolean("skipEnabledType", location.getCurrentAd().getSkipEnabled());
        adFragment.setArguments(args);
        addFragmentToContainer(adFragment, "adFragment", false);
    }

    /**
     * This method verifies the ability to activate a bluetooth connection
     */
    private void verifyBluetooth() {

        try {
            // A false result means Bluetooth is off, and one cached dialog is shown if not already
            // visible. A RuntimeException from the check is taken as no Bluetooth LE support.
            if (!BeaconManager.getInstanceForApplication(this).checkAvailability()) {
                if (bluetoothAlertDialog == null) {
                    bluetoothAlertDialog = new AlertDialog.Builder(this)
                            .setTitle("Bluetooth not enabled")
                            .setMessage("Please enable bluetooth in settings and restart this application.")
                            .setPositiveButton(android.R.string.ok, null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                public void onDismiss(DialogInterface dialog) {
                                }
                            })
                            .create();
                }

                if (!bluetoothAlertDialog.isShowing()) {
                    bluetoothAlertDialog.show();
                }
            }
        } catch (RuntimeException e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Bluetooth LE not available");
            builder.setMessage("Sorry, this device does not support Bluetooth LE.");
            builder.setPositiveButton(android.R.string.ok, null);
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }

            });
            builder.show();
        }

    }

    /**
     * This method initiates a new DiscoveredVenueFragment.
     */
    @Override
    public void startChanelListFragment() {
        Fragment f;

        // A new channel list is made only when another fragment is current. In that case any
        // pending trigger from a link is written back under ResourceId and the scan view is shown;
        // if the list is already current, the scan view is hidden.
        if (!"ChannelList".equals(mCurrentFragmentTag)) {
            f = new DiscoveredVenueFragment();
            Bundle args = new Bundle();
            args.putBoolean(ARG_KIOSK_DEVICE, isKioskDevice);
            f.setArguments(args);
            addFragmentToContainer(f, "ChannelList", false);
            if(temporalIdFromLink != ""){
                SharedPreferences settings = AudioEverywhereApplication.getContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("ResourceId", temporalIdFromLink);
                editor.commit();
                temporalIdFromLink = "";
            }
            mQRScanView.setVisibility(View.VISIBLE);
        } else {
            mQRScanView.setVisibility(View.GONE);
        }
    }

    @Override
    public void startScanningFragment() {
        // Shows the scanning screen with an error message and no automatic scan.
        startScanningFragment(true, false);
    }

    /**
     * This method triggers the start of the network channel process and the verify bluetooth process
     */
    @Override
    public void startChannelSync() {

        // The device type is TABLET or PHONE. Syncing starts only in plain
        // CurrentlyConnected, not while already polling.
        if (mConnectionFacade.getCurrentManagerState() == StateChangeInformation.ManagerState.CurrentlyConnected) {
            // Sync starts only in the plain connected state. The device type comes from
            // SkinManager's tablet flag, so a tablet layout requests TABLET content.
            int deviceType;
            if (mSkinManager.isTablet()) {
                deviceType = Location.TABLET;
            } else {
                deviceType = Location.PHONE;
            }
            mConnectionFacade.startSyncingChannelWithExxtractor(deviceType);
        }

        // The Bluetooth check runs only once a profile has been loaded.
        if (mConnectionFacade.getProfile() != null){
            verifyBluetooth();
        }

    }

    /**
     * This method starts a new HelpFragment.
     */
    @Override
    public void startHelpFragment() {
        // Help goes on the back stack, so Back or loadPreviousFragment returns to the screen
        // underneath.
        addFragmentToContainer(new HelpFragment(), "Help", true);
    }

    /**
     * This method initiates the fragment used to display the content of a custom button.
     * @param contentButton The specified content to display.
     */
    @Override
    public void startDetailFragmentWithContent(CustomButton contentButton) {
        // The custom button travels as a serializable argument, and the fragment goes on the back
        // stack. The scan view is then forced visible, overriding the playback-based choice in
        // addFragmentToContainer.
        Fragment f = new ContentDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("specialChannelKey", contentButton);
        f.setArguments(args);
        addFragmentToContainer(f, "ContentFragment", true);
        mQRScanView.setVisibility(View.VISIBLE);
    }

    /**
     * This method handles fragment state and locations to display the correct fragment.
     */
    @Override
    public void loadPreviousFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            // The immediate pop updates the container synchronously, so the tag read next belongs
            // to the new top fragment.
            fm.popBackStackImmediate();
            mCurrentFragmentTag = getSupportFragmentManager().findFragmentById(R.id.homeFragmentPlaceholder).getTag();
        }
        mQRScanView.setVisibility(View.VISIBLE);
    }

    /**
     * This method displays a server selection fragment
     */
    @Override
    public void startSelectionFragment() {
        // Resets the drawer, cancels any pending rate prompt and clears the notification and
        // remote-control text before showing server selection.
        resetMenuItems(getString(R.string.tabAudio));
        mCurrentRater.cancelCurrentRateRequest();
        if (!"SelectionFragment".equals(mCurrentFragmentTag)) {
            mConnectionFacade.updateNotificationAndRemoteControlText(null);
            addFragmentToContainer(new ServerSelectionFragment(), "SelectionFragment", false);
        }
    }

    /**
     * This method starts a new scanning fragment to load to the specified value sets.
     * @param showError A boolean value indicating the need to display an error from a associated action.
     * @param automaticScan A boolean value verifying if the need to trigger a scan action is required.
     */
    @Override
    public void startScanningFragment(boolean showError, boolean automaticScan) {
        startScanningFragment(null, showError, automaticScan);
    }

    @Override
    public void startScanningFragment(final String host, boolean showError, boolean automaticScan) {
        // Every scan start resets the drawer and drops admin mode before the duplicate check, even
        // when a scanning fragment is already shown.
        resetMenuItems(getString(R.string.tabAudio));
        resetAdminAccess();
        mCurrentRater.cancelCurrentRateRequest();
        if (!"ScanFragment".equals(mCurrentFragmentTag)) {
            mConnectionFacade.updateNotificationAndRemoteControlText(null);
            // Only start a fragment if a scanning fragment is not already displayed
            Fragment f = null;

            // Example: a link scan with host S, eventLogged true and a campaign C passes all of
            // them. The three one-shot fields are then cleared, so the next scan gets false and
            // nulls.
            Bundle args = new Bundle();
            args.putBoolean("showError", showError);
            args.putBoolean("automaticScan", automaticScan);
            args.putString("targetServer", host);
            args.putBoolean("eventLogged", eventLogged);
            args.putString("linkAddress", linkAddress);
            args.putString("linkCampaign", linkCampaign);
            eventLogged = false;
            linkAddress = null;
            linkCampaign = null;
            f = new ScanningFragment();
            f.setArguments(args);
            addFragmentToContainer(f, "ScanFragment", false);
        }
    }

    /**
     * This method displays the fragment used for the application about information used by the user.
     */
    private void startAboutFragment() {
        if (!"aboutFragmentTag".equals(mCurrentFragmentTag)) {
            addFragmentToContainer(new AboutFragment(), "aboutFragmentTag", false);
        }
    }

    /**
     * This method displays the debug information fragment.
     */
    public void startDebugInformationFragment() {
        if (!"debugFragmentTag".equals(mCurrentFragmentTag)) {
            addFragmentToContainer(new DebugScreenFragment(), "debugFragmentTag", false);
        }
    }

    /**
     * This method implements the item selection transition to the settings menu
     */
    private void startSettingsFragment() {
        if (!"settingsFragmentTag".equals(mCurrentFragmentTag)) {
            addFragmentToContainer(new SettingsFragment(), "settingsFragmentTag", false);
        }
    }

    /**
     * This method allows for a user to open the qr scanner fragment.
     */
    @Override
    public void startBarcodeScannerFragment() {
        if (!"barcodeScannerFragmentTag".equals(mCurrentFragmentTag)) {
            addFragmentToContainer(new BarcodeScannerFragment(), "barcodeScannerFragmentTag", false);
        }
    }

    /**
     * This method disables the navigation menu if the enable option indicator is set to false.
     * @param enabled The boolean value indication enabled interface
     */
    @Override
    public void setNavigationMenuEnabled(boolean enabled) {
        // Disabling locks the drawer closed, so neither a swipe nor openDrawer from the venue
        // button can show it.
        if (enabled) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * This method manipulates the support fragment manager object to initiate a new
     * fragment display
     * @param f The fragment object value to display
     * @param tag The tag of the fragment
     * @param addToBackStack A boolean value that defines the fragment displays tackstackbehavior
     */
    private void addFragmentToContainer(Fragment f, String tag, boolean addToBackStack) {
        // The tag is set before the commit, so it already names the new fragment while the
        // transaction waits out a pause.
        mCurrentFragmentTag = tag;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.homeFragmentPlaceholder, f, tag);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        // Only help and content detail pass true. Other screens replace the top without a back
        // entry.
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        mTransactionToCommit = ft;
        if (!mPaused) {
            commitCurrentTransaction();
        }
        // The qr scan view is only shown while a channel is playing
        boolean shouldQRScanViewBeVisible = false;
        // The scan view is shown only while the current channel is PLAYING; callers that want it
        // otherwise set it after this call.
        if (mConnectionFacade.getCurrentAudioChannel() != null &&
                mConnectionFacade.getCurrentAudioChannel().getState() == AudioChannel.ChannelStatus.PLAYING) {
            shouldQRScanViewBeVisible = true;
        }

        mQRScanView.setVisibility((shouldQRScanViewBeVisible) ? View.VISIBLE : View.GONE);
    }

    private void commitCurrentTransaction() {
        // Commits the parked transaction at most once and clears it, so onResume with nothing
        // pending does nothing.
        if (mTransactionToCommit != null) {
            mTransactionToCommit.commit();
            mTransactionToCommit = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                FragmentManager fm = getSupportFragmentManager();
                // The top index is taken before the pop. With one entry or none, the tag falls
                // back to ChannelList.
                int topEntryIndex = fm.getBackStackEntryCount() - 1;
                fm.popBackStack();
                if (topEntryIndex <= 0) {
                    mCurrentFragmentTag = "ChannelList";
                } else {
                    mCurrentFragmentTag = fm.getBackStackEntryAt(topEntryIndex).getName();
                }

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses SkinManager's tablet flag, not the configuration size test in screenIsLarge.
     */
    public boolean isScreenLarge() {
        return mSkinManager.isTablet();
    }

    /**
     * This method allows dynamic display of the current fragment ui for connectivity state
     * and audio playback states
     * @param playback Boolean value for the playback state for the current fragment
     * @param skinUpdated Boolean value indicating that the skin has be updated in some fashion
     */
    public void updateCurrentFragmentUI(boolean playback, boolean skinUpdated) {
        Fragment currentFragment= getSupportFragmentManager().findFragmentById(R.id.homeFragmentPlaceholder);
        // Only a visible fragment that implements OnPlaybackUpdatableFragment is refreshed; others
        // are skipped.
        if(currentFragment instanceof OnPlaybackUpdatableFragment && currentFragment.isVisible()) {
            ((OnPlaybackUpdatableFragment) currentFragment).updateUIOnView (playback, skinUpdated);
        }
    }

    /**
     * This method configures a viable action bar skin based on a display icon and background color
     * @param iconResource Int value representing a viable drawable resource id
     * @param color Int value representing a viable drawable color
     */
    @Override
    public void configureActionBarWithSkin(int iconResource, int color) {

        ActionBar actionBar = getSupportActionBar();
        if( actionBar != null){
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setHomeButtonEnabled(false);

            // In admin mode the background is a rectangle in the given colour with a 5-pixel
            // outline in the admin colour. Otherwise it is a flat colour.
            boolean isAdminModeEnabled = mConnectionFacade.getIsAdminModeEnabled();

            Drawable actionBarBackgroundDrawable;
            if (isAdminModeEnabled) {
                GradientDrawable shape =  new GradientDrawable();
                actionBarBackgroundDrawable = shape;
                shape.setShape(GradientDrawable.RECTANGLE);
                shape.setColor(color);

                shape.setStroke(5, getResources().getColor(R.color.admin_action_bar_outline));
            } else {
                actionBarBackgroundDrawable = new ColorDrawable(color);
            }

            actionBar.setBackgroundDrawable(actionBarBackgroundDrawable);

            LayoutInflater inflater = getLayoutInflater();
            // A fresh title view is inflated on each call, so the venue button and admin title
            // fields always point to the newest one. Any title must be set again afterwards.
            View v = inflater.inflate(R.layout.titleview, null);
            mVenueButton = v.findViewById(R.id.venueMenuButton);
            if (mVenueButton != null) {
                mVenueButton.setImageResource(iconResource);
                mVenueButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                        } else {
                            drawerLayout.openDrawer(Gravity.LEFT);
                        }
                    }
                });
            }
            actionBar.setCustomView(v);

            // The admin and debug labels follow the facade flags read at this moment. They don't
            // change until the bar is configured again.
            int adminModeVisibility = isAdminModeEnabled ? View.VISIBLE : View.GONE;
            mAdminTitle = v.findViewById(R.id.admin_title);
            mAdminTitle.setVisibility(adminModeVisibility);

            int debugModeVisibility = mConnectionFacade.getDebugMode() ? View.VISIBLE : View.GONE;
            TextView debugTitle = v.findViewById(R.id.debug_title);
            debugTitle.setVisibility(debugModeVisibility);

            showActionBar();
        }
    }

    @Override
    public void setActionBarTitle(final String title) {
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            // Assumes configureActionBarWithSkin has installed the custom view; the title lives
            // inside it.
            TextView actionBarTitle = actionBar.getCustomView().findViewById(R.id.action_bar_custom_title);
            actionBarTitle.setText(title);
        }
    }

    /**
     * This method implements a menuplaceholder reset action.
     * @param firstItemText String value denoting the text for the menu item
     */
    private void resetMenuItems(final String firstItemText){
        // Example: a kiosk gets two entries (first item, settings) and other devices three (with
        // about), matching the positions handled in the drawer click listener.
        mAdapterArray = new ArrayList<>();
        mAdapterArray.add(firstItemText);
        mAdapterArray.add(getString(R.string.settings_title));
        if (!isKioskDevice) {
            mAdapterArray.add(getString(R.string.about_title));
        }
        mAdapter.setList(mAdapterArray);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * This method hides the action bar widget
     */
    @Override
    public void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Hiding the bar also makes the window full screen; showActionBar clears the same flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * This method creates a view visibility for the action bar
     */
    @Override
    public void showActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * This method displays the standard action bar with the app background color
     */
    @Override
    public void showStandardBarWithSkin() {

        ActionBar actionBar = getSupportActionBar();
        if( actionBar != null){
            // Switches back to the system title and up button on the app background colour,
            // undoing the custom view setup of configureActionBarWithSkin.
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.appBackground)));
        }
    }

    /**
     * This method tracks if bluetooth devices are connected to the application
     */
    public void showMessageForBluetoothDeviceConnection() {
        SharedPreferences settings = getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        // The warning shows at most once per install: a flag in AppPreferences records that it was
        // shown.
        boolean connectedBluetoothMessageShown = settings.getBoolean("ConnectedBluetoothMessageShownKey", false);

        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }

        AudioDeviceInfo[] outputDevices = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        // Any A2DP output marks the facade as Bluetooth connected. Nothing here sets it back to
        // false.
        for (int i=0; i<outputDevices.length; i++) {
            if (outputDevices[i].getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                mConnectionFacade.setIsBluetoothConnected(true);
            }
        }

        if (mConnectionFacade.getIsBluetoothConnected() && (!connectedBluetoothMessageShown)) {
            new AlertDialog.Builder(this)
                    .setTitle("Notification")
                    .setMessage(" Using Bluetooth connected speakers may add significant delay to the audio.  Wired ear speakers or neck loops are recommended for best performance.")
                    .setNegativeButton(android.R.string.ok, null)
                    .setOnCancelListener(null)
                    .show();
            connectedBluetoothMessageShown = true;
            mConnectionFacade.setIsBluetoothConnected(true);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("ConnectedBluetoothMessageShownKey", connectedBluetoothMessageShown); // value to store

            editor.commit();

        }
    }

    /**
     * Begins playing the chosen channel. If playback fails, the channel key is cleared
     * and the user is informed about the error
     *
     * @param channel Channel that was selected and should be played
     */
    @Override
    public void playSelectedChannel(final AudioChannel channel) {
        // Stereo and loudspeaker choices come from AppPreferences, falling back to boolean
        // resources when unset.
        SharedPreferences settings = getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        boolean playInStereo = settings.getBoolean("ShouldPlayInStereo", getResources().getBoolean(R.bool.playInStereoDefaultValue));
        boolean useLoudspeaker = settings.getBoolean("ShouldUseLoudspeaker", getResources().getBoolean(R.bool.useLoudspeakerDefaultValue));
        showMessageForBluetoothDeviceConnection();

        // The channel title is decoded by UnicodeConverter before being put into the notification
        // format string.
        String notificationInfoString = String.format(getResources().getString(R.string.notificationFormat), UnicodeConverter.decode(channel.getTitle()));

        // The no-argument success refreshes the playback UI and starts the rating flow; the
        // success with a result only starts rating. A failure resets the channel to READY, clears
        // its stored key, refreshes the UI and shows the password error.
        mConnectionFacade.startStreamOfChannel(channel, notificationInfoString, playInStereo, new AudioEverywhereResponseHandler() {
            @Override
            public void onSuccess() {
                updateCurrentFragmentUI(true, false);
                //initiate the rating sequence
                mCurrentRater.initializeRateRequests(isKioskDevice);
            }

            @Override
            public void onSuccess(final Object obj) {

                //initiate the rating sequence
                mCurrentRater.initializeRateRequests(isKioskDevice);
            }

            @Override
            public void onFailure(final AudioEverywhereException exception) {
                channel.setState(AudioChannel.ChannelStatus.READY);
                setChannelKey("", channel);
                updateCurrentFragmentUI(true, true);
                handleChannelError(channel);
            }
        }, useLoudspeaker);
    }

    public void handleChannelError(AudioChannel channel) {
        // The stored passphrase is cleared under the key setChannelKey uses: the id, else the port.
        mConnectionFacade.putPassphrase(channel.getmLeIdAudioOpt() != null ? channel.getmLeIdAudioOpt() : channel.getPort(),null);
        // The error dialog also asks the facade to refresh the channel collection.
        showDialog();
    }

    /**
     * Method shows the wrong password error dialog for a locked channel
     */
    private void showDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.channel_password_title)).
                setMessage(getString(R.string.channel_password_error)).
                setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.create().show();
        // The refresh runs right after the dialog is shown, without waiting for it to close.
        mConnectionFacade.refreshCurrentChanelCollection();
    }

    /**
     * Method shows dialog for insert password for a locked channel
     */
    @Override
    public void showPrivateDialog(final AudioChannel currentChannel) {
        // While a public announcement is active (the facade reports 1), no password prompt opens.
        if (mConnectionFacade.isPAActive() == 1) {
            return;
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // The shared prompt view can belong to only one parent, so it is removed from the previous
        // dialog before reuse.
        if (mPromptView.getParent() != null) {
            ((ViewGroup) mPromptView.getParent()).removeView(mPromptView);
        }
        alert.setView(mPromptView);
        final EditText userInput = mPromptView.findViewById(R.id.passwordBox);
        alert.setCancelable(false).setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        userInput.setError(null);
                        dialog.dismiss();
                    }
                }).setPositiveButton("Go",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                }).setTitle(R.string.password_title);

        final AlertDialog alertDialog = alert.create();
        userInput.setText("");
        alertDialog.show();
        // The positive button's listener is replaced after show(). A click with an empty box then
        // keeps the dialog open and shows an error, instead of the builder's automatic dismiss.
        Button b = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                if (!userInput.getText().toString().equals("")) {
                  // Servers at or above the threshold version get no secret, so hashMac returns a
                  // SHA-256 digest; older servers get an HMAC keyed with the string here.
                  String secretKey = mConnectionFacade.isCurrentExxtractorVersionGreaterOrEqualThan(SECURE_SECRET_KEY_BOX_SUPPORT) ? null : "YOUR_SECRET_KEY";
                    String hashedPassword = MainActivity.this.hashMac(userInput.getText().toString(), secretKey);
                    currentChannel.setPassphrase(hashedPassword);
                    // The hash is stored on the channel and in the facade before playback is
                    // retried. On a SignatureException nothing is stored and the dialog stays
                    // open.
                    setChannelKey(hashedPassword, currentChannel);
                    playSelectedChannel(currentChannel);
                    alertDialog.dismiss();
                } else {
                    userInput.setError(MainActivity.this.getString(R.string.required_password));
                }
                } catch (SignatureException e) {

                }
            }
        });
    }

    /**
     * Calculate HMAC and convert to hexadecimal, or a SHA-256 hash when no secret is given
     * @param message message to generate HMAC from
     * @param secret secret to use when generating HMAC
     * @return hexadecimal version of HMAC generated from input parameters
     */
    @Override
    public String hashMac(String message, String secret) throws SignatureException {
        String hmacResult;
        if (null != secret) {
            // The MAC algorithm name comes from the facade and is used both for the key spec and
            // for Mac.getInstance. An unknown name or a rejected key becomes a SignatureException.
            String hashingAlgorithm = mConnectionFacade.getHashAlgorithm();
            try {
                Key sk = new SecretKeySpec(secret.getBytes(), hashingAlgorithm);
                Mac mac = Mac.getInstance(sk.getAlgorithm());
                mac.init(sk);
                // Secret and message are turned into bytes with the platform default charset.
                // Example: a 32-byte MAC becomes 64 hex characters.
                byte[] hmac = mac.doFinal(message.getBytes());
                return toHexString(hmac);
            } catch (NoSuchAlgorithmException e1) {
                throw new SignatureException("error building signature, no such algorithm in device " + hashingAlgorithm);
            } catch (InvalidKeyException e) {
                throw new SignatureException("error building signature, invalid key " + hashingAlgorithm);
            }
        } else {
            // Guava's HashCode prints lowercase hex, the same form toHexString produces, so both
            // branches yield 64 lowercase hex characters for SHA-256.
            hmacResult = Hashing.sha256()
                    .hashString(message, Charset.forName("UTF-8")).toString();
        }
        return hmacResult;
    }

    /**
     * Converts byte array to hexadecimal format string
     * @param bytes array to be converted to string
     * @return byte array as hexadecimal format string
     */
    @Override
    public String toHexString(byte[] bytes) {
        Formatter formatter = new Formatter();
        for (byte b : bytes) {
            // %02x prints each byte unsigned and zero-padded. Example: bytes 0x0A and 0xFF give
            // "0aff".
            formatter.format("%02x", b);
        }
        return formatter.toString();
    }

    /**
     * Stores the passphrase for the channel, keyed by the channel's id or, if it has none, by its port
     *
     * @param password Passphrase to store
     * @param channel Channel the passphrase belongs to
     */
    @Override
    public void setChannelKey(String password, AudioChannel channel) {
        // Example: a channel with id L is stored under L; one without an id is stored under its
        // port. handleChannelError clears the same key.
        mConnectionFacade.putPassphrase(channel.getmLeIdAudioOpt() != null ? channel.getmLeIdAudioOpt() : channel.getPort(), password);
    }

    private void resetAdminAccess() {
        // Called from onDestroy and at every scan start, so admin mode never outlives those
        // points.
        mConnectionFacade.setIsAdminModeEnabled(false);
    }

    /**
     * This method tells whether the device is configured as a kiosk
     * @return  Boolean value indicating kiosk device status
     */
    public boolean getIsKioskDevice(){
        return isKioskDevice;
    }

    /**
     * This method stops the active audio playback stream
     */
    @Override
    public void stopStream() {
        // Ignored while a profile refresh is pending, so a channel rebuilt during the update keeps
        // playing.
        if(mUpdatingChannelState) return;
        mPlaybackManager.stopCurrentChannel();
    }

    @Override
    public void setStartedFromLink(boolean value) {
        startedFromLink = value;
    }

    @Override
    public void setResumedFromLink(boolean value) {
        resumedFromLink = value;
    }

    @Override
    public void setEventLogged(boolean eventLogged) {
        this.eventLogged = eventLogged;
    }

    @Override
    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    @Override
    public void setLinkCampaign(String linkCampaign) {
        this.linkCampaign = linkCampaign;
    }

    @Override
    public void clearConnections() {
        mConnectionFacade.disconnect();
    }

    @Override
    public void logAnalyticsEvent(String eventName, Bundle params) {
        mFirebaseAnalytics.logEvent(eventName, params);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes onResume's getIntent return this intent. The flags then tell onResume to
        // handle its link once.
        setIntent(intent);
        resumedFromLink = true;
        startedFromLink = false;
    }
}
