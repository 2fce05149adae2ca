/*
 * An Android bound service that plays one audio channel, either from a UDP stream or from a
 * bundled raw resource in demo mode. onBind reads the channel settings from the intent extras and
 * calls startPlayback, which requests audio focus, posts a foreground notification, starts a
 * one-second delay watchdog and either posts START_PLAYBACK to a background handler thread or
 * loops the resource through MediaPlayer. On that thread RecvAudio prepares Oboe and the decoder,
 * starts a Producer thread that opens the socket, sends periodic solicitations and runs
 * CodecUtils.processIncomingAudio until it returns, and polls the PA flag every 10 ms while the
 * static running flag stays true. setRunning is the shared switch: it re-routes output and mirrors
 * the flag into SharedPreferences, CodecUtils and the media session. Output routing is rechecked
 * every 250 ms while running, and a proximity wake lock is held only for earpiece playback.
 */
package com.lanvanor.audioeverywheresdk.business.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.Process;
import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.lanvanor.audioeverywheresdk.ExxtractorConnection;
import com.lanvanor.audioeverywheresdk.NotificationBuilder;
import com.lanvanor.audioeverywheresdk.business.model.RTPHeader;
import com.lanvanor.audioeverywheresdk.business.receivers.RemoteControlReceiver;
import com.lanvanor.audioeverywheresdk.business.utils.CodecUtils;
import com.lanvanor.audioeverywheresdk.business.utils.Oboe;
import com.lanvanor.audioeverywheresdk.helper.constants.Constants;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Inject;

/**
 * A service to handle playback.
 */
public class PlaybackService extends Service {

    /* SHA 1 encryption*/
    static boolean mSha1Encryption = false;

    /* The user token*/
    static String mTokenSolicitation = "";

    /**
     * Output-device flags that each setupStreamingRouting pass clears and rebuilds from the
     * current device list; they are read only within that same pass.
     */
    private boolean mEarpiecePresent;
    private boolean mBluetoothConnected;
    private boolean mAuxHeadsetConnected;

    private MediaSessionCompat mediaSession;
    private ComponentName mReceiverComponentName;
    /**
     * Set by a routing pass that sees Bluetooth drop out just before it calls stopPlayback. The
     * next setRunning call clears it instead of routing again; without it, that setRunning would
     * re-enter setupStreamingRouting while the previous route is still Bluetooth and call
     * stopPlayback again without end.
     */
    private boolean deviceDisconnectionDetected;

    /**
     * The unique identifier of the service
     */
    public static final int SERVICE_ID = 1234;

    public final String LOG_TAG = "LocalPlaybackService";

    /**
     * Packet size handed to CodecUtils.processIncomingAudio by the Producer.
     */
    static final int MAX_PACKET = 1500;
    /**
     * Period in milliseconds of the delay watchdog in setupNotifications.
     */
    static final int CYCLE_TIME = 1000;
    /**
     * Counted in watchdog ticks, not seconds: with CYCLE_TIME at 1000 ms, 8 consecutive ticks with
     * delay are about 8 seconds.
     */
    static final int DISCONNECTION_TIME = 8; //Delay Time for disconnect (8 seconds)
    /**
     * Watchdog tick at which the delay warning is broadcast; it is compared with ==, so it fires
     * once per unbroken run of delay.
     */
    static final int WARNING_TIME = 3;
    /**
     * Message.what that makes PlaybackHandler run RecvAudio.
     */
    static final int START_PLAYBACK = 0;
    /**
     * Period in milliseconds of the output routing check.
     */
    static final int DEVICE_DISCONENCTION_TIME = 250;
    /**
     * 5 * 60 * 1000 = 300000 ms between solicitations sent by the Producer's heartbeat.
     */
    static final int HEARTBEAT_TIME = 5 * 60 * 1000; /* 5 minutes */

    /**
     * The worker tag used to discern between the playback worker and other workers.
     */

    public static final String WORKER_TAG = "PlaybackWorker";

    /**
     * Read from the onBind intent; when null, no notification is built and playback starts without
     * a foreground service.
     */
    private NotificationBuilder mNotificationBuilder;

    /**
     * Set whether the service should use the speaker or not.
     * @param mUseLoudspeaker True means the app should use the speaker.
     */
    public void setmUseLoudspeaker(boolean mUseLoudspeaker) {
        // The value only lasts until the next routing pass, which reloads it from the
        // ShouldUseLoudspeaker preference.
        this.mUseLoudspeaker = mUseLoudspeaker;
    }

    /**
     * Created lazily on the first start and reused on later starts.
     */
    private NotificationChannel mNotificationChannel;

    /**
     * Gets whether or not the service should use the loudspeaker.
     * @return True if you should use the loudspeaker.
     */
    public boolean ismUseLoudspeaker() {
        return mUseLoudspeaker;
    }


