/*
 * Starts, stops and switches the stream of the current audio channel from the playback bar. It
 * uses the injected connection facade for channel state and streaming, and the owning MainActivity
 * for resources, preferences, dialogs and UI refreshes. Each start path first calls
 * populatePreferencesFields, which loads the stereo, loudspeaker and passphrase settings into
 * fields that the following startStreamOfChannel call reads. Starts and stops are asynchronous.
 * Their handlers refresh the activity's fragment UI, and a successful start arms the injected
 * rater's rate requests, while each stop first cancels the pending rate request.
 */
package org.lanvanor.streamcatcher.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvanor.audioeverywheresdk.AudioEverywhereException;
import com.lanvanor.audioeverywheresdk.AudioEverywhereResponseHandler;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;

import java.util.List;

import javax.inject.Inject;

import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.ui.AudioEverywhereApplication;
import org.lanvanor.streamcatcher.ui.activities.MainActivity;
import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

public class PlaybackBarManager {
    private static final String LOG_TAG = "MainActivity";

    @Inject
    ExxtractorConnectionFacade mConnectionFacade;
    @Inject
    SkinManager mSkinManager;
    @Inject
    AutomaticAppRate mCurrentRater;

    private MainActivity mActivity;

    /**
     * These three settings are reloaded by populatePreferencesFields right before each start, so
     * they hold the values for the channel last prepared, not a fixed configuration.
     */
    private String mPassphrase;
    private boolean mShouldPlayInStereo;
    private boolean mShouldUseLoudspeaker;

    public PlaybackBarManager(MainActivity activity) {
        AudioEverywhereApplication.getComponent().inject(this);
        mActivity = activity;
    }

    /**
     * Toggles the current channel: a PLAYING channel is stopped and a STOPPED one is started,
     * while a null channel or any other state does nothing.
     */
    public void playOrStopCurrentChannel() {

        AudioChannel channel = mConnectionFacade.getCurrentAudioChannel();

        if (channel != null) {
            if (channel.getState() == AudioChannel.ChannelStatus.PLAYING) {
                // The pending rate request is cancelled before the stop is requested, whatever the
                // stop's outcome turns out to be.
                mCurrentRater.cancelCurrentRateRequest();

                mConnectionFacade.stopStream(new AudioEverywhereResponseHandler() {
                    @Override
                    public void onSuccess() {
                        mActivity.updateCurrentFragmentUI(true, false);
                    }

                    @Override
                    public void onFailure(AudioEverywhereException e) {
                        // This is the same refresh as on success, but with the second flag set to
                        // true, as every failure handler here does.
                        mActivity.updateCurrentFragmentUI(true, true);
                    }

                    // This success overload leaves the UI untouched after a stop.
                    @Override
                    public void onSuccess(Object obj) {

                    }
                });



            } else if (channel.getState() == AudioChannel.ChannelStatus.STOPPED) {

                // This must run before the passphrase check, because it reloads mPassphrase for
                // this channel.
                populatePreferencesFields(channel);

                // A private channel receives the stored passphrase as loaded, and a public one
                // gets null.
                if (channel.getIsPrivate()) {

                    channel.setPassphrase(mPassphrase);

                } else {

                    channel.setPassphrase(null);
                }

                // The notification text fills the notificationFormat resource with the raw channel
                // title, and the stereo and loudspeaker flags come from the preferences just
                // loaded.
                mConnectionFacade.startStreamOfChannel(channel, String.format(mActivity.getResources().getString(R.string.notificationFormat), channel.getTitle()), mShouldPlayInStereo, new AudioEverywhereResponseHandler() {
                    @Override
                    public void onSuccess() {
                        mActivity.updateCurrentFragmentUI(true, false);

                        // Rate requests are initialized after the UI refresh, passing whether the
                        // activity reports a kiosk device.
                        mCurrentRater.initializeRateRequests(mActivity.getIsKioskDevice());

                    }

                    @Override
                    public void onSuccess(Object obj) {

                        mCurrentRater.initializeRateRequests(mActivity.getIsKioskDevice());
                    }

                    @Override
                    public void onFailure(AudioEverywhereException e) {
                        mActivity.updateCurrentFragmentUI(true, true);
                    }
                }, mShouldUseLoudspeaker);
            }
        }
    }

