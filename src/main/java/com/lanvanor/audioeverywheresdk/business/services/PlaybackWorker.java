/*
 * Holds a background work item open while the "Running" flag in the AppPreferences store is true.
 * It polls the flag every 100 ms and returns success once the flag reads false or is absent.
 */
package com.lanvanor.audioeverywheresdk.business.services;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class PlaybackWorker extends Worker {

    public PlaybackWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        while (getRunning()) {
            try {
                Thread.sleep(100);
            } catch (Exception ignored) {
            }
        }

        return Result.success();
    }

    /**
     * Reads the preferences anew on each poll, so a value written by other code ends the loop
     * within about one sleep interval.
     */
    private Boolean getRunning() {
        return getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).getBoolean("Running", false);
    }

}
