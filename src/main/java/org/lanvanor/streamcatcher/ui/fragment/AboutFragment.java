/*
 * Builds the About screen when its view is created. The box version comes from the connection
 * facade, the contact button sends an e-mail built from the app version and the debug information,
 * and the privacy button hands off to the host activity. Injection runs at the start of
 * onCreateView, so the injected fields and the inherited mSkinManager are unset before then.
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
import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.ui.AudioEverywhereApplication;
import org.lanvanor.streamcatcher.ui.activities.MainActivity;
import org.lanvanor.streamcatcher.ui.helpers.CopyrightView;

/**
 * About screen: the app's version and copyright, the connected box's version, contact by e-mail and the privacy
 * message.
 */
public class AboutFragment extends MainFragment {

    @Inject
    ExxtractorConnectionFacade mConnectionFacade;

    @Inject
    DebugInformationRetriever mDebugInformationRetriever;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AudioEverywhereApplication.getComponent().inject(this);
        View rootView = inflater.inflate(R.layout.about_fragment, container, false);

        TextView boxVersion = rootView.findViewById(R.id.boxVersion);
        // The version is read once, when the view is built; a box change shows only after the view
        // is recreated.
        boxVersion.setText(getString(R.string.boxVersionFormat, mConnectionFacade.getCurrentExxtractorVersion(getActivity())));

        // The message carries the debug information, so that support sees the phone and the box.
        View contactButton = rootView.findViewById(R.id.contactButton);
        // The button is removed from the layout rather than disabled when canSendEmail() reports
        // false.
        contactButton.setVisibility(canSendEmail() ? View.VISIBLE : View.GONE);
        // Both the version text and the debug information are computed inside the listener, so
        // they describe the moment of the tap.
        contactButton.setOnClickListener(view -> sendEmail(new String[]{getString(R.string.contact_email)},
                CopyrightView.getAppVersionText(getActivity()),
                mDebugInformationRetriever.getDebugInformationForContext(getActivity(), mSkinManager)));

        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // on the tap.
        rootView.findViewById(R.id.privacyButton).setOnClickListener(view -> ((MainActivity) getActivity()).showPrivacyChangeMessage());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, because the screen shown before may have left its own icon and
        // title in the action bar.
        reconfigureActionBar();
    }

    @Override
    public void reconfigureActionBar() {
        applyThemeOnActionBarAndResourceImage(R.drawable.ic_menu, mSkinManager.getPrimaryColor());
        changeStatusBarName(getString(R.string.about_title));
    }
}
