/*
 * Each test boots the phone through AppHost, optionally joins Wi-Fi, builds MainActivity with
 * Robolectric and answers its phone-state permission request by hand. It then reads which fragment
 * fills homeFragmentPlaceholder and what arguments it got. screen drains the main looper before
 * every lookup, so fragment transactions started by clicks have been committed. Starting
 * preferences are written before the activity is built, because the activity reads them while it
 * starts: the last connected server chooses the scan's target, and the kiosk flag trims the
 * drawer. closeTheApp finishes, destroys and drains the activity after each test.
 */
package org.lanvanor.streamcatcher.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.lanvanor.audioeverywheresdk.ExxtractorConnection;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start and the first screens, through MainActivity as the application builds it: the scan
 * that starts on its own, server selection, help from the Wi-Fi error, and the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    @After
    public void closeTheApp() {
        controller.get().finish();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity start(boolean wifi, int phoneStateAnswer) throws Exception {
        AppHost.bootPhone();
        if (wifi) {
            AppHost.connectWifi(context);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Building the activity must request exactly READ_PHONE_STATE; the answer is then
        // delivered with request code 1, since Robolectric has no user to reply.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_PHONE_STATE}, new int[] {phoneStateAnswer});
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment screen(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.homeFragmentPlaceholder);
    }

    @Test
    public void aFreshStartScansTheVenueWhetherThePhoneStateIsGrantedOrDenied() throws Exception {
        // A denied answer still leads to scanning, with automaticScan set and no targetServer.
        MainActivity activity = start(true, PackageManager.PERMISSION_DENIED);

        Fragment scanning = screen(activity);
        assertTrue(scanning instanceof ScanningFragment);
        assertTrue(scanning.getArguments().getBoolean("automaticScan"));
        assertNull(scanning.getArguments().getString("targetServer"));
    }

    @Test
    public void aStartWithAServerInTheHistoryScansForThatServer() throws Exception {
        // Stores the phone's own address as the last connected server in the SDK's preferences
        // before the activity is built.
        context.getSharedPreferences(ExxtractorConnection.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(ExxtractorConnection.LAST_CONNECTED_SERVER_ID, AppHost.PHONE_ADDRESS).commit();

        MainActivity activity = start(true, PackageManager.PERMISSION_GRANTED);

        Fragment scanning = screen(activity);
        assertTrue(scanning instanceof ScanningFragment);
        assertEquals(AppHost.PHONE_ADDRESS, scanning.getArguments().getString("targetServer"));
    }

    @Test
    public void serverSelectionConnectsToATypedHostOrScansTheVenue() throws Exception {
        MainActivity activity = start(true, PackageManager.PERMISSION_GRANTED);

        activity.findViewById(R.id.cancelScanning).performClick();
        assertTrue(screen(activity) instanceof ServerSelectionFragment);
        // Each info button shows a dialog titled for its choice; assertDialogTitled dismisses it
        // so the next dialog becomes the latest.
        activity.findViewById(R.id.manual_server_selection_info).performClick();
        assertDialogTitled(R.string.manual_server_selection);
        activity.findViewById(R.id.venue_scan_selection_info).performClick();
        assertDialogTitled(R.string.venue_scan_selection);

        // With the address field empty, scanButton scans the venue, so no targetServer is passed.
        activity.findViewById(R.id.scanButton).performClick();
        Fragment scanning = screen(activity);
        assertTrue(scanning instanceof ScanningFragment);
        assertNull(scanning.getArguments().getString("targetServer"));

        activity.findViewById(R.id.cancelScanning).performClick();
        // Called only to drain the looper so server selection's views exist again.
        screen(activity);
        ((EditText) activity.findViewById(R.id.targetServerText)).setText("box.local");
        activity.findViewById(R.id.scanButton).performClick();
        assertEquals("box.local", screen(activity).getArguments().getString("targetServer"));

        activity.findViewById(R.id.cancelScanning).performClick();
        screen(activity);
        EditText target = activity.findViewById(R.id.targetServerText);
        target.setText(AppHost.PHONE_ADDRESS);
        // The keyboard's Go action connects just as scanButton does.
        target.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(AppHost.PHONE_ADDRESS, screen(activity).getArguments().getString("targetServer"));
    }

    private void assertDialogTitled(int title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(title), shadowOf(dialog).getTitle().toString());
        dialog.dismiss();
    }

    @Test
    public void moreHelpInTheWifiErrorOpensHelpAndItsBackButtonReturns() throws Exception {
        MainActivity activity = start(false, PackageManager.PERMISSION_GRANTED);   // not on Wi-Fi

        AlertDialog wifiError = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.scanningWiFiErrorTitle), shadowOf(wifiError).getTitle().toString());
        wifiError.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(screen(activity) instanceof HelpFragment);

        // detailBackButton lives in the action bar's custom view, not in the help fragment.
        activity.getSupportActionBar().getCustomView().findViewById(R.id.detailBackButton).performClick();
        // back on the scanning screen, which after its error goes on to server selection
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(screen(activity) instanceof ServerSelectionFragment);
    }

    @Test
    public void theMenuButtonOpensTheDrawerWithAudioSettingsAndAbout() throws Exception {
        MainActivity activity = start(true, PackageManager.PERMISSION_GRANTED);

        assertEquals(Arrays.asList("Audio", "Settings", "About"), openDrawer(activity));
    }

    @Test
    public void aKioskDeviceHasNoAboutInTheDrawer() throws Exception {
        // MainActivity reads the flag from its own preferences (Activity.getPreferences)
        context.getSharedPreferences("ui.activities.MainActivity", Context.MODE_PRIVATE).edit()
                .putBoolean("isKioskDevice", true).commit();

        // Repeats start's steps without checking the permission request; openDrawer drains the
        // looper before looking.
        AppHost.bootPhone();
        AppHost.connectWifi(context);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_GRANTED});

        assertEquals(Arrays.asList("Audio", "Settings"), openDrawer(controller.get()));
    }

    private static List<String> openDrawer(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Starts closed, so the open check below proves the menu button opened it.
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        activity.getSupportActionBar().getCustomView().findViewById(R.id.venueMenuButton).performClick();
        // 60 frames of 16 ms cover about 960 ms; computeScroll advances the drawer's settling
        // slide each frame, since nothing draws the view here.
        for (int frame = 0; frame < 60; frame++) {   // the frames that draw the drawer's slide
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        ListAdapter items = ((ListView) activity.findViewById(R.id.navList)).getAdapter();
        List<String> titles = new ArrayList<>();
        // navList's adapter holds plain strings, read in list order.
        for (int i = 0; i < items.getCount(); i++) {
            titles.add((String) items.getItem(i));
        }
        return titles;
    }
}
