/*
 * Plays a channel end to end through ChannelManager: an HttpServer on a random loopback address
 * answers the channel request, the test waits for PlaybackService to be bound, then sendTone sends
 * one second of signed RTP/Opus datagrams to UDP port 16384. The main looper is idled by hand at
 * each step because the HTTP answer, the binding and the service's 1-s checks only run there. The
 * WAV written to the path in the streamcatcher.audioSink property is then read back and checked
 * for level and for the 440 Hz tone. Last, port 16384 is shown to be free again after stopStream.
 */
package com.lanvanor.audioeverywheresdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.DeviceInformation;
import com.lanvanor.audioeverywheresdk.business.services.PlaybackService;
import com.sun.net.httpserver.HttpServer;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Playing a channel: the channel manager asks the box (here an HTTP server on port 8000 of a
 * loopback address of its own) to stream and binds PlaybackService, whose native library receives
 * the box's RTP/Opus datagrams on UDP port 16384 and plays them into the audio output stand-in's
 * WAV. A stream that stops arriving is reported; stopping ends the receive loop and frees the port.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackStreamTest {
    private static final double TONE = 440;

    @Test
    public void playsTheBoxStreamReportsWhenItStopsArrivingAndStops() throws Exception {
        File wav = File.createTempFile("sink", ".wav");
        System.setProperty("streamcatcher.audioSink", wav.getPath());
        // nextInt(254)+1 gives 1 to 254 and nextInt(253)+2 gives 2 to 254, so the address is never
        // in 127.0.0.x and two runs rarely share a port-8000 socket.
        String boxAddress = "127.0." + (1 + new Random().nextInt(254)) + "." + (2 + new Random().nextInt(253));
        HttpServer box = HttpServer.create(new InetSocketAddress(boxAddress, 8000), 0);
        box.createContext("/", exchange -> {
            // Length -1 sends 200 with no body, so every path the manager asks for gets the same
            // empty success.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        box.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Robolectric.setupContentProvider(InitializationProvider.class); // as the phone does at start: it initializes WorkManager
            List<String> messages = new ArrayList<>();
            // Only the delay-disconnect action passes the filter, so the list compared later holds
            // one entry per such broadcast.
            LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    messages.add(intent.getAction());
                }
            }, new IntentFilter("com.lanvanor.audioeverywhere.delaydisconnectmessage"));

            ChannelManager manager = new ChannelManager(false);
            manager.setContext(app);
            manager.setUsingHttps(false);
            manager.setDeviceInformation(new DeviceInformation("maker", "fingerprint", "device-1"));
            manager.setNotificationBuilder(new NotificationBuilder("Stream Catcher", android.R.drawable.ic_media_play, Activity.class));
            AudioChannel channel = new AudioChannel().setIpAddress(boxAddress).setChannelNumber("1").setTitle("Tour").setApiVersion(2);
            manager.startStreamOfChannel(channel, "Listening to Tour", false, null, true);
            // Polls for up to 10 s in 20-ms real sleeps; if the service never binds, the loop just
            // ends and the assertNotNull below fails.
            for (long end = System.currentTimeMillis() + 10000; manager.mCurrentService == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle(); // the box's answer, then the binding
            }
            PlaybackService service = manager.mCurrentService;
            assertNotNull(service);

            // 1000 ms at 20 ms per datagram is 50 datagrams of 960 samples: 48000 samples, one
            // second at 48 kHz.
            sendTone(1000);
            Thread.sleep(200);
            // The tone ended 200 ms ago, so a nonzero delay shows the service has noticed that
            // nothing more arrives.
            assertTrue(service.getDelayTime() > 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // three 1-s checks that find it starving
            assertEquals(List.of("com.lanvanor.audioeverywhere.delaydisconnectmessage"), messages);

            // Skips the 44-byte WAV header and reads the rest as little-endian 16-bit samples; a
            // 96044-byte file gives 48000 samples.
            ByteBuffer data = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
            short[] pcm = new short[(data.limit() - 44) / 2];
            data.position(44);
            data.asShortBuffer().get(pcm);
            // At 48 kHz, more than 24000 samples means over half of the one-second tone reached
            // the output.
            assertTrue("samples played: " + pcm.length, pcm.length > 24000);
            // w is the tone's step in radians per sample, about 0.0576, and c = 2cos(w), about
            // 1.9967; the Goertzel recurrence below keeps only its last two states, s1 and s2.
            double energy = 0, w = 2 * Math.PI * TONE / 48000, c = 2 * Math.cos(w), s1 = 0, s2 = 0;
            for (short x : pcm) {
                energy += (double) x * x;
                double s0 = x + c * s1 - s2;
                s2 = s1;
                s1 = s0;
            }
            // For a pure 440 Hz sine of amplitude A over N samples the power term is about
            // (N·A/2)² and the energy about N·A²/2, so the share comes out near 1; noise or
            // another pitch drives it toward 0.
            double toneShare = 2 * (s1 * s1 + s2 * s2 - c * s1 * s2) / (pcm.length * energy); // Goertzel
            assertTrue("rms " + Math.sqrt(energy / pcm.length) + ", tone share " + toneShare,
                    energy / pcm.length > 2000 * 2000 && toneShare > 0.8);

            manager.stopStream(null);
            shadowOf(Looper.getMainLooper()).idle(); // unbinding destroys the service
            DatagramSocket port = null;
            // The bind succeeds only once the receive loop has closed its socket; a
            // SocketException means the port is still held, so the bind is retried every 20 ms for
            // up to 3 s.
            for (long end = System.currentTimeMillis() + 3000; port == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
                try {
                    port = new DatagramSocket(16384);
                } catch (SocketException stillOpen) {
                }
            }
            assertNotNull("the receive loop closed the socket", port);
            port.close();
        } finally {
            // Runs even when an assertion fails, so the port-8000 server and the temporary WAV
            // never outlive the test.
            box.stop(0);
            wav.delete();
        }
    }

    /** Sends the box's stream of a tone: one signed RTP/Opus datagram every 20 ms, in the format atop src/main/c/codecutils.c. */
    private static void sendTone(int milliseconds) throws Exception {
        // 48 kHz mono, matching the 960-sample frames and the 48000 used in the Goertzel check.
        OpusEncoder encoder = new OpusEncoder(48000, 1, OpusApplication.OPUS_APPLICATION_AUDIO);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(new byte[64], "HmacSHA256")); // a public channel's empty key, zero-padded to HMAC's block as HMAC does
        short[] pcm = new short[960];
        // 1275 bytes is the largest single Opus frame, so every encode fits.
        byte[] opus = new byte[1275];
        try (DatagramSocket udp = new DatagramSocket()) {
            for (int packet = 0; packet < milliseconds / 20; packet++) {
                for (int i = 0; i < 960; i++) {
                    // The phase uses the absolute sample index packet*960+i, so the sine carries
                    // on across frame boundaries without a jump.
                    pcm[i] = (short) (8000 * Math.sin(2 * Math.PI * TONE * (packet * 960 + i) / 48000));
                }
                int length = encoder.encode(pcm, 0, 960, opus, 0, opus.length);
                // A 12-byte RTP header, then the Opus frame, then the 32-byte HMAC-SHA256 tag.
                ByteBuffer datagram = ByteBuffer.allocate(12 + length + 32);
                // 0x80 is RTP version 2 with no padding, extension or CSRCs; then payload type 111
                // with the marker clear, the packet index as sequence number, a timestamp
                // advancing 960 per packet and a fixed SSRC.
                datagram.put((byte) 0x80).put((byte) 111).putShort((short) packet).putInt(packet * 960).putInt(0x5eed).put(opus, 0, length);
                // The tag covers the header and the Opus payload only; doFinal then resets the
                // Mac, so each packet is signed on its own.
                mac.update(datagram.array(), 0, 12 + length);
                datagram.put(mac.doFinal());
                udp.send(new DatagramPacket(datagram.array(), datagram.capacity(), InetAddress.getLoopbackAddress(), 16384));
                // Pacing at 20 ms makes the datagrams arrive at the rate they play.
                Thread.sleep(20);
            }
        }
    }
}
