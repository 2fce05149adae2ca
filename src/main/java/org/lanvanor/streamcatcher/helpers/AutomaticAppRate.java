/*
 * Decides whether to invite the user to rate the app and, if so, shows an AlertDialog that opens
 * the market page for the current package. initializeRateRequests(false) checks the stored
 * preferences and demo mode through the connection facade, then posts a runnable on a main-looper
 * Handler one hour ahead. When the runnable fires, showDialogWithRateRequest either shows the
 * dialog or, if no context is set or the app is paused, records a pending request that onResume
 * and setCurrentContext retry. "Remind me later" schedules the runnable again, while rating or
 * declining clears the stored flag. setConnection must be called before
 * initializeRateRequests(false).
 */
package org.lanvanor.streamcatcher.helpers;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import org.lanvanor.streamcatcher.R;

/**
 * Utility class used to provide a way for presenting the rate invite for a given application.
 */
public class AutomaticAppRate {

    //------------------------------------------------------------------------
    // Constants and Final Members
    //------------------------------------------------------------------------
    private static final String LOG_TAG = "AutomaticAppRate";
    /**
     * Name of the private preferences file that holds the two keys below.
     */
    public static final String APP_RATE_PREFERENCES = "AppRatePreferences";
    /**
     * Boolean key that reads as true when absent, and is written false once the user rates or
     * declines.
     */
    public static final String SHOW_APP_RATE = "showAppRate";
    /**
     * Int key that is compared with 21 and reads as 0 when absent, so a first run counts as new.
     */
    public static final String LATEST_VERSION_CODE = "latestVersionCode";
    /**
     * Prefix to which the package name is appended to build the market URI.
     */
    public static final String MARKET_DETAILS_ID = "market://details?id=";

    //------------------------------------------------------------------------
    // Members
    //------------------------------------------------------------------------
    private Context mCurrentContext;

    /**
     * Bound to the main looper, so the delayed runnable builds the dialog on the UI thread.
     */
    private Handler mMainThreadHandler;

    /**
     * Created once in initializeRateRequests and null until then, so posting and removal always
     * refer to the same instance.
     */
    private Runnable mShowAppRateDialog;

    /**
     * Pending-show flag, set when a show was attempted with no context or while paused.
     */
    private boolean mShowDialogForRating;

    /**
     * Set by onPause and cleared by onResume; it starts false.
     */
    private boolean mInBackground;

    /**
     * Taken from a boolean resource. When false, nothing is shown or scheduled.
     */
    private boolean mShouldShowRateMessage;

    /**
     * True while the rate dialog is up, so a deferred attempt during that time does not queue a
     * second dialog.
     */
    private boolean mIsDialogShown;

    /**
     * Read by checkIfBoxMustAppear for demo mode, so it must be set before
     * initializeRateRequests(false).
     */
    private ExxtractorConnectionFacade mConnectionFacade;

    //------------------------------------------------------------------------
    // Constructor
    //------------------------------------------------------------------------

    public AutomaticAppRate(Context context) {
        mCurrentContext = context;
        retrieveHandlerForMainThread();
        mShowDialogForRating = false;
        mIsDialogShown = false;
        // Reading this resource needs a non-null context. A later null context is handled by the
        // check in showDialogWithRateRequest.
        mShouldShowRateMessage = context.getResources().getBoolean(R.bool.shouldShowAppRate);
    }


    //------------------------------------------------------------------------
    // Block Startup Cycle methods/events
    //------------------------------------------------------------------------

    public AutomaticAppRate setCurrentContext(Context currentActivity) {
        // A new context, for example a new activity, lets a deferred request show at once. Returns
        // this so calls can be chained.
        mCurrentContext = currentActivity;
        if (mShowDialogForRating) {
            showDialogWithRateRequest();
        }
        return this;
    }

    public void setConnection(ExxtractorConnectionFacade connectionFacade) {
        this.mConnectionFacade = connectionFacade;
    }

    public void onResume() {
        mInBackground = false;
        // Clearing the background flag first lets the deferred show below go ahead instead of
        // deferring again.
        if (mShowDialogForRating) {
            showDialogWithRateRequest();
        }
    }

    public void onPause() {
        // The pending runnable is not removed, so if it fires while paused the request is only
        // deferred until onResume.
        mInBackground = true;
    }

    //------------------------------------------------------------------------
    // Private Methods
    //------------------------------------------------------------------------
    // Replaces the main thread handler, dropping any pending rate request on the old one.
    private void retrieveHandlerForMainThread() {
        if (mMainThreadHandler == null) {
            mMainThreadHandler = new Handler(Looper.getMainLooper());
        } else {
            mMainThreadHandler.removeCallbacks(mShowAppRateDialog);
            mMainThreadHandler = new Handler(Looper.getMainLooper());
        }
    }

    //------------------------------------------------------------------------
    // Public Methods
    //------------------------------------------------------------------------
    public void initializeRateRequests(boolean appJustInitialized) {
        // With true, nothing is checked or scheduled.
        if (!appJustInitialized) {
            // On a true result this also writes the flag and the stored int.
            boolean showRateBox = checkIfBoxMustAppear();
            if (showRateBox) {
                Log.i(LOG_TAG, "Initializing rate request on application");
                // The runnable is reused so that cancelCurrentRateRequest removes the same
                // instance that was posted.
                if (mShowAppRateDialog == null) {
                    mShowAppRateDialog = new Runnable() {
                        @Override
                        public void run() {
                            showDialogWithRateRequest();
                        }
                    };
                }
                // The first invite therefore appears one hour after this call.
                scheduleNextAppRateEvent();
            }
        }
    }

