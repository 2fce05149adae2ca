/*
 * Tests the drawer's Settings and About screens and the QR code scanner through MainActivity. An
 * AudioServerBox serving the sample venue listens on a random loopback address, and the phone's
 * Wi-Fi reports that same address. start either runs the box so the app's scan opens the venue, or
 * cancels the scan to reach server selection. screen idles the main looper before it reads the
 * home placeholder, so every lookup sees settled fragment transactions; openFromDrawer returns
 * through it. closeTheApp stops the box and tears the activity down after each test.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.lanvanor.streamcatcher.host.AppHost.runUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanvanor.audioeverywheresdk.ExxtractorConnection;
import com.lanvanor.audioeverywheresdk.business.services.BeaconsService;
import com.lanvanor.audioeverywheresdk.business.services.PlaybackService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.host.AppHost;
import org.lanvanor.streamcatcher.ui.activities.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Random;

import standin.box.AudioServerBox;

/**
 * The drawer's Settings and About screens and the QR code scanner, through MainActivity, with the
 * stand-in box on the phone's own address.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    /** The phone's and the box's address: one of this machine's own, free of the boxes of other runs on it. */
    private static final String ADDRESS = "127.0." + (1 + new Random().nextInt(254)) + "." + (2 + new Random().nextInt(253));
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One box per test instance; start or the QR test starts it, and closeTheApp stops it.
     */
    private final AudioServerBox box = new AudioServerBox();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void closeTheApp() {
        // Runs for every test, including the QR test, where the box may only have been started
        // partway through.
        box.stop();
        controller.get().finish();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app on the phone's Wi-Fi: with the box there, until its scan opens the venue; else the scan is cancelled. */
    private void start(boolean withBox) throws Exception {
        AppHost.bootPhone();
        AppHost.connectWifi(context);
        // The shadow connection info gets the random address, so the address the app reads as its
        // own is the one the box listens on.
        shadowOf(context.getSystemService(WifiManager.class).getConnectionInfo()).setInetAddress(InetAddress.getByName(ADDRESS));
        if (withBox) {
            // The box must be running before the activity is set up, since setup starts the scan.
            box.start(ADDRESS, new File("stubs/box/venue.json"));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Called only for its idle, which runs the transactions that setup posted.
        screen();
        if (withBox) {
            // With the box present, the scan ends on the venue once its channel list exists.
            runUntil(() -> activity.findViewById(R.id.channelList) != null, 20);
        } else {
            // Without a box no venue is found, so the cancel button is awaited until visible and
            // clicked, and that must lead to server selection.
            View cancel = activity.findViewById(R.id.cancelScanning);
            runUntil(() -> cancel.getVisibility() == View.VISIBLE, 20);
            cancel.performClick();
            assertTrue(screen() instanceof ServerSelectionFragment);
        }
    }

    private Fragment screen() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.homeFragmentPlaceholder);
    }

    private Fragment openFromDrawer(int position) {
        ListView menu = activity.findViewById(R.id.navList);
        // Position 0 is Audio, 1 Settings and 2 About, as the tests use them; the returned
        // fragment is read after an idle.
        menu.performItemClick(menu.getChildAt(position), position, position);
        return screen();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void stereoAndLoudspeakerSwitchedInSettingsGoWithTheNextChannelPlayed() throws Exception {
        start(true);
        // Both switches are flipped before any channel plays, so the next playback service must
        // pick them up when it starts.
        SettingsFragment settings = (SettingsFragment) openFromDrawer(1);
        settings.getView().findViewById(R.id.stereoSwitch).performClick();
        settings.getView().findViewById(R.id.loudspeakerSwitch).performClick();

        openFromDrawer(0);
        runUntil(() -> activity.findViewById(R.id.channelList) != null, 20);
        ListView channels = activity.findViewById(R.id.channelList);
        runUntil(() -> channels.getChildCount() > 0, 20);
        channels.performItemClick(channels.getChildAt(0), 0, 0);
        // Outside demo mode the channel manager lives on the ExxtractorConnection singleton, and
        // its service is set only after the click is handled, hence the wait.
        Object channelManager = ReflectionHelpers.getField(ExxtractorConnection.getInstance(), "mCurrentChannelManager");
        runUntil(() -> ReflectionHelpers.getField(channelManager, "mCurrentService") != null, 20);
        PlaybackService playback = ReflectionHelpers.getField(channelManager, "mCurrentService");
        assertTrue(playback.isInStereo());
        assertTrue(playback.ismUseLoudspeaker());
    }

    @Test
    public void debugModeShowsTheDebugTitleAndItsInformationOpensTheDebugScreen() throws Exception {
        start(true);
        // The beacon service, which keeps debug mode, is bound as a venue profile with automations has it bound; only a
        // box's https calls deliver such a profile.
        context.bindService(new Intent(context, BeaconsService.class),
                ReflectionHelpers.getField(ExxtractorConnection.getInstance(), "mConnection"), Context.BIND_AUTO_CREATE);
        SettingsFragment settings = (SettingsFragment) openFromDrawer(1);
        View debugTitle = activity.getSupportActionBar().getCustomView().findViewById(R.id.debug_title);
        assertEquals(View.GONE, debugTitle.getVisibility());

        settings.getView().findViewById(R.id.debugModeSwitch).performClick();
        // Looked up again from the action bar's custom view after the switch instead of reusing
        // the earlier reference.
        debugTitle = activity.getSupportActionBar().getCustomView().findViewById(R.id.debug_title);
        assertEquals(View.VISIBLE, debugTitle.getVisibility());
        settings.getView().findViewById(R.id.debugInformationEntry).performClick();
        assertTrue(screen() instanceof DebugScreenFragment);
        // The debug text must include the server version the box reports, the same 3.5 that About
        // shows.
        assertTrue(text(activity.findViewById(R.id.homeFragmentPlaceholder), R.id.debugInformation).contains("Server version: 3.5"));
    }

    @Test
    public void aboutShowsTheAppAndBoxVersions() throws Exception {
        start(true);
        View about = openFromDrawer(2).getView();

        // Only the version at the end is checked, leaving free whatever text comes before it.
        assertTrue(text(about, R.id.about_app_version).endsWith(" 5.4.7"));
        assertEquals("Audio server version: 3.5", text(about, R.id.boxVersion));
    }

    @Test
    public void theQrButtonOpensTheScannerAndAScannedLinkConnectsToItsServerWithItsTrigger() throws Exception {
        // Started without a box, so the QR button is reached from server selection; the shadow
        // activity records the camera permission request the scanner makes.
        start(false);
        activity.findViewById(R.id.buttonQRScan).performClick();
        BarcodeScannerFragment scanner = (BarcodeScannerFragment) screen();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        // A Wi-Fi code and a link without a server are both ignored, so the scanner stays on
        // screen.
        scanner.sendScannedCode("WIFI:S:venue;T:WPA;P:secret;;");
        scanner.sendScannedCode("https://applinks.example/?trigger=bar");
        assertTrue(screen() instanceof BarcodeScannerFragment);

        // The box starts only now, so only the link that names its server can reach it.
        box.start(ADDRESS, new File("stubs/box/venue.json"));
        scanner.sendScannedCode("https://applinks.example/?server=" + ADDRESS + "&trigger=bar");
        // The next screen gets the scanned server as its targetServer argument, and once the venue
        // loads, the link's trigger is stored under ResourceId in AppPreferences.
        assertEquals(ADDRESS, screen().getArguments().getString("targetServer"));
        runUntil(() -> activity.findViewById(R.id.channelList) != null, 20);
        assertEquals("bar", context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).getString("ResourceId", null));
    }
}
