/*
 * Stand-in for the audio server box (a device), not a rebuild of it. It lets the app run on a
 * machine with no box: it advertises _lw-server._tcp.local. with JmDNS, serves over plain http on
 * <address>:8000 the calls the app makes, all built from a venue file, and streams each channel's
 * tone to the phone as RTP/Opus datagrams in the wire format the phone's native library reads.
 *
 * Start (see the README): java -cp <classes and dependencies> standin.box.AudioServerBox <venue.json> <address>
 * It then takes commands from standard input, one a line: "pa N on|off" (channel N's public
 * announcement), "stop" and "start" (the box goes away and comes back).
 * In a test: new AudioServerBox().start(address, venueFile) ... stop().
 */
package standin.box;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class AudioServerBox {

    public static final String SERVICE_TYPE = "_lw-server._tcp.local.";
    public static final int HTTP_PORT = 8000;
    private static final int SAMPLE_RATE = 48000;
    private static final int FRAME_SAMPLES = 960;

    private final ObjectMapper mMapper = new ObjectMapper();
    private final Map<String, Stream> mStreams = new HashMap<>();
    private final Set<String> mServedFiles = new HashSet<>();
    private final Set<String> mPaChannels = ConcurrentHashMap.newKeySet();
    private String mAddress;
    private File mFolder;
    private ObjectNode mVenue;
    private boolean mSha1;
    private HttpServer mHttpServer;
    private ExecutorService mHttpExecutor;
    private ScheduledExecutorService mTimer;
    private DatagramSocket mSocket;
    private JmDNS mJmdns;

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: AudioServerBox <venue.json> <address>");
            System.exit(2);
        }
        AudioServerBox box = new AudioServerBox();
        box.start(args[1], new File(args[0]));
        Runtime.getRuntime().addShutdownHook(new Thread(box::stop));
        System.out.println("Stand-in audio server box on http://" + args[1] + ":" + HTTP_PORT);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words.length == 3 && words[0].equals("pa")) {
                box.setPublicAnnouncement(words[1], words[2].equals("on"));
            } else if (line.trim().equals("stop")) {
                box.stop();
            } else if (line.trim().equals("start")) {
                try {
                    box.start(args[1], new File(args[0]));
                } catch (IOException e) {
                    System.out.println("box: " + e);
                    continue;
                }
            } else {
                System.out.println("box commands: pa N on|off, stop, start");
                continue;
            }
            System.out.println("box: " + line.trim());
        }
    }

    /** Loads the venue file, then serves, streams and advertises on the given address until stop(). */
    public synchronized void start(String address, File venueFile) throws IOException {
        mAddress = address;
        mFolder = venueFile.getAbsoluteFile().getParentFile();
        ObjectNode venue = (ObjectNode) mMapper.readTree(venueFile);
        mSha1 = !versionAtLeast(venue.path("version").asText(), "4.2");
        mServedFiles.clear();
        mPaChannels.clear();
        resolveFileUrls(venue);
        for (JsonNode channel : venue.withArray("channels")) {
            if (!channel.path("passphrase").asText().isEmpty()) {
                // The box keeps a private channel's passphrase in the form the phone sends it.
                ((ObjectNode) channel).put("passphrase", hashPassphrase(channel.get("passphrase").asText()));
            }
        }
        InetAddress inetAddress = InetAddress.getByName(address);
        mHttpServer = HttpServer.create(new InetSocketAddress(inetAddress, HTTP_PORT), 0);
        mSocket = new DatagramSocket(new InetSocketAddress(inetAddress, 0));
        mTimer = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "box-stream-timer");
            thread.setDaemon(true);
            return thread;
        });
        mHttpExecutor = Executors.newCachedThreadPool();
        mHttpServer.createContext("/", this::handle);
        mHttpServer.setExecutor(mHttpExecutor);
        mHttpServer.start();
        mJmdns = JmDNS.create(inetAddress, "box-" + address.replace('.', '-'));
        mJmdns.registerService(ServiceInfo.create(SERVICE_TYPE, "Audio server box " + address, HTTP_PORT, ""));
        mVenue = venue;
    }

    /** Ends every stream with its end-of-stream datagram, stops serving and unregisters the service. */
    public synchronized void stop() {
        if (mVenue == null) {
            return;
        }
        for (Stream stream : mStreams.values()) {
            stream.end();
        }
        mStreams.clear();
        mTimer.shutdownNow();
        mSocket.close();
        mHttpServer.stop(0);
        mHttpExecutor.shutdownNow();
        try {
            // Closing unregisters the service: the phone sees it removed.
            mJmdns.close();
        } catch (IOException e) {
            System.err.println("JmDNS close failed: " + e);
        }
        mVenue = null;
    }

    /** Turns a public announcement on or off on a channel: its list entry and the RTP marker bit of its packets. */
    public void setPublicAnnouncement(String channelNumber, boolean on) {
        if (on) {
            mPaChannels.add(channelNumber);
        } else {
            mPaChannels.remove(channelNumber);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        try {
            JsonNode body = null;
            byte[] raw = exchange.getRequestBody().readAllBytes();
            if (raw.length > 0) {
                body = mMapper.readTree(raw);
            }
            synchronized (this) {
                route(exchange, method, path, exchange.getRequestURI().getQuery(), body);
            }
        } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
            sendError(exchange, 400, "Malformed JSON body: " + e.getOriginalMessage());
        } catch (Exception e) {
            sendError(exchange, 500, e.toString());
        }
    }

    private void route(HttpExchange exchange, String method, String path, String query, JsonNode body) throws Exception {
        String call = method + " " + path;
        switch (call) {
            case "GET /exxtractor/api/v2/location":
                ObjectNode location = mMapper.createObjectNode();
                location.set("skin", mVenue.get("skin"));
                location.set("detail", mVenue.path("detail").deepCopy());
                ((ObjectNode) location.get("detail")).put("exxtractorVersion", mVenue.path("version").asText());
                if (mVenue.has("welcomeAd")) {
                    location.set("welcomeAd", mVenue.get("welcomeAd"));
                }
                sendJson(exchange, 200, location);
                return;
            case "GET /exxtractor/api/v2/networkChannels":
            case "GET /exxtractor/api/v3/privateChannels":
                sendJson(exchange, 200, channelList());
                return;
            case "GET /exxtractor/api/v2/featuredContents":
                sendJson(exchange, 200, mVenue.withArray("featuredContents"));
                return;
            case "GET /exxtractor/api/v2/offers":
                sendJson(exchange, 200, mVenue.withArray("offers"));
                return;
            case "GET /exxtractor/api/v2/files":
                sendJson(exchange, 200, mVenue.withArray("files"));
                return;
            case "POST /exxtractor/api/v2/stats":
                sendJson(exchange, 200, mMapper.createObjectNode());
                return;
            case "POST /exxtractor/api/v2/stream":
            case "POST /exxtractor/api/v3/privateStream":
                startStream(exchange, body == null ? null : body.get("audioStream"));
                return;
            case "DELETE /exxtractor/api/v2/stream":
                if (query == null || !query.startsWith("deviceId=")) {
                    sendError(exchange, 400, "deviceId is required");
                    return;
                }
                stopStream(query.substring("deviceId=".length()));
                sendJson(exchange, 200, mMapper.createObjectNode());
                return;
            default:
                String name = path.substring(1);
                if (method.equals("GET") && mServedFiles.contains(name)) {
                    String type = name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".png") ? "image/png" : "application/octet-stream";
                    send(exchange, 200, type, Files.readAllBytes(new File(mFolder, name).toPath()));
                } else {
                    sendError(exchange, 404, "No such call: " + call);
                }
        }
    }

    private ArrayNode channelList() {
        ArrayNode list = mMapper.createArrayNode();
        for (JsonNode channel : mVenue.withArray("channels")) {
            ObjectNode entry = channel.deepCopy();
            entry.remove("passphrase");
            entry.remove("toneHz");
            entry.put("ipAddress", mAddress);
            entry.put("isPrivate", channel.hasNonNull("passphrase"));
            entry.put("isPA", mPaChannels.contains(channel.path("number").asText()));
            list.add(entry);
        }
        return list;
    }

    private void startStream(HttpExchange exchange, JsonNode audioStream) throws Exception {
        if (audioStream == null || !audioStream.hasNonNull("myAppIpAddress") || audioStream.path("myAppUdpPort").asInt() <= 0) {
            sendError(exchange, 400, "audioStream with myAppIpAddress and myAppUdpPort is required");
            return;
        }
        ObjectNode channel = findChannel(audioStream.path("channelNum").asText());
        if (channel == null) {
            sendError(exchange, 404, "No channel " + audioStream.path("channelNum").asText());
            return;
        }
        String key = "";
        if (channel.hasNonNull("passphrase")) {
            key = audioStream.path("passphrase").asText();
            if (!channel.get("passphrase").asText().equals(key)) {
                sendError(exchange, 403, "Wrong passphrase for channel " + channel.path("number").asText());
                return;
            }
        }
        String deviceId = audioStream.path("deviceInformation").path("deviceId").asText();
        stopStream(deviceId);
        InetSocketAddress phone = new InetSocketAddress(audioStream.get("myAppIpAddress").asText(), audioStream.get("myAppUdpPort").asInt());
        Stream stream = new Stream(channel, phone, key);
        mStreams.put(deviceId, stream);
        stream.mTask = mTimer.scheduleAtFixedRate(stream, 0, 20, TimeUnit.MILLISECONDS);
        sendJson(exchange, 200, mMapper.createObjectNode());
    }

    private void stopStream(String deviceId) {
        Stream stream = mStreams.remove(deviceId);
        if (stream != null) {
            stream.end();
        }
    }

    private ObjectNode findChannel(String number) {
        for (JsonNode channel : mVenue.withArray("channels")) {
            if (channel.path("number").asText().equals(number)) {
                return (ObjectNode) channel;
            }
        }
        return null;
    }

    /** The hash the app makes of a typed password: HMAC-SHA1 with its fixed key below box 4.2, else SHA-256; lowercase hex. */
    private String hashPassphrase(String plain) throws IOException {
        try {
            byte[] hash;
            if (mSha1) {
                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(new SecretKeySpec("YOUR_SECRET_KEY".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
                hash = mac.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            } else {
                hash = MessageDigest.getInstance("SHA-256").digest(plain.getBytes(StandardCharsets.UTF_8));
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** A value under a key ending in "Url" or named "url" that is a bare file name is a file beside the venue file: served, and named by its absolute URL. */
    private void resolveFileUrls(JsonNode node) {
        if (node.isArray()) {
            node.forEach(this::resolveFileUrls);
        } else if (node.isObject()) {
            Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> field = fields.next();
                String value = field.getValue().asText();
                if (field.getValue().isTextual() && (field.getKey().endsWith("Url") || field.getKey().equals("url"))
                        && !value.isEmpty() && !value.contains("/")) {
                    mServedFiles.add(value);
                    field.setValue(mMapper.getNodeFactory().textNode("http://" + mAddress + ":" + HTTP_PORT + "/" + value));
                } else {
                    resolveFileUrls(field.getValue());
                }
            }
        }
    }

    static boolean versionAtLeast(String version, String minimum) {
        String[] a = version.split("\\.");
        String[] b = minimum.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return true;
    }

    private void sendJson(HttpExchange exchange, int status, JsonNode json) throws IOException {
        send(exchange, status, "application/json", mMapper.writeValueAsBytes(json));
    }

    private void sendError(HttpExchange exchange, int status, String message) throws IOException {
        sendJson(exchange, status, mMapper.createObjectNode().put("message", message));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    /** One phone's stream: a 20 ms frame of the channel's tone per tick, then an end-of-stream datagram. */
    private class Stream implements Runnable {
        private final String mChannelNumber;
        private final InetSocketAddress mPhone;
        private final Mac mMac;
        private final OpusEncoder mEncoder;
        private final double mToneHz;
        private final Random mRandom = new Random();
        private final int mSsrc = mRandom.nextInt();
        private int mSequence = mRandom.nextInt(0x10000);
        private int mTimestamp = mRandom.nextInt();
        private long mSample;
        private boolean mEnded;
        private ScheduledFuture<?> mTask;

        Stream(ObjectNode channel, InetSocketAddress phone, String key) throws Exception {
            mChannelNumber = channel.path("number").asText();
            mPhone = phone;
            mToneHz = channel.path("toneHz").asDouble();
            String algorithm = mSha1 ? "HmacSHA1" : "HmacSHA256";
            mMac = Mac.getInstance(algorithm);
            // SecretKeySpec refuses an empty key; HMAC pads a key with zero bytes, so one zero byte is the same key.
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            mMac.init(new SecretKeySpec(keyBytes.length == 0 ? new byte[1] : keyBytes, algorithm));
            mEncoder = new OpusEncoder(SAMPLE_RATE, 1, OpusApplication.OPUS_APPLICATION_AUDIO);
        }

        @Override
        public synchronized void run() {
            if (mEnded) {
                return;
            }
            try {
                short[] pcm = new short[FRAME_SAMPLES];
                for (int i = 0; i < FRAME_SAMPLES; i++, mSample++) {
                    pcm[i] = (short) (8000 * Math.sin(2 * Math.PI * mToneHz * mSample / SAMPLE_RATE));
                }
                byte[] packet = new byte[1275];
                int length = mEncoder.encode(pcm, 0, FRAME_SAMPLES, packet, 0, packet.length);
                send(packet, length);
            } catch (Exception e) {
                System.err.println("Stream to " + mPhone + " failed: " + e);
            }
        }

        synchronized void end() {
            mTask.cancel(false);
            if (!mEnded) {
                mEnded = true;
                try {
                    send(new byte[0], 0);
                } catch (IOException e) {
                    System.err.println("End of stream to " + mPhone + " failed: " + e);
                }
            }
        }

        private void send(byte[] payload, int length) throws IOException {
            boolean pa = mPaChannels.contains(mChannelNumber);
            ByteBuffer datagram = ByteBuffer.allocate(12 + length + mMac.getMacLength());
            datagram.put((byte) 0x80).put((byte) ((pa ? 0x80 : 0) | 111)).putShort((short) mSequence)
                    .putInt(mTimestamp).putInt(mSsrc).put(payload, 0, length);
            mMac.update(datagram.array(), 0, 12 + length);
            datagram.put(mMac.doFinal());
            mSocket.send(new DatagramPacket(datagram.array(), datagram.capacity(), mPhone));
            mSequence = (mSequence + 1) & 0xFFFF;
            mTimestamp += FRAME_SAMPLES;
        }
    }
}
