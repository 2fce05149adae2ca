package org.lanvanor.streamcatcher.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import com.google.mlkit.common.internal.MlKitInitProvider;
import com.lanvanor.audioeverywheresdk.business.receivers.RemoteControlReceiver;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.lanvanor.streamcatcher.ui.activities.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The app's host here (not a test): it starts MainActivity under Robolectric as a phone would,
 * with the phone's Wi-Fi connected at 127.0.0.1, moves Robolectric's clock with real time while it
 * runs the main looper, and takes typed commands from standard input, one a line:
 * <pre>
 *   screen               the visible views of the window and its dialogs: id name, text, a switch's
 *                        state; then what the app started outside itself and its toasts since the
 *                        last screen, its notification and a pending permission request
 *   tap ID|TEXT [N]      click the view with that id name, else the one showing that text (the Nth
 *                        of several)
 *   scroll ID [up]       scroll that list or scroll view a page down (up)
 *   type ID TEXT         put the text into that field
 *   ime ID               press the keyboard's action key in that field
 *   back                 press the Back key
 *   allow | deny         answer the system's permission request
 *   open LINK            open a link in the app
 *   media KEY            press a headset's media key: play, pause, play_pause, next, previous
 *   notification ACTION  press an action of the app's notification
 *   wifi on|off          turn the phone's Wi-Fi on or off
 *   box COMMAND          not the phone's: hands the command on, in its turn, to the stand-in box
 *                        (the file the system property streamcatcher.boxCommands names)
 *   wait SECONDS         let time pass
 *   shot FILE.png        save a picture of the screen
 *   quit
 * </pre>
 * The phone has a phone's screen, an earpiece and a loudspeaker, and a mail and a store app (the app
 * asks for them). The system property streamcatcher.link starts the app from that link.
 * Robolectric runs only inside a JUnit runner, so {@link #main} hands this class to JUnit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class AppHost {
    /** The phone's address on the Wi-Fi network: this machine. */
    public static final String PHONE_ADDRESS = "127.0.0.1";

    private final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true);
    private Context context;
    private ActivityController<MainActivity> controller;
    private Activity activity;
    private ShadowActivity.PermissionsRequest answeredRequest;
    private int toastsShown;
    private long lastTick;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppHost.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Does the phone's part at start that Robolectric leaves out: a build fingerprint like a phone's
     * (the SDK reads its first four parts), the content providers of the manifest created (the
     * startup provider initialises WorkManager), alarms that fire when due, and a media player that
     * takes the clips it is given (demo mode's raw clips) as playable, silent: Robolectric decodes no
     * media, and its MediaPlayer.create gives null for a clip it doesn't know.
     */
    public static void bootPhone() {
        ShadowBuild.setFingerprint("google/sdk_gphone64/emu64:15/AP3A/1:userdebug/dev-keys");
        // A process of its own: the receivers of an earlier test's activities are gone, and the startup
        // components (WorkManager) start anew with this test's application
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        Robolectric.setupContentProvider(InitializationProvider.class, "org.lanvanor.streamcatcher.androidx-startup");
        ShadowAlarmManager.setAutoSchedule(true);
        ShadowMediaPlayer.setMediaInfoProvider(clip -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * For tests: runs the main looper with its clock following real time, at most 100 ms a turn (a
     * busy machine's slow turns can't outrun the clock), until the condition holds.
     */
    public static void runUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
        long last = System.nanoTime();
        for (long end = last + seconds * 1_000_000_000L; !condition.getAsBoolean(); ) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(Math.min(now - last, 100_000_000L)));
            last = now;
        }
    }

    /** Makes the phone's Wi-Fi the active, connected network, with the phone at PHONE_ADDRESS. */
    public static void connectWifi(Context context) throws Exception {
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");   // as a phone names it
        shadowOf(connectivityManager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivityManager).setActiveNetworkInfo(wifi);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName(PHONE_ADDRESS));
        shadowOf(wifiInfo).setSSID("venue");
        shadowOf(context.getSystemService(WifiManager.class)).setConnectionInfo(wifiInfo);
    }

    @Test
    public void run() throws Exception {
        context = org.robolectric.RuntimeEnvironment.getApplication();
        bootPhone();
        // ML Kit's provider too, once a process (the tests leave it out): the QR code scanner's decoder
        Robolectric.setupContentProvider(MlKitInitProvider.class, "org.lanvanor.streamcatcher.mlkitinitprovider");
        // Robolectric's native graphics set up their JNI references on first use, unguarded: done
        // here on the main thread, before the app's image loaders' threads race to do it (it crashed)
        try (FileInputStream empty = new FileInputStream("/dev/null")) {
            BitmapFactory.decodeFileDescriptor(empty.getFD());
        }
        setWifi(true);
        shadowOf(context.getSystemService(AudioManager.class)).setOutputDevices(List.of(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE).build(),
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build()));
        installApp(context, "mail", new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        installApp(context, "store", new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        // Frames at the display's pace: a layout that asks for another waits for the next frame, as
        // on a phone, instead of looping within the same moment (the demo venue's text banner re-lays
        // its text on every pass).
        ShadowChoreographer.setPaused(true);

        BlockingQueue<String> commands = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    commands.add(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            commands.add("quit");
        }, "stdin");
        reader.setDaemon(true);
        reader.start();

        lastTick = System.nanoTime();
        String link = System.getProperty("streamcatcher.link");
        controller = Robolectric.buildActivity(MainActivity.class, link == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        activity = controller.get();
        out.println("started " + activity.getClass().getSimpleName()
                + "; commands: screen, tap, scroll, type, ime, back, allow, deny, open, media, notification, wifi, box, wait, shot, quit");
        while (true) {
            String line = commands.poll(20, TimeUnit.MILLISECONDS);
            tick();
            if (line == null || line.trim().isEmpty()) {
                continue;
            }
            try {
                if (!execute(line.trim())) {
                    break;
                }
            } catch (Throwable t) {
                out.println("error: " + t);
                t.printStackTrace();
            }
            tick();
            out.flush();
        }
    }

    /** An app of the phone's that opens that intent (Robolectric starts the others the app asks for without one). */
    public static void installApp(Context context, String name, Intent intent) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = name;
        app.activityInfo.name = name + ".Main";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    /**
     * Moves the clock by the real time that passed and runs what became due on the main looper,
     * then draws the windows that changed, as the display would (drawing runs the views' slides).
     */
    private void tick() {
        long now = System.nanoTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - lastTick));
        lastTick = now;
        for (View window : windows()) {
            if (window.isDirty() && window.getWidth() > 0 && window.getHeight() > 0) {
                window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    private boolean execute(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        String argument = words.length > 1 ? line.substring(words[0].length()).trim() : "";
        switch (words[0]) {
            case "quit":
                return false;
            case "screen":
                printScreen();
                break;
            case "tap":
                tap(argument);
                break;
            case "scroll": {
                View view = find(words[1]);
                int page = words.length > 2 && words[2].equals("up") ? -view.getHeight() : view.getHeight();
                if (view instanceof AbsListView) {
                    ((AbsListView) view).scrollListBy(page);
                } else {
                    view.scrollBy(0, page);
                }
                out.println("scrolled " + line.substring(7));
                break;
            }
            case "type": {
                EditText field = (EditText) find(words[1]);
                field.requestFocus();
                field.setText(words.length > 2 ? words[2] : "");
                out.println("typed into " + words[1]);
                break;
            }
            case "ime": {
                EditText field = (EditText) find(argument);
                int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                out.println("action key in " + argument);
                break;
            }
            case "back": {
                View top = windows().get(windows().size() - 1);
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                out.println("back");
                break;
            }
            case "allow":
            case "deny":
                answerPermissionRequest(words[0].equals("allow"));
                break;
            case "open": {
                // singleTask: the running activity gets the link
                controller.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(argument))).resume();
                out.println("opened " + argument);
                break;
            }
            case "media": {
                int key = KeyEvent.keyCodeFromString("KEYCODE_MEDIA_" + argument.toUpperCase());
                if (key == KeyEvent.KEYCODE_UNKNOWN) {
                    out.println("no media key " + argument);
                    break;
                }
                pressMediaKey(context, key);
                out.println("pressed media key " + argument);
                break;
            }
            case "notification":
                pressNotificationAction(argument);
                break;
            case "wifi":
                setWifi(argument.equals("on"));
                out.println("Wi-Fi " + argument);
                break;
            case "box":
                try (OutputStream box = new FileOutputStream(System.getProperty("streamcatcher.boxCommands"), true)) {
                    box.write((argument + "\n").getBytes());
                }
                out.println("sent to the box: " + argument);
                break;
            case "wait": {
                long end = System.nanoTime() + (long) (Double.parseDouble(argument) * 1e9);
                while (System.nanoTime() < end) {
                    Thread.sleep(20);
                    tick();
                }
                out.println("waited " + argument + " s");
                break;
            }
            case "shot":
                shot(argument);
                break;
            default:
                out.println("unknown command: " + words[0]);
        }
        return true;
    }

    /** A media key pressed and released, as the system hands it to the app's receiver. */
    public static void pressMediaKey(Context context, int keyCode) {
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(new ComponentName(context, RemoteControlReceiver.class))
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode)));
        }
    }

    /** Starts the service an action of the app's notification names, as the system does for its intent, or sends its broadcast. */
    private void pressNotificationAction(String name) throws Exception {
        for (Notification notification : shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications()) {
            for (Notification.Action action : notification.actions == null ? new Notification.Action[0] : notification.actions) {
                if (name.equalsIgnoreCase(String.valueOf(action.title))) {
                    PendingIntent pending = action.actionIntent;
                    Intent intent = shadowOf(pending).getSavedIntent();
                    if (shadowOf(pending).isServiceIntent()) {
                        Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent)
                                .create().startCommand(0, 1);
                    } else {
                        pending.send();
                    }
                    out.println("pressed " + name);
                    return;
                }
            }
        }
        out.println("no notification action " + name);
    }

    /** Connects the phone's Wi-Fi, or turns it off, and tells the apps, as the system does. */
    private void setWifi(boolean on) throws Exception {
        if (on) {
            connectWifi(context);
        } else {
            ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
            shadowOf(connectivityManager).setActiveNetworkInfo(null);   // (which forgets every network)
            shadowOf(connectivityManager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
            shadowOf(context.getSystemService(WifiManager.class)).setConnectionInfo(ShadowWifiInfo.newInstance());
        }
        context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The root views of the windows on screen, the activity's first and the topmost last. */
    private static List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.getVisibility() == View.VISIBLE) {
                roots.add(root);
            }
        }
        return roots;
    }

    private ShadowActivity.PermissionsRequest pendingPermissionRequest() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        return request == answeredRequest ? null : request;
    }

    private void answerPermissionRequest(boolean allow) {
        ShadowActivity.PermissionsRequest request = pendingPermissionRequest();
        if (request == null) {
            out.println("no permission request");
            return;
        }
        answeredRequest = request;
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allow) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        out.println((allow ? "allowed " : "denied ") + String.join(", ", request.requestedPermissions));
    }

    private void printScreen() {
        List<View> roots = windows();
        for (int i = 0; i < roots.size(); i++) {
            out.println(i == 0 ? "== screen" : "== dialog");
            print(roots.get(i), 0);
        }
        for (Intent started; (started = shadowOf(activity.getApplication()).getNextStartedActivity()) != null; ) {
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())   // the system's own, shown below
                    && (started.getComponent() == null || !started.getComponent().getPackageName().equals(context.getPackageName()))) {
                out.println("== system: opened in another app: " + started.getAction() + " " + started.getData()
                        + (started.getType() == null ? "" : " " + started.getType()));
            }
        }
        List<Toast> toasts = shadowOf(activity.getApplication()).getShownToasts();
        for (Toast toast : toasts.subList(toastsShown, toasts.size())) {
            out.println("== toast: \"" + ReflectionHelpers.getField(Shadow.extract(toast), "text") + "\"");
        }
        toastsShown = toasts.size();
        for (Notification notification : shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications()) {
            StringBuilder actions = new StringBuilder();
            for (Notification.Action action : notification.actions == null ? new Notification.Action[0] : notification.actions) {
                actions.append(' ').append(action.title);
            }
            out.println("== notification: \"" + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \""
                    + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"  actions:" + actions);
        }
        ShadowActivity.PermissionsRequest request = pendingPermissionRequest();
        if (request != null) {
            out.println("== system: permission request " + String.join(", ", request.requestedPermissions) + "  (allow / deny)");
        }
        out.println("==");
    }

    private void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String label = label(view);
        if (label != null) {
            out.println("  ".repeat(depth + 1) + label);
            depth++;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth);
            }
        }
    }

    /** "id [Class] text" for a view with an id or a text, null for a plain container. */
    private static String label(View view) {
        String id = idName(view);
        CharSequence text = null;
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            text = field.getText().length() > 0 ? field.getText() : "(" + field.getHint() + ")";
        } else if (view instanceof TextView) {
            text = ((TextView) view).getText();
        } else if (view instanceof ImageView) {
            text = view.getContentDescription();
        }
        boolean hasText = text != null && text.length() > 0;
        if (id == null && !hasText) {
            return null;
        }
        StringBuilder label = new StringBuilder();
        if (id != null) {
            label.append(id).append(' ');
        }
        label.append('[').append(view.getClass().getSimpleName()).append(']');
        if (hasText) {
            label.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
        }
        if (view instanceof CompoundButton) {
            label.append(((CompoundButton) view).isChecked() ? " (on)" : " (off)");
        }
        if (!view.isEnabled()) {
            label.append(" (disabled)");
        }
        return label.toString();
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The visible view with that id name, else with that text, the topmost window first; a key
     * that ends in a number N that no view is called picks the Nth of the views called by the rest.
     */
    private static View find(String key) {
        List<View> found = findAll(key);
        int index = 0;
        int space = key.lastIndexOf(' ');
        if (found.isEmpty() && space > 0 && key.substring(space + 1).matches("[1-9][0-9]*")) {
            index = Integer.parseInt(key.substring(space + 1)) - 1;
            found = findAll(key.substring(0, space));
        }
        if (index >= found.size()) {
            throw new IllegalArgumentException("nothing on screen is called " + key);
        }
        return found.get(index);
    }

    private static List<View> findAll(String key) {
        List<View> roots = windows();
        List<View> found = new ArrayList<>();
        for (boolean byText : new boolean[] {false, true}) {
            for (int i = roots.size() - 1; i >= 0 && found.isEmpty(); i--) {
                findAll(roots.get(i), key, byText, found);
            }
        }
        return found;
    }

    private static void findAll(View view, String key, boolean byText, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (byText ? view instanceof TextView && key.equalsIgnoreCase(((TextView) view).getText().toString().trim())
                : key.equals(idName(view))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findAll(group.getChildAt(i), key, byText, found);
            }
        }
    }

    /** Clicks the view, or the nearest clickable view around it; a list row is clicked as an item. */
    private void tap(String key) {
        View view = find(key);
        for (View current = view; current != null; ) {
            ViewParent parent = current.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(current);
                list.performItemClick(current, position, list.getItemIdAtPosition(position));
                out.println("tapped " + key);
                return;
            }
            if (current.isClickable()) {
                if (!current.isEnabled()) {
                    out.println(key + " is disabled");
                } else {
                    current.performClick();
                    out.println("tapped " + key);
                }
                return;
            }
            current = parent instanceof View ? (View) parent : null;
        }
        out.println(key + " does not react to a tap");
    }

    private void shot(String file) throws Exception {
        List<View> roots = windows();
        View screen = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (View window : roots.subList(1, roots.size())) {
            int[] position = new int[2];
            window.getLocationOnScreen(position);
            canvas.save();
            canvas.translate(position[0], position[1]);
            window.draw(canvas);
            canvas.restore();
        }
        try (OutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        out.println("saved " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
