/*
 * Runs the SDK connection end to end under Robolectric, against a small HTTP server on a random
 * loopback address. setUp fakes a connected Wi-Fi with a fixed phone address and loads the answers
 * the server gives by path. It also records every request and every broadcast action. Each test
 * first calls connectAndSync, which connects, fetches the location and starts channel polling, in
 * that order. Tests then drive streams and check the requests, the channel states and the started
 * playback service. await pumps the main looper, because callbacks run only when it is idled.
 */
package com.lanvanor.audioeverywheresdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.Location;
import com.lanvanor.audioeverywheresdk.business.services.PlaybackService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.ServiceException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The SDK connection against a box served over plain http on port 8000 of a loopback address of
 * its own; nothing listens on 443 there, so the https attempts fail at once.
 */
@RunWith(RobolectricTestRunner.class)
public class ExxtractorConnectionTest {

    /**
     * Set as the Wi-Fi address in setUp; the stream request must carry it as myAppIpAddress.
     */
    private static final String PHONE_ADDRESS = "127.0.0.1";

    /**
     * Gives 127.0.x.y, with x from 1 to 254 and y from 2 to 254, for example 127.0.37.200. Since x
     * is never 0, the box never shares the phone's address.
     */
    private final String boxAddress = "127.0." + (1 + new Random().nextInt(254)) + "." + (2 + new Random().nextInt(253));
    /** Path to status and body; anything else answers 404. */
    private final Map<String, String[]> answers = new ConcurrentHashMap<>();
    /** "METHOD path?query body" of every request the box received. */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Broadcast actions in order of arrival; connectAndSync waits for LIST_UPDATED among them.
     */
    private final List<String> broadcasts = new ArrayList<>();
    private HttpServer box;
    private ExxtractorConnection connection;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The device id is built from the first four parts of a device's build fingerprint.
        ShadowBuild.setFingerprint("google/sdk_gphone64/emu64:15/AP3A/1:userdebug/dev-keys");
        // Android creates the manifest's providers when the process starts; this one starts WorkManager.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // Robolectric shadows report a connected Wi-Fi network whose address is PHONE_ADDRESS.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName(PHONE_ADDRESS));
        shadowOf(context.getSystemService(WifiManager.class)).setConnectionInfo(wifiInfo);

        // The box sends secondaryColor without a leading '#', and
        // connectsByAddressAndPollsTheChannels expects it back as #445566.
        answers.put("/exxtractor/api/v2/location", new String[]{"200", "{\"skin\":{\"primaryColor\":\"#112233\",\"secondaryColor\":\"445566\"},"
                + "\"detail\":{\"name\":\"Harbour Hall\",\"vendorUniqueIdentifier\":\"7\",\"appStoreUrl\":\"market://details?id=x\",\"exxtractorVersion\":\"3.0\"}}"});
        // Both channels point at the box itself, so stream requests come back to this server. This
        // order is the order the titles are checked in.
        answers.put("/exxtractor/api/v2/networkChannels", new String[]{"200", "["
                + "{\"number\":\"1\",\"title\":\"Main stage\",\"ipAddress\":\"" + boxAddress + "\",\"apiVersion\":2},"
                + "{\"number\":\"2\",\"title\":\"Commentary\",\"ipAddress\":\"" + boxAddress + "\",\"apiVersion\":2}]"});
        answers.put("/exxtractor/api/v2/featuredContents", new String[]{"200", "[]"});
        // An empty 200 lets both the POST that starts a stream and the DELETE that stops it
        // succeed; one test replaces it with a 503.
        answers.put("/exxtractor/api/v2/stream", new String[]{"200", ""});

        box = HttpServer.create(new InetSocketAddress(boxAddress, 8000), 0);
        // The handler runs on the server's threads while the test reads the results, hence the
        // concurrent map and list.
        box.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The URI keeps its query, so a GET with no body is recorded with a trailing space, as
            // the location assertion expects.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            String[] answer = answers.getOrDefault(exchange.getRequestURI().getPath(), new String[]{"404", ""});
            byte[] bytes = answer[1].getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // A length of -1 tells HttpServer that no body follows, which the empty answers need;
            // otherwise the exact byte count is sent.
            exchange.sendResponseHeaders(Integer.parseInt(answer[0]), bytes.length == 0 ? -1 : bytes.length);
            // Closing the body stream completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        box.start();

