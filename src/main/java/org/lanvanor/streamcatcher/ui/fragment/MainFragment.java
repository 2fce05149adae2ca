/*
 * Base class for the app's screen fragments: it binds each fragment to its host activity, which
 * must act as both UISkinner (action bar look) and FragmentTransitioner (switching screens), and
 * forwards action bar and navigation calls to them. It also manages error dialogs:
 * mErrorIsOnDisplay stops a second one from opening while one is up, and mCurrentDialog lets a
 * dialog dismissed in onStop be shown again in onResume. onAttach must run before onResume and the
 * forwarding methods, since those read the host references it captures. Subclasses supply
 * reconfigureActionBar and may override allowsNavigationMenu.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.Location;

import javax.inject.Inject;

import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.ui.AudioEverywhereApplication;
import org.lanvanor.streamcatcher.ui.helpers.AudioPlayer;
import org.lanvanor.streamcatcher.ui.helpers.EmailHelper;
import org.lanvanor.streamcatcher.ui.helpers.FragmentTransitioner;
import org.lanvanor.streamcatcher.ui.helpers.SkinManager;
import org.lanvanor.streamcatcher.ui.helpers.UISkinner;

/**
 * General Fragment class which implements behaviour shared by the different Fragments added to the Screen.
 */
@SuppressWarnings("ALL")
public abstract class MainFragment extends Fragment {
    private static String LOG_TAG = MainFragment.class.getSimpleName();

    /**
     * Filled in onCreate through the application component, so it is null before onCreate runs.
     */
    @Inject
    SkinManager mSkinManager;
    /**
     * Last error dialog built by showWifiError or showExxtractorError; kept after onStop dismisses
     * it so onResume can show it again, and cleared by the dialog buttons and by onDetach.
     */
    AlertDialog mCurrentDialog;
    /**
     * Host activity cast in onAttach; the action bar methods below all go through it.
     */
    UISkinner mCurrentSkinner;
    protected AudioPlayer currentAudioPlayer;
    protected FragmentTransitioner mCurrentTransitioner;
    /**
     * True while an error dialog opened here is up; each show method returns early when it is set,
     * and the buttons and onStop reset it.
     */
    protected boolean mErrorIsOnDisplay;
    /**
     * Set in onCreate and onResume and cleared in onStop, so it reads true from resume until the
     * fragment stops.
     */
    protected boolean mIsFragmentActive;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and so the dialog fields, across activity re-creation; the host
        // references are replaced by the next onAttach.
        setRetainInstance(true);

        AudioEverywhereApplication.getComponent().inject(this);

        this.mIsFragmentActive = true;

