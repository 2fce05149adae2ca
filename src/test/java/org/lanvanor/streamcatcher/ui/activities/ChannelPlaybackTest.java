/*
 * Drives MainActivity against AudioServerBox on a random loopback address that is also given to
 * the phone's Wi-Fi. openTheVenue copies the sample venue into a temporary folder, gives its third
 * channel port 5004, starts the box and opens the activity with a link that names the box, then
 * waits for three channel rows. Each test taps rows through the ListView, waits with runUntil on
 * the channel state or the UI, and reads its results from shadows: notifications, started
 * services, alert dialogs and row drawables. closeTheApp tears the activity down before the box
 * stops.
 */
package org.lanvanor.streamcatcher.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.lanvanor.streamcatcher.host.AppHost.runUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lanvanor.audioeverywheresdk.AudioEverywhereMessages;
import com.lanvanor.audioeverywheresdk.ExxtractorConnection;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAssets;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAudioMobileApp;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAudioOptions;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAutomations;
import com.lanvanor.audioeverywheresdk.business.model.ProfileInfrastructure;
import com.lanvanor.audioeverywheresdk.business.model.ProfileMeta;
import com.lanvanor.audioeverywheresdk.business.model.ProfileResource;
import com.lanvanor.audioeverywheresdk.business.model.ProfileServer;
import com.lanvanor.audioeverywheresdk.business.model.ProfileSettings;
import com.lanvanor.audioeverywheresdk.business.model.ProfileSources;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.host.AppHost;
import org.lanvanor.streamcatcher.ui.fragment.DiscoveredVenueFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import standin.box.AudioServerBox;

