/*
 * Shows a full-screen ad, either an image or a streamed video, and calls startChannelList when the
 * ad ends, fails, times out or is skipped. onCreate reads the ad type, URL, skip delay and skip
 * flag from the arguments and turns the delay into mRemainingTime in milliseconds, which survives
 * recreation through the saved state. onCreateView hides the view the ad type does not use and,
 * for video, wires player listeners and a buffering watchdog; onResume then starts playback or
 * begins loading the image. The skip timer updates the skip button label every second and unlocks
 * the button when it finishes, while image ads also get an auto-dismiss timer. The skip and
 * auto-dismiss timers are cancelled in onPause and all timers in onDestroy.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanvanor.audioeverywheresdk.business.model.Advertisement;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.ui.helpers.CustomSpinner;

public class AdFragment extends MainFragment {
    //////////////////////////////////////////////////////////////
    // Constants
    private static final String LOG_TAG         = "AdFragment";
    /**
     * Watchdog length in milliseconds (15000); if a video is still preparing or buffering after
     * this long, the skip button is unlocked and the skip countdown dropped.
     */
    private static long BUFFERING_TIME_TO_WAIT  = 15 * 1000;
    //////////////////////////////////////////////////////////////
    // Instance variables


    //////////////////////////////////////////////////////////////
    private ImageView mImageView;
    private VideoView mVideoPlayer;
    private String mAdUrl;
    private String mAdType;
    private View mSkipButton;
    /**
     * Skip delay in seconds, null when the argument is absent; for video a null value unlocks the
     * skip button as soon as the player is prepared.
     */
    private Integer mSkipTime;
    private boolean mSkipEnabled;
    private CountDownTimer mCountDownTimer;
    private CountDownTimer mAutoDismissTimer;
    private CountDownTimer mBufferingTimer;
    /**
     * Playback position in milliseconds, captured in onPause and restored with seekTo in onResume;
     * it is not written to the saved state, so it only carries across a pause of the same
     * instance.
     */
    private int mCurrentVideoPosition;
    /**
     * Milliseconds left before skipping is allowed; each tick overwrites it, so a rotation or
     * pause resumes the countdown from where it stopped.
     */
    private long mRemainingTime;
    private CustomSpinner mBufferingIndicator;
    AudioManager mAudioManager;
    /**
     * Output device picked by the scan in configureVideoView; stays null if no listed output type
     * is found.
     */
    AudioDeviceInfo mPreferedDeviceInfo;
    /**
     * Bluetooth and wired flags are set during the scan and block later, lower-priority devices
     * from replacing the choice.
     */
    private boolean mEarpiecePresent = false;
    private boolean mBluetoothConnected = false;
    private boolean mAuxHeadsetConnected = false;

    public AdFragment(){
        super();
    }


    /////////////////////////////////////////////////////////////////
    // Lyfecycle section
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            mAdType =  bundle.getString("typeKey");
            mAdUrl = bundle.getString("urlKey");
            // A missing key yields null here, which leaves the skip delay unset.
            mSkipTime = (Integer) bundle.getSerializable("skipTimeKey");
            mSkipEnabled = bundle.getBoolean("skipEnabledType", false);
        }
        if (savedInstanceState != null){
            // A saved value takes priority, so a recreated fragment does not restart the full
            // countdown.
            mRemainingTime = savedInstanceState.getLong("remainingSkipTimeKey", mRemainingTime);
        }else {
            // First creation converts seconds to milliseconds, e.g. a skip time of 5 gives 5000.
            mRemainingTime = (mSkipTime == null) ? 0 : (mSkipTime * 1000L);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ad_fragment, container, false);
        mVideoPlayer = ((VideoView)view.findViewById(R.id.videoPlayer));
        mImageView = (ImageView)view.findViewById(R.id.adImage);
        mBufferingIndicator = (CustomSpinner)view.findViewById(R.id.bufferingIndicator);
        mBufferingIndicator.setColorForSpinner(Color.WHITE);
        // mAdType must be non-null here, so the arguments need a typeKey; any value other than
        // "image" takes the video path.
        if (mAdType.equals("image")){
            mVideoPlayer.setVisibility(View.GONE);
            mCurrentVideoPosition = 0;
        }else{
            mImageView.setVisibility(View.GONE);
            configureVideoView();
            // The buffering timer exists only for video ads, which is why onDestroy checks it for
            // null.
            configureBufferingTimer();
        }
        mSkipButton = view.findViewById(R.id.skipButtonLayout);
        // Hidden and disabled until processFinishTimer unlocks it, so it cannot be clicked during
        // the countdown.
        mSkipButton.setVisibility(View.GONE);
        mSkipButton.setEnabled(false);
        mSkipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               startChannelList();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        hideActionBar();
        if (mSkipEnabled) {
            mSkipButton.setVisibility(View.VISIBLE);
        }else{
            mSkipButton.setVisibility(View.GONE);
        }
        // Only the exact string "video" starts playback here; every other type goes to the image
        // branch.
        if (mAdType.equals("video")) {
            // TODO: Make this assignment inside of onCreate or onCreateView respectively.
            Uri adUri = Uri.parse(mAdUrl);
            mVideoPlayer.setVideoURI(adUri);
            // Restores the position saved in onPause, 0 on first show; the watchdog then runs
            // until onPrepared cancels it.
            mVideoPlayer.seekTo(mCurrentVideoPosition);
            mVideoPlayer.start();
            mBufferingTimer.start();
        }else{
            // Timers are built now but started only in the load callback, so the countdown does
            // not run while the image is still downloading.
            configureSkipTimers();
            // Reads mRemainingTime as it stands, so a resumed ad uses the shortened remaining
            // time.
            setAdDismissTimer();
            Ion.with(getActivity())
                    .load(mAdUrl)
                    .intoImageView(mImageView)
                    .setCallback(new FutureCallback<ImageView>() {
                        @Override
                        public void onCompleted(Exception e, ImageView imageView) {
                            // A failed download closes the ad straight away instead of leaving an
                            // empty screen.
                            if (e != null){
                                // If the image could not be loaded the show channel list
                                startChannelList();
                            }else {
                                // Start de countdown timers
                                if (mCountDownTimer != null)
                                    mCountDownTimer.start();
                                if (mAutoDismissTimer != null)
                                    mAutoDismissTimer.start();
                                // The spinner is hidden only after a successful load; on failure
                                // the fragment is left anyway.
                                mBufferingIndicator.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoPlayer != null) {
            // Position must be read before pausing so onResume can seek back to it.
            mCurrentVideoPosition = mVideoPlayer.getCurrentPosition();
            mVideoPlayer.pause();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            // Nulled so the next prepare or resume builds a fresh timer from the updated
            // mRemainingTime instead of restarting the old full duration.
            mCountDownTimer = null;
        }
        if (mAutoDismissTimer != null)
            mAutoDismissTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Null for image ads, since only the video path creates it.
        if (mBufferingTimer != null)
            mBufferingTimer.cancel();
        if (mAutoDismissTimer != null)
            mAutoDismissTimer.cancel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the skip countdown is saved; playback position and the ad arguments come back from
        // the arguments bundle.
        outState.putLong("remainingSkipTimeKey", mRemainingTime);
    }

    //////////////////////////////////////////////////////////////////////////////////
    // Private section: private methods implementations.

    /**
     * Performs video and audio preparation and configuration tasks.
     */
    private void configureVideoView() {
        // The device scan runs once per fragment instance, because mAudioManager is set right
        // here.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getActivity().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            SharedPreferences appPreferences = getActivity().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
            boolean useSpeaker = appPreferences.getBoolean("ShouldUseLoudspeaker", getResources().getBoolean(R.bool.useLoudspeakerDefaultValue));
            AudioDeviceInfo[] audioOutputDeviceInfos = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            // Preference order: bluetooth, then wired headset/headphones, then speaker or earpiece per preference
            for (int i = 0; i < audioOutputDeviceInfos.length; i++) {
                // Bluetooth always wins, wired outputs win unless Bluetooth was seen, and speaker
                // or earpiece only fill in when neither was seen; e.g. [speaker, wired headset,
                // Bluetooth] with useSpeaker true picks speaker, then headset, then Bluetooth.
                // Among several devices of the same winning type, the last one listed wins.
                int type = audioOutputDeviceInfos[i].getType();
                switch (type) {
                    case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                        mBluetoothConnected = true;
                        mPreferedDeviceInfo = audioOutputDeviceInfos[i];
                        break;
                    case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                    case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                        mAuxHeadsetConnected = true;
                        if (!mBluetoothConnected)
                            mPreferedDeviceInfo = audioOutputDeviceInfos[i];
                        break;
                    case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                        if (!mBluetoothConnected && !mAuxHeadsetConnected && useSpeaker)
                            mPreferedDeviceInfo = audioOutputDeviceInfos[i];
                        break;
                    case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                        mEarpiecePresent = true;
                        if (!mBluetoothConnected && !mAuxHeadsetConnected && !useSpeaker)
                            mPreferedDeviceInfo = audioOutputDeviceInfos[i];
                        break;
                }
            }
        }
        mVideoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Routing is applied only on Android P and later; on older versions the scan
                // result is not used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    mp.setPreferredDevice(mPreferedDeviceInfo);
                mBufferingIndicator.setVisibility(View.GONE);
                if (mBufferingTimer != null)
                    mBufferingTimer.cancel();
                // With a skip delay a fresh countdown is built; without one the skip button is
                // unlocked at once.
                if (mSkipTime != null)
                    configureSkipTimers();
                else
                    processFinishTimer();
                // The timer is null when the remaining time was 1000 ms or less or the delay was
                // absent, in which case processFinishTimer already ran.
                if (mCountDownTimer != null) {
                    mCountDownTimer.start();
                    mSkipButton.setVisibility(mSkipEnabled ? View.VISIBLE : View.GONE);
                }
                // Stalls during playback restart the 15-second watchdog and resumed playback
                // cancels it, so only an uninterrupted stall unlocks skipping early.
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        switch (what) {
                            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                                mBufferingIndicator.setVisibility(View.VISIBLE);
                                mBufferingTimer.start();
                                break;
                            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                                mBufferingIndicator.setVisibility(View.GONE);
                                mBufferingTimer.cancel();
                                break;
                        }
                        // Returning true marks every info event as handled.
                        return true;
                    }
                });
            }
        });
        // Set completion and error listeners
        mVideoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Reaching the end of the video closes the ad, whether or not the skip button was
                // used.
                startChannelList();
            }
        });
        mVideoPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Builds a single log line naming the what and extra codes; extra values not
                // listed are logged as raw numbers.
                StringBuilder messageBuilder = new StringBuilder();
                messageBuilder.append("Error playing the video: ");
                switch (what){
                    case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                        messageBuilder.append("WHAT: MEDIA_ERROR_UNKNOWN");
                        break;
                    case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                        messageBuilder.append("WHAT: MEDIA_ERROR_SERVER_ID");
                        break;
                    default:
                        messageBuilder.append("WHAT: UNKNOWN CONSTANT");
                }
                messageBuilder.append(" | ");
                switch (extra){
                    case MediaPlayer.MEDIA_ERROR_IO:
                        messageBuilder.append("EXTRA: MEDIA_ERROR_IO");
                        break;
                    case MediaPlayer.MEDIA_ERROR_MALFORMED:
                        messageBuilder.append("EXTRA: MEDIA_ERROR_MALFORMED");
                        break;
                    case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                        messageBuilder.append("EXTRA: MEDIA_ERROR_UNSUPPORTED");
                        break;
                    case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                        messageBuilder.append("EXTRA: MEDIA_ERROR_TIMED_OUT");
                        break;
                    default:
                        messageBuilder.append("EXTRA: UNKNOWN CONSTANT [" + extra + "]");
                }
                Log.i(LOG_TAG, messageBuilder.toString());
                // Every playback error closes the ad, and returning true marks the error as
                // handled.
                startChannelList();
                return true;
            }
        });
        Log.i(LOG_TAG, "Exx: Trying to play video from uri: " + mAdUrl);
        Uri adUri = Uri.parse(mAdUrl);
        // Setting the URI here starts preparation; onResume sets it again and seeks before
        // starting.
        mVideoPlayer.setVideoURI(adUri);
    }

    /**
     * Initializes the countdown timer used to displays the label of the skip button correctly.
     */
    private void configureSkipTimers(){
        // Only more than one second left gets a countdown; e.g. 800 ms, or exactly 1000, unlocks
        // the skip button at once.
        if (mRemainingTime > 1000) {
            // Any earlier timer is cancelled first so two countdowns never tick together.
            if (mCountDownTimer != null){
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
            // Built but not started; callers start it once the image has loaded or the video is
            // prepared.
            mCountDownTimer = new CountDownTimer(mRemainingTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Stored on every tick so onSaveInstanceState and a later rebuild see the time
                    // actually left.
                    mRemainingTime = millisUntilFinished;
                    processTimerTick(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    processFinishTimer();
                }
            };
        }else
            processFinishTimer();
    }

    /**
     * Initializes the timer that dismiss the ad automatically if the user doesn't interact with it.
     */
    private void setAdDismissTimer() {
        // With skipping allowed, the ad stays up for the longer of the recommended time and the
        // remaining skip time, e.g. recommended 10 s and 5000 ms left gives 10000 ms; without
        // skipping it closes when the countdown would end.
        long adDismissTime = (mSkipEnabled) ? Math.max(Advertisement.getRecommendedAutoDismissTime() * 1000L, mRemainingTime): mRemainingTime;
        mAutoDismissTimer = new CountDownTimer(adDismissTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Closing is the only effect; ticks are ignored.
                startChannelList();
            }
        };
    }

    private void configureBufferingTimer(){
        // Ticks every second only to log the time left; the real work happens in onFinish.
        mBufferingTimer = new CountDownTimer(BUFFERING_TIME_TO_WAIT, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.i(LOG_TAG, "mBufferingTimer remaining time: " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                processFinishTimer();
                // Zeroing the remaining time means a later rebuild or recreation skips the
                // countdown, since configureSkipTimers then finishes at once.
                mRemainingTime = 0;
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
            }
        };
    }

    private void processTimerTick(long millisUntilFinished) {
        String timerFormat = getString(R.string.skipButtonFormat);
        // Integer division truncates, so a tick at 4999 ms shows 4.
        int timerValue = (int) (millisUntilFinished / 1000);
        // The format resource is expected to take one integer, the whole seconds left.
        String skipText = String.format(timerFormat, timerValue);
        TextView textView = (TextView)mSkipButton.findViewById(R.id.buttonText);
        textView.setText(skipText);
        mSkipButton.setVisibility(mSkipEnabled ? View.VISIBLE : View.GONE);
    }

    private void processFinishTimer(){
        TextView textView =(TextView)mSkipButton.findViewById(R.id.buttonText);
        textView.setText(getString(R.string.skipAd));
        mSkipButton.findViewById(R.id.buttonImage).setVisibility(View.VISIBLE);
        // Enabled from here on, even when the button stays hidden because skipping is off.
        mSkipButton.setEnabled(true);
        if (mSkipEnabled) {
            mSkipButton.setVisibility(View.VISIBLE);
        }else {
            mSkipButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void reconfigureActionBar(){
        // Keeps the action bar hidden whenever the host asks for it to be set up again.
        hideActionBar();
    }

    @Override
    public boolean allowsNavigationMenu() {
        // Navigation menu stays unavailable while the ad is showing.
        return false;
    }
}
