/*
 * Keeps the visible channel list in step with the connection facade, which holds all channels, the
 * filtered channels, the current channel and the admin flag. updateChannelList filters by hidden
 * state and the picked language, stores the result in the facade and the adapter, then plays any
 * pending ResourceId. Taps, beacon broadcasts and the ResourceId all go through playChannel. Login
 * and logout flip the facade's admin flag, swap the save bar and audio options, and refresh the
 * list. The host activity must implement AudioPlayer and UISkinner.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lanvanor.audioeverywheresdk.AudioEverywhereException;
import com.lanvanor.audioeverywheresdk.AudioEverywhereResponseHandler;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;

import java.security.SignatureException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.bussines.AppTracking;
import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.ui.AudioEverywhereApplication;
import org.lanvanor.streamcatcher.ui.helpers.AudioChannelListAdapter;
import org.lanvanor.streamcatcher.ui.helpers.AudioPlayer;
import org.lanvanor.streamcatcher.ui.helpers.SkinManager;
import org.lanvanor.streamcatcher.ui.helpers.UISkinner;

/**
 * Lists the venue's audio channels in the language picked and plays or stops the one tapped
 * through the host's AudioPlayer. After an admin or operator login a tap changes the channel's
 * privacy instead, and the save bar replaces the audio options.
 */
public class ChannelListFragment extends Fragment {

    private static final String LOG_TAG = "ChannelListFragment";

    @Inject
    ExxtractorConnectionFacade mConnectionFacade;

    @Inject
    AppTracking mAppTracking;

    @Inject
    SkinManager mSkinManager;

    /**
     * The host activity, set in onAttach.
     */
    private AudioPlayer mAudioPlayer;
    private AudioChannelListAdapter mChannelListAdapter;
    private ListView mChannelList;
    private View mSaveActionContainer;
    private View mAudioOptions;
    /**
     * Null until a language is picked: then every language is listed.
     */
    private String mSelectedLanguage;
    /**
     * elapsedRealtime at the last playChannel. Example: started at 10000 ms and stopped by a tap
     * at 75500 ms gives 65500 / 1000 = 65 seconds, truncated by integer division.
     */
    private long mPlaybackStartTime;
    /**
     * A beacon automation's result, sent by BeaconsService: the id of the channel to play, or none
     * to stop.
     */
    private final BroadcastReceiver mBeaconsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String channelId = intent.getStringExtra("channelToStream");
            if (channelId.isEmpty()) {
                mAudioPlayer.stopStream();
                return;
            }
            // Searches all channels, not the filtered ones, so a beacon can start a channel hidden
            // by the language filter; an id with no channel does nothing.
            for (AudioChannel channel : mConnectionFacade.getChannelList()) {
                if (channelId.equals(channel.getmLeIdAudioOpt())) {
                    playChannel(channel);
                    return;
                }
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement AudioPlayer.
        mAudioPlayer = (AudioPlayer) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, before onCreateView reads the fields.
        AudioEverywhereApplication.getComponent().inject(this);
        // The adapter lives as long as the fragment and is attached to each new ListView by
        // updateChannelList.
        mChannelListAdapter = new AudioChannelListAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.channel_list_fragment, container, false);
        mChannelList = (ListView) view.findViewById(R.id.channelList);
        mSaveActionContainer = view.findViewById(R.id.SaveActionContainer);
        mAudioOptions = view.findViewById(R.id.audioOptions);

        mChannelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index the adapter's filtered list, not the facade's full list.
                AudioChannel channel = (AudioChannel) mChannelListAdapter.getItem(position);
                // In admin mode a tap only toggles privacy; it never plays or stops.
                if (mConnectionFacade.getIsAdminModeEnabled()) {
                    changeChannelPrivacy(channel);
                } else if (channel.getState() == AudioChannel.ChannelStatus.PLAYING) {
                    mAudioPlayer.stopStream();
                    mAppTracking.reportPlaybackTime((SystemClock.elapsedRealtime() - mPlaybackStartTime) / 1000);
                } else {
                    playChannel(channel);
                }
            }
        });

        Button loginButton = (Button) view.findViewById(R.id.operatorLoginButton);
        Button saveButton = (Button) view.findViewById(R.id.saveChangesButton);
        Button logoutButton = (Button) view.findViewById(R.id.logoutButton);
        mSkinManager.updateAppButtonBackground(loginButton);
        mSkinManager.updateAppButtonBackground(saveButton);
        mSkinManager.updateAppButtonBackground(logoutButton);
        // Only boxes that support private channels or operator accounts offer the login.
        if (!mConnectionFacade.isPrivateChannelsEnabled(null) && !mConnectionFacade.mOperatorModeEnvironment()) {
            loginButton.setVisibility(View.GONE);
        }
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoginDialog();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveChanges();
            }
        });
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });

        // Restores the panels from the facade's flag, so a recreated view keeps the logged-in
        // state.
        showAdminControls(mConnectionFacade.getIsAdminModeEnabled());
        updateChannelList(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause.
        requireContext().registerReceiver(mBeaconsReceiver, new IntentFilter("beacons-message"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        super.onPause();
        requireContext().unregisterReceiver(mBeaconsReceiver);
    }

    /**
     * Lists the channels that are not hidden (unless current) and have the picked language, and
     * plays the channel a link or a beacon stored as ResourceId once it is there.
     *
     * @param channelListWasUpdated the channels may have changed, so their number is reported.
     */
    public void updateChannelList(boolean channelListWasUpdated) {
        List<AudioChannel> filteredChannels = new ArrayList<>();
        for (AudioChannel channel : mConnectionFacade.getChannelList()) {
            // Compared by reference, so a hidden channel stays only if it is the same object the
            // facade reports as current.
            boolean visible = !Boolean.TRUE.equals(channel.getIsHidden())
                    || channel == mConnectionFacade.getCurrentAudioChannel();
            // Channels of boxes without a profile have no languages.
            if (visible && (mSelectedLanguage == null || (channel.getAvailableLanguages() != null
                    && channel.getAvailableLanguages().contains(mSelectedLanguage)))) {
                filteredChannels.add(channel);
            }
        }
        // The adapter reads the list back from the facade, so the two use the same list.
        mConnectionFacade.setFilteredChannels(filteredChannels);
        mChannelListAdapter.setCurrentAudioList(mConnectionFacade.getFilteredChannels());
        // The first call attaches the adapter; later calls only redraw it.
        if (mChannelList.getAdapter() == null) {
            mChannelList.setAdapter(mChannelListAdapter);
        } else {
            mChannelListAdapter.notifyDataSetChanged();
        }

        if (channelListWasUpdated) {
            mAppTracking.reportAvailableChannels(mChannelListAdapter.getCount());
        }
        // Runs on every refresh, so a stored id plays as soon as its channel appears.
        playChannelFromResourceId();
    }

    /**
     * Offers the languages of the channels; the one picked filters the list.
     */
    public void setupAvailableLanguage() {
        // Languages are collected without repeats, in the order first seen: channels with en, de
        // and with de, fr give en, de, fr.
        final List<String> languages = new ArrayList<>();
        for (AudioChannel channel : mConnectionFacade.getChannelList()) {
            if (channel.getAvailableLanguages() == null) {
                continue;
            }
            for (String language : channel.getAvailableLanguages()) {
                if (!languages.contains(language)) {
                    languages.add(language);
                }
            }
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.language_title)
                .setItems(languages.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelectedLanguage = languages.get(which);
                        // false, because the channels themselves did not change, so no count is
                        // reported.
                        updateChannelList(false);
                    }
                }).show();
    }

    private void playChannel(AudioChannel channel) {
        mAppTracking.reportRequestedPlayback();
        // The timer starts at the request, also while a private channel waits on its dialog.
        mPlaybackStartTime = SystemClock.elapsedRealtime();
        if (channel.getIsPrivate()) {
            mAudioPlayer.showPrivateDialog(channel);
        } else {
            mAudioPlayer.playSelectedChannel(channel);
        }
    }

    /**
     * ResourceId holds a channel id (web links) or a trigger id (app links, QR codes) whose
     * channel the beacon automations name. It is cleared once its channel starts.
     */
    private void playChannelFromResourceId() {
        SharedPreferences preferences = AudioEverywhereApplication.getContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        // A missing or empty value means nothing is pending.
        String resourceId = preferences.getString("ResourceId", "");
        if (resourceId == null || resourceId.isEmpty()) {
            return;
        }
        // Without a beacon service the trigger lookup is skipped and only a direct channel id can
        // match.
        String triggeredChannelId = mConnectionFacade.getBeaconService() != null
                ? mConnectionFacade.getBeaconService().getChannelLeIDFromTriggerId(resourceId) : "";
        for (AudioChannel channel : mConnectionFacade.getChannelList()) {
            // Example: ResourceId "7" plays the channel with id "7", and a trigger id plays the
            // channel the beacon service maps it to.
            if (resourceId.equals(channel.getmLeIdAudioOpt()) || triggeredChannelId.equals(channel.getmLeIdAudioOpt())) {
                // Cleared before playing, so later refreshes do not start the channel again; an id
                // with no channel stays stored for the next refresh.
                preferences.edit().putString("ResourceId", "").commit();
                playChannel(channel);
                return;
            }
        }
    }

    private void showAdminControls(boolean adminModeEnabled) {
        // The save bar and the audio options are never shown together.
        mSaveActionContainer.setVisibility(adminModeEnabled ? View.VISIBLE : View.GONE);
        mAudioOptions.setVisibility(adminModeEnabled ? View.GONE : View.VISIBLE);
    }

    /**
     * Operator changes are kept by the connection until they are saved; admin changes are sent
     * with the save.
     */
    private void changeChannelPrivacy(AudioChannel channel) {
        boolean makePrivate = !channel.getIsPrivate();
        // The flag changes on the channel object at once; outside operator mode it stays there
        // until saveChanges sends the whole list.
        channel.setIsPrivate(makePrivate);
        if (mConnectionFacade.mOperatorModeEnabled()) {
            // The second argument is the channel's privacy before this tap.
            mConnectionFacade.updatePrivacyChannel(channel, !makePrivate);
        }
        mChannelListAdapter.notifyDataSetChanged();
    }

    private void showLoginDialog() {
        final View loginView = LayoutInflater.from(getActivity()).inflate(R.layout.operator_login_dialog, null);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.operator_login_title)
                .setView(loginView)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String username = ((EditText) loginView.findViewById(R.id.usernameBox)).getText().toString();
                        String password = ((EditText) loginView.findViewById(R.id.passwordBox)).getText().toString();
                        login(username, password);
                    }
                }).show();
    }

    /**
     * Operator accounts exist on boxes recent enough for operator mode; older boxes have the one
     * admin account.
     */
    private void login(String username, String password) {
        AudioEverywhereResponseHandler handler = new AudioEverywhereResponseHandler() {
            @Override
            public void onSuccess() {
                // Only the no-argument onSuccess switches to admin mode; onSuccess(Object) is
                // ignored here.
                mConnectionFacade.setIsAdminModeEnabled(true);
                showAdminControls(true);
                ((UISkinner) getActivity()).configureActionBarWithSkin(R.drawable.ic_menu, mSkinManager.getPrimaryColor());
                updateChannelList(false);
            }

            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onFailure(AudioEverywhereException exception) {
                // On failure the mode and panels stay as they were.
                Toast.makeText(getActivity(), R.string.login_failed, Toast.LENGTH_LONG).show();
            }
        };
        try {
            // Only the value hashed by the host's hashMac is passed to the facade.
            String hashedPassword = mAudioPlayer.hashMac(password, null);
            if (mConnectionFacade.mOperatorModeEnvironment()) {
                mConnectionFacade.operatorModeLogin(username, hashedPassword, handler);
            } else {
                mConnectionFacade.adminLogin(hashedPassword, handler);
            }
        } catch (SignatureException e) {
            // When hashing fails no login request is sent and nothing is shown to the user.
            Log.e(LOG_TAG, "Unable to hash the password", e);
        }
    }

    private void saveChanges() {
        AudioEverywhereResponseHandler handler = new AudioEverywhereResponseHandler() {
            @Override
            public void onSuccess() {
                // After a successful save the facade reloads the channel collection.
                mConnectionFacade.refreshCurrentChanelCollection();
            }

            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onFailure(AudioEverywhereException exception) {
                Toast.makeText(getActivity(), R.string.save_failed, Toast.LENGTH_LONG).show();
            }
        };
        if (mConnectionFacade.mOperatorModeEnabled()) {
            mConnectionFacade.mSaveOperatorChanges(handler);
        } else {
            // Outside operator mode the whole channel list is sent with the privacy flags set by
            // the taps.
            mConnectionFacade.setChannelsPrivacy(mConnectionFacade.getChannelList(), handler);
        }
    }

    /**
     * Ends the session as MainActivity's inactivity logout does.
     */
    private void logout() {
        mConnectionFacade.logoutCurrentSession(new AudioEverywhereResponseHandler() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onSuccess(Object response) {
                // Logout acts on onSuccess(Object), while login acts on the no-argument onSuccess.
                mConnectionFacade.setIsAdminModeEnabled(false);
                showAdminControls(false);
                ((UISkinner) getActivity()).configureActionBarWithSkin(R.drawable.ic_menu, mSkinManager.getPrimaryColor());
                updateChannelList(false);
            }

            @Override
            public void onFailure(AudioEverywhereException exception) {
                Log.e(LOG_TAG, "Unable to log out", exception);
            }
        });
    }
}
