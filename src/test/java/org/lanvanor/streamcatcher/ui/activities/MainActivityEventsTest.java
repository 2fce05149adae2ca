/*
 * Each test boots the phone through AppHost, builds MainActivity with Robolectric and drains the
 * main looper after every action. This lets fragment transactions, dialogs and local broadcasts
 * take effect before the assertions look. start and screen are the shared entry points: start
 * prepares Wi-Fi and the phone-state permission before the activity exists, and screen reports
 * which fragment fills homeFragmentPlaceholder. closeTheApp finishes and destroys the activity,
 * then drains the looper again so nothing it posted runs in the next test.
 */
package org.lanvanor.streamcatcher.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.lanvanor.audioeverywheresdk.AudioEverywhereMessages;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.host.AppHost;
import org.lanvanor.streamcatcher.ui.fragment.HelpFragment;
import org.lanvanor.streamcatcher.ui.fragment.ScanningFragment;
import org.lanvanor.streamcatcher.ui.fragment.ServerSelectionFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * MainActivity's own controls and events: the Connect button, the device's keys, and the SDK's
 * messages after the activity has been paused and resumed.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityEventsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    @After
    public void closeTheApp() {
        controller.get().finish();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity start(boolean wifi) throws Exception {
        AppHost.bootPhone();
        if (wifi) {
            AppHost.connectWifi(app);
        }
        // Granted before the activity is built, so these tests start past the permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static Fragment screen(MainActivity activity) {
        // Idles first so a pending fragment transaction has been committed before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.homeFragmentPlaceholder);
    }

    /** Sends a key the way a device does: down, then up, to the activity's window. */
    private static boolean press(MainActivity activity, int keyCode) {
        View window = activity.getWindow().getDecorView();
        // Only the down event's result is returned; the up event completes the key press.
        boolean consumed = window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
        return consumed;
    }

    @Test
    public void theConnectButtonConnectsToTheTypedServer() throws Exception {
        MainActivity activity = start(true);
        // Cancelling the automatic scan leads to server selection.
        activity.findViewById(R.id.cancelScanning).performClick();
        assertTrue(screen(activity) instanceof ServerSelectionFragment);

        ((EditText) activity.findViewById(R.id.targetServerText)).setText("box.local");
        activity.findViewById(R.id.connectButton).performClick();

        Fragment scanning = screen(activity);
        assertTrue(scanning instanceof ScanningFragment);
        // The typed host reaches the new scanning screen as its targetServer argument.
        assertEquals("box.local", scanning.getArguments().getString("targetServer"));
    }

    @Test
    public void theVolumeKeysSetTheVolumeAndBackLeavesHelp() throws Exception {
        MainActivity activity = start(false);   // not on Wi-Fi: the error offers help
        // Without Wi-Fi the scan's error dialog is already showing; its neutral button opens help.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(screen(activity) instanceof HelpFragment);
        AudioManager audio = app.getSystemService(AudioManager.class);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Volume up must be consumed and raise the music stream by exactly one step.
        assertTrue(press(activity, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Back pops help off the back stack and returns to the screen that follows the failed
        // scan.
        press(activity, KeyEvent.KEYCODE_BACK);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(screen(activity) instanceof ServerSelectionFragment);
    }

    @Test
    public void afterPausesAStreamThatStopsArrivingShowsOneMessage() throws Exception {
        MainActivity activity = start(true);
        controller.pause().resume();   // the user looks at another app, twice
        controller.pause().resume();

        // what PlaybackService sends when the box's stream stops arriving
        MessagingHelper sdk = new MessagingHelper();
        sdk.setContext(app);
        // Sent through the SDK's local messaging with the application as context; the idle then
        // runs its receivers.
        sdk.sendMessageLocally(new Intent(AudioEverywhereMessages.DELAY_DISCONNECT_MESSAGE));
        shadowOf(Looper.getMainLooper()).idle();

        int shown = 0;
        // Counts every shown AlertDialog whose message is disconnect_message; String.valueOf turns
        // a null message into "null", which never matches. A count above one means the message was
        // handled more than once after the resumes.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && activity.getString(R.string.disconnect_message)
                    .equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }
}
