// Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics), which no
// registry reachable here serves and whose service is shut down. Trackers write their hits to
// the log; nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics sInstance;

    private GoogleAnalytics() {
    }

    /**
     * The context is ignored here; the real getInstance uses it to set up the instance.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /** The configuration resource names the tracking property; here it only names the tracker. */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
