/*
 * Displays a text dump of debug information from DebugInformationRetriever, built from the
 * activity's base context and the skin manager inherited from MainFragment. The layout is inflated
 * once in onCreateView, and the text is rebuilt on every resume so it reflects the current state.
 * The action bar gets the menu icon, the skin's primary colour and the debug screen title.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.helpers.DebugInformationRetriever;
import org.lanvanor.streamcatcher.ui.AudioEverywhereApplication;

/**
 * Debug view that shows debug information.
 */
public class DebugScreenFragment extends MainFragment {

    /**
     * Set in onCreateView and refreshed in onResume, which runs after the view exists.
     */
    private TextView mDebugText;

    @Inject
    DebugInformationRetriever mDebugInformationRetriever;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection happens here, before inflation; onResume depends on both injected fields being
        // set.
        AudioEverywhereApplication.getComponent().inject(this);
        View rootView = inflater.inflate(R.layout.debug_view_fragment, container, false);
        mDebugText = (TextView) rootView.findViewById(R.id.debugInformation);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Update text when fragment resumes.
        mDebugText.setText(
                mDebugInformationRetriever.getDebugInformationForContext(
                        getActivity().getBaseContext(),
                        mSkinManager
                ));
    }

    @Override
    public void reconfigureActionBar() {
        // Uses the menu icon and the skin's primary colour; the title comes from
        // debug_screen_string.
        applyThemeOnActionBarAndResourceImage(R.drawable.ic_menu, mSkinManager.getPrimaryColor());
        changeStatusBarName(getString(R.string.debug_screen_string));
    }
}
