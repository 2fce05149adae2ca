/*
 * Turns system media-button broadcasts into app-local broadcasts. onReceive ignores anything that
 * is not ACTION_MEDIA_BUTTON or has no KeyEvent extra, and it acts only on key release. It maps
 * the pause, play, next, previous and play-pause key codes to custom action strings and logs any
 * other key. The result goes out through LocalBroadcastManager, so only receivers registered in
 * this process see it.
 */
package com.lanvanor.audioeverywheresdk.business.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class RemoteControlReceiver extends BroadcastReceiver {

    private final String LOG_TAG = "RemoteControlReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null || intent.getAction() == null || !intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
            return;
        }

        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

        if (event == null) {
            return;
        }

        int action = event.getAction();

        // Filtering on ACTION_UP turns each press-and-release pair into one broadcast. ACTION_DOWN
        // events, including the repeats sent while a key is held, are dropped.
        if (action == KeyEvent.ACTION_UP) {

            Intent customIntent = null;

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    customIntent = new Intent("audioeverywhere.mediabutton.pause");
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    customIntent = new Intent("audioecverywhere.mediabutton.play");
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    customIntent = new Intent("audioeveryhere.mediabutton.next");
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    customIntent = new Intent("audioeverywhere.mediabutton.previous");
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    customIntent = new Intent("audioecverywhere.mediabutton.playpause");
                    break;
                default:
                    Log.i(LOG_TAG, String.format("Received unsupported media event: %d. It will be ignored.", event.getKeyCode()));
                    break;
            }

            if (customIntent != null) {
                // The manager is looked up with the application context, so the process-wide
                // instance is reached whatever context the receiver was handed.
                LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(customIntent);
            }
        }
    }
}
