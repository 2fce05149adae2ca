// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry
// reachable here serves. It keeps the events it is given in memory and writes them to the log;
// nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics sInstance;

    /** The events logged so far, in order: name and parameters. */
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    /**
     * Any name is accepted here; the real logEvent drops events whose names are invalid or
     * reserved.
     */
    public void logEvent(String name, Bundle params) {
        events.add(new Pair<>(name, params == null ? null : new Bundle(params)));
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }
}