    /**
     * Overwritten on each routing pass from the ShouldUseLoudspeaker preference; when false and an
     * earpiece exists, audio goes to the earpiece.
     */
    private boolean mUseLoudspeaker;

    //Media Player for local files
    private MediaPlayer mediaPlayer;//Modifications for demo mode
    /**
     * Chooses between the network path (PlaybackHandler) and the local MediaPlayer path in
     * startPlayback.
     */
    private boolean mServiceIsOnDemoMode;

    /**
     * Native socket handle from CodecUtils.openUDPSocket; 0 means none is open, and a negative
     * result is stored as 0.
     */
    private int mSocket = 0;
    /**
     * Static, so it is shared with every instance; read by RecvAudio's loop on PlaybackHT, by the
     * routing check and by the watchdog on the main looper.
     */
    static boolean running;

    //Permanent Notification
    private Handler handler;
    /**
     * The watchdog runnable; replaced on each setupNotifications call and removed in onDestroy.
     */
    private Runnable runnable;
    /**
     * Consecutive watchdog ticks during which CodecUtils reported a delay; reset to 0 by any tick
     * without delay and on each start or stop.
     */
    private long delayTime = 0;
    private boolean updatingChannels = false;
    /**
     * Last PA flag seen by RecvAudio; it is not reset between sessions, so it carries the previous
     * session's value.
     */
    private int mIsPA = 0;

    //Manually manage WiFi Locks
    WifiManager.WifiLock mWifiLock;
    //Local Socket Player
    HandlerThread mPlaybackHandlerThread;
    /**
     * Handler on PlaybackHT; RecvAudio runs here so its polling loop keeps the main thread free.
     */
    PlaybackHandler mPlaybackHandler;
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener;
    /**
     * Taken from the bind intent; used to ask the bound client to stop or start streaming.
     */
    private Messenger mMessenger;
    private String mCurrentChannelName;
    private String mCurrentChannelImageURl;
    private String mCurrentChannelKey;
    private boolean mInStereo;
    private String mCurrentDemoFile;
    ConnectivityManager mConnectivityManager;
    BroadcastReceiver broadcastReceiver;
    /**
     * When true, the next focus gain asks the client to restart streaming and clears the flag.
     */
    private boolean mShouldContinuePlaying;
    protected @Inject MessagingHelper mMessagingHelper;

    AudioManager mAudioManager;

    private PowerManager powerManager;
    /**
     * Proximity wake lock created in onCreate; acquired only for earpiece playback and released on
     * every other route and on stop.
     */
    private PowerManager.WakeLock wakeLock;
    private Handler handlerStreamingCheck;
    private Runnable runnableStreamingCheck;
    /**
     * Last route chosen by setupStreamingRouting; 0 before the first pass. A change from Bluetooth
     * A2DP to no preferred device is treated as a disconnection.
     */
    private int previousStreamingDevice;


    /**
     * Each bind starts playback at once. The intent must carry extras with a Messenger, since
     * getExtras() returns null for an intent without extras and the cast call would then throw.
     */
    @Override
    public IBinder onBind(final Intent intent) {

        //Set the messenger object used to send status messages to the activity
        mMessenger = (Messenger)intent.getExtras().get("Messenger");

        //Text to show in notification bar
        String listeningText = intent.getStringExtra("listeningText");

        //Set the title of the channel
        mCurrentChannelName = intent.getStringExtra("channelTitle");

        //Set the channel Image
        mCurrentChannelImageURl = intent.getStringExtra("ImageUrl");

        //Set the channel Key
        mCurrentChannelKey = intent.getStringExtra("channelKey");

        //Set whether the Audio should be in stereo
        mInStereo = intent.getBooleanExtra("channelAudioType", true);

        //Set whether the audio should be routed in speaker (not earpiece)
        mUseLoudspeaker = intent.getBooleanExtra("useLoudspeaker", Boolean.FALSE);

        //Determines if the app should play from the network or locally
        mServiceIsOnDemoMode = intent.getBooleanExtra("demoMoeEnabled", false);

        //Determines whether the audio was encrypted with SHA1
        mSha1Encryption = intent.getBooleanExtra("sha1Encryption", false);

        //If the service is in demo mode, we search for a local file
        mCurrentDemoFile = intent.getStringExtra("demoFile");

        //Set the token sent along with the solicitation
        setTokenSolicitation(intent.getStringExtra("TokenSolicitation"));

        // set the notification factory
        mNotificationBuilder = (NotificationBuilder)intent.getSerializableExtra("notificationFactory");

        // Set before startPlayback so the decoder has the flag before any audio is received.
        CodecUtils.setSha1Encryption(mSha1Encryption);

        //Tells the service to start the audio player
        startPlayback(listeningText);

        // Gives same-process clients the service instance itself through getService.
        return new LocalBinder();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // The start intent is ignored; playback is driven only through binding.
        return Service.START_STICKY_COMPATIBILITY;
    }

