/*
 * Wraps LocalBroadcastManager so SDK code can post in-process intents and apps can register
 * receivers for fixed sets of SDK notification and media-button actions. setContext must run
 * first. Until then the context is null and every other method does nothing.
 */
package com.lanvanor.audioeverywheresdk.helper.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanvanor.audioeverywheresdk.AudioEverywhereMessages;

/**
 * Helper that manages LocalBroadcastManager operations
 */
public class MessagingHelper {

    /** Application context used for the local broadcasts */
    private Context mContext;

    /**
     * The application context outlives any Activity passed in, so the stored reference is not tied
     * to an Activity's lifetime. A null argument throws here.
     */
    public void setContext(Context context){
        // Keep the application context
        mContext = context.getApplicationContext();
    }

    /**
     * LocalBroadcastManager delivers only to receivers registered in this process, posting them on
     * the main thread. Without a context, the intent is dropped silently.
     */
    public void sendMessageLocally(Intent messageIntent){
        if(mContext!=null){
            LocalBroadcastManager.getInstance(mContext.getApplicationContext()).sendBroadcast(messageIntent);
        }
    }

    /**
     * Registers a notification reciever to listen the SDK notifications
     * @param notificationReceiver
     */
    public void registerNotificationReceiver(BroadcastReceiver notificationReceiver){
        if(mContext!=null){
            // A receiver gets only intents whose action appears in this filter. An action left out
            // here never reaches it, even when sent through sendMessageLocally.
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.lanvanor.audioeverywhere.neighborsUpdated");
            filter.addAction("com.lanvanor.audioeverywhere.channelListUpdated");
            filter.addAction("com.lanvanor.audioeverywhere.serviceStateChanged");
            filter.addAction("com.lanvanor.audioeverywhere.playbackStateChange");
            filter.addAction(AudioEverywhereMessages.PLAYBACK_INTERRUPTED);
            // Matches the action that the discovery task broadcasts after it creates the JmDNS
            // instance.
            filter.addAction("com.lanvanor.audioeverywhere.scanServiceStarted");
            filter.addAction("com.lanvanor.audioeverywhere.demoModeEnabled");
            filter.addAction("com.lanvanor.audioeverywhere.delaydisconnectaction");
            filter.addAction("com.lanvanor.audioeverywhere.delaydisconnectmessage");
            filter.addAction("com.lanvanor.audioeverywhere.delayskipdisconnectmessage");
            filter.addAction("com.lanvanor.audioeverywhere.updateChannelUI");
            filter.addAction("com.lanvanor.audioeverywhere.openPAAnnouncement");
            filter.addAction("com.lanvanor.audioeverywhere.closePAAnnouncement");
            LocalBroadcastManager.getInstance(mContext.getApplicationContext()).registerReceiver(notificationReceiver,filter);
        }
    }

    public void registeRemotecontrolReceiver(BroadcastReceiver remoteControlReceiver){
        if(mContext!=null){
            // These strings must equal the senders' action strings exactly. They go to a receiver
            // separate from the notification one.
            IntentFilter filter = new IntentFilter();
            filter.addAction("audioecverywhere.mediabutton.play");
            filter.addAction("audioeveryhere.mediabutton.next");
            filter.addAction("audioeverywhere.mediabutton.previous");
            filter.addAction("audioeverywhere.mediabutton.pause");
            filter.addAction("audioecverywhere.mediabutton.playpause");
            LocalBroadcastManager.getInstance(mContext).registerReceiver(remoteControlReceiver,filter);
        }
    }

    public void unregisterNotificationReceiver(BroadcastReceiver notificationReceiver){
        if(mContext!=null){
            // Unregistering drops the receiver from every filter it was registered with, so this
            // call also undoes registeRemotecontrolReceiver.
            LocalBroadcastManager.getInstance(mContext.getApplicationContext()).unregisterReceiver(notificationReceiver);
        }
    }
}
