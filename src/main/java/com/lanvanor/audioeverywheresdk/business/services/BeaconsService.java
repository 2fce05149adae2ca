package com.lanvanor.audioeverywheresdk.business.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.lanvanor.audioeverywheresdk.ExxtractorConnection;
import com.lanvanor.audioeverywheresdk.R;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.DebugInformation;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAutomations;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

public class BeaconsService  extends Service{
    private static final String UUID_LISTEN_BEACON = "2aa3ffc3-23a3-4a90-90f5-81a85b467596";
    public  static final Region mRegion = new Region(UUID_LISTEN_BEACON, Identifier.parse(UUID_LISTEN_BEACON), null, null);


    private static final String IBEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24";

    // backgroundDrainInterval is the interval at which the strengths are reduced when no adverts are being received
    private static final long  backgroundDrainInterval = 500; // in milliseconds
    private static final float backgroundDrainAmount = 2.5f;  // percent - note that this is independent of the interval

    // scannerWatchdogInterval is the  interval at which the strengths are checked and the beacon scanner restarted *if* nothing is being received
    private static final long  scannerWatchdogInterval = 10000; // in milliseconds

    // cleanOverrideSetInterval is the interval by which it is worth kicking something out of the override set once it has
    // gone to zero (if that element is still zero after that interval it gets removed)
    private static final long  cleanOverrideSetInterval = 5000; // in milliseconds


    // updateUIInterval is how frequently we want to request an update of the debug UI if it is active.
    private static final long  updateUIInterval = 250; //  milliseconds

    // Strengths at or above this value get overridden by overrideBeacons
    private static final float overrideThreshold = 15;

    // The maximum value of a BLE signal strength (measured rssi is clamped to this)
    private static final float rssiMax  = -73;

    // The minimum value of a BLE signal strength (think of this as the floor value of RSSI)
    private static       float rssiMin         = -100;

    // The rssi at or above which a beacon counts as incoming. It can be overridden by the "rssiSensitivity" preference.
    private static       float rssiSensitivity   = -82;

    // inStrengthBase is where we start calculating our normalised incoming strength (0.0-100.0)
    private static float inStrengthBase        = 25;  // percent

    // outStrengthBase is where we start calculating our normalised outgoing strength (0.0-100.0)
    private static float outStrengthBase       = 10;    // percent

    // outSenseBufferPerc is the amount (as a percent of rssiSensitivity) by which the outgoing sensitivity threshold is less sensitive than the incoming.
    // Adverts between the two thresholds ('no-mans-land') are not recorded.
    private static float outSenseBufferPerc    = 10;   // percent of rssiSensitivity

    // incomingBias - what fraction of the latest advert is merged with 'all history' to get the new value
    private static float incomingBias          = 40;  // percent
    // switchHysteresis is how much stronger (in percent) a beacon has to be than the selected one before switching to it
    private static float switchHysteresis = 40;

    private Notification notification;

    private int switchThreshold         = (int) switchHysteresis;                    // don't switch to something that's weaker than this until the threshold is set elsewhere
    private Handler beaconsHandler = new Handler();
    private Handler diagnosticsModeHandler = new Handler();
    private Handler rangingHandler = new Handler();
    private Handler initialHandler = new Handler();

    SharedPreferences mPreferences = null;
    private CountDownTimer automationTimer = null;
    private int automationTimerCounter = 0;
    private double  switchBase           = 0.0;
    private String mChannelLeID = "";
    public final String LOG_TAG  = "LocalBeaconsService";
    public final String WORKER_TAG = "BeaconsWorker";
    private boolean scanning = true;
    public ArrayList<String> BeaconsOverrideSet      = new ArrayList<String>();    // Beacons that are being actively ignored because the user overrode them
    public HashMap<String,Float> BeaconsStrengths = new HashMap<String,Float>();  // Tuples of strengthIDs and strengths relative to selected beacon

    public String BeaconsTriggerIdSelected="";
    public int BeaconsAutomationTimerCounter = 0;
    public CountDownTimer BeaconsAutomationTimer = null;
    private boolean startTriggering;
    private String strongestTriggerId;
    private BeaconManager mBeaconManager;
    public static final int SERVICE_ID = 1223;