    public void onCreate() {
        // The focus listener and connectivity receiver must exist before startPlayback and
        // RecvAudio use them, and onCreate runs before onBind.
        setupAudioFocusListener();
        setupBroadcastReceiver();
        // Foreground priority keeps the RecvAudio loop responsive; the thread is quit in
        // onDestroy.
        mPlaybackHandlerThread = new HandlerThread("PlaybackHT", Process.THREAD_PRIORITY_FOREGROUND);
        mPlaybackHandlerThread.start();
        Looper serviceLooper = mPlaybackHandlerThread.getLooper();
        mPlaybackHandler = new PlaybackHandler(serviceLooper);
        //Initialize the WiFi LOCK
        WifiManager manager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // High-performance Wi-Fi lock, acquired here and held for the whole service lifetime until
        // onDestroy.
        mWifiLock = manager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "PlaybackWifiLock");

        Context currentCtx = getApplicationContext();
        mWifiLock.acquire();

        if(mAudioManager == null)
        {
            mAudioManager = (AudioManager)currentCtx.getSystemService(Context.AUDIO_SERVICE);
            mReceiverComponentName = new ComponentName(getPackageName(), RemoteControlReceiver.class.getName());

            Intent mediaButtonIntent = new Intent(Intent.ACTION_USER_INITIALIZE);
            PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, mediaButtonIntent,
                    PendingIntent.FLAG_IMMUTABLE);