        connection = new ExxtractorConnection(context, false);
        connection.registerBroadcastReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        });
    }

    @After
    public void tearDown() {
        connection.destroyManager();
        // A delay of 0 closes the server without waiting for open exchanges to finish.
        box.stop(0);
    }

    @Test
    public void connectsByAddressAndPollsTheChannels() {
        Result located = connectAndSync();

        Location location = (Location) located.response;
        assertEquals("Harbour Hall", location.getVenueDetail().getName());
        assertEquals("#112233", location.getCurrentSkin().getPrimaryColor());
        assertEquals("#445566", location.getCurrentSkin().getSecondaryColor());
        assertTrue(requests.contains("GET /exxtractor/api/v2/location?os=2&device=2 "));

        List<String> titles = new ArrayList<>();
        for (AudioChannel channel : connection.getChannelList()) {
            titles.add(channel.getTitle());
        }
        assertEquals(List.of("Main stage", "Commentary"), titles);
        assertTrue(broadcasts.contains(AudioEverywhereMessages.LIST_UPDATED));
    }

    @Test
    public void startsAndStopsAChannel() {
        connectAndSync();
        connection.setNotificationBuilder(new NotificationBuilder("Stream Catcher", android.R.drawable.ic_media_play, Activity.class));
        // Index 1 is Commentary, number 2, which the POST must name as channelNum.
        AudioChannel channel = connection.getChannelList().get(1);

        Result started = new Result();
        connection.startStreamOfChannel(channel, "Listening to Commentary", true, started, false);
        // The callback alone is not enough; the checks below also need the bound playback service.
        await(() -> started.done && connection.mCurrentChannelManager.mCurrentService != null);

        assertNull(started.failure);
        assertTrue(requests.stream().anyMatch(request -> request.startsWith("POST /exxtractor/api/v2/stream ")
                && request.contains("\"channelNum\":\"2\"") && request.contains("\"myAppIpAddress\":\"" + PHONE_ADDRESS + "\"")
                && request.contains("\"myAppUdpPort\":16384")));
        assertEquals(AudioChannel.ChannelStatus.PLAYING, channel.getState());
        // Robolectric records started services, so the intent's extras are what the connection
        // handed to PlaybackService.
        Intent bound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PlaybackService.class.getName(), bound.getComponent().getClassName());
        assertNotNull(bound.getParcelableExtra("Messenger"));
        assertEquals("Listening to Commentary", bound.getStringExtra("listeningText"));
        assertEquals("Commentary", bound.getStringExtra("channelTitle"));
        assertEquals("", bound.getStringExtra("channelKey"));
        assertEquals(boxAddress, bound.getStringExtra("demoFile"));
        assertTrue(bound.getBooleanExtra("sha1Encryption", false));
        assertTrue(bound.getBooleanExtra("channelAudioType", false));
        assertTrue(connection.mCurrentChannelManager.mCurrentService.isRunning());

        Result stopped = new Result();
        connection.stopStream(stopped);
        await(() -> stopped.done);

        assertNull(stopped.failure);
        // Only the method, the path and the deviceId parameter are checked, not the id's value.
        assertTrue(requests.stream().anyMatch(request -> request.startsWith("DELETE /exxtractor/api/v2/stream?deviceId=")));
        assertEquals(AudioChannel.ChannelStatus.STOPPED, channel.getState());
        assertNull(connection.mCurrentChannelManager.mCurrentService);
    }

    @Test
    public void reportsServerErrorsAndUnreachableServers() {
        connectAndSync();
        // Replaced only after connecting, so just the stream request gets the 503 with a JSON
        // message.
        answers.put("/exxtractor/api/v2/stream", new String[]{"503", "{\"message\":\"channel busy\"}"});
        AudioChannel channel = connection.getChannelList().get(1);

        Result started = new Result();
        connection.startStreamOfChannel(channel, "Listening to Commentary", true, started, false);
        await(() -> started.done);

        // The SDK exception wraps a ServiceException that carries the HTTP code and the message
        // from the body.
        ServiceException serviceException = (ServiceException) started.failure.getCause();
        assertEquals(503, serviceException.getCode());
        assertEquals("channel busy", serviceException.getMessage());
        assertEquals(AudioChannel.ChannelStatus.ISSUE, channel.getState());
        assertNull(connection.mCurrentChannelManager.mCurrentService);

        // With the box stopped, nothing answers on port 8000, so the location request must end in
        // onFailure before await's deadline.
        box.stop(0);
        Result located = new Result();
        connection.updateExtractrLocation(Location.PHONE, located);
        await(() -> located.done);
        assertNotNull(located.failure);
    }

    /**
     * Connects the way the app does: by address, then the location, then channel polling.
     */
    private Result connectAndSync() {
        Result connected = new Result();
        connection.connectToServer(boxAddress, 5, connected);
        assertNull(connected.failure);

        Result located = new Result();
        connection.updateExtractrLocation(Location.PHONE, located);
        await(() -> located.done);
        assertNull(located.failure);

        // Polling fills the channel list; its first LIST_UPDATED broadcast is the sign that the
        // list can be read.
        connection.startSyncingChannelWithExxtractor(Location.PHONE);
        await(() -> broadcasts.contains(AudioEverywhereMessages.LIST_UPDATED));
        return located;
    }

    /**
     * Runs the main looper, where Retrofit delivers its callbacks, until the condition holds.
     */
    private static void await(BooleanSupplier condition) {
        // Ten seconds at most; fail throws an error, which ends the loop.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            // Runs everything posted to the main looper, then sleeps 10 ms so the server and
            // network threads can make progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set; the loop goes on until the condition holds or the
                // deadline passes.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Records the outcome of one SDK call. done is set last, after the response or failure is
     * stored, and either onSuccess form counts as success.
     */
    private static class Result implements AudioEverywhereResponseHandler<Object> {
        boolean done;
        Object response;
        AudioEverywhereException failure;

        @Override
        public void onSuccess() {
            done = true;
        }

        @Override
        public void onSuccess(Object response) {
            this.response = response;
            done = true;
        }

        @Override
        public void onFailure(AudioEverywhereException exception) {
            failure = exception;
            done = true;
        }
    }
}
