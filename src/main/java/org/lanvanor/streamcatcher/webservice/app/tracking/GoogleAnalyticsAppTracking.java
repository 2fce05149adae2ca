/*
 * Sends Google Analytics events about app usage through one Tracker built at construction from the
 * analytics_config XML resource. Counts of seen boxes and requested playbacks, and the summed
 * playback time, live in instance fields. Each report therefore sends a running total since this
 * object was created, not a per-event amount. Session length needs reportSessionHasStarted before
 * reportSessionHasEnded.
 */
package org.lanvanor.streamcatcher.webservice.app.tracking;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Date;

import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.bussines.AppTracking;
import org.lanvanor.streamcatcher.ui.AudioEverywhereApplication;

public class GoogleAnalyticsAppTracking implements AppTracking {

    public static final String REPORT_CATEGORY        = "Report";
    public static final String ACTIVITY_LABEL         = "Activity";
    public static final String TOTAL_TIME_ACTION      = "TotalTime";
    public static final String TOTAL_PLAYBACK_TIME_LABEL = "TotalPlaybackTime";
    public static final String SEEN_BOXES_ACTION      = "SeenBoxes";
    public static final String MY_BOX_LABEL           = "MyBox";
    public static final String SEEN_CHANNELS_ACTION   = "SeenChannels";
    public static final String CHANNELS_LABEL         = "Channels";
    public static final String REQUESTED_CHANNELS_ACTION = "RequestedChannels";

    private Tracker mChannelTracker;

    /**
     * Running totals that start at zero and are never reset.
     */
    private long mSeenBoxes;
    private int mChannelsPlayed;
    /**
     * Stays zero until reportSessionHasStarted runs. If the session ends first, the duration sent
     * is the full current epoch time.
     */
    private long mSessionStartTimestamp;
    private long mTotalPlaybackTime;

    public GoogleAnalyticsAppTracking() {
        initializeTracker();
    }

    private void initializeTracker() {
        // Uses the application-wide context, so that context must already be available when this
        // object is constructed.
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(AudioEverywhereApplication.getContext());
        mChannelTracker = analytics.newTracker(R.xml.analytics_config);
    }


    @Override
    public void reportDiscoveredExxtractor() {
        // The count is incremented before sending, so the first report sends 1, the second 2, and
        // so on.
        mSeenBoxes++;

        mChannelTracker.send(new HitBuilders.EventBuilder()
                .setCategory(REPORT_CATEGORY)
                .setLabel(SEEN_BOXES_ACTION)
                .setAction(MY_BOX_LABEL)
                .setValue(mSeenBoxes)
                .build());
    }

    @Override
    public void reportAvailableChannels(long p_numberOfChannelsSeen) {
        // The given count is sent unchanged and is not added to any stored total.
        mChannelTracker.send(new HitBuilders.EventBuilder()
                .setCategory(REPORT_CATEGORY)
                .setLabel(SEEN_CHANNELS_ACTION)
                .setAction(CHANNELS_LABEL)
                .setValue(p_numberOfChannelsSeen)
                .build());
    }

    @Override
    public void reportRequestedPlayback() {
        mChannelsPlayed++;

        mChannelTracker.send(new HitBuilders.EventBuilder()
                .setCategory(REPORT_CATEGORY)
                .setAction(CHANNELS_LABEL)
                .setLabel(REQUESTED_CHANNELS_ACTION)
                .setValue(mChannelsPlayed)
                .build());
    }

    @Override
    public void reportPlaybackTime(long p_playbackTime) {
        // Reports of 3000 and then 2000 send values of 3000 and then 5000.
        mTotalPlaybackTime += p_playbackTime;

        mChannelTracker.send(new HitBuilders.EventBuilder()
                .setCategory(REPORT_CATEGORY)
                .setAction(ACTIVITY_LABEL)
                .setLabel(TOTAL_PLAYBACK_TIME_LABEL)
                .setValue(mTotalPlaybackTime)
                .build());
    }

    @Override
    public void reportSessionHasStarted() {
        // This is wall-clock milliseconds since the epoch, so a clock change during the session
        // shifts the computed length.
        mSessionStartTimestamp = new Date().getTime();
    }

    @Override
    public void reportSessionHasEnded() {
        long l_sessionEndTimestamp = new Date().getTime();
        // For example, a start at 1000 and an end at 61000 send 60000 ms.
        long l_sessionLongerInMillis = l_sessionEndTimestamp - mSessionStartTimestamp;

        mChannelTracker.send(new HitBuilders.EventBuilder()
                .setCategory(REPORT_CATEGORY)
                .setLabel(ACTIVITY_LABEL)
                .setAction(TOTAL_TIME_ACTION)
                .setValue(l_sessionLongerInMillis)
                .build());
    }
}
