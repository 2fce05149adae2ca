package com.lanvanor.audioeverywheresdk.helper.logic;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanvanor.audioeverywheresdk.AudioEverywhereException;
import com.lanvanor.audioeverywheresdk.AudioEverywhereResponseHandler;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

/**
 * Utility class handling the discovery of the Servers using Multicast
 * JmDNS will provide the location of the services
 */
public class JmdnsService {

    /**
     * Each scan runs on a background task: it rebuilds JmDNS, waits mScanningTimeOut seconds, and
     * reports a timeout if no service was kept. The first service the handler accepts ends the
     * scan early.
     */
    private static final String LOG_TAG = "JmdnsService";

    // Differentiates WifManager multicast lock
    private static final String MULTICAST_TAG = "Jmdns";

    //Scale factor to convert jmdns seconds to miiliseconds
    private static int ONE_SECOND_ON_MS = 1000;

    /**
     * Time out to retrieve a device information from a Jmdns service created event
     */
    private static final int SERVICE_RESOLVE_INFO_TIMEOUT = 5000;

    // Context of the application used by the Jmdns
    private Context mContext;

    // Will return if ethernet must be used for scanning or not
    private boolean mScanOverEthernet;

    // Multicast lock held while scanning
    private WifiManager.MulticastLock mMulticastLock;

    // Jmdns object used to communicate
    private JmDNS mJmdns = null;

    // Handler used to post the callbacks
    private Handler mMainThreadHandler = new Handler();

    // Interface that will handle Jmdns detected services
    private JmdnsServiceHandler mJmdnsHandler;

    // Scanning time out in seconds
    private int mScanningTimeOut;

    // Flag The service is running or not
    private boolean mIsRunning;

    // Service type the discovery listens to
    private String mServiceType = "_lw-server._tcp.local.";

    // Variable to keep track if the service is being clean or not
    private boolean mServiceIsCleaning;

    // List of services detected so far
    private Map<String, ServiceInfo> mServices = new HashMap();

    // Listener receiving the JmDNS service events
    private ServiceListener mServiceListener = new JmdnsServiceListener();

    // Instance of the response handler to notify different information about the operation
    private AudioEverywhereResponseHandler mResponseHandler;

    // Task in charge of waiting
    private FlushingAsyncTask mCurrentFlushingAsyncTask;

    /**
     * @param context
     * @param scanningTimeOut "Scanning timeout"
     * @param scanOverEthernet "If discovery must run over ethernet or not"
     * @param responseHandler "Partner response handler will receive different type of callbacks"
     */
    public JmdnsService(Context context, int scanningTimeOut, boolean scanOverEthernet, AudioEverywhereResponseHandler responseHandler){
        mContext = context;
        mScanningTimeOut = scanningTimeOut;
        mResponseHandler = responseHandler;
        mScanOverEthernet = scanOverEthernet;
    }

    public boolean isServiceIsCleaning(){ return mServiceIsCleaning;}

    public JmdnsServiceHandler getHandler() {
        return mJmdnsHandler;
    }

    public void setHandler(JmdnsServiceHandler jmdnsHandler) {
        this.mJmdnsHandler = jmdnsHandler;
    }

    public void setScanningTimeOut(int scanningTimeOut){
        mScanningTimeOut = scanningTimeOut;
    }

    public void setResponseHandler(AudioEverywhereResponseHandler responseHandler){
        mResponseHandler = responseHandler;
    }

