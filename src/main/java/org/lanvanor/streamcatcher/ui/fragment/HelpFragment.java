/*
 * Builds a static help screen. onCreateView inflates the help layout, fills each question and
 * answer TextView with HTML-parsed string resources, injects the SkinManager and then sets up the
 * action bar. reconfigureActionBar replaces the support action bar's content with a custom title
 * view coloured with the skin's primary colour. That view's back button returns to the previous
 * fragment, or starts the scanning fragment if that throws. The injected mSkinManager is read only
 * inside reconfigureActionBar, so injection has to happen before that call.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.ui.AudioEverywhereApplication;
import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

public class HelpFragment extends MainFragment {


    /**
     * Set by HelpFragment_MembersInjector during the inject call in onCreateView; it stays null
     * until then.
     */
    @Inject
    SkinManager mSkinManager;

    public HelpFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View returnedView = inflater.inflate(R.layout.help_fragment, container, false);

        TextView text = (TextView) returnedView.findViewById(R.id.howToUseTheAppQuestion);
        // Html.fromHtml turns the tags in each resource string into styled spans, so the help
        // texts may carry formatting markup.
        text.setText(Html.fromHtml(getString(R.string.howToUseTheAppQuestion)));

        text = (TextView) returnedView.findViewById(R.id.HowToUseTheAppAnswer);
        text.setText(Html.fromHtml(getString(R.string.howToUseTheAppAnswer)));

        text = (TextView) returnedView.findViewById(R.id.phoneNetworkQuestion);
        text.setText(Html.fromHtml(getString(R.string.phone_network_question)));

        text = (TextView) returnedView.findViewById(R.id.phoneNetworkAnswer);
        text.setText(Html.fromHtml(getString(R.string.phone_network_answer)));

        text = (TextView) returnedView.findViewById(R.id.noInternetQuestion);
        text.setText(Html.fromHtml(getString(R.string.no_internet_question)));

        text = (TextView) returnedView.findViewById(R.id.noInternetAnswer);
        text.setText(Html.fromHtml(getString(R.string.no_internet_answer)));

        text = (TextView) returnedView.findViewById(R.id.loudspeakeQuestion);
        text.setText(Html.fromHtml(getString(R.string.loudspeaker_question)));

        text = (TextView) returnedView.findViewById(R.id.loudspeakerAnswer);
        text.setText(Html.fromHtml(getString(R.string.loudspeaker_answer)));

        text = (TextView) returnedView.findViewById(R.id.audioSourceQuestion);
        text.setText(Html.fromHtml(getString(R.string.audio_source_question)));

        text = (TextView) returnedView.findViewById(R.id.audioSourceAnswer);
        text.setText(Html.fromHtml(getString(R.string.audio_source_answer)));

        text = (TextView) returnedView.findViewById(R.id.integratorQuestion);
        text.setText(Html.fromHtml(getString(R.string.integrator_question)));

        text = (TextView) returnedView.findViewById(R.id.integratorAnswer);
        text.setText(Html.fromHtml(getString(R.string.integrator_answer)));

        //App misbehaving
        text = (TextView) returnedView.findViewById(R.id.appMisbehavingQuestion);
        text.setText(Html.fromHtml(getString(R.string.appMisbehavingQuestion)));

        text = (TextView) returnedView.findViewById(R.id.appMisbehavingAnswer);
        text.setText(Html.fromHtml(getString(R.string.appMisbehavingAnswer)));

        //Privacy policy
        text = (TextView) returnedView.findViewById(R.id.privacyPolicyQuestion);
        text.setText(Html.fromHtml(getString(R.string.privacyPolicyQuestion)));

        text = (TextView) returnedView.findViewById(R.id.privacyPolicyAnswer);
        text.setText(Html.fromHtml(getString(R.string.privacyPolicyAnswer)));
        // Only this answer gets LinkMovementMethod, so only links in the privacy policy text
        // respond to taps; links in the other answers are shown but not clickable.
        text.setMovementMethod(LinkMovementMethod.getInstance());




        // Must run before reconfigureActionBar, which reads mSkinManager for the title view colour
        // and the icon tint; moving it below would leave the field null there.
        AudioEverywhereApplication.getComponent().inject(this);

        reconfigureActionBar();


        return returnedView;
    }

    @Override
    public void reconfigureActionBar() {
        // The cast requires the host activity to be an AppCompatActivity. getSupportActionBar
        // returns null when the activity has no action bar, and then nothing is changed.
        AppCompatActivity currentActivity = (AppCompatActivity)getActivity();

        ActionBar actionBar = currentActivity.getSupportActionBar();

        if(actionBar != null) {

            // Inflated with a null parent because it becomes the action bar's custom view below
            // rather than part of this fragment's layout.
            View detailActionBarView = View.inflate(getActivity(), R.layout.titleview_content_detail, null);
            ImageButton backButton = (ImageButton) detailActionBarView.findViewById(R.id.detailBackButton);

            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    // Any exception from loadPreviousFragment is caught and replaced by a jump to
                    // the scanning fragment, so it does not propagate out of the click handler.
                    try{
                        loadPreviousFragment();

                    }catch (Exception e){

                        mCurrentTransitioner.startScanningFragment(true, false);

                    }

                }
            });

            // The title view and the menu icon below both use the same primary colour from the
            // skin.
            detailActionBarView.setBackgroundColor(mSkinManager.getPrimaryColor());

            TextView actionTextView = (TextView) detailActionBarView.findViewById(R.id.action_bar_content_title);
            actionTextView.setText(getString(R.string.help));
            applyThemeOnActionBarAndResourceImage(R.drawable.ic_menu, mSkinManager.getPrimaryColor());

            changeStatusBarName(getString(R.string.help));
            // Installed last, after the title text, colour and back button have been set on the
            // view.
            actionBar.setCustomView(detailActionBarView);
        }
    }
}
