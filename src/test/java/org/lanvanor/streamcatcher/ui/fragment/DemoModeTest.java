/*
 * Runs one long scenario through MainActivity under Robolectric. The first scan is cancelled, demo
 * mode is switched on and later off through the settings screen reached from the drawer, and the
 * venue's lists and playback are checked in between. The helpers screen, openFromDrawer,
 * openSettings and tab all act on the activity field, so the test must set it before calling any
 * of them. Every wait polls a condition through AppHost.runUntil with the same limit of 20,
 * because scans, screen changes and playback complete on later looper turns. The connection facade
 * and playback service are inspected through ReflectionHelpers wherever the test needs a field
 * that has no getter.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.lanvanor.streamcatcher.host.AppHost.runUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TabWidget;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.StateChangeInformation;
import com.lanvanor.audioeverywheresdk.business.services.PlaybackService;
import com.lanvanor.demomode.DemoExxtractorConnection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.host.AppHost;
import org.lanvanor.streamcatcher.ui.activities.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Demo mode through MainActivity: switched on in the settings screen, it scans the simulated venue,
 * shows its channels, banners, documents and offers, plays a channel's raw clip, and switched off
 * it hands back to the real connection.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoModeTest {
    /**
     * The Robolectric application, used here to grant the phone-state permission, connect Wi-Fi
     * and build the expected raw-resource data source.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Finishes the activity and drives it down through pause, stop and destroy, then idles the
     * main looper so tasks posted by that teardown run before the next test.
     */
    @After
    public void closeTheApp() {
        controller.get().finish();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsTurnDemoModeOnItsVenuePlaysARawClipAndOffReturnsToTheRealConnection() throws Exception {
        AppHost.bootPhone();
        AppHost.connectWifi(app);
        ShadowChoreographer.setPaused(true);   // frames at the display's pace, as the host has them (see AppHost.run)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        RuntimeEnvironment.setQualifiers("h1200dp");   // tall enough for every channel row
        // setup drives create, start and resume, and the app then begins its scan on the connected
        // Wi-Fi; the test waits for that scan and cancels it so the drawer and settings can be
        // reached.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        runUntil(() -> screen() instanceof ScanningFragment, 20);
        activity.findViewById(R.id.cancelScanning).performClick();

        SettingsFragment settings = openSettings();
        // The facade is taken from the settings fragment so the same instance is queried before
        // and after each switch; it holds the demo connection it hands playback to.
        ExxtractorConnectionFacade facade = settings.mConnectionFacade;
        // Enabling demo mode is checked at once, while the venue screen and its channel list only
        // appear after later looper turns.
        settings.getView().findViewById(R.id.demoModeSwitch).performClick();
        assertTrue(facade.isDemoModeEnabled());
        runUntil(() -> screen() instanceof DiscoveredVenueFragment && activity.findViewById(R.id.channelList) != null, 20);
        // While in demo mode the facade reports the literal Demo Mode as its current address.
        assertEquals("Demo Mode", facade.getCurrentExxtractorAddress());

        ListView channels = activity.findViewById(R.id.channelList);
        // All three rows are awaited before reading labels, because texts reads only rows that
        // exist as child views; the h1200dp qualifier keeps every row on screen.
        runUntil(() -> channels.getChildCount() == 3, 20);
        assertEquals(Arrays.asList("Main Hall", "Bar", "Terrace"), VenueScreensTest.texts(channels, R.id.ChannelLabel));
        List<String> banners = new ArrayList<>();
        // Banner titles are read from the adapter's content list rather than from views, so the
        // check covers every banner whatever the pager is showing.
        for (CustomButton banner : ((DiscoveredVenueFragment) screen()).mSpecialButtonFragmentAdapter.getCurrentContentList()) {
            banners.add(banner.getTitle());
        }
        assertEquals(Arrays.asList("Welcome", "Tonight", "Happy hour"), banners);

        // Row 1's model is kept so its state can be checked after each click; that row plays the
        // raw clip channel_1_2.
        AudioChannel bar = (AudioChannel) channels.getAdapter().getItem(1);
        channels.performItemClick(channels.getChildAt(1), 1, 0);
        // The channel manager belongs to the demo connection inside the facade, and its current
        // service is set only once playback has started, hence the wait.
        Object channelManager = ReflectionHelpers.getField(ReflectionHelpers.getField(facade, "mDemoExxtractorConnection"), "mCurrentChannelManager");
        runUntil(() -> ReflectionHelpers.getField(channelManager, "mCurrentService") != null, 20);
        PlaybackService playback = ReflectionHelpers.getField(channelManager, "mCurrentService");
        assertTrue(ReflectionHelpers.<Boolean>getField(playback, "mServiceIsOnDemoMode"));
        // The demo file is stored as the decimal string of the raw resource id.
        assertEquals(String.valueOf(com.lanvanor.demomode.R.raw.channel_1_2), ReflectionHelpers.getField(playback, "mCurrentDemoFile"));
        MediaPlayer player = ReflectionHelpers.getField(playback, "mediaPlayer");
        // The shadow player must have been given the clip as an android.resource URI made of the
        // app's package and that resource id.
        assertEquals(DataSource.toDataSource(app, Uri.parse("android.resource://org.lanvanor.streamcatcher/" + com.lanvanor.demomode.R.raw.channel_1_2)),
                shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals(AudioChannel.ChannelStatus.PLAYING, bar.getState());

        // A second click on the same row stops it; the model state and the player are both polled
        // so the wait lasts until each has changed.
        channels.performItemClick(channels.getChildAt(1), 1, 0);
        runUntil(() -> bar.getState() == AudioChannel.ChannelStatus.STOPPED && !player.isPlaying(), 20);

        // Tab 1 is documents and tab 2 offers; each list is looked up again inside the condition
        // because it exists only once its tab has opened.
        tab(1);
        runUntil(() -> activity.findViewById(R.id.documentList) != null
                && ((ListView) activity.findViewById(R.id.documentList)).getChildCount() == 4, 20);
        // Id 0 makes texts read each row as a TextView, so section headers and entries are checked
        // in their order.
        assertEquals(Arrays.asList("Menus", "Drinks menu", "Guides", "Venue guide"), VenueScreensTest.texts(activity.findViewById(R.id.documentList), 0));
        tab(2);
        runUntil(() -> activity.findViewById(R.id.offerList) != null
                && ((ListView) activity.findViewById(R.id.offerList)).getChildCount() == 2, 20);
        assertEquals(Arrays.asList("Two for one", "Free refill"), VenueScreensTest.texts(activity.findViewById(R.id.offerList), R.id.OfferLabel));

        // Off: the demo venue is left, and the drawer's Audio leads to the real connection's scan.
        settings = openSettings();
        // The same switch turns demo mode off; the demo connection is then polled until idle,
        // showing it has left the venue.
        settings.getView().findViewById(R.id.demoModeSwitch).performClick();
        assertFalse(facade.isDemoModeEnabled());
        runUntil(() -> ReflectionHelpers.<DemoExxtractorConnection>getField(facade, "mDemoExxtractorConnection")
                .getCurrentManagerState() == StateChangeInformation.ManagerState.CurrentlyIdle, 20);
        // Drawer entry 0 is Audio, which now leads to server selection of the real connection.
        openFromDrawer(0);
        runUntil(() -> screen() instanceof ServerSelectionFragment, 20);
        activity.findViewById(R.id.scanButton).performClick();
        // The screen and the real connection's state are both awaited, since the state reaches
        // CurrentlyOnDiscovery only after the scan has started.
        runUntil(() -> screen() instanceof ScanningFragment
                && facade.getCurrentManagerState() == StateChangeInformation.ManagerState.CurrentlyOnDiscovery, 20);
    }

    /**
     * Opens drawer entry 1 and returns the fragment that fills the home placeholder once it is a
     * SettingsFragment.
     */
    private SettingsFragment openSettings() throws Exception {
        openFromDrawer(1);
        runUntil(() -> screen() instanceof SettingsFragment, 20);
        return (SettingsFragment) screen();
    }

    /** Opens the drawer with the bar's menu button and touches its entry at that position. */
    private void openFromDrawer(int position) throws Exception {
        // The drawer list is filled after the menu button opens it, so its rows are awaited before
        // the click; the position is passed as the row id too.
        activity.getSupportActionBar().getCustomView().findViewById(R.id.venueMenuButton).performClick();
        ListView menu = activity.findViewById(R.id.navList);
        runUntil(() -> menu.getChildCount() > position, 20);
        menu.performItemClick(menu.getChildAt(position), position, position);
    }

    /**
     * The fragment currently in the home placeholder, or null before any has been added.
     */
    private androidx.fragment.app.Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.homeFragmentPlaceholder);
    }

    /**
     * Clicks the tab view at that index of the activity's TabWidget, which opens that tab's
     * content on later looper turns.
     */
    private void tab(int index) {
        ((TabWidget) activity.findViewById(android.R.id.tabs)).getChildTabViewAt(index).performClick();
    }
}