            // The session is tied to RemoteControlReceiver so media buttons reach this app while
            // playback is active.
            mediaSession = new MediaSessionCompat(currentCtx, "PlayerService", mReceiverComponentName, mediaPendingIntent);
            mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS | MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS);

            mediaSession.setCallback(new MediaSessionCallback());
            // Starts as paused, offering play and skip; setRunning later switches between playing
            // and paused states.
            mediaSession.setPlaybackState(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PAUSED, 0, 0)
                    .setActions(PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_PLAY).build());

            mAudioManager.registerMediaButtonEventReceiver(mReceiverComponentName);

            Intent mediaButtonIntent2 = new Intent(Intent.ACTION_MEDIA_BUTTON);
            mediaButtonIntent2.setComponent(mReceiverComponentName);
            PendingIntent mbrIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, mediaButtonIntent2,
                    PendingIntent.FLAG_IMMUTABLE);
            // Media button events from the session are delivered as ACTION_MEDIA_BUTTON broadcasts
            // to RemoteControlReceiver.
            mediaSession.setMediaButtonReceiver(mbrIntent);
        }

        if(mConnectivityManager == null)
            mConnectivityManager = (ConnectivityManager)currentCtx.getSystemService(Context.CONNECTIVITY_SERVICE);

        powerManager = (PowerManager)getSystemService(POWER_SERVICE);
        // This lock type turns the screen off when the proximity sensor is covered, so it fits
        // earpiece listening only.
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "Listen:PlaybackService");

        // Injection has to happen before mMessagingHelper is used on the next line.
        ExxtractorConnection.getComponent().inject(this);  //dependency injection
        mMessagingHelper.setContext(getBaseContext());

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        // A fresh service reports not running until setRunning(true) is called.
        preferences.edit().putBoolean("Running", Boolean.FALSE).apply();

        WorkManager workManager = WorkManager.getInstance(this);
        // Drops any PlaybackWorker left over from an earlier run; startPlayback enqueues a new
        // one.
        workManager.cancelAllWorkByTag(WORKER_TAG);
    }


    //Release everything the service holds
    public void onDestroy() {
        Log.i(LOG_TAG, "Service Destroyed");
        // Frees the Oboe queue before the session and locks are released.
        Oboe.destroyQueue();

        mediaSession.release();

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor runningEditor = preferences.edit();

        runningEditor.putBoolean("Running", Boolean.FALSE);
        // Mirrors the stopped state for readers of AppPreferences.
        runningEditor.apply();

        WorkManager workManager = WorkManager.getInstance(this);
        workManager.cancelAllWorkByTag(WORKER_TAG);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the foreground notification posted under SERVICE_ID.
        manager.cancel(SERVICE_ID);

        // Clears the running flag so RecvAudio's loop on PlaybackHT exits; the routing check that
        // this call schedules is removed further down.
        setRunning(false);

        mAudioManager.unregisterMediaButtonEventReceiver(mReceiverComponentName);
        // Drops focus so the focus listener no longer receives callbacks after destruction.
        mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        mOnAudioFocusChangeListener = null;

        mPlaybackHandlerThread.quit();
        // Balances the acquire in onCreate.
        mWifiLock.release();

        if(handler != null)
            handler.removeCallbacks(runnable);

        if (handlerStreamingCheck != null) {
            handlerStreamingCheck.removeCallbacks(runnableStreamingCheck);
        }

        releaseProximityWakeLock();

        super.onDestroy();
    }


    public void setTokenSolicitation(String token) {
        // A null token is stored as an empty string before it reaches sendSolicitation.
        mTokenSolicitation = token != null ? token : "";
    }


    public boolean isUpdatingChannels() {
        // Set to true by the Producer when the stream ends and CodecUtils.validateUIUpdate returns
        // 0.
        return updatingChannels;
    }

    public void setUpdatingChannels(boolean update) {
        updatingChannels = update;
    }

    public boolean isRunning() { return running;}

    //Setter and Getter of Running Status
    public void setRunning(boolean running) {
        // Check whether if the streaming state change was not caused by the disconnection of the output devices
        if (!deviceDisconnectionDetected) {
            // Each ordinary state change reapplies routing at once and restarts the 250 ms check;
            // this pass runs before running is updated below, so it still sees the old value.
            setupStreamingRouting();
            setupStreamingRoutingCheck();
        }
        else {
            // Consumes the flag set by a Bluetooth drop so the next change routes normally again.
            deviceDisconnectionDetected = Boolean.FALSE;
        }

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor runningEditor = preferences.edit();

        runningEditor.putBoolean("Running", running);
        // apply() writes asynchronously, so readers see the new value in memory at once but on
        // disk later.
        runningEditor.apply();

        if (running) {
            // Shows playing with pause and skip actions in the session.
            mediaSession.setPlaybackState(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PLAYING, 0, 1).setActions(PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_PAUSE).build());
            try {
                //Block the main thread to wait for the streaming socket init process
                //so the producer can start to fill the oboe buffer in order to avoid audio stuttering.
                Thread.sleep(500);
            } catch (Exception e) {
                Log.i(LOG_TAG, "Error while blocking the thread", e);
            }
        }
        else {
            //Unassigned Oboe Headset
            Oboe.setHeadsetDisconnected();
            // Shows paused with play and skip actions.
            mediaSession.setPlaybackState(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PAUSED, 0, 0).setActions(PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_PLAY).build());

            releaseProximityWakeLock();

            // Undoes the in-call or in-communication modes and the speaker-off setting chosen by
            // routing.
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            mAudioManager.setSpeakerphoneOn(true);
        }

        // Set after the routing pass above, so when starting that pass sees running as false and
        // leaves the wake lock alone; the first periodic check 250 ms later acquires it for the
        // earpiece.
        PlaybackService.running = running;
        // Passes the state to the codec layer, which the Producer's receive loop uses.
        CodecUtils.setRunning(running);

        if(mServiceIsOnDemoMode)
        {
            // Demo mode has no decoder delay, so the watchdog counter is zeroed.
            delayTime = 0;
            if(mediaPlayer != null) {
                mediaPlayer.pause();
                mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
            }
        }
    }


    /**
     * Restarts the 250 ms routing poll. The old runnable is removed first so repeated setRunning
     * calls do not stack chains; the chain reposts itself while running and stops on the first
     * tick that finds it false. new Handler() binds to the looper of the thread that makes the
     * first call.
     */
    private void setupStreamingRoutingCheck() {
        if (handlerStreamingCheck == null) {
            handlerStreamingCheck = new Handler();
        }
        else {
            handlerStreamingCheck.removeCallbacks(runnableStreamingCheck);
        }

        runnableStreamingCheck = new Runnable() {
            public void run() {
                if (running) {
                    setupStreamingRouting();

                    handlerStreamingCheck.postDelayed(this, DEVICE_DISCONENCTION_TIME);
                }
                else {
                    handlerStreamingCheck.removeCallbacks(runnableStreamingCheck);
                }
            }
        };

        handlerStreamingCheck.postDelayed(runnableStreamingCheck, DEVICE_DISCONENCTION_TIME);
    }

    /**
     * Picks one output in priority order: Bluetooth A2DP, then wired headset, then earpiece unless
     * the loudspeaker preference is set, then speaker. It records the choice in
     * previousStreamingDevice and holds the proximity wake lock only for earpiece playback while
     * running.
     */
    private void setupStreamingRouting() {
        int i = 0;

        mEarpiecePresent = false;
        mAuxHeadsetConnected = false;
        mBluetoothConnected = false;

        // Reloaded on every pass so a change to the preference takes effect within one check
        // period.
        mUseLoudspeaker = getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).getBoolean("ShouldUseLoudspeaker", false);

        AudioDeviceInfo outDevices [] = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);

        for (i = 0; i < outDevices.length; i++) {
            switch (outDevices[i].getType()) {
                case 29:
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                    mAuxHeadsetConnected = true;
                    break;

                case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                    mBluetoothConnected = true;
                    break;

                case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                    mEarpiecePresent = true;
                    break;

                default:
                    break;
            }
        }

        if (mBluetoothConnected) {
            // Bluetooth wins even if a wired headset is also present.
            mAudioManager.setBluetoothScoOn(true);
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            previousStreamingDevice = AudioDeviceInfo.TYPE_BLUETOOTH_A2DP;
        }
        else if (mAuxHeadsetConnected) {
            // A wired headset is used with MODE_IN_CALL and with both the speaker and SCO off.
            mAudioManager.setSpeakerphoneOn(false);
            mAudioManager.setBluetoothScoOn(false);
            mAudioManager.setMode(AudioManager.MODE_IN_CALL);
            previousStreamingDevice = AudioDeviceInfo.TYPE_WIRED_HEADSET;
        }
        else {
            // Example: a Bluetooth headset is switched off mid-stream; the next pass finds no A2DP
            // or wired device while the previous route was A2DP, so playback stops. The route is
            // then updated below to earpiece or speaker, so the following pass does not stop
            // again.
            if ((previousStreamingDevice != 0) && (previousStreamingDevice == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)) {
                deviceDisconnectionDetected = Boolean.TRUE;
                stopPlayback(Message.obtain());
            }

            if (mEarpiecePresent && !mUseLoudspeaker) {
                i = 0;
                // Keeps asking for MODE_IN_COMMUNICATION with the speaker off until the audio
                // manager reports that mode. The body always runs at least once because of i == 0.
                // A pass that does not yet see the mode sleeps 50 ms, so it gives up after about
                // 2000 ms, or 40 passes. When the earpiece was already the route, a single pass is
                // made and the next periodic check retries.
                boolean earpieceAlreadyRouted = (previousStreamingDevice == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE);
                while ((i == 0) || ((mAudioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) && (i < 2000))) {
                    mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    mAudioManager.setSpeakerphoneOn(false);

                    previousStreamingDevice = AudioDeviceInfo.TYPE_BUILTIN_EARPIECE;

                    if (earpieceAlreadyRouted || (mAudioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION))
                        break;

                    try {
                        Thread.sleep(50);
                        i += 50;
                    } catch (Exception e) {
                        Log.i(LOG_TAG, "Error while blocking the thread", e);
                    }
                }
            }
            else {
                // Speaker route: mode and speakerphone are left as they are.
                previousStreamingDevice = AudioDeviceInfo.TYPE_BUILTIN_SPEAKER;
            }
        }

        // Example: running, no Bluetooth or wired device, earpiece present and loudspeaker off, so
        // the lock is taken; any other combination releases it.
        if ((running) && (mEarpiecePresent) && (!mBluetoothConnected) && (!mAuxHeadsetConnected) && (!mUseLoudspeaker)) {
            if ((wakeLock == null) || (!wakeLock.isHeld())) {
                wakeLock.acquire();
            }
        }
        else{
            releaseProximityWakeLock();
        }
    }

    private void releaseProximityWakeLock() {
        // Checks isHeld first, since releasing a reference-counted wake lock that is not held
        // throws.
        if ((wakeLock != null) && (wakeLock.isHeld())) {
            wakeLock.release();
        }
    }

    /**
     * A one-second watchdog on the main looper. Each tick with decoder delay outside demo mode
     * adds 1 to delayTime; a tick without delay resets it and broadcasts that there is no delay.
     * Example: with delay on every tick, tick 3 broadcasts the warning and tick 8 stops playback,
     * broadcasts the disconnect and ends the chain; otherwise the chain reposts itself until
     * onDestroy removes it.
     */
    private void setupNotifications() {
        if(handler == null)
            handler = new Handler();
        else
            handler.removeCallbacks(runnable);

        runnable = new Runnable() {
            public void run() {
                if((getDelayTime() > 0)&&(!mServiceIsOnDemoMode))
                    delayTime++;
                else {
                    // Demo mode always takes this branch, so the no-delay broadcast goes out every
                    // second.
                    delayTime = 0;

                    //Notify the main activity that there is no delay
                    Intent skipDisconnectIntent = new Intent("com.lanvanor.audioeverywhere.delayskipdisconnectmessage");
                    mMessagingHelper.sendMessageLocally(skipDisconnectIntent);
                }

                // Fires only while running, once per unbroken run of delay because of the == test.
                if((delayTime == WARNING_TIME) && isRunning()) {
                    //Notify the main activity
                    Intent delayDisconnectIntent = new Intent("com.lanvanor.audioeverywhere.delaydisconnectmessage");
                    mMessagingHelper.sendMessageLocally(delayDisconnectIntent);
                }

                if((delayTime >= DISCONNECTION_TIME) && (isRunning())) {
                    // reset timer
                    delayTime = 0;
                    handler.removeCallbacks(runnable);

                    // notify the discconnection due to lag 8+ seconds
                    setRunning(false);

                    //Notify the main activity of the disconnection
                    Intent disconnectIntent = new Intent("com.lanvanor.audioeverywhere.delaydisconnectaction");
                    mMessagingHelper.sendMessageLocally(disconnectIntent);
                }
                else{
                    // Reposts only when not disconnecting, so the chain ends after a disconnect
                    // until setupNotifications runs again.
                    handler.postDelayed(this, CYCLE_TIME);

                }
            }
        };

        handler.postDelayed(runnable, CYCLE_TIME);
    }

    public void setCurrentChannelImageURl(String mCurrentChannelImageURl) {
        this.mCurrentChannelImageURl = mCurrentChannelImageURl;
    }


    /**
     * Valid only for clients in the same process, since it returns the service object directly.
     */
    public class LocalBinder extends Binder {
        public PlaybackService getService() {
            return PlaybackService.this;
        }
    }


    public boolean isInStereo() {
        return mInStereo;
    }


    public void setmInStereo(boolean mInStereo) {
        this.mInStereo = mInStereo;
    }


    private void setupAudioFocusListener()
    {

        // Full or transient loss stops playback through the client; gain restarts streaming if
        // requested and restores MediaPlayer volume; ducking silences only the demo MediaPlayer,
        // not the network stream.
        mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int i) {
                Message message;
                switch (i)
                {
                    case AudioManager.AUDIOFOCUS_LOSS:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        message = Message.obtain();
                        stopPlayback(message);
                        break;

                    case AudioManager.AUDIOFOCUS_GAIN:
                        if(mShouldContinuePlaying)
                        {
                            mShouldContinuePlaying = false;
                            message = Message.obtain();
                            message.arg1 = Constants.START_STREAMING;
                            try {
                                // mMessenger comes from onBind, so a focus gain that needs to
                                // restart streaming must arrive after binding.
                                mMessenger.send(message);
                            } catch (RemoteException e) {
                                Log.e(LOG_TAG, "error sending the message to the activity to start the streaming", e);
                            }
                        }
                        if(mediaPlayer != null)
                            mediaPlayer.setVolume(1,1);
                        break;

                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        if(mediaPlayer != null)
                            mediaPlayer.setVolume(0,0);
                        break;
                }
            }
        };
    }


    private void setupBroadcastReceiver()
    {
        // Registered by RecvAudio for the length of its receive loop; a connectivity change that
        // reports no connectivity stops playback.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra defaults to false, so a broadcast without it leaves playback running.
                boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY,
                        Boolean.FALSE);

                if(noConnectivity)
                {
                    setRunning(Boolean.FALSE);
                }
            }
        };
    }


    /**
     * Nothing happens unless audio focus is granted. The first start creates the notification
     * channel, marks the service running, goes foreground, starts the watchdog and enqueues
     * PlaybackWorker; a call while already running only refreshes the notification. The stream
     * consumer or demo player is then started in either case.
     */
    public void startPlayback(String channelName)
    {
        if(mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
        {
            mediaSession.setActive(true);
            updateRemoteControlKeys();

            // build notification of type Foreground Service
            Notification notification = getNotificationForPlayback(channelName);

            if (notification != null) {
                if (!running) {
                    if(mNotificationChannel == null) {
                        mNotificationChannel = new NotificationChannel("channel", "channel", NotificationManager.IMPORTANCE_DEFAULT);
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.createNotificationChannel(mNotificationChannel);
                    }

                    delayTime = 0;
                    // setRunning(true) blocks this thread for 500 ms before startForeground is
                    // reached.
                    setRunning(true);

                    //Start Notification
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        startForeground(SERVICE_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                    else
                        startForeground(SERVICE_ID, notification);

                    setupNotifications();
                    notifyStreamingStatus(notification);

                    WorkManager workManager = WorkManager.getInstance(this);
                    OneTimeWorkRequest playbackWork = new OneTimeWorkRequest.Builder(PlaybackWorker.class).addTag(WORKER_TAG).build();
                    // Enqueued after the tagged work was cancelled in onCreate, so one
                    // PlaybackWorker is tied to this start.
                    workManager.enqueue(playbackWork);
                }
                else
                    notifyStreamingStatus(notification);
            }
            else {
                Log.w(LOG_TAG, "Notification builder was not initialized; if you want notifications you must set the builder first");
                // Without a builder the service still runs, but not in the foreground.
                if (!running)
                    setRunning(true);
            }

            //Start the stream consumer
            if (!mServiceIsOnDemoMode)
                mPlaybackHandler.sendEmptyMessage(START_PLAYBACK);
            else {
                // The demo file is a raw resource id held as text; a non-numeric value throws
                // NumberFormatException here.
                int resId = Integer.parseInt(mCurrentDemoFile);
                if(mediaPlayer != null)
                    mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, resId);
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
        }
    }

    private void stopPlayback(Message msg) {
        // STOP_STREAMING asks the activity to stop streaming, and START_STREAMING asks it to start.
        // Running is cleared only when the message was delivered.
        msg.arg1 = Constants.STOP_STREAMING;
        try {
            mMessenger.send(msg);
            setRunning(false);
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "error sending the message to the activity to stop streaming", e);
        }
    }

    private void notifyStreamingStatus(Notification notification) {
        NotificationManager notificationManager =
                (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // Reposting under SERVICE_ID replaces the current foreground notification instead of
        // adding one.
        notificationManager.notify(SERVICE_ID, notification);
    }

    /**
     * Downloads an image from a URL off the main thread on the shared thread pool.
     */
    private class BitmapLoader extends AsyncTask<String, String, Bitmap>
    {
        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap returnBitmap = null;
            // A missing or null URL returns null without touching the network; any failure during
            // the download is logged and also yields null.
            if(params.length > 0 && params[0] != null)
            {
                try {
                    returnBitmap = BitmapFactory.decodeStream(
                            (InputStream)new URL(params[0]).getContent());
                } catch (MalformedURLException e) {
                    Log.e(LOG_TAG,"The image URL was not formed correctly", e);
                } catch (IOException e) {
                    Log.e(LOG_TAG,"Image was not downloaded correctly", e);
                }
                catch (Exception e) {
                    Log.e(LOG_TAG, "Can not connect to the given URL", e);
                }
            }
            return returnBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
        }
    }

    private void updateChannelImageFromURL()
    {
        // Network mode treats the value as a URL to download, demo mode as a local file path.
        if(!mServiceIsOnDemoMode)
            new BitmapLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCurrentChannelImageURl);
        else
            BitmapFactory.decodeFile(mCurrentChannelImageURl);
    }



    private void updateRemoteControlKeys()
    {
        updateChannelImageFromURL();
    }



    /**
     * Returns null when no builder was set; true asks the builder for the playing form, while
     * updateNotificationForPause passes false.
     */
    public Notification getNotificationForPlayback(String channelName)
    {
        Notification result = null;
        if(mNotificationBuilder != null)
            result = mNotificationBuilder.buildNotification(channelName, getBaseContext(), mediaSession, Boolean.TRUE);

        return result;
    }

    public int getDelayTime()
    {
        try {
            /*
             * Get the current delay between buffers
             */
            return CodecUtils.getDelayTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public void updateNotificationForPause(String channelName)
    {
        if(mNotificationBuilder != null) {
            NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = mNotificationBuilder.buildNotification(channelName, getBaseContext(), mediaSession, Boolean.FALSE);

            notificationManager.notify(SERVICE_ID, notification);
        }
    }

    public void updateNotificationAndLockScreen(String channelName, String channelTitle, String imageURL)
    {
        // The notification uses channelName, built before the stored title and image URL are
        // replaced.
        Notification notification = getNotificationForPlayback(channelName);
        if (notification != null) {
            NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(SERVICE_ID, notification);
        }

        mCurrentChannelName = channelTitle;
        mCurrentChannelImageURl = imageURL;

        updateRemoteControlKeys();
    }

    private final class PlaybackHandler extends Handler {
        PlaybackHandler (Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            // RecvAudio blocks this thread until running goes false, so later messages wait behind
            // it.
            if(msg.what == START_PLAYBACK)
                RecvAudio();
        }
    }

    class Producer implements Runnable {
        RTPHeader rtpHeader;

        Producer() {
            // A fresh RTP header object for each Producer.
            this.rtpHeader = new RTPHeader();
        }

        public void run() {
            // A negative handle is logged and replaced with 0, but the heartbeat and receive calls
            // below still run.
            mSocket = CodecUtils.openUDPSocket(Constants.UDP_PORT, 200);
            if (mSocket < 0) {
                Log.e(LOG_TAG, "Error while creating socket for streaming");
                mSocket = 0;
            }

            //Start heartbeat process
            Runnable heartbeatProcess = new Runnable() {
                // Posted to heartbeatHandler, so solicitations are sent from that handler's
                // thread: once at once and then every 5 minutes.
                public void run() {
                    Log.d(LOG_TAG, "Sending heartbeat to the server!");
                    CodecUtils.sendSolicitation(Constants.UDP_PORT, mSocket, mCurrentDemoFile, mTokenSolicitation);
                    heartbeatHandler.postDelayed(this, HEARTBEAT_TIME);
                }
            };

            heartbeatHandler.post(heartbeatProcess);

            //Start consuming incoming audio stream
            CodecUtils.processIncomingAudio(mCurrentChannelKey, mSocket, MAX_PACKET);

            // Stops the heartbeat before the socket it uses is closed below.
            heartbeatHandler.removeCallbacks(heartbeatProcess);

            //Update the Channel Screen when there is not more streaming available
            if (CodecUtils.validateUIUpdate() == 0) {
                Intent updateChannelScreen = new Intent("com.lanvanor.audioeverywhere.updateChannelUI");
                mMessagingHelper.sendMessageLocally(updateChannelScreen);

                // on the main thread, as the media session's other calls (this one is the producer's)
                heartbeatHandler.post(() -> setRunning(false));
                setUpdatingChannels(true);
            }

            Log.d(LOG_TAG, "Stopped!");

            // The watchdog starts from zero after the stream ends.
            delayTime = 0;

            if (mSocket != 0) {
                Log.d(LOG_TAG, "Closing socket " + mSocket);
                CodecUtils.closeUDPSocket(mSocket);
                // Reset to 0 so later checks treat the socket as closed.
                mSocket = 0;
            }

            Oboe.stopPlaybackFromCurrentQueue();
            // The queue is stopped before it is destroyed.
            Oboe.destroyQueue();
        }
    }

    public int getPackagesOnQueue() {
        // The codec count times 1000; for example 3 queued packages are reported as 3000.
        return CodecUtils.getPackagesOnQueue() * 1000;
    }

        public long getJitter() {
            return CodecUtils.getJitter();
        }

    		public long getPA() {
        			return CodecUtils.getPA();
    		}

    /**
     * Created when the service object is constructed, so it uses that thread's looper; the
     * Producer posts to it from its own thread.
     */
    private Handler heartbeatHandler = new Handler();

    /*
     * Initialize Oboe and the decoder, then receive audio while running
     */
    public void RecvAudio() {
        // prepare oboe
        Oboe.initializeOboeEngine(mInStereo);
        // prepare audio decoder
        CodecUtils.resetDecoder();

        // initialize producer/consumer
        Producer runner = new Producer();
        // Runs on PlaybackHT. Oboe and the decoder are prepared above before the Producer thread
        // starts, and the thread gets maximum priority to keep the queue filled.
        Thread t = new Thread(runner, "Producer");
        t.setPriority(Thread.MAX_PRIORITY);

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered before the producer starts and unregistered after the loop, so loss of
        // connectivity can end this session.
        registerReceiver(broadcastReceiver, intentFilter);

        t.start();

        // Covers the case the loop misses: if the previous session left mIsPA at 1 and the PA flag
        // is still 1, no change is seen below, so the open announcement is sent here.
        if (mIsPA == getPA() && getPA() == 1)
        {
            //Notify the main activity
            Intent PAIndication = new Intent("com.lanvanor.audioeverywhere.openPAAnnouncement");
            mMessagingHelper.sendMessageLocally(PAIndication);
        }

        // Polls the PA flag every 10 ms and sends one broadcast per change: 1 to 0 closes the
        // announcement, 0 to 1 opens it.
        while (running)
        {
            String PAIndication;
            if (mIsPA != getPA())
            {
                mIsPA = (int)getPA();

                // Any nonzero value counts as open.
                PAIndication = (mIsPA == 0) ?
                        "com.lanvanor.audioeverywhere.closePAAnnouncement" :
                        "com.lanvanor.audioeverywhere.openPAAnnouncement";

                Intent PAIndicationAction = new Intent(PAIndication);
                mMessagingHelper.sendMessageLocally(PAIndicationAction);
            }

            try {
                // block the thread for 10 ms
                Thread.sleep(10);
            } catch (Exception e) {
                Log.i(LOG_TAG, "Error while blocking the thread", e);
            }
        }

        // Sent on every exit so the client never keeps an announcement open after streaming stops.
        Intent PAIndication = new Intent("com.lanvanor.audioeverywhere.closePAAnnouncement");
        mMessagingHelper.sendMessageLocally(PAIndication);

        try {
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is logged and ignored.
            Log.i(LOG_TAG, "Error while unregister receiver", e);
        }

        // Focus is dropped after the loop, once streaming has stopped.
        mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
    }

    //Set the title of the channel
    public void setChanneltitle(String title)
    {
        mCurrentChannelName=title;
    }


    public void setChannelKey(String channelKey)
    {
        this.mCurrentChannelKey = channelKey;
    }


    /**
     * Forwards each transport control from the media session as a local broadcast to
     * NotificationBuilder.NotificationActionService, with one action string per control. Listeners
     * must match these strings exactly as written.
     */
    public class MediaSessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            Context context = getApplicationContext();

            Intent i = new Intent(context, NotificationBuilder.NotificationActionService.class).setAction("audioecverywhere.mediabutton.play");

            // These flags apply to activity starts and have no effect on a local broadcast.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);

            mMessagingHelper.sendMessageLocally(i);
        }

        @Override
        public void onPause() {
            Context context = getApplicationContext();

            Intent i = new Intent(context, NotificationBuilder.NotificationActionService.class).setAction("audioeverywhere.mediabutton.pause");

            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);

            mMessagingHelper.sendMessageLocally(i);
        }

        @Override
        public void onSkipToNext() {
            Context context = getApplicationContext();

            Intent i = new Intent(context, NotificationBuilder.NotificationActionService.class).setAction("audioeveryhere.mediabutton.next");

            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);

            mMessagingHelper.sendMessageLocally(i);
        }

        @Override
        public void onSkipToPrevious() {
            Context context = getApplicationContext();

            Intent i = new Intent(context, NotificationBuilder.NotificationActionService.class).setAction("audioeverywhere.mediabutton.previous");

            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);

            mMessagingHelper.sendMessageLocally(i);
        }
    }
}
