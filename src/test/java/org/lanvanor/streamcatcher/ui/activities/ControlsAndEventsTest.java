package org.lanvanor.streamcatcher.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.lanvanor.streamcatcher.host.AppHost.runUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.work.WorkManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanvanor.audioeverywheresdk.ExxtractorConnection;
import com.lanvanor.audioeverywheresdk.NotificationBuilder;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAssets;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAudioMobileApp;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAudioOptions;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAutomations;
import com.lanvanor.audioeverywheresdk.business.model.ProfileCommand;
import com.lanvanor.audioeverywheresdk.business.model.ProfileCustomButton;
import com.lanvanor.audioeverywheresdk.business.model.ProfileInfrastructure;
import com.lanvanor.audioeverywheresdk.business.model.ProfileMeta;
import com.lanvanor.audioeverywheresdk.business.model.ProfileResource;
import com.lanvanor.audioeverywheresdk.business.model.ProfileServer;
import com.lanvanor.audioeverywheresdk.business.model.ProfileSettings;
import com.lanvanor.audioeverywheresdk.business.model.ProfileSources;
import com.lanvanor.audioeverywheresdk.business.services.BeaconsService;
import com.lanvanor.audioeverywheresdk.business.services.BeaconsWorker;
import com.lanvanor.audioeverywheresdk.business.utils.CodecUtils;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.host.AppHost;
import org.lanvanor.streamcatcher.ui.fragment.DiscoveredVenueFragment;
import org.lanvanor.streamcatcher.ui.fragment.ScanningFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import standin.box.AudioServerBox;