    // Debug Information

    private ArrayList<DebugInformation> debugChannelsInfo   = new ArrayList<DebugInformation>();
    private boolean debugMode = false;
    ExxtractorConnection exxtractorConnection;

    List<AudioChannel> mCurrentChannelsList;


    public BeaconsService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind starts scanning and the periodic workers, and records Scanning=true for other
        // components to read.
        initializeBeaconScanning();
        return new LocalBinder();
    }

    @Override
    public void onDestroy() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is cancelled and the scanning flag cleared before the handlers are
        // emptied. A runnable already running then sees scanning false and does not reschedule.
        notificationManager.cancel(SERVICE_ID);
        stopSelf();
        stopForeground(STOP_FOREGROUND_REMOVE);
        scanning = false;
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("Scanning", scanning);
        editor.apply();
        WorkManager.getInstance(BeaconsService.this).cancelAllWorkByTag(WORKER_TAG);
        if (mBeaconManager != null) {
            mBeaconManager.stopRangingBeacons(mRegion);
            mBeaconManager.removeAllRangeNotifiers();
        }

        rangingHandler.removeCallbacksAndMessages(null);
        beaconsHandler.removeCallbacksAndMessages(null);
        diagnosticsModeHandler.removeCallbacksAndMessages(null);
        initialHandler.removeCallbacksAndMessages(null);
        // Fresh collections replace the old ones, so nothing from the previous session carries
        // over.
        BeaconsOverrideSet      = new ArrayList<String>();    // Beacons that are being actively ignored because the user overrode them
        startTriggering = false;
        BeaconsStrengths = new HashMap<String,Float>();        // Tuples of strengthIDs and strengths relative to selected beacon
        if (BeaconsAutomationTimer != null) {
            BeaconsAutomationTimer.cancel();
        }
        BeaconsAutomationTimer = null;
        BeaconsAutomationTimerCounter = 0;

        super.onDestroy();
    }

    private void initializeBeaconScanning() {

        startBeaconScanning();
        backgroundDrainWorker();
        diagnosticsModeWorker();
        beaconScannerWatchdogWorker();
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("Scanning", true);
        editor.apply();

        WorkManager.getInstance(this).enqueue(new OneTimeWorkRequest.Builder(BeaconsWorker.class)
                .addTag(WORKER_TAG).build());

    }

    // Periodically drains all stored strengths and recalculates the switch threshold
    private void backgroundDrainWorker() {
        Runnable backgroundDrainRunnable = new Runnable() {
            @Override
            public void run() {
                float thisStrength;

                // This runs on the main-thread handler, the same thread that modifies the map. It
                // only replaces values for existing keys while iterating.
                if (!BeaconsStrengths.isEmpty()) {

                    /*
                     * The 'all history' that the incoming strength adverts are compared to is reduced each pass by a fixed amount.
                     */

                    for (String trigger : BeaconsStrengths.keySet()) {
                        thisStrength = BeaconsStrengths.get(trigger);
                        // At 2.5 per 500 ms, strengths fall by 5 per second, so a strength of 100
                        // drains to 0 in 20 seconds without adverts.
                        BeaconsStrengths.put(trigger, Math.max(0f, thisStrength - backgroundDrainAmount));
                        // An overridden trigger leaves the override set only if it is still at
                        // zero cleanSetInterval later, so a brief gap in adverts does not lift the
                        // override.
                        if (BeaconsOverrideSet.contains(trigger) && (BeaconsStrengths.get(trigger) == 0)) {
                            // This strengthID is in the override set and at zero, so remove it from the override set
                            // after a delay if it is still at zero by then.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (BeaconsOverrideSet.contains(trigger) && (BeaconsStrengths.get(trigger) == 0)) {
                                        BeaconsOverrideSet.remove(trigger);
                                    }
                                }
                            }, cleanOverrideSetInterval);

                        }
                    }
                    if (!BeaconsTriggerIdSelected.equals("")) {
                        // With a selected beacon, the threshold is 1.4 × its current strength, but
                        // never below switchHysteresis (40). For example, a strength of 20 gives
                        // max(28, 40), which is 40.
                        double switchBaseMultiplier = (switchHysteresis + 100.0f) / 100.0f;
                        // This unboxes the selected trigger's strength, so the selected id must
                        // already be a key in BeaconsStrengths.
                        switchThreshold = (int) Math.max((BeaconsStrengths.get(BeaconsTriggerIdSelected) * switchBaseMultiplier), switchHysteresis);
                    } else {
                        // With nothing selected, the threshold is fixed at 40 × 1.4, which is 56.
                        double switchBaseMultiplier = (switchHysteresis + 100.0f) / 100.0f;
                        switchBase = Math.max(0f, switchHysteresis);
                        switchThreshold = (int) (switchBase * switchBaseMultiplier);
                    }

                    Log.v("Beacons", "strengths = " + BeaconsStrengths.toString() + " (draining)");

                }
                // Each pass reschedules itself only while scanning, so onDestroy stops the loop by
                // clearing the flag and the handler.
                if (scanning) {
                    beaconsHandler.postDelayed(this, backgroundDrainInterval);
                }
            }
        };
        backgroundDrainRunnable.run();
    }

    public void setExxtractorConnection(ExxtractorConnection exxtractorConnection) {
        this.exxtractorConnection = exxtractorConnection;
    }


    private void diagnosticsModeWorker() {

        Runnable diagnosticsModeRunnable = new Runnable(){
            public void run() {
                /* Beacons debug info worker update */

                if (mBeaconManager != null && exxtractorConnection != null && exxtractorConnection.getProfile() != null) {

                    ProfileAutomations[] automations = exxtractorConnection.getProfile().getmAutomations();

                    if (automations.length > 0) {

                        int strengthRnd;

                        DebugInformation info;
                        ArrayList<DebugInformation> debugChannelsInfo = new ArrayList<>();

                        for (ProfileAutomations beacon: automations) {

                            // Only automations that have a recorded strength appear in the debug
                            // list.
                            if (BeaconsStrengths.size() > 0 && BeaconsStrengths.containsKey(beacon.getTrigger_id())) {


                                strengthRnd = Math.round(BeaconsStrengths.get(beacon.getTrigger_id()));
                                info = new DebugInformation();
                                info.setmTriggerId(beacon.getTrigger_id());
                                info.setmChannelId(beacon.getCommands()[0].getArgs()[0]);
                                // The strength is shown against the current switch threshold, as
                                // "strength/threshold".
                                info.setmStrength(strengthRnd + "/" + switchThreshold);
                                info.setmOverrideEngaged(BeaconsOverrideSet.contains(beacon.getTrigger_id()));

                                AudioChannel currentAudioChannel = exxtractorConnection.getCurrentAudioChannel();

                                // The live countdown is shown only for the selected trigger while
                                // its channel is playing. Otherwise, the configured exit timeout
                                // is shown.
                                if (currentAudioChannel != null &&
                                        currentAudioChannel.getmLeIdAudioOpt().equals(beacon.getCommands()[0].getArgs()[0]) &&
                                        currentAudioChannel.getState() == AudioChannel.ChannelStatus.PLAYING &&
                                        BeaconsTriggerIdSelected.equals(beacon.getTrigger_id())) {

                                    info.setmExitTimeout(BeaconsAutomationTimerCounter);

                                }else{

                                    info.setmExitTimeout(Integer.parseInt(beacon.getCommands()[0].getArgs()[1]));
                                    info.setmCounter(info.getmExitTimeout());

                                }

                                debugChannelsInfo.add(info);

                            }

                        }
                        setDebugChannelsInfo(debugChannelsInfo);
                        exxtractorConnection.refreshCurrentChanelCollection();
                    }
                }
                if (scanning) {
                    diagnosticsModeHandler.postDelayed(this, updateUIInterval);
                }
            }
        };
        diagnosticsModeRunnable.run();
    }

    private void beaconScannerWatchdogWorker() {
        Runnable beaconScannerRunnable = new Runnable() {
            public void run() {
                if (mBeaconManager != null) {


                    // Strengths are compared as truncated ints, so any value below 1 counts as
                    // zero.
                    boolean allZero = true;                // whether all the strengths are zero (starts true, gets trampled later if one or more are nonzero
                    for (String trigger : BeaconsStrengths.keySet()) {
                        if (BeaconsStrengths.get(trigger).intValue() != 0) {
                            allZero = false;
                            break;
                        }
                    }
                    try {
                        mBeaconManager.updateScanPeriods();
                    } catch (RemoteException e) {
                        // A RemoteException from refreshing scan periods is rethrown unchecked and
                        // stops the watchdog.
                        throw new RuntimeException(e);
                    }
                    // When every strength is zero, ranging and all notifiers are removed before
                    // scanning restarts, so the new range notifier is not added alongside the old
                    // one.
                    if (allZero) {
                        Log.w("Beacons", "All strengths are zero! (restarting beacon scanning)");
                        mBeaconManager.stopRangingBeacons(mRegion);
                        mBeaconManager.removeAllRangeNotifiers();

                        startBeaconScanning();    // restart the scanner
                    }
                    // The watchdog reschedules only when mBeaconManager exists and scanning is on.
                    // If the manager was null on its first run, the watchdog never runs again.
                    if (scanning) {
                        rangingHandler.postDelayed(this, scannerWatchdogInterval);
                    }
                }
            }
        };
        beaconScannerRunnable.run();

    }

    /*
    * startBeaconScanning will restart *AND* initialise beacon scanning
    *  It needs to be called once initially and subsequently whenever all strengths are found at zero by the watchdog.
    */

    private void startBeaconScanning() {


        mBeaconManager = BeaconManager.getInstanceForApplication(getApplicationContext());

        // Scheduled scan jobs are turned off so scanning runs in this foreground service instead.
        if (mBeaconManager.getScheduledScanJobsEnabled()) {
            mBeaconManager.setEnableScheduledScanJobs(false);
        }


        if (getApplicationContext() != null) {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("beacons", "beacons", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(""), PendingIntent.FLAG_IMMUTABLE);
            notificationManager.notify(SERVICE_ID, notification = new NotificationCompat.Builder(getApplicationContext(), "beacons")
                    .setContentTitle("Scanning for beacons")
                    .setSilent(true)
                    .setSmallIcon(R.drawable.beacon_signal)
                    .setContentIntent(pendingIntent)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .build());
            // The notification is posted first, then marked ongoing and reposted under the same
            // SERVICE_ID so it replaces the first one.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            notificationManager.notify(SERVICE_ID, notification);

            // From Android Q onward, a foreground service must declare its type. Location is used
            // here for beacon ranging.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(SERVICE_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
            } else {
                startForeground(SERVICE_ID, notification);
            }
        }

        // A zero gap between 1.1-second background scan periods keeps scanning continuous.
        mBeaconManager.setBackgroundBetweenScanPeriod(0);
        mBeaconManager.setBackgroundScanPeriod(1100);        // 1.1 second scan period

        // The parser is appended on each call, so every watchdog restart adds another copy of the
        // same layout.
        mBeaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout(IBEACON_LAYOUT));

        if (getApplicationContext() != null) {
            mPreferences = getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        }

        /* Register a ranging callback which will be (repeatedly) called whenever we see some adverts from the selected beacon */

        mBeaconManager.addRangeNotifier(new RangeNotifier() {

            /*
             * The measured rssi is clamped between rssiMin and rssiMax and converted into a linear strength:
             * positive at or above rssiSensitivity, negative at or below the outgoing sensitivity.
             * Adverts in between ('no-mans-land') are not recorded.
             */

            @Override
            public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
                // Without a live connection, the selection and threshold reset to their defaults,
                // so the next connection starts fresh.
                if(exxtractorConnection!= null && exxtractorConnection.isConnected()) {
                    if (beacons.size() > 0) {
                        // after an initial delay, remember the strongest trigger id seen so far and start triggering
                        if (strongestTriggerId == null) {
                            strongestTriggerId = "";
                            initialHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    float maxStrength = 0.00f;
                                    for (String triggerId : BeaconsStrengths.keySet()) {
                                        if (BeaconsStrengths.get(triggerId) > maxStrength) {
                                            strongestTriggerId = triggerId;
                                            maxStrength = BeaconsStrengths.get(triggerId);
                                        }
                                    }
                                    startTriggering = true;
                                }
                            }, scannerWatchdogInterval);


                        }
                        float measuredRssi;                        // The raw RSSI measured in this incoming advert. Float for easy math

                        // The preference overwrites the static value on every callback, so a new
                        // sensitivity takes effect at the next ranging pass. The current value is
                        // the default if the key is absent. This needs mPreferences, which
                        // startBeaconScanning sets before ranging starts.
                        rssiSensitivity = mPreferences.getInt("rssiSensitivity", (int) rssiSensitivity);


                        for (Beacon beacon : beacons) {
                            String id2         = beacon.getId2().toString();
                            String id3         = beacon.getId3().toString();

                            // Packs the iBeacon major (id2) into the upper bits and the minor
                            // (id3) into the low 16 bits to form the trigger id that profile
                            // automations are keyed by. For example, major 1 and minor 2 give
                            // 65538. Both ids must parse as decimal longs, or this throws.
                            long triggerId = ((Long.parseLong(id2) << 16) | Long.parseLong(id3));
                            // Adverts whose trigger id has no matching automation map to "" and
                            // are ignored.
                            String channelID = getChannelLeIDFromTriggerId(Long.toString(triggerId));

                            if (!channelID.equals("")) {
                                measuredRssi = (float) beacon.getRssi();

                                // Clamping keeps each position computed below within 0..1.
                                // Readings stronger than -73 count as -73, and readings weaker
                                // than -100 count as -100.
                                measuredRssi = Math.max(Math.min(measuredRssi, rssiMax), rssiMin);
                                // The buffer pushes the outgoing threshold further from zero
                                // because rssiSensitivity is negative. For example, -82 × 110 /
                                // 100 gives -90.2. Readings between -90.2 and -82 are treated as
                                // no-mans-land.
                                float outSensitivity = rssiSensitivity * (outSenseBufferPerc + 100) / 100;    // rssiSensitivity is already negative
                                float newStrength;        // The calculated strength for this incoming advert. Is either positive for InSensitivity or negative for OutSensitivity

                                if (measuredRssi >= rssiSensitivity) {
                                    // Maps the incoming band linearly onto inStrengthBase..100.
                                    // With the defaults, rssiSensitivity is -82 and rssiMax is
                                    // -73. An rssi of -77 gives a position of 5/9, about 0.556, so
                                    // the strength is 25 + 75 × 0.556, about 66.7. An rssi at
                                    // rssiMax gives 100.
                                    float position = Math.abs(rssiSensitivity - measuredRssi) / Math.abs(rssiMax - rssiSensitivity);
                                    newStrength = (inStrengthBase + (100 - inStrengthBase) * position);
                                } else if (measuredRssi <= outSensitivity) {
                                    // Maps the outgoing band onto outStrengthBase..100 and then
                                    // negates it. An rssi of -95 gives a position of 4.8/9.8,
                                    // about 0.49, so the strength is -(10 + 90 × 0.49), about
                                    // -54.1. A reading at rssiMin gives -100.
                                    float position = Math.abs(measuredRssi - outSensitivity) / Math.abs(rssiMin - outSensitivity);
                                    newStrength = -(outStrengthBase + (100 - outStrengthBase) * position);
                                } else {
                                    Log.i("Beacons", "strengths = " + BeaconsStrengths.toString() + " (no-mans-land 0.0@" + triggerId + ")");
                                    // A no-mans-land reading is skipped, so the remaining
                                    // beacons in this callback are still recorded.
                                    continue;
                                }

                                recordAdvert(Long.toString(triggerId), newStrength);
                            }
                        }

                    }
                }else{

                    BeaconsTriggerIdSelected = "";
                    switchBase = 0.0;
                    switchThreshold = (int) switchHysteresis;
                }

            }

        });

        // finally get the whole beacon adverts whirring along behind the scenes.

        mBeaconManager.startRangingBeacons(mRegion);

    }


    /*
     * setAutomationTimer will start a timer from the Exit Timeout parameter of the currently selected automation
     *
     */

    private void setAutomationTimer() {
        // Kill any existing timer

        int automationExitTimer;

        if (BeaconsAutomationTimer != null) {
            BeaconsAutomationTimer.cancel();
            BeaconsAutomationTimer = null;
        }

        ProfileAutomations selectedAutomation = getAutomationFromTriggerId(BeaconsTriggerIdSelected);

        if(selectedAutomation == null){
            Log.i("Beacons", "setAutomationTimer - no selected automation.");
        }else{

            // Args[1] of the first command is the exit timeout in seconds. A value of 0 or less
            // starts no timer. A non-numeric value throws.
            automationExitTimer = Integer.parseInt(selectedAutomation.getCommands()[0].getArgs()[1]);

            if (automationExitTimer > 0) {
                BeaconsAutomationTimerCounter = automationExitTimer;
                // The counter counts down once per second from the timeout for the debug display.
                // At the end, a broadcast with an empty channelToStream tells receivers to leave
                // the beacon's channel, and the selection is cleared.
                BeaconsAutomationTimer = new CountDownTimer(automationExitTimer * 1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        BeaconsAutomationTimerCounter--;

                    }

                    public void onFinish() {

                        // The trigger id is read before the selection is cleared just below, so
                        // the broadcast carries the trigger that expired.
                        Intent intent = new Intent("beacons-message");
                        intent.putExtra("channelToStream", "");
                        intent.putExtra("trigger_id", BeaconsTriggerIdSelected);

                        BeaconsAutomationTimer = null;
                        BeaconsAutomationTimerCounter = 0;
                        BeaconsTriggerIdSelected = "";

                        getApplicationContext().sendBroadcast(intent);

                    }
                }.start();
            }
        }
    }

    public ProfileAutomations getAutomationFromTriggerId(String triggerID){

        // An empty trigger id returns null without reading the profile.
        if(!triggerID.equals("")){
            if(exxtractorConnection.getProfile() != null){
                ProfileAutomations[] mAutomations = exxtractorConnection.getProfile().getmAutomations();
                if(mAutomations != null){
                    for(int i = 0; i < mAutomations.length; i++){
                        ProfileAutomations automation = mAutomations[i];

                        if(triggerID.equals(automation.getTrigger_id())){
                            return automation;
                        }
                    }
                }
            }
        }

        return null;
    }


    /*
     * recordAdvert stores a signal strength for this advert and then decides what to do about it.
     * Once a beacon's strength exceeds the switch threshold, it switches over to that beacon.
     */

    private void recordAdvert(String triggerId, float newStrength) {

        // recalculate the stored strength for this advert...

        if (!BeaconsStrengths.containsKey(triggerId)) {
            // The first advert for a trigger is stored directly, with negative outgoing strengths
            // floored at 0.
            BeaconsStrengths.put(triggerId, Math.max(0f, newStrength));

        } else {
            float oldStrength = BeaconsStrengths.get(triggerId);
            float bias        = incomingBias / 100.0f;
            // This is an exponential moving average. With a bias of 0.4, an old value of 50 and a
            // new value of 66.7 give 30 + 26.7, which is 56.7. Negative outgoing strengths pull
            // the value down, but the stored value never drops below 0.
            BeaconsStrengths.put(triggerId, Math.max(0f, oldStrength * (1 - bias) + newStrength * bias));
        }


        // Strengths for overridden triggers are still tracked so they can drain to zero and later
        // leave the override set. Here they only stop any switching.
        if (BeaconsOverrideSet.contains(triggerId)) {
            Log.i("Beacons", "strengths = " + BeaconsStrengths.toString() + " (overridden " + newStrength + "@" + triggerId + ")");
            return;                                    // do not allow beacon that has been 'dealt with' to trigger again
        }
        Log.i("Beacons", "strengths = " + BeaconsStrengths.toString() + " (incoming " + newStrength + "@" + triggerId + ")");

        // While the selected beacon keeps advertising, its exit timer restarts on every advert.
        // The threshold also rises to 1.4 × its strength, with a minimum of 1.4 × 40 = 56. For
        // example, a strength of 50 gives a threshold of 70.
        if (triggerId.equals(BeaconsTriggerIdSelected)) {
            // this advert is from the beacon we're currently listening to


            setAutomationTimer();

            double switchBaseMultiplier = (switchHysteresis + 100.0f) / 100.0f;
            switchBase      = Math.max(BeaconsStrengths.get(BeaconsTriggerIdSelected), switchHysteresis);
            switchThreshold = (int) (switchBase * switchBaseMultiplier);

        }

        else if (strongestTriggerId != null && !strongestTriggerId.equals("") && BeaconsStrengths.get(strongestTriggerId) > switchThreshold && startTriggering) {
            Log.i("Beacons", "switching to " + strongestTriggerId + " (strength " + BeaconsStrengths.get(strongestTriggerId) + " > threshold " + switchThreshold + ")");
            BeaconsTriggerIdSelected = strongestTriggerId;
            startStreamingFromBeacon(Long.parseLong(BeaconsTriggerIdSelected));
            strongestTriggerId = "";

        }

        else if (BeaconsStrengths.get(triggerId) > switchThreshold && startTriggering) {
            Log.i("Beacons", "switching to " + triggerId + " (strength " + BeaconsStrengths.get(triggerId) + " > threshold " + switchThreshold + ")");
            BeaconsTriggerIdSelected = triggerId;
            startStreamingFromBeacon(Long.parseLong(triggerId));
        }

    }

    /*
  * Starts streaming the channel linked to the given beacon trigger id, unless that channel is already playing.
  */

    private void startStreamingFromBeacon(long triggerId){

        if(!exxtractorConnection.isDemoModeEnabled()){

            mChannelLeID = getChannelLeIDFromTriggerId(Long.toString(triggerId));

            AudioChannel currentAudioChannel = exxtractorConnection.getCurrentAudioChannel();

            // If the linked channel is already playing, nothing happens, so no extra timer restart
            // or broadcast is sent.
            if(currentAudioChannel!= null && currentAudioChannel.getmLeIdAudioOpt().equals(mChannelLeID) && currentAudioChannel.getState() == AudioChannel.ChannelStatus.PLAYING){
                return;
            }

            if(!mChannelLeID.equals("")){

                mCurrentChannelsList = exxtractorConnection.getChannelList();
                // Only channels that selectedChannelList keeps are eligible. Hidden channels pass
                // only when they match mChannelLeID or are in the override set.
                mCurrentChannelsListWithoutHidden = selectedChannelList(mCurrentChannelsList, false);

                for (AudioChannel audioChannel : mCurrentChannelsListWithoutHidden) {

                    if(audioChannel.getmLeIdAudioOpt().equals(mChannelLeID)){
                        // The exit timer starts before the broadcast, so the countdown covers the
                        // new channel from its first moment.
                        setAutomationTimer();

                        Intent intent = new Intent("beacons-message");
                        intent.putExtra("channelToStream", audioChannel.getmLeIdAudioOpt());
                        getApplicationContext().sendBroadcast(intent);
                        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).edit();
                        editor.putString("ResourceId", "");
                        // commit writes synchronously, so the cleared ResourceId is stored by the
                        // time this method returns.
                        editor.commit();
                        break;
                    }
                }
            }
        }
    }

    List<AudioChannel> mCurrentChannelsListWithoutHidden;

    public String getChannelLeIDFromTriggerId(String triggerID){


        String channelID = "";

        if(!triggerID.equals("")){
            if(exxtractorConnection.getProfile() != null && exxtractorConnection.getProfile().getmAutomations() != null){
                ProfileAutomations[] mAutomations = exxtractorConnection.getProfile().getmAutomations();
                if(mAutomations != null){
                    for(int i = 0; i < mAutomations.length; i++){
                        ProfileAutomations automation = mAutomations[i];

                        if(triggerID.equals(automation.getTrigger_id())){
                            // If several automations share a trigger id, the last match wins.
                            // Args[0] of the first command is the channel LE id.
                            channelID = automation.getCommands()[0].getArgs()[0];
                        }
                    }
                }
            }
        }

        return channelID;
    }

    private List<AudioChannel> selectedChannelList(List<AudioChannel> channelsList, boolean forCurrentChannelsList){
        List<AudioChannel> selectedChannelList = new ArrayList<>();
        if(channelsList.size() > 0){


            // In demo mode, with no profile, or in debug mode, the list is returned unfiltered, as
            // the same list object.
            if(exxtractorConnection.isDemoModeEnabled() || exxtractorConnection.getProfile() == null || getDebugMode()){
                selectedChannelList = channelsList;


            }else{

                if(forCurrentChannelsList && exxtractorConnection.getCurrentAudioChannel() != null){
                    mChannelLeID = exxtractorConnection.getCurrentAudioChannel().getmLeIdAudioOpt();
                }

                for(int i = 0; i < channelsList.size(); i++){
                    AudioChannel audioChannel = channelsList.get(i);
                    // A hidden channel is kept if it matches the current channel, or mChannelLeID
                    // when there is none or forCurrentChannelsList is false. It is also kept if
                    // its trigger is overridden.
                    if((!audioChannel.getIsHidden() || (forCurrentChannelsList ? exxtractorConnection.getCurrentAudioChannel() != null  ?
                            audioChannel.getmLeIdAudioOpt().equals(exxtractorConnection.getCurrentAudioChannel().getmLeIdAudioOpt()) : audioChannel.getmLeIdAudioOpt().equals(mChannelLeID) : audioChannel.getmLeIdAudioOpt().equals(mChannelLeID))) ||
                            BeaconsOverrideSet.contains(audioChannel.getmTriggerId())){

                        // This skips duplicates that appear in the input list.
                        if(!selectedChannelList.contains(audioChannel)){
                            selectedChannelList.add(audioChannel);
                        }
                    }
                }
            }

        }
        return selectedChannelList;
    }



    /*
   * overrideBeacons sets the user-override flag on all interesting beacons. Once overridden you can no longer change channel
   * based on that particular beacon.
   */

    public void overrideBeacons() {

        // Kill any existing timer

        if (BeaconsAutomationTimer != null) {
            BeaconsAutomationTimer.cancel();
            BeaconsAutomationTimer = null;
            BeaconsAutomationTimerCounter = 0;
        }

        // The selected trigger is overridden even when its strength is below the threshold. Every
        // trigger at 15 or above is overridden too, so the user's choice is not undone by nearby
        // beacons.
        if (!BeaconsTriggerIdSelected.equals("")) {
            BeaconsOverrideSet.add(BeaconsTriggerIdSelected);
        }

        for (String BeaconTriggerID : BeaconsStrengths.keySet()) {

            if (BeaconsStrengths.get(BeaconTriggerID) >= overrideThreshold) {
                BeaconsOverrideSet.add(BeaconTriggerID);
            }
        }

        // Clearing the selection makes the next drain pass fall back to the default threshold of
        // 56.
        BeaconsTriggerIdSelected = "";

    }

    public void setDebugChannelsInfo(ArrayList<DebugInformation> debugChannelsInfo) {
        this.debugChannelsInfo = debugChannelsInfo;
    }

    public DebugInformation getDebugChannelsById(String leID) {


        for (DebugInformation info: debugChannelsInfo) {

            // This returns the first entry for the LE id, or null if there is none.
            if(info.getmChannelId().equals(leID)){

               return info;
            }

        }
        return null;
    }

    public void setTriggerIdSelected(String triggerIdSelected) {
        BeaconsTriggerIdSelected = triggerIdSelected;
    }

    public boolean getDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public class LocalBinder extends Binder {

        public BeaconsService getService() {

        //Returns the instance of this service for a client to use
        return BeaconsService.this;

    }
}
}