    private void showDialogWithRateRequest() {
        //If showing the rate message is disabled in the resources, we just ignore it.
        if (!mShouldShowRateMessage) {
            return;
        }

        // Example: the timer fires while paused, so mInBackground is true. The flag is set unless
        // a dialog is already up, and onResume later calls back in.
        if (mCurrentContext == null || mInBackground) {
            Log.i(LOG_TAG, "No context was associated or the app is in background. Showing dialog when context is associated");
            mShowDialogForRating = !mIsDialogShown;
            return;
        }

        // Cleared before showing so a later onResume or setCurrentContext does not show the dialog
        // a second time.
        mShowDialogForRating = false;

        final Intent rateCurrentAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getUriString()));
        // If no activity can handle the market URI, no dialog is shown and another try is
        // scheduled one hour later.
        if (rateCurrentAppIntent.resolveActivity(mCurrentContext.getPackageManager()) == null) {
            scheduleNextAppRateEvent();
            return;
        }

        Resources res = mCurrentContext.getResources();

        // Set before show() so that attempts made while the dialog is visible are not queued.
        mIsDialogShown = true;
        new AlertDialog.Builder(mCurrentContext)
                .setTitle(res.getString(R.string.rateApp_dialogTitle))
                .setMessage(String.format(res.getString(R.string.rateApp_dialogBody),
                        mCurrentContext.getApplicationInfo().loadLabel(mCurrentContext.getPackageManager())))
                .setPositiveButton(R.string.rateApp, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The preference write also stores 21, so checkIfBoxMustAppear finds
                        // neither condition true on later runs.
                        startRateProcessWithIntent(rateCurrentAppIntent);
                        setShowDialogOnPreferences(false);
                        mIsDialogShown = false;
                    }
                })
                .setNegativeButton(R.string.noThanks, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setShowDialogOnPreferences(false);
                        mIsDialogShown = false;
                    }
                })
                .setNeutralButton(R.string.remindMeLater, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag stays true, as written by checkIfBoxMustAppear, so a later
                        // start also schedules the invite again.
                        scheduleNextAppRateEvent();
                        mIsDialogShown = false;
                    }
                })
                .show();
    }

    public void cancelCurrentRateRequest() {
        mMainThreadHandler.removeCallbacks(mShowAppRateDialog);
    }


    private void scheduleNextAppRateEvent() {
        // Removing first keeps at most one post of the runnable pending.
        cancelCurrentRateRequest();
        //Avoid scheduling if we should not show the dialog
        if (!mShouldShowRateMessage) {
            return;
        }
        int postponeInHours = 1;
        // 1 hour = 3,600,000 ms.
        long delay = TimeUnit.HOURS.toMillis(postponeInHours);
        mMainThreadHandler.postDelayed(mShowAppRateDialog, delay);
    }

    private void startRateProcessWithIntent(Intent rateCurrentAppIntent) {
        try {
            // A start failure is only logged. The flag and int below are still written, so the
            // user is not asked again.
            mCurrentContext.startActivity(rateCurrentAppIntent);
        } catch (ActivityNotFoundException exception) {
            Log.i(LOG_TAG, "Market not found, rate app is not possible");
        }
        setShowDialogOnPreferences(false);
        setLatestVersionCode(21);
    }

    private String getUriString() {
        return MARKET_DETAILS_ID + mCurrentContext.getPackageName();
    }

    //------------------------------------------------------------------------
    // Preferences Management
    //------------------------------------------------------------------------
    private void setShowDialogOnPreferences(boolean showDialog) {
        // apply() persists in the background, but the in-memory value changes at once, so reads
        // that follow see it.
        SharedPreferences prefs = mCurrentContext.getSharedPreferences(APP_RATE_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(SHOW_APP_RATE, showDialog);
        editor.apply();
        setLatestVersionCode(21);
    }

    private boolean checkIfBoxMustAppear() {
        // Example: with nothing stored, 21 > 0 is true, so the box appears unless demo mode is on.
        // After a rate or decline, the int is 21 and the flag is false, so false || false gives no
        // box.
        boolean isNewVersion = 21 > getLatestVersionCode();
        boolean shouldShowDialog = isNewVersion || getShowDialogOnPreferences();
        if (mConnectionFacade.isDemoModeEnabled() || !shouldShowDialog) {
            return false;
        }
        // Stores true and 21, so later launches keep scheduling the invite through the flag alone
        // until the user rates or declines.
        setShowDialogOnPreferences(true);
        setLatestVersionCode(21);
        return true;
    }

    private boolean getShowDialogOnPreferences() {
        SharedPreferences prefs = mCurrentContext.getSharedPreferences(APP_RATE_PREFERENCES, Context.MODE_PRIVATE);
        return prefs.getBoolean(SHOW_APP_RATE, true);
    }

    private void setLatestVersionCode(int versionCode) {
        SharedPreferences prefs = mCurrentContext.getSharedPreferences(APP_RATE_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(LATEST_VERSION_CODE, versionCode);
        editor.apply();
    }

    private int getLatestVersionCode() {
        SharedPreferences prefs = mCurrentContext.getSharedPreferences(APP_RATE_PREFERENCES, Context.MODE_PRIVATE);
        return prefs.getInt(LATEST_VERSION_CODE, 0);
    }
}