/**
 * MainActivity's controls and the events that reach it, with the stand-in box on a loopback
 * address of its own serving its sample venue, every channel public: media buttons and
 * notification actions, links, the box's events, the rating prompt and beacon automations.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlsAndEventsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final String boxAddress = "127.0.0.1";
    private final AudioServerBox box = new AudioServerBox();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startTheBox() throws Exception {
        AppHost.bootPhone();
        AppHost.connectWifi(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        RuntimeEnvironment.setQualifiers("h1200dp");   // tall enough for every channel row
        for (File file : new File("stubs/box").listFiles()) {
            Files.copy(file.toPath(), new File(folder.getRoot(), file.getName()).toPath());
        }
        File venueFile = new File(folder.getRoot(), "venue.json");
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode venue = (ObjectNode) mapper.readTree(venueFile);
        ((ObjectNode) venue.withArray("channels").get(2)).remove("passphrase");
        mapper.writeValue(venueFile, venue);
        box.start(boxAddress, venueFile);
    }

    @After
    public void closeTheApp() {
        close();
        box.stop();
    }

    @Test
    public void mediaButtonsAndNotificationActionsPlayStopAndStepThroughTheChannelsWrappingAround() throws Exception {
        openVenue("https://applinks.example/?server=" + boxAddress);
        tap(0);
        runUntil(() -> "Main Screen".equals(playing()), 20);

        AppHost.pressMediaKey(app, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        runUntil(() -> "VIP Lounge".equals(playing()), 20);
        notificationAction(2);   // next
        runUntil(() -> "Main Screen".equals(playing()), 20);
        AppHost.pressMediaKey(app, KeyEvent.KEYCODE_MEDIA_NEXT);
        runUntil(() -> "Bar Screen".equals(playing()), 20);
        notificationAction(1);   // pause
        runUntil(() -> state() == AudioChannel.ChannelStatus.STOPPED, 20);
        AppHost.pressMediaKey(app, KeyEvent.KEYCODE_MEDIA_PLAY);
        runUntil(() -> "Bar Screen".equals(playing()), 20);
        AppHost.pressMediaKey(app, KeyEvent.KEYCODE_MEDIA_PAUSE);
        runUntil(() -> state() == AudioChannel.ChannelStatus.STOPPED, 20);
        AppHost.pressMediaKey(app, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        runUntil(() -> "Bar Screen".equals(playing()), 20);
        AppHost.pressMediaKey(app, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        runUntil(() -> state() == AudioChannel.ChannelStatus.STOPPED, 20);
    }

    @Test
    public void linksConnectToTheirServerAndPlayTheChannelTheyName() throws Exception {
        // without a server, a link starts the app as usual: it scans for the venue's box
        controller = Robolectric.buildActivity(MainActivity.class, link("https://applinks.example/?trigger=terrace")).setup();
        activity = controller.get();
        assertTrue(screen().getArguments().getBoolean("automaticScan"));
        close();
        runUntil(() -> !activity.mConnectionFacade.isScanningServiceCleaning(), 20);   // the scan it left ends

        // a web link starts the app
        openVenue("https://harbour.web.app/?param=" + boxAddress + "&campaign=summer&leid=lounge");
        assertEquals("summer", FirebaseAnalytics.getInstance(app).events.get(0).second.getString("campaign"));
        giveProfile();
        runUntil(() -> "Lounge".equals(playing()), 20);

        // an app link arrives while it runs (once the scan's mDNS client has closed: a scan that
        // starts while it closes loses what it finds)
        runUntil(() -> !activity.mConnectionFacade.isScanningServiceCleaning(), 20);
        controller.pause().newIntent(link("https://applinks.example/?server=" + boxAddress + "&trigger=terrace")).resume();
        assertEquals("terrace", app.getSharedPreferences("AppPreferences", 0).getString("ResourceId", null));
        assertEquals(boxAddress, screen().getArguments().getString("targetServer"));
        runUntil(() -> "Terrace".equals(playing()), 20);   // the profile stays with the box
    }

    @Test
    public void aPublicAnnouncementAndAStreamThatStopsArriving() throws Exception {
        openVenue("https://applinks.example/?server=" + boxAddress);
        tap(0);
        runUntil(() -> "Main Screen".equals(playing()), 20);

        box.setPublicAnnouncement("1", true);
        runUntil(() -> dialogShowing(R.string.announcementPA_title), 20);
        AlertDialog announcement = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(announcement).isCancelable());
        box.setPublicAnnouncement("1", false);
        runUntil(() -> !announcement.isShowing(), 20);

        // with a box left in the venue, the channel is reset
        ExxtractorConnection.getInstance().getConnectedServers().add(boxAddress);
        Object barScreen = channels().getAdapter().getItem(1);
        streamStopsArriving();
        assertEquals(View.GONE, activity.findViewById(R.id.speakerControl).getVisibility());
        assertNull(activity.mConnectionFacade.getCurrentAudioChannel());
        assertTrue(screen() instanceof DiscoveredVenueFragment);

        // with none, the app scans again
        runUntil(() -> channels().getAdapter().getItem(1) != barScreen, 20);   // the channels the reset asked for
        ExxtractorConnection.getInstance().getConnectedServers().clear();
        tap(1);
        runUntil(() -> "Bar Screen".equals(playing()), 20);
        List<Bundle> scans = scansOpened();
        streamStopsArriving();
        assertEquals(1, scans.size());
        assertFalse(activity.mConnectionFacade.isConnected());
    }

    @Test
    public void aLostBoxSendsTheUserBackToScanningWithTheError() throws Exception {
        openVenue("https://applinks.example/?server=" + boxAddress);
        List<Bundle> scans = scansOpened();
        box.stop();
        later(Duration.ofSeconds(30));   // the next poll of the channels
        runUntil(() -> scans.size() == 1, 20);
        assertTrue(scans.get(0).getBoolean("showError"));
    }

    @Test
    public void anHourAfterAChannelPlayedTheAppAsksForARating() throws Exception {
        Intent storePage = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        AppHost.installApp(app, "store", storePage);
        openVenue("https://applinks.example/?server=" + boxAddress);
        tap(0);
        runUntil(() -> "Main Screen".equals(playing()) && streamArrives(), 20);

        later(Duration.ofMinutes(59));
        assertFalse(dialogShowing(R.string.rateApp_dialogTitle));
        later(Duration.ofMinutes(1));
        assertTrue(dialogShowing(R.string.rateApp_dialogTitle));
        answerDialog(DialogInterface.BUTTON_NEUTRAL);   // remind me later
        later(Duration.ofHours(1));
        assertTrue(dialogShowing(R.string.rateApp_dialogTitle));
        answerDialog(DialogInterface.BUTTON_NEGATIVE);   // no thanks
        tap(1);
        runUntil(() -> "Bar Screen".equals(playing()) && streamArrives(), 20);
        later(Duration.ofHours(2));
        assertFalse(dialogShowing(R.string.rateApp_dialogTitle));

        app.getSharedPreferences("AppRatePreferences", 0).edit().clear().commit();   // installed anew
        tap(0);
        runUntil(() -> "Main Screen".equals(playing()) && streamArrives(), 20);
        later(Duration.ofHours(1));
        assertTrue(dialogShowing(R.string.rateApp_dialogTitle));
        answerDialog(DialogInterface.BUTTON_POSITIVE);   // rate
        assertEquals(storePage.getData(), shadowOf(app).getNextStartedActivity().getData());

        // never in demo mode
        app.getSharedPreferences("AppRatePreferences", 0).edit().clear().commit();
        ShadowChoreographer.setPaused(true);   // frames at the display's pace: the demo's text banner lays out its text anew on every pass
        activity.mConnectionFacade.setDemoModeEnabled(true);
        runUntil(() -> "Demo Mode".equals(activity.mConnectionFacade.getCurrentExxtractorAddress()) && channels() != null && channels().getChildCount() == 3, 20);
        tap(0);
        runUntil(() -> "Main Hall".equals(playing()), 20);
        later(Duration.ofHours(1));
        assertFalse(dialogShowing(R.string.rateApp_dialogTitle));
    }

    @Test
    public void beaconsOfTheVenuePlayTheirAutomationsChannelAfterThePermissionChain() throws Exception {
        openVenue("https://applinks.example/?server=" + boxAddress);
        View permissionsBanner = activity.findViewById(R.id.BeaconsPermissions);

        // the answers to the Bluetooth request of the scanning screen's disclosure, and what follows
        answer(2, Manifest.permission.BLUETOOTH_SCAN, false);
        assertEquals(View.VISIBLE, permissionsBanner.getVisibility());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, requested());
        answer(3, Manifest.permission.ACCESS_FINE_LOCATION, true);
        Dialog disclosure = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(disclosure).isCancelable());
        disclosure.findViewById(R.id.btn_continue).performClick();
        assertEquals(Manifest.permission.ACCESS_BACKGROUND_LOCATION, requested());
        answer(4, Manifest.permission.ACCESS_BACKGROUND_LOCATION, false);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, requested());
        assertEquals(View.VISIBLE, permissionsBanner.getVisibility());
        answer(2, Manifest.permission.BLUETOOTH_SCAN, true);
        assertEquals(View.GONE, permissionsBanner.getVisibility());

        // a profile with automations: the beacon 1/2 of the venue plays "terrace", 1/3 "lounge"
        giveProfile(automation("65538", "terrace"), automation("65539", "lounge"));
        ReflectionHelpers.callInstanceMethod(ExxtractorConnection.getInstance(), "initBeaconService");   // as the profile's arrival does
        runUntil(() -> activity.mConnectionFacade.getBeaconService() != null, 20);
        RangeNotifier ranging = BeaconManager.getInstanceForApplication(app).getRangingNotifiers().iterator().next();
        Beacon venue = beacon("2aa3ffc3-23a3-4a90-90f5-81a85b467596", "2", -74);
        Beacon elsewhere = beacon("e2c56db5-dffb-48d2-b060-d0f5a71096e0", "3", -73);   // stronger, of another venue
        Beacon faint = beacon("2aa3ffc3-23a3-4a90-90f5-81a85b467596", "3", -86);   // between the in and out thresholds
        range(ranging, faint, venue, elsewhere);
        later(Duration.ofSeconds(10));   // the service picks the strongest after its first look
        range(ranging, faint, venue, elsewhere);
        runUntil(() -> "Terrace".equals(playing()), 20);

        later(Duration.ofSeconds(5));   // no more adverts: the automation's exit time
        runUntil(() -> state() == AudioChannel.ChannelStatus.STOPPED, 20);

        // the system stops the service's keep-alive work while the scan goes on: the work lets its thread go
        runUntil(ControlsAndEventsTest::beaconsWorkerRuns, 20);
        WorkManager.getInstance(app).cancelAllWorkByTag(activity.mConnectionFacade.getBeaconService().WORKER_TAG);
        runUntil(() -> !beaconsWorkerRuns(), 20);
    }

    private static boolean beaconsWorkerRuns() {
        return Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().equals(BeaconsWorker.class.getName())));
    }

    private static ProfileAutomations automation(String triggerId, String channelId) {
        return new ProfileAutomations(new ProfileCommand[] {new ProfileCommand(new String[] {channelId, "5"}, "play")}, triggerId);
    }

    private static Beacon beacon(String uuid, String minor, int rssi) {
        return new Beacon.Builder().setId1(uuid).setId2("1").setId3(minor).setRssi(rssi).build();
    }

    /** An advert of each beacon in the service's region reaches its ranging callback, as AltBeacon's scanner hands it on. */
    private void range(RangeNotifier ranging, Beacon... beacons) {
        List<Beacon> inRegion = new ArrayList<>();
        for (Beacon beacon : beacons) {
            if (BeaconsService.mRegion.matchesBeacon(beacon)) {
                inRegion.add(beacon);
            }
        }
        ranging.didRangeBeaconsInRegion(inRegion, BeaconsService.mRegion);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user's answer to a permission request, as the system hands it to the activity. */
    private void answer(int requestCode, String permission, boolean granted) {
        if (granted) {
            shadowOf(app).grantPermissions(permission);
        }
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        ReflectionHelpers.callInstanceMethod(activity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, requestCode), ReflectionHelpers.ClassParameter.from(Intent.class, answer));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String requested() {
        return shadowOf(activity).getLastRequestedPermission().requestedPermissions[0];
    }

    /** The box's venue profile, which it sends over https only: two of its channels, with ids. */
    private void giveProfile(ProfileAutomations... automations) throws Exception {
        later(Duration.ofSeconds(30));   // after the next poll of the channels, with none on its way
        ProfileSources[] boxChannel1 = {new ProfileSources("ENG", "channel", new ProfileResource("BOX-1", 1))};
        ProfileSources[] boxChannel2 = {new ProfileSources("ENG", "channel", new ProfileResource("BOX-1", 2))};
        ProfileCustomButton banner = new ProfileCustomButton();   // an image: a text banner lays out its text anew on every pass
        banner.setContentType("image");
        activity.mConnectionFacade.setProfile(new Profile(new ProfileSettings("ENG", "ENG"), new ProfileMeta("Harbour", "Listeners", 1, "profile-1"),
                new ProfileAudioOptions[] {
                        new ProfileAudioOptions("lounge", false, "Lounge", false, null, boxChannel1, new ProfileAudioMobileApp()),
                        new ProfileAudioOptions("terrace", false, "Terrace", false, null, boxChannel2, new ProfileAudioMobileApp())},
                new ProfileAssets(null, null, new ArrayList<>(), Arrays.asList(banner), new ArrayList<>()),
                new ProfileInfrastructure(new String[0], new String[0], new ProfileServer[] {new ProfileServer(boxAddress, "BOX-1")}),
                automations));
        // As the connection does with a profile, its servers are the connected ones. The
        // connection checks them each second over https, which the stand-in box doesn't answer:
        // that check is stopped.
        ExxtractorConnection connection = ExxtractorConnection.getInstance();
        connection.getConnectedServers().add(boxAddress);
        ReflectionHelpers.<Handler>getField(connection, "serverStatusHandler").removeCallbacksAndMessages(null);
        activity.mConnectionFacade.refreshCurrentChanelCollection();
        runUntil(() -> channels().getChildCount() == 2, 20);
    }

    /** The box's stream stops without its end: after 3 s the message, after 8 s the app acts. */
    private void streamStopsArriving() throws Exception {
        for (Object stream : ((Map<?, ?>) ReflectionHelpers.getField(box, "mStreams")).values()) {
            ((Future<?>) ReflectionHelpers.getField(stream, "mTask")).cancel(false);
        }
        Thread.sleep(300);   // the phone finds its queue empty
        later(Duration.ofSeconds(3));
        assertTrue(dialogShowing(R.string.disconnect_message));
        later(Duration.ofSeconds(5));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    private void openVenue(String link) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class, link(link)).setup();
        activity = controller.get();
        awaitVenue();
    }

    private void awaitVenue() throws Exception {
        runUntil(() -> screen() instanceof DiscoveredVenueFragment && channels() != null && channels().getChildCount() == 3, 20);
    }

    private void close() {
        if (controller != null) {
            activity.finish();
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A tap on an action of the playback notification: its intent runs the SDK's action service. */
    private void notificationAction(int index) {
        Notification playback = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        Intent action = shadowOf(playback.actions[index].actionIntent).getSavedIntent();
        Robolectric.buildIntentService(NotificationBuilder.NotificationActionService.class, action).create().handleIntent();
    }

    private static void answerDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean dialogShowing(int text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() && (activity.getString(text).equals(String.valueOf(shadowOf(dialog).getTitle()))
                || activity.getString(text).equals(String.valueOf(shadowOf(dialog).getMessage())));
    }

    /** The arguments of each scanning screen opened from now on. */
    private List<Bundle> scansOpened() {
        List<Bundle> scans = new ArrayList<>();
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager manager, Fragment fragment, Bundle state) {
                if (fragment instanceof ScanningFragment) {
                    scans.add(fragment.getArguments());
                }
            }
        }, false);
        return scans;
    }

    private Fragment screen() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.homeFragmentPlaceholder);
    }

    private ListView channels() {
        return activity.findViewById(R.id.channelList);
    }

    private void tap(int row) {
        channels().performItemClick(channels().getChildAt(row), row, row);
    }

    private AudioChannel.ChannelStatus state() {
        AudioChannel current = activity.mConnectionFacade.getCurrentAudioChannel();
        return current == null ? null : current.getState();
    }

    /** The title of the channel playing, or null. */
    private String playing() {
        return state() == AudioChannel.ChannelStatus.PLAYING ? activity.mConnectionFacade.getCurrentAudioChannel().getTitle() : null;
    }

    /**
     * The box's stream reaches the phone's output: until then the output starves, and the app's
     * playback watchdog, which checks it each second, would disconnect when the clock runs ahead.
     */
    private static boolean streamArrives() {
        return CodecUtils.getPackagesOnQueue() > 0 && CodecUtils.getDelayTime() == 0;
    }

    /**
     * Lets the app's clock run ahead, then what that started (a poll of the channels) come back,
     * so that it doesn't land in the middle of the test's next step.
     */
    private static void later(Duration duration) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        for (int step = 0; step < 3; step++) {   // a poll asks the box twice
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