    /**
     * Ignored while a scan is already running; a scan becomes startable again only after
     * stopDiscoveryService or a timeout clears mIsRunning.
     */
    public void startDiscoveryService() {
        if (!mIsRunning) {
            Log.d(LOG_TAG, "Started discovery service");
            mIsRunning = true;

            //Cancel the current ansct task if any
            if(mCurrentFlushingAsyncTask!=null){
                mCurrentFlushingAsyncTask.cancel(true);
                mCurrentFlushingAsyncTask = null;
            }

            /**
             * This task is on charge to wait the discovery ends in the timeout set by the user
             */
            mCurrentFlushingAsyncTask = new FlushingAsyncTask();
            // The thread-pool executor lets this long sleep run alongside other AsyncTasks instead
            // of queuing behind them.
            mCurrentFlushingAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Flags and the multicast lock are reset at once; JmDNS closing, which does network I/O, is
     * moved off the main thread before it runs.
     */
    public void stopDiscoveryService(boolean timeOutReason, boolean notifyToHandler) {
        Log.i(LOG_TAG, "JMDNS service is stopping, for time out = "+timeOutReason+"notifyToHandler "+notifyToHandler);

        mIsRunning = false;

        //Cancel flushing task if it is running
        if(mCurrentFlushingAsyncTask!=null){
            mCurrentFlushingAsyncTask.cancel(true);
            mCurrentFlushingAsyncTask = null;
        }

        if (mMulticastLock != null) {
            // The lock is reference counted and acquired once per initialize, so one release
            // balances it.
            mMulticastLock.release();
            mMulticastLock = null;
        }

        mServices.clear();

        // If the execution is called from the main thread the network cleanup is moved to another thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            final JmDNS jmdns = mJmdns;
            mJmdns = null;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    cleanupJMDNS(jmdns, timeOutReason, notifyToHandler);
                }
            }).start();
        } else {
            cleanupJMDNS(timeOutReason, notifyToHandler);
        }

        Log.i(LOG_TAG, "JMDNS service has stoped");
    }

    /**
     * Used in case that the current Scan need to be cancelled
     */
    public void interruptScanning(boolean timeOutReason){
        stopDiscoveryService(timeOutReason,true);
    }

    /**
     * Setup JMDNS instance
     */
    private void initialize() {
        Log.i(LOG_TAG, "Initializing Discovery service");

        // Scan over Ethernet or WiFi depending on the value
        String ipAddress = NetworkHelper.getIpforScanning(mContext,mScanOverEthernet);

        // Reset array list
        mServices.clear();

        //If there a valid IP, discovery will proceed
        if(ipAddress!=null){
            // Get a MuticastLock
            WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            mMulticastLock = wifi.createMulticastLock(MULTICAST_TAG);
            // Android drops incoming multicast on WiFi unless a multicast lock is held, so mDNS
            // replies would never arrive without it.
            mMulticastLock.setReferenceCounted(true);
            mMulticastLock.acquire();

            // Start a JmDNS service
            try {
                // The instance is bound to the chosen interface address so that discovery runs
                // over WiFi or Ethernet as requested.
                mJmdns = JmDNS.create(InetAddress.getByName(ipAddress));
            } catch (IOException e) {
                Log.e(LOG_TAG, "Exception while starting the JMDS service", e);
            }

            if (mJmdns != null) {
                mJmdns.addServiceListener(mServiceType, mServiceListener);
                mJmdns.addServiceListener("_AsClient_LanvaNor._tcp.local.", mServiceListener);
            }else{
              // Creation failed, so any state left from earlier runs is cleared without notifying
              // anyone.
              cleanupJMDNS(false,false);
            }
        }

        Log.i(LOG_TAG, "JMDNS service has been initialized");
    }

    /**
     * Runs on background threads. mServiceIsCleaning stays true if closing throws, because the
     * reset comes after close.
     */
    private void cleanupJMDNS(boolean timeOutReason, boolean notifyToHandler) {
        JmDNS jmdns = mJmdns;
        mJmdns = null;
        cleanupJMDNS(jmdns, timeOutReason, notifyToHandler);
    }

    private void cleanupJMDNS(JmDNS jmdns, boolean timeOutReason, boolean notifyToHandler) {

        // Cleanup previous discoveries
        if (jmdns != null) {
            try {
                mServiceIsCleaning = true;
                jmdns.unregisterAllServices();
                jmdns.removeServiceListener(mServiceType, mServiceListener);
                jmdns.close();
                mServiceIsCleaning = false;
            } catch (Exception e) {
                Log.e(LOG_TAG, "Error while cleaning jmdns", e);
            }
        }

        // Resets list of services
        mServices.clear();
        Log.i(LOG_TAG, "JMDNS Service has been cleaned");

        // Notify the handler whether the discovery ended with a time out or an interruption
        if(notifyToHandler) {

            // The failure reason follows timeOutReason: DISCOVERY_TIME_OUT when it is true,
            // DISCOVERY_INTERRUPTED otherwise.
            final AudioEverywhereException exception = timeOutReason ?
                    new AudioEverywhereException(AudioEverywhereException.ExceptionReason.DISCOVERY_TIME_OUT) :
                    new AudioEverywhereException(AudioEverywhereException.ExceptionReason.DISCOVERY_INTERRUPTED);

            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    // mResponseHandler must be non-null whenever notifyToHandler is true.
                    mResponseHandler.onFailure(exception);
                }
            });
        }
    }

    public interface JmdnsServiceHandler {
        boolean handleResolvedService(String name, ServiceInfo info, AudioEverywhereResponseHandler responseHandler);
        void handleRemovedService(String name, ServiceInfo info);
        void handleJmdnsTimeout();

        void setTargetCanonicalName(String targetName);
    }

    /***
     * Asynctask in charge of stopping the service when a timeout is reached
     */
    private class FlushingAsyncTask extends AsyncTask<Void,Void,Void>{

        @Override
        protected Void doInBackground(Void... voids) {

            //Prepare the service to start the scan
            cleanupJMDNS(false, false);
            // Any earlier JmDNS instance is cleared first so that two instances never hold
            // listeners together.
            initialize();
            Log.d(LOG_TAG, "JMDNS created, sending message to application");

            // Notifies the application that that scanning was started
            Intent messageIntent = new Intent("com.lanvanor.audioeverywhere.scanServiceStarted");
            LocalBroadcastManager.getInstance(mContext.getApplicationContext()).sendBroadcast(messageIntent);
            Log.d(LOG_TAG, "JMDNS created, message sent");

            //Wait till the timeout reaches
            try {
                // The timeout is in seconds. cancel(true) interrupts this sleep, and the
                // isCancelled check that follows then ends the task.
                Thread.sleep(mScanningTimeOut * ONE_SECOND_ON_MS);
            } catch (InterruptedException e) {
                Log.w(LOG_TAG, "Error while waiting for the jmds flush: " + e.getMessage());
            }

            if(isCancelled()){
                Log.i(LOG_TAG,"The scan task was cancelled");
                return null;
            }

            //If a timeout reaches and no service was encountered
            if (mIsRunning && mServices.isEmpty()) {
                Log.i(LOG_TAG, "The discovery failed,service list is empty");
                mIsRunning = false;
                // Requires a handler; a null mJmdnsHandler throws here.
                mJmdnsHandler.handleJmdnsTimeout();
            }

            return null;
        }
    }

    /**
     * Class that hanles the different notifications we get through the JMDNS
     */
    public class JmdnsServiceListener implements ServiceListener {

        @Override
        public void serviceRemoved(final ServiceEvent serviceEvent) {
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    removeService(serviceEvent);
                }
            });

        }

        @Override
        public void serviceAdded(final ServiceEvent serviceEvent) {

            //This method is needed only to force jmdns to start updating all the network information of a new entity
            mJmdns.requestServiceInfo(serviceEvent.getType(),serviceEvent.getName() ,
                    SERVICE_RESOLVE_INFO_TIMEOUT);

            final JmDNS jmdns = mJmdns;
            //Start a thread to wait for the update
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Polls every millisecond and asks again each time, giving up after
                    // SERVICE_RESOLVE_INFO_TIMEOUT ms or on an interrupt.
                    long deadline = System.currentTimeMillis() + SERVICE_RESOLVE_INFO_TIMEOUT;
                    while (serviceEvent.getInfo() == null){
                        if (System.currentTimeMillis() > deadline) {
                            return;
                        }
                        try {
                            Thread.sleep(1);
                            jmdns.requestServiceInfo(serviceEvent.getType(),serviceEvent.getName() ,
                                    SERVICE_RESOLVE_INFO_TIMEOUT);
                        }catch(InterruptedException ex){
                            Log.e(LOG_TAG,"Error while adding a new service",ex);
                            return;
                        }
                    }

                    //When the information is retrieved, we manage the callback in the main UI thread
                    mMainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            addNewService(serviceEvent);
                        }
                    });
                }
            }).start();
        }

        @Override
        public void serviceResolved(final ServiceEvent serviceEvent) {
            //No implementation needed yet
        }

        /**
         * Runs on the main thread. The service is kept only while the handler accepts it, and
         * acceptance ends discovery without a failure callback.
         */
        public void addNewService(ServiceEvent serviceEvent){
            if (mJmdns == null) {
                return;
            }

            if (mJmdnsHandler == null) {
                return;
            }

            // This may block the main thread for up to SERVICE_RESOLVE_INFO_TIMEOUT ms.
            final ServiceInfo serviceInfo = mJmdns.getServiceInfo(serviceEvent.getType(), serviceEvent.getName(),
                    SERVICE_RESOLVE_INFO_TIMEOUT);

            String name = serviceEvent.getName();
            mServices.put(name,serviceInfo);

            if (mJmdnsHandler.handleResolvedService(name, serviceInfo, mResponseHandler)) {
                // If it is a valid service, discovery will finish
                stopDiscoveryService(false,false);
            }else{
                mServices.clear();
            }
        }

        public void removeService(ServiceEvent serviceEvent){
            if (mJmdns == null) {
                return;
            }

            if (mJmdnsHandler == null) {
                return;
            }

            String name = serviceEvent.getName();
            // Info may be null if the service was never stored or was cleared after a rejection.
            ServiceInfo serviceInfo = mServices.get(name);
            mJmdnsHandler.handleRemovedService(name, serviceInfo);
            mServices.remove(name);
        }
    }
}
