/*
 * Shared string and integer literals used across the SDK. They cover preference names and keys,
 * network ports and service-discovery types, streaming command codes, channel data keys, and asset
 * URL pieces. Keys are matched as exact text, so changing a value breaks anything already stored
 * or sent under the old one.
 */
package com.lanvanor.audioeverywheresdk.helper.constants;

public class Constants {

    /**
     * Name of the preference store; changing it makes previously saved values unreachable.
     */
    public final static String APP_PREFERENCES = "AppPreferences";
    public static final String EMPTY_STRING = "";
    public static final String UNKNOWN_VERSION = "Unknown";

    /**
     * Multiply seconds by this to get milliseconds, for example 5 * 1000 = 5000 ms.
     */
    public static final int ONE_SECOND_ON_MILIS = 1000;

    /**
     * Preferences constants
     */
    public static final String USE_LOUDSPEAKER = "useLoudspeaker";
    public static final String LISTENING_TEXT = "listeningText";
    public static final String MIN_SENSITIVITY = "rssiSensitivity";
    public static final String SHA1_ENCRYPTION = "sha1Encryption";
    public static final String TOKEN_SOLICITATION = "TokenSolicitation";
    /**
     * Single slash used to join URI path segments.
     */
    public static final String URI_PATH_SEPARATOR = "/";

    public static final String DEMO_MODE_ENABLED = "demoMoeEnabled";
    public static final String DEMO_MODE_FILE = "demoFile";
    /**
     * Starts with a slash, so it is appended directly to a path without adding a separator.
     */
    public static final String DEMO_INFORAMTION_FILE_APPENDIX = "/file_";
    public static final String PDF_FILE_EXTENSION = ".pdf";
    public static final String NOTIFICATION_FACTORY = "notificationFactory";

    /**
     * Port number 16384, used for UDP traffic.
     */
    public static final int UDP_PORT = 16384;
    public static final int EXXTRACTOR_RESTFUL_SERVICE_PORT = 8000;
    /**
     * Service type written as _service._protocol.local., the DNS-SD form used for mDNS lookups;
     * the trailing dot is part of the name.
     */
    public static final String AVAHI_SERVICE_TYPE = "_lw-server._tcp.local.";
    /**
     * Older service type, kept alongside the current one.
     */
    public static final String AVAHI_SERVICE_TYPE_LEGACY = "_AsClient_LanvaNor._tcp.local.";
    /**
     * Streaming command codes; they must stay distinct, with 1 meaning start and 2 meaning stop.
     */
    public static final int START_STREAMING = 1;
    public static final int STOP_STREAMING = 2;

    /**
     * Channel constants
     */
    public static final String CHANNEL_TITLE = "channelTitle";
    public static final String CHANNEL_BACKGROUND_COLOR = "ColorString";
    public static final String IMAGE_URL = "ImageUrl";
    public static final String RESOURCE_ID_FROM_BARCODE = "ResourceId";
    public static final String CHANNEL_KEY = "channelKey";
    public static final String CHANNEL_MONO_OR_STEREO = "channelAudioType";
    /**
     * Android resource URI scheme; under Android's convention a package name and resource path
     * follow it.
     */
    public static final String ANDROID_RESOURCE_URI_SCHEMA = "android.resource://";

    /**
     * Literal token including the angle brackets, so any match against it must use the exact text.
     */
    public static final String ASSETS_PLACEHOLDER = "<Server>";
    public static final String ASSETS_PROTOCOL = "http://";
    public static final String PLAYBACK_EXTRA = "Messenger";
}
