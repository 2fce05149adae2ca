/*
 * Builds the settings screen: stereo and loudspeaker are stored in the AppPreferences file, while
 * demo mode and debug mode live in the connection facade. Each switch gets its current value
 * before its listener is set, so filling the screen writes nothing back. showDebugMode runs on
 * resume and after each debug toggle, refreshing the action bar and showing or hiding the debug
 * information.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import javax.inject.Inject;

import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.helpers.DebugInformationRetriever;
import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.ui.AudioEverywhereApplication;
import org.lanvanor.streamcatcher.ui.activities.MainActivity;

/**
 * Settings screen: stereo and loudspeaker playback (read by every stream start), demo mode and debug mode.
 */
public class SettingsFragment extends MainFragment {

    @Inject
    DebugInformationRetriever mDebugInformationRetriever;

    @Inject
    ExxtractorConnectionFacade mConnectionFacade;

    private TextView mDebugInformation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AudioEverywhereApplication.getComponent().inject(this);
        View rootView = inflater.inflate(R.layout.settings_fragment, container, false);

        SharedPreferences settings = getActivity().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        // The resource booleans supply the value while the key has never been written.
        bindSetting(rootView.findViewById(R.id.stereoSwitch), settings, "ShouldPlayInStereo", R.bool.playInStereoDefaultValue);
        bindSetting(rootView.findViewById(R.id.loudspeakerSwitch), settings, "ShouldUseLoudspeaker", R.bool.useLoudspeakerDefaultValue);

        // Turning demo mode on makes MainActivity scan for the simulated venue.
        CompoundButton demoModeSwitch = rootView.findViewById(R.id.demoModeSwitch);
        demoModeSwitch.setChecked(mConnectionFacade.isDemoModeEnabled());
        demoModeSwitch.setOnCheckedChangeListener((button, isChecked) -> mConnectionFacade.setDemoModeEnabled(isChecked));

        // Debug mode belongs to the beacon service, which runs only while connected to a box with automations.
        CompoundButton debugModeSwitch = rootView.findViewById(R.id.debugModeSwitch);
        // Without a beacon service the switch still shows the stored debug mode but cannot be
        // changed.
        debugModeSwitch.setEnabled(mConnectionFacade.getBeaconService() != null);
        debugModeSwitch.setChecked(mConnectionFacade.getDebugMode());
        debugModeSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            mConnectionFacade.setDebugMode(isChecked);
            showDebugMode();
        });

        mDebugInformation = rootView.findViewById(R.id.debugInformationEntry);
        // The cast requires the host to be MainActivity.
        mDebugInformation.setOnClickListener(view -> ((MainActivity) getActivity()).startDebugInformationFragment());
        return rootView;
    }

    private void bindSetting(CompoundButton settingSwitch, SharedPreferences settings, String key, int defaultValue) {
        settingSwitch.setChecked(settings.getBoolean(key, getResources().getBoolean(defaultValue)));
        // commit writes synchronously, so the next stream start reads the new value.
        settingSwitch.setOnCheckedChangeListener((button, isChecked) -> settings.edit().putBoolean(key, isChecked).commit());
    }

    @Override
    public void onResume() {
        super.onResume();
        showDebugMode();
    }

    /**
     * The action bar shows the debug title, and this screen the debug information, while debug mode is on.
     */
    private void showDebugMode() {
        reconfigureActionBar();
        boolean debugMode = mConnectionFacade.getDebugMode();
        mDebugInformation.setVisibility(debugMode ? View.VISIBLE : View.GONE);
        if (debugMode) {
            // The text is rebuilt on every call, so it reflects the state at resume or at the
            // toggle.
            mDebugInformation.setText(mDebugInformationRetriever.getDebugInformationForContext(getActivity(), mSkinManager));
        }
    }

    @Override
    public void reconfigureActionBar() {
        applyThemeOnActionBarAndResourceImage(R.drawable.ic_menu, mSkinManager.getPrimaryColor());
        changeStatusBarName(getString(R.string.settings_title));
    }
}
