// Stand-in for Google Analytics v4's Tracker (see GoogleAnalytics here).
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final int mConfigResId;

    Tracker(int configResId) {
        mConfigResId = configResId;
    }

    public void send(Map<String, String> hit) {
        Log.i("GoogleAnalytics", "tracker " + mConfigResId + " hit " + hit);
    }
}