/**
 * Playing the venue's channels through MainActivity, opened by a link to the stand-in box on a
 * loopback address of its own: the notification, the loudspeaker button, a stored password of a
 * channel without id, a lost audio focus, a link that arrives while running and a profile's
 * private channel.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPlaybackTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final String boxAddress = "127.0." + (1 + new Random().nextInt(254)) + "." + (2 + new Random().nextInt(253));
    private final AudioServerBox box = new AudioServerBox();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void openTheVenue() throws Exception {
        AppHost.bootPhone();
        AppHost.connectWifi(app);
        // the phone on the box's own loopback address: its mDNS scan finds this box, and no other run's
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName(boxAddress));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // a phone with an earpiece: the venue offers the loudspeaker button
        shadowOf(app.getSystemService(AudioManager.class)).setOutputDevices(
                List.of(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE).build()));
        RuntimeEnvironment.setQualifiers("h1200dp");   // tall enough for every channel row
        ShadowChoreographer.setPaused(true);   // frames only as the clock moves: a running animation doesn't move it

        // the sample venue, its private channel given a port and no id
        for (File file : new File("stubs/box").listFiles()) {
            // Copying the stubs means that editing venue.json below leaves the files under
            // stubs/box untouched.
            Files.copy(file.toPath(), new File(folder.getRoot(), file.getName()).toPath());
        }
        File venueFile = new File(folder.getRoot(), "venue.json");
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode venue = (ObjectNode) mapper.readTree(venueFile);
        ((ObjectNode) venue.withArray("channels").get(2)).put("port", "5004");
        mapper.writeValue(venueFile, venue);
        box.start(boxAddress, venueFile);

        // setup() takes the activity through create, start and resume with the link as its intent,
        // so the link is handled as it is at launch.
        controller = Robolectric.buildActivity(MainActivity.class, link()).setup();
        activity = controller.get();
        // Three rows mean the box's channel list has reached the adapter; every test starts from
        // this state.
        runUntil(() -> channels() != null && channels().getChildCount() == 3, 30);
    }

    @After
    public void closeTheApp() {
        // The activity finishes before it is destroyed, and the idle runs the work the teardown
        // posts while the box is still up.
        activity.finish();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        box.stop();
    }

    @Test
    public void aChannelTappedInTheListPlaysWithItsNotification() throws Exception {
        tap(0);

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        runUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 30);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Stream Catcher", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Listening to Main Screen", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void theLoudspeakerButtonRestartsTheChannelOnTheLoudspeakerKeepingMono() throws Exception {
        tap(0);
        runUntil(() -> state() == AudioChannel.ChannelStatus.PLAYING, 30);
        // Drains the queue of started services, so that peekNextStartedService below only sees
        // what the click starts.
        lastBoundService();

        activity.findViewById(R.id.speakerControl).performClick();

        // The state alone could still read PLAYING from before the restart, so a newly started
        // service is what shows that the restart happened.
        runUntil(() -> state() == AudioChannel.ChannelStatus.PLAYING && shadowOf(app).peekNextStartedService() != null, 30);
        Intent restarted = lastBoundService();
        assertTrue(restarted.getBooleanExtra("useLoudspeaker", false));
        // With a default of true, a missing extra would fail the assertion, so passing means false
        // was really sent.
        assertFalse(restarted.getBooleanExtra("channelAudioType", true));
    }

    @Test
    public void aStoredPasswordThatFailsIsClearedForAChannelWithoutId() throws Exception {
        // Item 2 of the adapter is the private channel with port 5004 and no id; its key is stored
        // before it is ever played.
        AudioChannel lounge = (AudioChannel) channels().getAdapter().getItem(2);
        activity.setChannelKey("stale", lounge);   // the box has changed the password since
        // Row 1 plays first, so that the next step moves onto row 2, the private channel.
        tap(1);
        runUntil(() -> state() == AudioChannel.ChannelStatus.PLAYING, 30);

        activity.manageNextButtonPressed();   // the notification's "next": the private channel

        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 30);
        assertEquals(activity.getString(R.string.channel_password_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The failed key is gone, looked up by the channel's port because the channel has no id.
        assertNull(activity.mConnectionFacade.getPassphrase("5004"));
    }

    @Test
    public void losingTheAudioFocusStopsTheChannelOnScreenAndTellsTheApp() throws Exception {
        List<String> messages = new ArrayList<>();
        // Registered before the tap, so the interruption broadcast cannot be missed.
        activity.mConnectionFacade.registerBroadcastReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                messages.add(intent.getAction());
            }
        });
        tap(0);
        // The stop drawable on the row shows that the UI, not only the facade, has reached
        // playback.
        runUntil(() -> control(0) == R.drawable.stop_channel, 30);

        // the box goes out of reach, then a call takes the audio
        box.stop();
        // The listener of the last focus request is called directly, as the system would call it
        // when another app takes the audio.
        shadowOf(app.getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener
                .onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);

        runUntil(() -> messages.contains(AudioEverywhereMessages.PLAYBACK_INTERRUPTED), 30);
        runUntil(() -> control(0) == R.drawable.play_channel, 30);
    }

    @Test
    public void aLinkThatArrivesWhileRunningIsFollowedOnce() throws Exception {
        // Kept so the wait below can tell the screen the new link opens apart from the current
        // one.
        Fragment before = screen();
        controller.pause().newIntent(link()).resume();   // as a device delivers a link to a running app
        runUntil(() -> screen() != before && channels() != null && channels().getChildCount() == 3, 30);
        tap(0);
        runUntil(() -> state() == AudioChannel.ChannelStatus.PLAYING, 30);

        // The activity still holds the link's intent; the assertions below show that resuming does
        // not handle it a second time.
        controller.pause().resume();   // the user comes back from another app

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen() instanceof DiscoveredVenueFragment);
        assertEquals(AudioChannel.ChannelStatus.PLAYING, state());
    }

    @Test
    public void aProfileChannelWithAPassphraseShowsTheLock() throws Exception {
        // Each ProfileResource names the server id BOX-1, which the ProfileServer below maps to
        // this box's address, together with a channel number on that box.
        ProfileSources[] boxChannel3 = {new ProfileSources("ENG", "channel", new ProfileResource("BOX-1", 3))};
        ProfileSources[] boxChannel1 = {new ProfileSources("ENG", "channel", new ProfileResource("BOX-1", 1))};
        // Only the first audio option carries true and the passphrase 5eed; the assertions tie
        // that to a visible lock on row 0 and none on row 1.
        Profile profile = new Profile(new ProfileSettings("ENG", "ENG"), new ProfileMeta("Harbour", "Listeners", 1, "profile-1"),
                new ProfileAudioOptions[] {
                        new ProfileAudioOptions("lounge", false, "Lounge", true, "5eed", boxChannel3, new ProfileAudioMobileApp()),
                        new ProfileAudioOptions("terrace", false, "Terrace", false, null, boxChannel1, new ProfileAudioMobileApp()),
                        // the profile's language only on a video source: the first channel source plays
                        new ProfileAudioOptions("yard", false, "Yard", false, null, new ProfileSources[] {
                                new ProfileSources("ENG", "video", new ProfileResource("BOX-1", 9)),
                                new ProfileSources("FRA", "channel", new ProfileResource("BOX-1", 2))}, new ProfileAudioMobileApp())},
                new ProfileAssets(null, null, new ArrayList<>(), new ArrayList<>(), new ArrayList<>()),
                new ProfileInfrastructure(new String[0], new String[0], new ProfileServer[] {new ProfileServer(boxAddress, "BOX-1")}),
                new ProfileAutomations[0]);

        // as the SDK and MainActivity do with a profile the box sends (over https, which no stand-in serves)
        ExxtractorConnection.getInstance().getConnectedServers().add(boxAddress);
        activity.mConnectionFacade.setProfile(profile);
        activity.mConnectionFacade.refreshCurrentChanelCollection();

        // The old venue list also has three rows, so the first label is checked as well, to see
        // the profile's list.
        runUntil(() -> channels().getChildCount() == 3 && "Lounge".equals(label(0)), 30);
        assertEquals("Terrace", label(1));
        assertEquals("Yard", label(2));
        assertEquals(View.VISIBLE, channels().getChildAt(0).findViewById(R.id.lockIcon).getVisibility());
        assertEquals(View.GONE, channels().getChildAt(1).findViewById(R.id.lockIcon).getVisibility());
    }

    private Intent link() {
        // The server query parameter carries the box's address.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://applinks.example/?server=" + boxAddress));
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.homeFragmentPlaceholder);
    }

    private ListView channels() {
        // Null until a screen holding the list is shown, hence the null checks in the waits.
        return activity.findViewById(R.id.channelList);
    }

    private void tap(int row) {
        // Position and id are both the row index; getChildAt(row) is the visible row, which
        // matches the position only because the tall screen shows every row.
        channels().performItemClick(channels().getChildAt(row), row, row);
    }

    private String label(int row) {
        return ((TextView) channels().getChildAt(row).findViewById(R.id.ChannelLabel)).getText().toString();
    }

    /** The drawable the row's playback control shows: stop while playing, play once stopped. */
    private int control(int row) {
        ImageView control = channels().getChildAt(row).findViewById(R.id.channelPlaybackControl);
        // Returns 0 when no drawable is set, so a wait for a resource id simply keeps waiting.
        return control.getDrawable() == null ? 0 : shadowOf(control.getDrawable()).getCreatedFromResId();
    }

    private AudioChannel.ChannelStatus state() {
        AudioChannel current = activity.mConnectionFacade.getCurrentAudioChannel();
        return current == null ? null : current.getState();
    }

    /** The intent PlaybackService was last bound with; the ones before it are dropped. */
    private Intent lastBoundService() {
        Intent last = null;
        // Each call pops one intent, so the loop leaves the queue empty; the method returns null
        // if nothing was started.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            last = next;
        }
        return last;
    }
}
