/*
 * Builds the venue screen: a tab host whose first tab is always the channel list, with optional
 * information and offer tabs, above a pager of custom content buttons, plus the activity's speaker
 * button and language selector. onCreateView wires the tabs, the speaker control and the pager in
 * that order. onResume commits any deferred single-button fragment and refreshes everything
 * through updateUIOnView. It then either starts scanning or restarts channel sync, depending on
 * the connection facade's manager state. updateUIOnView compares the buttons held by the pager
 * adapter with the facade's current list and rebuilds the pager, the single-feature view or the
 * empty state only when they differ or a reload is forced.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.fragment.app.FragmentTransaction;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAutomations;
import com.lanvanor.audioeverywheresdk.business.model.StateChangeInformation;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.koushikdutta.ion.Ion;

import java.util.List;

import javax.inject.Inject;

import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.bussines.AppTracking;
import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.helpers.UnicodeConverter;
import org.lanvanor.streamcatcher.ui.AudioEverywhereApplication;
import org.lanvanor.streamcatcher.ui.helpers.AutoScrollingLoopViewPager;
import org.lanvanor.streamcatcher.ui.helpers.ContentButtonPagerAdapter;

/**
 * Shows the custom buttons and available audios of a discovered venue.
 */
public class DiscoveredVenueFragment extends OnPlaybackUpdatableFragment {
    /**
     * Argument key read in onCreateView; when true, the information and offer tabs are not added
     * and the channel tab keeps the layout's default icon.
     */
    private static final String ARG_KIOSK_DEVICE = "isKioskDevice";
    private FragmentTabHost mTabHost;
    AutoScrollingLoopViewPager mContentPager;
    ContentButtonPagerAdapter mSpecialButtonFragmentAdapter;
    private View mPagerContainer;
    private View mEmptyState;
    private boolean isKioskDevice;
    /**
     * Replace transaction for the single-button fragment, kept here when putFeatureContentOnView
     * could not commit it at once; executePendingTransaction commits it in onResume. Null when
     * nothing is pending.
     */
    private FragmentTransaction mPendingTransaction;
    /**
     * Set by setupSpeakerControl when a built-in earpiece output is found; it decides whether the
     * speaker button gets a click handler and whether updateUIOnView shows it during playback.
     */
    private boolean mEarpiecePresent = false;
    /**
     * These four views belong to the host activity's layout, not this fragment's, so they are
     * looked up with getActivity().findViewById and can outlive this fragment's view.
     */
    private LinearLayout languageContainer;
    private TextView languageTextView;
    private LinearLayout fabContainer;
    private FloatingActionButton fab;

    @Inject
    ExxtractorConnectionFacade mConnectionFacade;

