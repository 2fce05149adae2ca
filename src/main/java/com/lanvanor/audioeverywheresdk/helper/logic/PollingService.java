package com.lanvanor.audioeverywheresdk.helper.logic;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import com.lanvanor.audioeverywheresdk.AudioEverywhereResponseHandler;

/**
 *
 * Class that will call a method on a specified interval
 * This class isn't thread safe - calling multiple threaded functions will cause issues
 *
 */
public abstract class PollingService {

    //Constants
    /**
     * Tag for debugging and log output
     **/
    private static final String LOG_TAG = "PollingService";

    /**
     * Custom intent that will be fired every time we poll
     **/
    private static final String INTENT_ACTION_SHOULD_POLL =
            "pollingservice.intent.action.shouldpoll";
    private PollingAsyncTask mPollingAsyncTask;

    /**
     * The id of this service
     **/
    private long mId;

    private long mCurrentInterval;

    private Context mContext;

    /**
     * Alarm manager for scheduling/repeating task
     **/
    private AlarmManager mAlarmManager;

    /**
     * BroadcastReceiver associated with the custom intent will be fired
     **/
    private BroadcastReceiver mBroadcastReceiver;

    /**
     * The pending intent that will be fired by the AlarmManager
     **/
    private PendingIntent mPendingIntent;

    /** Indicates that this service is currently running **/
    private boolean mIsRunning;

    /** Represent whether or not the current device polled is a receiver or transmitter. **/
    private int mCurrentDeviceType;

    /** The implementation of the ResponseHandler interface for the preferred Device **/
    private AudioEverywhereResponseHandler mResponseHandler;

    /**
     * Constructor initialize data
     *
     * @param context Current application context
     * @param currentInterval Delay between polls in milliseconds
     */
    public PollingService( Context context, long currentInterval ) {

        mContext = context;

        mCurrentInterval = currentInterval;

        // Each alarm broadcast starts a fresh task on the thread pool, so a poll runs off the main
        // thread; the next poll is only scheduled when scheduleNextPoll is called.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive( Context context, Intent intent ) {
                //TODO Verify that on receiver only runs in main thread
                mPollingAsyncTask = new PollingAsyncTask();
                mPollingAsyncTask.executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR );
            }
        };

        // Request code 0 with the same action yields the same PendingIntent each time, which is
        // why cancel in forcePolling and stop removes the alarm set by scheduleNextPoll.
        mPendingIntent = PendingIntent.getBroadcast( mContext, 0,
                new Intent( INTENT_ACTION_SHOULD_POLL ).setPackage( mContext.getPackageName() ),
                PendingIntent.FLAG_IMMUTABLE );

        // The constructor only prepares the receiver, intent and alarm manager; nothing is
        // registered or scheduled until start is called.
        mAlarmManager = (AlarmManager)mContext.getSystemService( Context.ALARM_SERVICE );
    }

    public long getId() {
        return mId;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    /**
     * True only while a started service has a task inside pollInBackground; after stop the task
     * reference is null and this returns false.
     */
    public boolean isUpdating() {

        return mIsRunning && mPollingAsyncTask != null
                && mPollingAsyncTask.isUpdating();
    }

    /**
     * Set the handler for results from the web service
     *
     * @param responseHandler Object to handle responses from the API
     */
    public void setResponseHandler( AudioEverywhereResponseHandler responseHandler ) {
        mResponseHandler = responseHandler;
    }

    /**
     * Returns the response handler set earlier
     *
     * @return AudioEverywhereResponseHandler concrete class implementation
     */
    public AudioEverywhereResponseHandler getResponseHandler() {
        return mResponseHandler;
    }

    /**
     * Starts the polling service
     */
    public void start() {

        Log.i( LOG_TAG, "start called" );

        //Only run if not already running
        if( !mIsRunning ) {
            //Give each service a unique id
            mId = System.currentTimeMillis();

            // The receiver is registered only here and unregistered only in stop; the mIsRunning
            // guard keeps it from being registered twice.
            mContext.registerReceiver( mBroadcastReceiver, new IntentFilter(
                            INTENT_ACTION_SHOULD_POLL ),
                    Context.RECEIVER_NOT_EXPORTED );

            //Poll immediately
            mPollingAsyncTask = new PollingAsyncTask();
            // The first poll runs at once rather than waiting for an alarm.
            mPollingAsyncTask.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR );

            // Set after the task is launched, so isRunning stays false until start has finished
            // registering and launching.
            mIsRunning = true;
        }
    }

    /**
     * Does nothing when stopped or while a poll is in progress; otherwise drops any scheduled
     * alarm and polls now.
     */
    public void forcePolling() {

        // mPollingAsyncTask is never null while mIsRunning is true, because start assigns it
        // before setting the flag.
        if( mIsRunning && !mPollingAsyncTask.isUpdating() ) {
            //Cancel pending intent (that could potentially be scheduled ahead)
            mAlarmManager.cancel( mPendingIntent );

            mPollingAsyncTask = new PollingAsyncTask();
            mPollingAsyncTask.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR );
        }
    }

    /**
     * Stops the polling service
     */
    public void stop() {

        Log.d( LOG_TAG, "stop called" );
        if( mIsRunning ) {
            // Cleared first so that isUpdating and forcePolling stop acting on the old task.
            mIsRunning = false;

            mAlarmManager.cancel( mPendingIntent );
            mContext.unregisterReceiver( mBroadcastReceiver );
            // A task that is still running is not cancelled; its pollInBackground call runs to the
            // end.
            mPollingAsyncTask = null;
        }
    }

    /**
     * Schedule the next poll after the current interval from now
     */
    public void scheduleNextPoll() {

        Log.d( LOG_TAG, "Next poll scheduled for: " + mCurrentInterval );
        //Schedule next poll in the future
        mAlarmManager.set( AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + mCurrentInterval, mPendingIntent );
    }

    /**
     * Implement me with whatever you want the service to run in the background
     */
    public abstract void pollInBackground();

    public int getCurrentDeviceType() {
        return mCurrentDeviceType;
    }

    public int getmCurrentDeviceType() {
        return mCurrentDeviceType;
    }

    public void setCurrentDeviceType( int currentDeviceType ) {
        this.mCurrentDeviceType = currentDeviceType;
    }

    /**
     * Asynch Tasks for the polling service
     */
    private class PollingAsyncTask extends AsyncTask<Void, Void, Void> {

        /** Sets to true when updating the content/polling **/
        boolean mIsUpdating = false;

        @Override
        protected Void doInBackground( Void... voidPointer ) {

            // A cancelled task skips the poll completely.
            if( !isCancelled() ) {
                mIsUpdating = true;
                pollInBackground();
                // If pollInBackground throws, this line is never reached and the flag stays true,
                // which blocks forcePolling.
                mIsUpdating = false;
            }

            return null;
        }

        protected boolean isUpdating() {
            return mIsUpdating;
        }
    }
}
