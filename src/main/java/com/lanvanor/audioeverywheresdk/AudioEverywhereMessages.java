package com.lanvanor.audioeverywheresdk;

/** List of all messages defined for AudioEverywhere SDK. */
public class AudioEverywhereMessages {
    /**
     * These action strings are matched exactly by any receiver, so a change in spelling or case
     * here breaks the match with code that still uses the old value.
     */
    public static final String DELAY_DISCONNECT_ACTION = "com.lanvanor.audioeverywhere.delaydisconnectaction";
    public static final String DELAY_DISCONNECT_MESSAGE = "com.lanvanor.audioeverywhere.delaydisconnectmessage";
    public static final String DELAY_SKIP_DISCONNECT_MESSAGE = "com.lanvanor.audioeverywhere.delayskipdisconnectmessage";
    /**
     * This value uses a different package prefix and spelling from the other actions; senders and
     * receivers must use this constant and not type the string again.
     */
    public static final String PLAYBACK_INTERRUPTED = "com.lanvanor.adioeverywhere.playbackInterrputed";

    /** Message broadcasted when the {@link AudioEverywhereHttpCommander} Service state changes. Returned object is a String describing the new State.*/
    public static final String SERVICE_STATE_CHANGED = "com.lanvanor.audioeverywhere.serviceStateChanged";

    /** Message broadcasted when AudioEverywhereHttpCommander is set to a new state*/
    public static final String NEW_PLAYBACK_VALUE = "com.lanvanor.audioeverywhere.newPlaybackValue";

    /** Message broadcasted when a old session is closed, returns the session description.*/
    public static final String SESSION_CLOSED = "com.lanvanor.audioeverywhere.sessionClosed";

    /** Message broadcasted when the playback state is changed.*/
    public static final String PLAYBACK_STATE_CHANGE = "com.lanvanor.audioeverywhere.playbackStateChange";

    /** Message broadcasted when the information from {@link AudioEverywhereHttpCommander} has updated */
    public static final String CHANGE_INFORMATION = "com.lanvanor.audioeverywhere.st@ateChangeInformation";

    /** Message broadcasted when the channels list is updated */
    public static final String LIST_UPDATED = "com.lanvanor.audioeverywhere.channelListUpdated";

    /** Message broadcasted when a new channel is chosen and this channel is sending information of neighbors to audio driver*/
    public static final String NEIGHBORS_INFORMATION_UPDATED = "com.lanvanor.audioeverywhere.neighborsUpdated";

    /** Message broadcasted when demo mode status changes */
    public static final String DEMO_MODE_ENABLED = "com.lanvanor.audioeverywhere.demoModeEnabled";

    /** Message sent when update of UI is needed to check selected channel*/
    public static final String UPDATE_CHANNEL_UI = "com.lanvanor.audioeverywhere.updateChannelUI";

    /** Message sent when a PA announcement should begin*/
    public static final String OPEN_PA_ANNOUNCEMENT = "com.lanvanor.audioeverywhere.openPAAnnouncement";

    /** Message sent when a PA announcement should be closed*/
    public static final String CLOSE_PA_ANNOUNCEMENT = "com.lanvanor.audioeverywhere.closePAAnnouncement";

    /** Message sent when the scanning service is created*/
    public static final String SCAN_SERVICE_CREATE = "com.lanvanor.audioeverywhere.scanServiceStarted";
}
