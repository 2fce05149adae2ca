/*
 * Uses one AppUpdateManager for the activity. Each init call asks for the update info. The update
 * flow starts only when an update is available, the immediate type is allowed and the activity is
 * not finishing; any other answer does nothing.
 */
package org.lanvanor.streamcatcher.utils;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Asks the Play Store whether a newer version of the app is available and, when it is, starts the
 * store's update screen over the activity. init() may run on any thread: the store's answer is
 * delivered on the main thread, where the update screen is started.
 */
public class AppUpdater {
    private static final String LOG_TAG = "AppUpdater";
    /**
     * The activity receives the update flow's result in onActivityResult under this request code.
     */
    private static final int UPDATE_REQUEST_CODE = 1001;

    private final Activity mActivity;
    private final AppUpdateManager mAppUpdateManager;

    public AppUpdater(Activity activity) {
        mActivity = activity;
        mAppUpdateManager = AppUpdateManagerFactory.create(activity);
    }

    public void init() {
        mAppUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(appUpdateInfo -> {
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                            && !mActivity.isFinishing()) {
                        try {
                            mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, mActivity,
                                    AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), UPDATE_REQUEST_CODE);
                        } catch (IntentSender.SendIntentException e) {
                            Log.e(LOG_TAG, "Unable to start the update", e);
                        }
                    }
                })
                .addOnFailureListener(e -> Log.i(LOG_TAG, "No update check: " + e.getMessage()));
    }
}
