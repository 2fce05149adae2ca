/*
 * Builds the media-style playback notification for an audio session and turns its buttons back
 * into in-process broadcasts. The constructor fixes the title, icon and activity. Each
 * buildNotification call then updates the media session metadata and creates a fresh Notification
 * whose previous, play-or-pause and next buttons fire PendingIntents at the nested
 * NotificationActionService. That service takes each button intent on its worker thread and
 * resends the same intent through LocalBroadcastManager, so listeners inside the app register for
 * the action strings set here. A tap on the notification body opens the configured activity.
 */
package com.lanvanor.audioeverywheresdk;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;

public class NotificationBuilder implements Serializable {
    public static final String ACTION_PAUSE = "action_pause";
    public static final String ACTION_PREVIOUS = "action_previous";
    public static final String ACTION_NEXT = "action_next";
    public static final String ACTION_PLAY = "action_play";

    private String mNotificationTitle;
    private int mSmallIconId;
    private Class<?> mActivityToStart;

    public NotificationBuilder(String notificationTitle,
                               int smallIconId,
                               Class<?> activityToStart) {
        this.mNotificationTitle = notificationTitle;
        this.mSmallIconId = smallIconId;
        this.mActivityToStart = activityToStart;
    }

    /**
     * Returns null when message is null, and in that case does nothing else, not even touching the
     * media session. Otherwise the message becomes both the notification text and the session's
     * artist metadata, and the fixed title becomes the session title. isPlaying picks the single
     * middle button: pause while playing, play otherwise.
     */
    public Notification buildNotification(String message,
                                          Context applicationContext,
                                          MediaSessionCompat mediaSession,
                                          boolean isPlaying) {
        Notification notification = null;

        if (message != null) {
            Intent notificationIntent = new Intent(applicationContext.getApplicationContext(), mActivityToStart);
            // CLEAR_TOP with SINGLE_TOP brings an already open instance of the activity forward
            // instead of stacking a new copy on top of it.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(applicationContext, 0, notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Action playPauseAction;
            if (isPlaying) {
                String pauseAction = "audioeverywhere.mediabutton.pause";
                Intent playPauseIntent = new Intent(applicationContext.getApplicationContext(), NotificationActionService.class)
                        .setAction(pauseAction);
                playPauseIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Request code 0 is reused for every service PendingIntent. They stay separate
                // because the wrapped intents differ in action, which Android compares when
                // matching PendingIntents.
                PendingIntent pending =
                        PendingIntent.getService(applicationContext, 0, playPauseIntent, PendingIntent.FLAG_IMMUTABLE);
                playPauseAction = new NotificationCompat.Action.Builder(android.R.drawable.ic_media_pause,
                        ACTION_PAUSE, pending).build();
            }
            else {
                String playAction = "audioecverywhere.mediabutton.play";
                Intent playIntent = new Intent(applicationContext.getApplicationContext(), NotificationActionService.class)
                        .setAction(playAction);
                playIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent playPending =
                        PendingIntent.getService(applicationContext, 0, playIntent, PendingIntent.FLAG_IMMUTABLE);
                playPauseAction = new NotificationCompat.Action.Builder(android.R.drawable.ic_media_play,
                        ACTION_PLAY, playPending).build();
            }

            String nextAction = "audioeveryhere.mediabutton.next";
            Intent nextIntent = new Intent(applicationContext.getApplicationContext(), NotificationActionService.class)
                    .setAction(nextAction);
            nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent nextPendingIntent =
                    PendingIntent.getService(applicationContext, 0, nextIntent, PendingIntent.FLAG_IMMUTABLE);

            String previousAction = "audioeverywhere.mediabutton.previous";
            Intent previousIntent = new Intent(applicationContext.getApplicationContext(), NotificationActionService.class)
                    .setAction(previousAction);
            previousIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent previousPendingIntent =
                    PendingIntent.getService(applicationContext, 0, previousIntent, PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Action nextAction2 = new NotificationCompat.Action.Builder(android.R.drawable.ic_media_ff,
                    ACTION_NEXT, nextPendingIntent).build();
            NotificationCompat.Action previousAction2 = new NotificationCompat.Action.Builder(android.R.drawable.ic_media_rew,
                    ACTION_PREVIOUS, previousPendingIntent).build();

            // Metadata is written to the session on every build, so the session and the
            // notification carry the same title and message.
            mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, mNotificationTitle)
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, message)
                    .build());

            // The notification uses the channel id "channel", which on Android 8 and later must
            // already exist for it to appear. Actions are added in the order previous, play or
            // pause, next, and setShowActionsInCompactView(0, 1, 2) refers to those indexes, so
            // reordering the addAction calls changes which buttons the collapsed view shows.
            // setOnlyAlertOnce keeps an update of an already shown notification from alerting
            // again.
            notification = new NotificationCompat.Builder(applicationContext.getApplicationContext(), "channel")
                    .setContentTitle(mNotificationTitle)
                    .setContentText((message))
                    .setOnlyAlertOnce(Boolean.TRUE)
                    .setTicker(message)
                    .addAction(previousAction2)
                    .addAction(playPauseAction)
                    .addAction(nextAction2)
                    .setSmallIcon(mSmallIconId)
                    .setLargeIcon(BitmapFactory.decodeResource(applicationContext.getResources(), mSmallIconId))
                    .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                            .setMediaSession(mediaSession.getSessionToken())
                            .setShowActionsInCompactView(0, 1, 2))
                    .setContentIntent(pendingIntent)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .build();
            // FLAG_ONGOING_EVENT is OR-ed in after build so the user cannot swipe the notification
            // away while it is shown.
            notification.flags = notification.flags | Notification.FLAG_ONGOING_EVENT;
        }

        return notification;
    }

    /**
     * Handles each button intent on the IntentService worker thread and forwards the unchanged
     * intent, action included, as a local broadcast. It must be declared as a service in the
     * manifest for the PendingIntents to reach it.
     */
    public static class NotificationActionService extends IntentService {
        public NotificationActionService() {
            super(NotificationActionService.class.getSimpleName());
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }
    }
}