    @Inject
    AppTracking mAppTracking;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run here, before onCreateView, which reads mConnectionFacade for file
        // and offer availability and for the button list.
        AudioEverywhereApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.discovered_venue, container, false);

        mContentPager = (AutoScrollingLoopViewPager) rootView.findViewById(R.id.contentButtonPager);
        mPagerContainer = rootView.findViewById(R.id.pager_container);
        mEmptyState = rootView.findViewById(R.id.contentEmptyState);
        mTabHost = (FragmentTabHost) rootView.findViewById(R.id.tabHost);

        // setup must run before the addTab calls in setupTabsForView; tab fragments are placed by
        // the child fragment manager into android.R.id.tabcontent.
        mTabHost.setup(this.getActivity().getBaseContext(),
                getChildFragmentManager(), android.R.id.tabcontent);

        // The fragment must be created with an arguments bundle; getArguments() returning null
        // would make this line throw.
        isKioskDevice = getArguments().getBoolean(ARG_KIOSK_DEVICE);

        languageContainer = (LinearLayout) getActivity().findViewById(R.id.languageTextViewContainer);
        languageTextView = (TextView) getActivity().findViewById(R.id.languageTextView);

        // Order matters: setupSpeakerControl assigns fab and fabContainer before setupTabsForView
        // calls configureTabIndicator, which toggles fabContainer, and setupContentPager creates
        // the adapter that updateUIOnView relies on.
        setupSpeakerControl(rootView);
        setupTabsForView(inflater);
        setupContentPager();

        if (!mConnectionFacade.areFilesEnabled()) {
            // Only the tab strip is hidden; the tabs are still added, so the channel list remains
            // the shown tab.
            mTabHost.getTabWidget().setVisibility(View.GONE);
        }

        // The language selector starts hidden; updateUIOnView shows it only when the current
        // channel has more than one language.
        languageContainer.setVisibility(View.INVISIBLE);
        languageTextView.setText("");
        TextView beacons = (TextView) rootView.findViewById(R.id.askBeaconsPermissions);

        // Opens the system app-details settings screen for this package, where the user can grant
        // the permissions that checkMissingPermissions reports as missing.
        beacons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with reportSessionHasStarted in onStart; onPause can also report an end.
        mAppTracking.reportSessionHasEnded();
    }

    @Override
    public void onStart() {
        super.onStart();
        mAppTracking.reportSessionHasStarted();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A session is ended on pause only when a channel is selected and not playing, so leaving
        // the screen during playback keeps the session open.
        if (mConnectionFacade.getCurrentAudioChannel() != null &&
                mConnectionFacade.getCurrentAudioChannel().getState() != AudioChannel.ChannelStatus.PLAYING
        ) {
            mAppTracking.reportSessionHasEnded();
        }

        mContentPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        reconfigureActionBar();

        // Commits any single-button transaction deferred while the fragment was inactive, before
        // updateUIOnView may build a new one.
        executePendingTransaction();

        //re-configure the UI against the current Channel List.
        updateUIOnView(true, true);

        mConnectionFacade.stopPlaybackWithoutService();
        // An idle manager means content scanning starts; in any other state the transitioner is
        // asked to start channel sync instead.
        if (mConnectionFacade.getCurrentManagerState() == StateChangeInformation.ManagerState.CurrentlyIdle) {
            //start scanning for content
            startScanningFragment();
        } else {
            mCurrentTransitioner.startChannelSync();
        }

        // The permission banner depends on the profile's automations, so it is only evaluated when
        // a profile exists.
        if (mConnectionFacade.getProfile() != null) {
            checkMissingPermissions();
        }
    }

    /**
     * Shows the activity's BeaconsPermissions banner when the profile has at least one automation
     * and something they need is missing: fine location, Bluetooth scan above API 30, notification
     * permission from API 33, or an enabled "beacons" notification channel. Example: API 34 with
     * every permission granted but the "beacons" channel set to importance none gives
     * isChannelEnabled false, so the banner is shown. With no automations it is hidden.
     */
    private void checkMissingPermissions() {
        ProfileAutomations[] automations = mConnectionFacade.getProfile().getmAutomations();

        boolean hasAutomations = (automations != null && automations.length > 0);

        LinearLayout layout = (LinearLayout) getActivity().findViewById(R.id.BeaconsPermissions);


        //Check beacons channel for Android O
        boolean isChannelEnabled = false;
        NotificationManager notificationManager =
                (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // A channel counts as enabled only if its id is "beacons" and its importance is not
            // none; if no such channel exists the flag stays false, which also shows the banner.
            for (NotificationChannel c : notificationManager.getNotificationChannels()) {
                if (c.getId().equals("beacons") && c.getImportance() != NotificationManager.IMPORTANCE_NONE) {
                    isChannelEnabled = true;
                    break;
                }
            }
        }


        // Below API 33 POST_NOTIFICATIONS is not a runtime permission, so it is treated as
        // granted.
        boolean permissionsPendingNotification = true;
        if (Build.VERSION.SDK_INT < 33 ||
                ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.POST_NOTIFICATIONS)
                        == PackageManager.PERMISSION_GRANTED) {
            permissionsPendingNotification = false;
        }

        // Up to API 30 only fine location is checked; above it BLUETOOTH_SCAN, a runtime
        // permission from API 31, is required too.
        if (Build.VERSION.SDK_INT <= 30 &&
                ((ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) ||
                        permissionsPendingNotification || !isChannelEnabled) &&
                hasAutomations
        ) {

            layout.setVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT > 30 &&
                ((ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) ||
                        permissionsPendingNotification || !isChannelEnabled) &&
                hasAutomations
        ) {
            layout.setVisibility(View.VISIBLE);

        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the stored loudspeaker flag, scans output devices, and wires the activity's speaker
     * button. The button toggles output only on devices with an earpiece; otherwise it and its
     * container are hidden.
     */
    private void setupSpeakerControl(View view) {
        //Configure media controls
        final AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        final SharedPreferences preferences = getActivity().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        final boolean shouldUseLoudspeaker = preferences.getBoolean("ShouldUseLoudspeaker",
                getResources().getBoolean(R.bool.useLoudspeakerDefaultValue));

        // Reset before the scan so a recreated view does not keep a stale result.
        mEarpiecePresent = false;


        // Detect a built-in earpiece and a connected Bluetooth A2DP output
        AudioDeviceInfo[] outputs = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        // A connected A2DP output sets the facade's Bluetooth flag to true; finding none leaves
        // that flag unchanged.
        for (int i = 0; i < outputs.length; i++) {
            if (outputs[i].getType() == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) {
                mEarpiecePresent = true;
            } else if (outputs[i].getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                mConnectionFacade.setIsBluetoothConnected(true);
            }
        }

        fab = (FloatingActionButton) getActivity().findViewById(R.id.speakerControl);
        fabContainer = (LinearLayout)getActivity().findViewById(R.id.speakerControlContainer);
        // The speaker button may be absent from the activity layout, in which case nothing is
        // wired.
        if (fab != null) {
            fab.setImageResource(shouldUseLoudspeaker ? R.drawable.loudspeaker_on : R.drawable.loudspeaker_off);

            if (mEarpiecePresent) {
                fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is re-read on every click instead of using the value captured
                        // at setup, so repeated clicks alternate. Example: stored true sets
                        // MODE_IN_COMMUNICATION, shows the off icon, stores false and restarts the
                        // stream with false as its last argument.
                        boolean shouldUseLoudspeaker = preferences.getBoolean("ShouldUseLoudspeaker",
                                getResources().getBoolean(R.bool.useLoudspeakerDefaultValue));
                        boolean shouldPlayInStereo = preferences.getBoolean("ShouldPlayInStereo",
                                getResources().getBoolean(R.bool.playInStereoDefaultValue));
                        mAudioManager.setMode(shouldUseLoudspeaker ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
                        fab.setImageResource(shouldUseLoudspeaker ? R.drawable.loudspeaker_off : R.drawable.loudspeaker_on);

                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("ShouldUseLoudspeaker", !shouldUseLoudspeaker);
                        // commit writes synchronously, so the next click already reads the new
                        // value.
                        editor.commit(); //store speaker preferences

                        // A current channel, if any, is restarted so the new output setting takes
                        // effect; the last argument is the value just stored.
                        AudioChannel currentChannel = mConnectionFacade.getCurrentAudioChannel();
                        if (currentChannel != null) {
                            // Private channels get their passphrase set again before restarting,
                            // looked up by getmLeIdAudioOpt when it is non-null, otherwise by the
                            // port.
                            if (currentChannel.getIsPrivate() && mConnectionFacade.getProfile() != null) {
                                currentChannel.setPassphrase(mConnectionFacade.getPassphrase(currentChannel.getmLeIdAudioOpt() != null ? currentChannel.getmLeIdAudioOpt() : currentChannel.getPort()));
                            }
                            mConnectionFacade.startStreamOfChannel(
                                    currentChannel,
                                    String.format(getActivity().getResources().getString(R.string.notificationFormat), currentChannel.getTitle()),
                                    shouldPlayInStereo,
                                    null,
                                    !shouldUseLoudspeaker);
                        }
                    }
                });
            } else {
                fab.setVisibility(View.GONE);
                fabContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds the channel list tab always, the information tab only on non-kiosk devices, and the
     * offers tab only on non-kiosk devices with offers. That gives one tab on a kiosk and two or
     * three otherwise, with index 0 always the channel list, which configureTabIndicator relies on
     * for the speaker container.
     */
    private void setupTabsForView(LayoutInflater inflater) {
        // Add tabs
        // Add the tab with the channel list
        View stationInfoView = inflater.inflate(R.layout.custom_tab, null);
        //Configure tab icon
        ImageView icon = (ImageView) stationInfoView.findViewById(R.id.tabIcon);

        if (!this.isKioskDevice) {
            icon.setImageResource(R.drawable.ic_audio);
        }

        // The information and offer indicators are inflated even on a kiosk, where they are not
        // added.
        View infoView = inflater.inflate(R.layout.custom_tab, null);
        //Configure tab icon
        ImageView image = (ImageView) infoView.findViewById(R.id.tabIcon);
        image.setImageResource(R.drawable.ic_about);

        // Add the tab with the offers
        View offersView = inflater.inflate(R.layout.custom_tab, null);
        //Configure tab icon
        ImageView offersIcon = (ImageView) offersView.findViewById(R.id.tabIcon);
        offersIcon.setImageResource(R.drawable.ic_plus);

        this.mTabHost.addTab(this.mTabHost.newTabSpec("channelInfo").setIndicator(stationInfoView),
                ChannelListFragment.class, null);

        if (!this.isKioskDevice) {
            this.mTabHost.addTab(this.mTabHost.newTabSpec("otherInfo").setIndicator(infoView),
                    InformationFragment.class, null);

            if (mConnectionFacade.areOffersAvailable()) {
                this.mTabHost.addTab(this.mTabHost.newTabSpec("offerInfo").setIndicator(offersView),
                        OfferListFragment.class, null);
            }
        }

        //hide the dividers between tabs.
        this.mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);

        // Runs configureTabIndicator on every tab switch so the indicator and the speaker
        // container follow the selection; the direct call below handles the initial tab.
        this.mTabHost
                .setOnTabChangedListener(new TabHost.OnTabChangeListener() {

                    @Override
                    public void onTabChanged(String tabId) {
                        configureTabIndicator();
                    }
                });

        configureTabIndicator();
    }

    /**
     * Shows the indicator only on the selected tab.
     */
    private void configureTabIndicator() {
        // Every custom_tab view carries a tabIndicator, coloured with the skin's secondary colour
        // and visible only on the current tab.
        for (int i = 0; i < mTabHost.getTabWidget().getTabCount(); i++) {
            View tab = mTabHost.getTabWidget().getChildTabViewAt(i);
            View viewIndicator = tab.findViewById(R.id.tabIndicator);
            viewIndicator.setBackgroundColor(mSkinManager.getSecondaryColor());
            if (i == mTabHost.getCurrentTab()) {
                viewIndicator.setVisibility(View.VISIBLE);
            } else {
                viewIndicator.setVisibility(View.GONE);
            }
        }
        // The speaker container shows only on tab 0, the channel list; it stays null until
        // setupSpeakerControl has found it.
        if (fabContainer != null) {
            if (mTabHost.getCurrentTab() != 0) {
                fabContainer.setVisibility(View.GONE);
            } else {
                fabContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * @param channelListWasUpdated indicates if the channel availability has been
     *                              updated.
     */
    @Override
    public void updateUIOnView(boolean channelListWasUpdated, boolean forceContentReload) {
        // Looks up the shown tab's fragment by its tag; the channel-list steps below run only when
        // that tab is the channel list.
        Fragment currentFragment = getChildFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
        boolean shouldShowLanguage = false;
        if (currentFragment instanceof ChannelListFragment) {
            final ChannelListFragment channelListFragment = (ChannelListFragment) currentFragment;

            //Only refresh channel list and content if there was new content...
            channelListFragment.updateChannelList(channelListWasUpdated);

            // The language container belongs to the activity, so its click handler is replaced on
            // each update to target the current channel list fragment.
            languageContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    channelListFragment.setupAvailableLanguage();
                }
            });
            // Example: a current channel with two languages and a loaded profile shows the
            // selector; one language hides it.
            shouldShowLanguage = mConnectionFacade.getCurrentAudioChannel() != null
                    && mConnectionFacade.getProfile() != null
                    && mConnectionFacade.getCurrentAudioChannel().getAvailableLanguages().size() > 1;
        }

        View rootView = this.getView();
        // content is reloaded when forced or when the buttons differ
        boolean shouldReloadContent =
                forceContentReload;

        List<CustomButton> buttons;
        if (mConnectionFacade.getProfile() != null) {
             buttons = mConnectionFacade.getCustomButtonsFromProfile();
        } else {
            buttons = this.mConnectionFacade.getCustomButtons();
        }
        // Differing sizes always mean a change. With equal sizes the lists are compared pairwise,
        // and a forced reload counts as a change even when all pairs match. Example: adapter holds
        // 3 buttons, the facade returns 3 and the second has a new title, so the loop stops at
        // index 1 with bannerChanged true.
        boolean bannerChanged;

        //Best bet: compare
        if (this.mSpecialButtonFragmentAdapter.getCurrentContentList().size() != buttons.size()) {
            bannerChanged = true;
        } else {
            bannerChanged = shouldReloadContent;
            for (int i = 0; i < this.mSpecialButtonFragmentAdapter.getCurrentContentList().size(); i++) {
                CustomButton oldButton = this.mSpecialButtonFragmentAdapter.getCurrentContentList().get(i);
                CustomButton newButton = buttons.get(i);
                if (!bannersAreEqual(oldButton, newButton)) {
                    bannerChanged = true;
                    break;
                }
            }
        }

        // Speaker and language views are updated only while the channel list tab and this
        // fragment's view exist; the speaker button shows only while the current channel plays on
        // a device with an earpiece.
        if (rootView != null && fab != null && currentFragment instanceof ChannelListFragment) {
            if (this.mConnectionFacade.getCurrentAudioChannel() != null) {
                if ((this.mConnectionFacade.getCurrentAudioChannel().getState() == AudioChannel.ChannelStatus.PLAYING)
                        && mEarpiecePresent) {
                    fab.setVisibility(View.VISIBLE);
                } else {
                    fab.setVisibility(View.GONE);
                }
                if (shouldShowLanguage) {
                    languageContainer.setVisibility(View.VISIBLE);
                    languageTextView.setText(this.mConnectionFacade.getCurrentAudioChannel().getCurrentDefaultLanguage());
                } else {
                    languageContainer.setVisibility(View.INVISIBLE);
                    languageTextView.setText("");
                }
            } else {
                // Without a current channel the speaker button is hidden and the language views
                // are left as they were.
                fab.setVisibility(View.GONE);
            }
        }

        if (rootView != null) {
            // With no buttons the pager and single-feature area are hidden and the empty state is
            // shown, its background image loaded by Ion from the skin over a white background.
            if (buttons.size() <= 0) {
                this.mPagerContainer.setVisibility(View.GONE);
                getView().findViewById(R.id.singleFeatureContent).setVisibility(View.GONE);
                ImageView emptyStateBackground = (ImageView) mEmptyState.findViewById(R.id.emptyStateBackground);
                Ion.with(this.getActivity().getBaseContext()).load(mSkinManager.getBackgroundForTextMessages()).intoImageView(emptyStateBackground);
                emptyStateBackground.setBackgroundColor(getResources().getColor(android.R.color.white));
                this.mEmptyState.setVisibility(View.VISIBLE);
            } else {
                // One changed button is shown on its own instead of in the pager; several changed
                // buttons show the pager. When nothing changed, the shown views are left alone.
                if (buttons.size() == 1 && bannerChanged) {
                    putFeatureContentOnView();
                } else if (bannerChanged) {
                    this.mPagerContainer.setVisibility(View.VISIBLE);
                    this.mSpecialButtonFragmentAdapter.notifyDataSetChanged();
                    this.mEmptyState.setVisibility(View.GONE);
                    getView().findViewById(R.id.singleFeatureContent).setVisibility(View.GONE);
                }
            }
        }

        //we must update the adapter reference otherwise feature changes won´t be visible...
        if (bannerChanged) {
            // Storing the new list means the next call compares against what is now shown; an
            // empty list is stored as well when the count dropped to zero.
            this.mSpecialButtonFragmentAdapter.setCurrentContentList(buttons);
            this.mContentPager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Shows one custom button full-size: the pager is hidden, the empty state stays visible behind
     * the single-feature container, and a fragment for the first button is placed there. Content
     * type "text" gives TextCustomButton; any other type gives ImageContentButton. The list must
     * be non-empty, which updateUIOnView checks before calling.
     */
    private void putFeatureContentOnView() {
        this.mPagerContainer.setVisibility(View.GONE);
        this.mEmptyState.setVisibility(View.VISIBLE);
        getView().findViewById(R.id.singleFeatureContent).setVisibility(View.VISIBLE);

        CustomButton content;
        if (mConnectionFacade.getProfile() != null) {
            content = mConnectionFacade.getCustomButtonsFromProfile().get(0);
        } else {
            content = mConnectionFacade.getCustomButtons().get(0);
        }
        GenericContentButtonFragment fragment;

        if (content.getContentType().equals("text")) {
            fragment = new TextCustomButton();
        } else {
            fragment = new ImageContentButton();
        }

        Bundle specialChannelBundle = new Bundle();
        // The button fragment reads its button back under this key.
        specialChannelBundle.putSerializable("specialChannelKey", content);
        fragment.setArguments(specialChannelBundle);
        // Clicks on the single button open the same detail view as clicks on pager pages.
        fragment.setOnPageClickListener(new ContentButtonPagerAdapter.OnPageClickedListener() {
            @Override
            public void onPageClicked(CustomButton button, int buttonNumber) {
                startButtonDetailWithContentButton(button);
            }
        });

        // We use a pending transaction to be able to try to commit in onResume method.
        this.mPendingTransaction = getChildFragmentManager().beginTransaction();
        mPendingTransaction.replace(R.id.singleFeatureContent, fragment);
        // While the fragment is inactive the transaction is only kept, since committing after
        // state is saved can throw; onResume commits it later.
        if (isFragmentActive()) {
            mPendingTransaction.commit();
            this.mPendingTransaction = null;
        }
    }

    private void executePendingTransaction() {
        // If there was an attempt to commit the transaction it is executed here. Otherwise skip.
        if (this.mPendingTransaction != null) {
            mPendingTransaction.commit();
            // Clearing the field keeps a transaction from being committed twice, which
            // FragmentTransaction does not allow.
            this.mPendingTransaction = null;
        }
    }

    /**
     * Two buttons are equal when all nine compared fields match: content type, title, background
     * colour, description, dialog image, featured image, id, more-info URL and thumbnail URL. Each
     * of the old button's fields must be non-null, since equals is called on it.
     */
    private boolean bannersAreEqual(CustomButton oldButton, CustomButton newButton) {
        if (
                !oldButton.getContentType().equals(newButton.getContentType()) ||
                        !oldButton.getTitle().equals(newButton.getTitle()) ||
                        !oldButton.getBackgroundColor().equals(newButton.getBackgroundColor()) ||
                        !oldButton.getDescription().equals(newButton.getDescription()) ||
                        !oldButton.getDialogImageUrl().equals(newButton.getDialogImageUrl()) ||
                        !oldButton.getFeaturedImage().equals(newButton.getFeaturedImage()) ||
                        !oldButton.getId().equals(newButton.getId()) ||
                        !oldButton.getMoreInfoUrl().equals(newButton.getMoreInfoUrl()) ||
                        !oldButton.getThumbnailImageUrl().equals(newButton.getThumbnailImageUrl())
                ) {
            return false;
        }
        return true;
    }

    private void setupContentPager() {
        // Both the pager pages and the single-feature fragment open the button detail on click
        // through startButtonDetailWithContentButton.
        this.mSpecialButtonFragmentAdapter = new ContentButtonPagerAdapter(getChildFragmentManager(), new ContentButtonPagerAdapter.OnPageClickedListener() {
            @Override
            public void onPageClicked(CustomButton button, int buttonNumber) {
                startButtonDetailWithContentButton(button);
            }
        });
        this.mContentPager.setAdapter(this.mSpecialButtonFragmentAdapter);
        List<CustomButton> buttons;
        if (mConnectionFacade.getProfile() != null) {
            buttons = this.mConnectionFacade.getCustomButtonsFromProfile();
        } else {
            buttons = this.mConnectionFacade.getCustomButtons();
        }

        // Seeding the adapter with the current buttons gives updateUIOnView a list to compare
        // against on its first call.
        this.mSpecialButtonFragmentAdapter.setCurrentContentList(buttons);
        this.mContentPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void reconfigureActionBar() {
        // The action bar uses the menu icon and the skin's primary colour, and the venue name is
        // passed through UnicodeConverter.decode before being shown.
        this.mCurrentSkinner.configureActionBarWithSkin(
                R.drawable.ic_menu,
                this.mSkinManager.getPrimaryColor());
        String name = this.mSkinManager.getVenueName();
        changeStatusBarName(UnicodeConverter.decode(name));
    }
}