    /**
     * Moves to the previous or next channel in the filtered list, relative to the current one; if
     * the current channel is not in that list, indexOf gives -1 and nothing happens.
     */
    public void playNeighborChannel(ChannelLocation location) {

        List<AudioChannel> channels = mConnectionFacade.getFilteredChannels();
        AudioChannel currentChannel = mConnectionFacade.getCurrentAudioChannel();
        int index = channels.indexOf(currentChannel);

        if (index >= 0) {
            // Wraps around at both ends of the channel list
            int newIndex = (index + (location == ChannelLocation.PREVIOUS_CHANNEL ? -1 : 1)) % channels.size();
            // Java's % keeps the sign of the dividend, so stepping back from index 0 gives -1,
            // which is mapped to the last index. For example, with 5 channels, previous from 0
            // gives 4, and next from 4 gives 5 % 5 = 0.
            if (newIndex < 0) newIndex = channels.size() - 1;

            // With a single channel the neighbor is the current channel itself, since (0 + 1) % 1
            // = 0, so no restart is attempted.
            if (newIndex == index) {
                return;
            }

            // The variable is final so that the failure handler can pass it to handleChannelError.
            final AudioChannel channel = channels.get(newIndex);

            populatePreferencesFields(channel);

            // Unlike the toggle path, a private channel with no stored passphrase, null or empty,
            // is not started; the activity's private dialog is shown for it instead.
            if (channel.getIsPrivate()) {
                if (mPassphrase == null || mPassphrase.equals("")) {
                    mActivity.showPrivateDialog(channel);
                    return;
                } else {
                    channel.setPassphrase(mPassphrase);
                }
            }

            // Here the title is passed through UnicodeConverter.decode before the notification
            // text is formatted.
            mConnectionFacade.startStreamOfChannel(channel, String.format(mActivity.getResources().getString(R.string.notificationFormat), UnicodeConverter.decode(channel.getTitle())), mShouldPlayInStereo, new AudioEverywhereResponseHandler() {
                @Override
                public void onSuccess() {
                    mActivity.updateCurrentFragmentUI(true, false);

                    mCurrentRater.initializeRateRequests(mActivity.getIsKioskDevice());
                }

                @Override
                public void onSuccess(Object obj) {

                    mCurrentRater.initializeRateRequests(mActivity.getIsKioskDevice());
                }

                    @Override
                public void onFailure(AudioEverywhereException e) {
                    mActivity.updateCurrentFragmentUI(true, true);
                    // After the UI refresh, the activity is also told which channel failed.
                    mActivity.handleChannelError(channel);
                }
            }, mShouldUseLoudspeaker);
        }
    }

    /**
     * Starts the current channel only when it appears in the filtered list and is STOPPED; the
     * instance taken from the list at that index is the one started.
     */
    public void playCurrentChannel() {
        int index = mConnectionFacade.getFilteredChannels().indexOf(mConnectionFacade.getCurrentAudioChannel());

        AudioChannel channel = null;

        if (index >= 0) {

            channel = mConnectionFacade.getFilteredChannels().get(index);

        }

        if (channel != null && channel.getState() == AudioChannel.ChannelStatus.STOPPED) {

            populatePreferencesFields(channel);

            // This path keeps the channel's own passphrase rather than the stored one, only
            // turning an empty string into null.
            if (channel.getPassphrase() == null || channel.getPassphrase().isEmpty()) {

                channel.setPassphrase(null);

            }

            mConnectionFacade.startStreamOfChannel(channel, String.format(mActivity.getResources().getString(R.string.notificationFormat), channel.getTitle()), mShouldPlayInStereo, new AudioEverywhereResponseHandler() {
                @Override
                public void onSuccess() {
                    mActivity.updateCurrentFragmentUI(true, false);

                    mCurrentRater.initializeRateRequests(mActivity.getIsKioskDevice());
                }

                @Override
                public void onSuccess(Object obj) {

                    mCurrentRater.initializeRateRequests(mActivity.getIsKioskDevice());
                }

                @Override
                public void onFailure(AudioEverywhereException e) {
                    mActivity.updateCurrentFragmentUI(true, true);
                }
            }, mShouldUseLoudspeaker);

        }

    }

    /**
     * Stops the current channel only if it is PLAYING; a null or non-playing channel is ignored.
     */
    public void stopCurrentChannel() {

        AudioChannel channel = mConnectionFacade.getCurrentAudioChannel();

        if (channel != null && channel.getState() == AudioChannel.ChannelStatus.PLAYING) {
            mCurrentRater.cancelCurrentRateRequest();

            mConnectionFacade.stopStream(new AudioEverywhereResponseHandler() {
                @Override
                public void onSuccess() {
                    mActivity.updateCurrentFragmentUI(true, false);
                }

                @Override
                public void onFailure(AudioEverywhereException e) {
                    mActivity.updateCurrentFragmentUI(true, true);
                }

                @Override
                public void onSuccess(Object obj) {

                }
            });
        }

    }

    /**
     * Reads the AppPreferences store, using resource defaults for the two audio flags, and asks
     * the facade for the passphrase keyed by the channel's getmLeIdAudioOpt value, or by its port
     * when that value is null.
     */
    private void populatePreferencesFields(AudioChannel channel){
        SharedPreferences preferences = mActivity.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);


        mShouldPlayInStereo = preferences.getBoolean("ShouldPlayInStereo", mActivity.getResources().getBoolean(R.bool.playInStereoDefaultValue));

        mPassphrase = mConnectionFacade.getPassphrase(channel.getmLeIdAudioOpt()!= null ? channel.getmLeIdAudioOpt() : channel.getPort());

        mShouldUseLoudspeaker = preferences.getBoolean("ShouldUseLoudspeaker", mActivity.getResources().getBoolean(R.bool.useLoudspeakerDefaultValue));

    }

    public enum ChannelLocation {
        PREVIOUS_CHANNEL,
        NEXT_CHANNEL
    }
}
