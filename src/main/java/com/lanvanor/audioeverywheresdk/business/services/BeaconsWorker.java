package com.lanvanor.audioeverywheresdk.business.services;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Keeps a background work item alive while scanning is flagged on in shared preferences and the
 * system has not stopped the work.
 */
public class BeaconsWorker extends Worker {

    private final String LOG_TAG = "BeaconsWorker";

    public BeaconsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        // Polls the flag every 500 ms and returns success once it reads false or is absent, or once
        // the work is stopped.
        while (getRunning() && !isStopped()) {
            try {
                Thread.sleep(500);
            } catch (Exception e) {
                Log.i(LOG_TAG, "Worker fails scheduling next sleep");
            }
        }

        return Result.success();
    }

    private Boolean getRunning() {
        // A missing "Scanning" key reads as false, so the loop ends right away.
        return getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).getBoolean("Scanning", false);
    }
}
