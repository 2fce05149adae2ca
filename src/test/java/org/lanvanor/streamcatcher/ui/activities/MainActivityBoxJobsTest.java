/*
 * Each test builds MainActivity with Robolectric and polls with runUntil until the screen reaches
 * the expected state, because scanning, connecting and playback finish asynchronously. Tests that
 * need the box start it first with the venue file. Playback is checked in three steps: the
 * streamcatcher.audioSink system property is pointed at a fresh WAV file before a channel is
 * tapped, the test waits for that file to pass one second of audio, and its first channel is
 * measured with a Goertzel filter at the expected frequency. The @After method destroys the
 * activity and stops the box, so nothing carries into the next test.
 */
package org.lanvanor.streamcatcher.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.lanvanor.streamcatcher.host.AppHost.runUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.host.AppHost;
import org.lanvanor.streamcatcher.ui.fragment.ServerSelectionFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.BindException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.box.AudioServerBox;

/**
 * The jobs the audio server box makes work, end to end: the stand-in box runs on 127.0.0.1 with its
 * sample venue, and the app starts from MainActivity as the host class starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityBoxJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One box per test instance; only tests that call startBox start it, and quit stops it in
     * every case.
     */
    private final AudioServerBox box = new AudioServerBox();
    /**
     * Set by startApp; stays null if a test fails before the activity is built, which quit checks
     * for.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void bootPhone() throws Exception {
        AppHost.bootPhone();
        AppHost.connectWifi(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A ListView lays out and counts only rows that fit, so a shorter screen could keep
        // getChildCount below 3, and getChildAt(2) could return null.
        RuntimeEnvironment.setQualifiers("h1200dp");   // tall enough for every channel row
    }

    @After
    public void quit() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        box.stop();
    }

    @Test
    public void theScanFindsTheBoxAndShowsItsVenueWithItsChannels() throws Exception {
        startBox();
        ListView channels = startAppUntilTheVenue();

        // The venue name is shown in the action bar's custom title, and labels reads the three
        // laid-out rows top to bottom.
        assertEquals("Harbour Sports Bar", ((TextView) activity.findViewById(R.id.action_bar_custom_title)).getText().toString());
        assertEquals(Arrays.asList("Main Screen", "Bar Screen", "VIP Lounge"), labels(channels));
    }

    @Test
    public void withNoBoxTheScanTimesOutAndShowsTheWifiError() throws Exception {
        // No box is started, so the automatic scan finds nothing and has 20 seconds to give up.
        startApp();

        awaitWifiErrorAndServerSelection(20);
    }

    @Test
    public void anAddressTypedOnServerSelectionConnectsAndAWrongOneShowsTheError() throws Exception {
        startApp();
        runUntil(() -> activity.findViewById(R.id.cancelScanning).isShown(), 5);
        activity.findViewById(R.id.cancelScanning).performClick();
        runUntil(() -> activity.findViewById(R.id.targetServerText) != null, 5);

        connectTo("127.0.0.9");   // no box there
        awaitWifiErrorAndServerSelection(30);

        // The box is started only now, so the failed attempt above cannot have reached it.
        startBox();
        connectTo("127.0.0.1");
        runUntil(() -> activity.findViewById(R.id.channelList) != null && ((ListView) activity.findViewById(R.id.channelList)).getChildCount() == 3, 20);
    }

    @Test
    public void aChannelTappedInTheListIsHeardUntilStoppedAndAnotherPlaysItsOwnTone() throws Exception {
        startBox();
        ListView channels = startAppUntilTheVenue();

        File first = play(channels, 0);
        // A second tap on the playing row stops it; the wait then confirms the adapter's channel
        // reports STOPPED.
        channels.performItemClick(channels.getChildAt(0), 0, 0);   // stop
        runUntil(() -> ((AudioChannel) channels.getAdapter().getItem(0)).getState() == AudioChannel.ChannelStatus.STOPPED, 5);
        // Half a second lets queued audio reach the file before its length becomes the baseline;
        // any growth in the next second fails the assertion.
        runFor(500);
        long heard = first.length();
        runFor(1000);
        assertEquals("nothing is played after the stop", heard, first.length());
        assertTone(first, 440);

        assertTone(play(channels, 1), 660);
    }

    @Test
    public void aPrivateChannelRefusesAnEmptyOrWrongPasswordAndPlaysWithTheRightOne() throws Exception {
        startBox();
        ListView channels = startAppUntilTheVenue();

        // An empty password is refused on the spot: the dialog stays showing and its field carries
        // the required_password error.
        AlertDialog password = askPassword(channels, "");
        assertTrue(password.isShowing());
        assertEquals(app.getString(R.string.required_password), ((EditText) password.findViewById(R.id.passwordBox)).getError().toString());
        password.dismiss();

        askPassword(channels, "bar");
        // A wrong password goes to the box, and the refusal arrives as a separate error dialog
        // within 10 seconds.
        AlertDialog wrong = awaitDialog(R.string.channel_password_title, R.string.channel_password_error, 10);
        assertTrue(wrong.isShowing());
        wrong.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The sink is named before the right password is sent, so the channel's audio lands in
        // this file and not an earlier one.
        File heard = sink();
        askPassword(channels, "lounge");
        // 44 + 48000 * 4 = 192044 bytes: the 44-byte WAV header plus one second of two 16-bit
        // channels at 48000 Hz.
        runUntil(() -> heard.length() > 44 + 48000 * 4, 10);
        assertTone(heard, 880);
    }

    private void startBox() throws Exception {
        // Tries for up to 30 seconds; the loop's update step sleeps 200 ms after each failed
        // attempt.
        for (long end = System.currentTimeMillis() + 30000; ; Thread.sleep(200)) {
            try {
                box.start("127.0.0.1", new File("stubs/box/venue.json"));
                return;
            } catch (BindException inUse) {   // a box of another run on this shared machine
                // Each failed start is followed by stop before the next attempt, and the
                // BindException is rethrown once the 30 seconds are spent.
                box.stop();
                if (System.currentTimeMillis() > end) {
                    throw inUse;
                }
            }
        }
    }

    private void startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private ListView startAppUntilTheVenue() throws Exception {
        startApp();
        // Three rows is the venue's channel count; 20 seconds covers the scan, the connection and
        // the list's layout.
        runUntil(() -> activity.findViewById(R.id.channelList) != null && ((ListView) activity.findViewById(R.id.channelList)).getChildCount() == 3, 20);
        return activity.findViewById(R.id.channelList);
    }

    private void connectTo(String address) {
        ((EditText) activity.findViewById(R.id.targetServerText)).setText(address);
        activity.findViewById(R.id.scanButton).performClick();
    }

    /** The scanning screen gives up: it shows the Wi-Fi error and hands over to server selection. */
    private void awaitWifiErrorAndServerSelection(int seconds) throws Exception {
        // Kept so the check below fails if the matching dialog was already the latest one before
        // the wait began.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        awaitDialog(R.string.scanningWiFiErrorTitle, R.string.scanningWifiMessage, seconds);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != before);
        runUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.homeFragmentPlaceholder) instanceof ServerSelectionFragment, 5);
    }

    /** Waits for the latest dialog to be the one with that title, and checks its message. */
    private AlertDialog awaitDialog(int title, int message, int seconds) throws Exception {
        // Only the title is polled; the message is asserted once afterwards, so a dialog with the
        // right title but another message fails rather than being waited past.
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && app.getString(title).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()), seconds);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(message), shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private AlertDialog askPassword(ListView channels, String typed) {
        // Row 2 is the private channel; tapping it must open the password prompt, whose title is
        // checked at once.
        channels.performItemClick(channels.getChildAt(2), 2, 0);
        AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.password_title), shadowOf(password).getTitle().toString());
        ((EditText) password.findViewById(R.id.passwordBox)).setText(typed);
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return password;
    }

    /** Taps a channel of the list and lets it play for a second into a sink file of its own. */
    private File play(ListView channels, int row) throws Exception {
        File heard = sink();
        channels.performItemClick(channels.getChildAt(row), row, 0);
        runUntil(() -> heard.length() > 44 + 48000 * 4, 10);
        return heard;
    }

    /** A new file for the audio output stand-in to write what it plays into. */
    private File sink() {
        File wav = new File(folder.getRoot(), "heard" + System.nanoTime() + ".wav");
        // Set before each tap, so the next playback writes into this file.
        System.setProperty("streamcatcher.audioSink", wav.getPath());
        return wav;
    }

    /** Asserts that the sink's first channel is loud and mostly the given tone (Goertzel's power share). */
    private static void assertTone(File wav, double hertz) throws Exception {
        // Offsets follow the 44-byte little-endian WAV header, where the 16-bit channel count sits
        // at byte 22.
        ByteBuffer data = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        int channels = data.getShort(22);
        // w is the target's step in radians per sample at 48000 Hz (about 0.0576 for 440 Hz), and
        // c = 2cos(w) is the Goertzel coefficient.
        double energy = 0, w = 2 * Math.PI * hertz / 48000, c = 2 * Math.cos(w), s1 = 0, s2 = 0;
        int samples = 0;
        // Moves a whole frame at a time and feeds only the frame's first 16-bit sample; a trailing
        // partial frame is left out.
        for (int at = 44; at + 2 * channels <= data.limit(); at += 2 * channels, samples++) {
            short x = data.getShort(at);
            energy += (double) x * x;
            double s0 = x + c * s1 - s2;
            s2 = s1;
            s1 = s0;
        }
        // s1² + s2² − c·s1·s2 is the tone's power |X|², scaled so a pure sine at the target gives
        // about 1: for amplitude A over N samples |X|² ≈ (N·A/2)² and energy ≈ N·A²/2, so
        // 2·|X|²/(N·energy) ≈ 1.
        double toneShare = 2 * (s1 * s1 + s2 * s2 - c * s1 * s2) / (samples * energy);
        // A mean square above 2000² = 4,000,000 means an RMS over 2000, a sine amplitude of about
        // 2829, and over 80% of the power must lie at the tone.
        assertTrue(hertz + " Hz: rms " + Math.sqrt(energy / samples) + ", tone share " + toneShare,
                energy / samples > 2000 * 2000 && toneShare > 0.8);
    }

    private static List<String> labels(ListView channels) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < channels.getChildCount(); i++) {
            labels.add(((TextView) channels.getChildAt(i).findViewById(R.id.ChannelLabel)).getText().toString());
        }
        return labels;
    }

    private void runFor(int milliseconds) throws InterruptedException {
        long end = System.currentTimeMillis() + milliseconds;
        // The seconds budget is the whole seconds plus one, e.g. 500 ms gets 1 s and 1000 ms gets
        // 2 s, so the clock condition is met before the limit.
        runUntil(() -> System.currentTimeMillis() >= end, milliseconds / 1000 + 1);
    }
}