        // getActivity is available here because onAttach runs before onCreate.
        getActivity().getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.appBackground));
    }

    @Override
    public void onResume() {
        super.onResume();

        this.mIsFragmentActive = true;

        // A dialog left over from before onStop is shown again on return; the field is null once a
        // button has closed it or after onDetach.
        if (mCurrentDialog != null) {
            mCurrentDialog.show();
        }

        // Each fragment decides whether the host's navigation menu is usable while it is on
        // screen; mCurrentTransitioner is already set, since onAttach runs before resume.
        mCurrentTransitioner.setNavigationMenuEnabled(allowsNavigationMenu());
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
        this.mIsFragmentActive = false;

        if (mCurrentDialog != null) {
            // The dialog is only hidden, not dropped, so onResume can bring it back.
            mCurrentDialog.dismiss();
            mErrorIsOnDisplay = false;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The stored dialog belongs to the Activity being left, so it is not kept for the next one;
        // onStop has already dismissed it.
        mCurrentDialog = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host must implement UISkinner and FragmentTransitioner; a missing one fails here
        // with IllegalStateException rather than at the first forwarded call.
        if (activity instanceof UISkinner) {
            mCurrentSkinner = (UISkinner) activity;

        } else {
            throw new IllegalStateException("Activity needs to implement the UISkin Protocol");
        }

        if (activity instanceof FragmentTransitioner) {
            mCurrentTransitioner = (FragmentTransitioner) activity;

        } else {
            throw new IllegalStateException("Activity needs to implement the UISkin Protocol");
        }
    }

    public boolean isFragmentActive() {
        return this.mIsFragmentActive;
    }

    public void hideActionBar() {
        mCurrentSkinner.hideActionBar();
    }

    public void showActionBar() {
        mCurrentSkinner.showActionBar();
    }

    public void applyThemeOnActionBarAndResourceImage(int iconResource, int color) {
        mCurrentSkinner.configureActionBarWithSkin(iconResource, color);
    }

    public void changeStatusBarName(String name) {
        mCurrentSkinner.setActionBarTitle(name);
    }

    /**
     * The navigation methods below all hand the request to the host's FragmentTransitioner, which
     * picks and swaps the fragment.
     */
    public void startAdWithLocation(Location location) {
        mCurrentTransitioner.startAdFragmentWithLocation(location);
    }

    public void startChannelList() {
        mCurrentTransitioner.startChanelListFragment();
    }

    public void startBarcodeScanner() {
        mCurrentTransitioner.startBarcodeScannerFragment();
    }

    public void startHelp() {
        mCurrentTransitioner.startHelpFragment();
    }

    public void startButtonDetailWithContentButton(CustomButton customButton) {
        mCurrentTransitioner.startDetailFragmentWithContent(customButton);
    }

    public void startScanningFragment() {
        mCurrentTransitioner.startScanningFragment();
    }

    public void startScanningFragment(boolean showErrorDialogs, boolean automaticScan) {
        mCurrentTransitioner.startScanningFragment(showErrorDialogs, automaticScan);
    }

    public void startScanningFragment(String host, boolean showErrorDialogs, boolean automaticScan) {
        mCurrentTransitioner.startScanningFragment(host, showErrorDialogs, automaticScan);
    }

    public void startServerSelectionFragment() {
        mCurrentTransitioner.startSelectionFragment();
    }

    public void startChannelSynchronization() {
        mCurrentTransitioner.startChannelSync();
    }

    /**
     * The default lets the navigation menu be used; onResume reads this each time, so an override
     * takes effect whenever that fragment comes back.
     */
    public boolean allowsNavigationMenu() {
        return true;
    }

    public abstract void reconfigureActionBar();

    public void loadPreviousFragment() {
        mCurrentTransitioner.loadPreviousFragment();
    }

    public void showWifiError() {
        // Returns without a dialog if one is already up or if there is no activity to build it
        // with.
        if (mErrorIsOnDisplay || getActivity() == null) {
            return;
        }
        mErrorIsOnDisplay = true;
        Log.i(LOG_TAG, "showWifiError");
        // show() both opens the dialog and returns it, so the stored reference is the live dialog.
        mCurrentDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.scanningWiFiErrorTitle))
                .setMessage(getString(R.string.scanningWifiMessage))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mErrorIsOnDisplay = false;
                        mCurrentDialog = null;
                    }
                })
                .setNeutralButton(R.string.more_help, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Both buttons clear the flag and the reference first, so later errors can
                        // show again; this one then opens the help screen.
                        mErrorIsOnDisplay = false;
                        mCurrentDialog = null;
                        startHelp();
                    }
                })
                .show();
    }

    protected void showExxtractorError() {
        if (mErrorIsOnDisplay) {
            return;
        }
        mErrorIsOnDisplay = true;
        Log.i(LOG_TAG, "showExxtractorError");
        // Same bookkeeping as showWifiError, with a single button that only closes the dialog.
        mCurrentDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.scanningWiFiErrorTitle))
                .setMessage(getString(R.string.exxtractorError))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mErrorIsOnDisplay = false;
                        mCurrentDialog = null;
                    }
                })
                .show();
    }

    protected void showInvalidPartnerError(final String appUrl) {
        if (mErrorIsOnDisplay) {
            return;
        }
        mErrorIsOnDisplay = true;
        Log.i(LOG_TAG, "showExxtractorError");
        // This dialog is not stored in mCurrentDialog, so onStop does not dismiss it and onResume
        // does not re-show it; its buttons reset mErrorIsOnDisplay.
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.downloadOtherAppTitle))
                .setMessage(getString(R.string.downloadOtherAppText))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mErrorIsOnDisplay = false;
                        Intent webIntent = new Intent(Intent.ACTION_VIEW);
                        // Opens appUrl with ACTION_VIEW, letting the system choose the app that
                        // handles that URI.
                        webIntent.setData(Uri.parse(appUrl));
                        startActivity(webIntent);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mErrorIsOnDisplay = false;
                    }
                })
                .show();
    }
    /**
     * True only when some installed activity can handle the base email intent; resolveActivity
     * returns null otherwise.
     */
    public boolean canSendEmail() {
        PackageManager packageManager = getActivity().getPackageManager();
        Intent testIntent = EmailHelper.getBaseEmailIntent();
        return (testIntent.resolveActivity(packageManager) != null);
    }
    /**
     * Starts the email app with recipients, subject and body filled by EmailHelper; canSendEmail
     * tells whether any app accepts the base email intent.
     */
    public void sendEmail(String[] recipients, String subject, String message) {
        Intent intent = EmailHelper.composeEmailIntent(recipients, subject, message);
        startActivity(intent);
    }
}
