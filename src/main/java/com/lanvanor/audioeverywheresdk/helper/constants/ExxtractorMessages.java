package com.lanvanor.audioeverywheresdk.helper.constants;

/**
 * Action strings identifying media-button presses: next, previous, play, pause and play/pause. Any
 * sender and receiver must use these exact literals, because matching compares the text as
 * written, character for character.
 */
public class ExxtractorMessages {
    public static final String NEXT_TRACK_WAS_PRESSED = "audioeveryhere.mediabutton.next";
    public static final String PREVIOUS_TRACK_WAS_PRESSED = "audioeverywhere.mediabutton.previous";
    public static final String PLAY_BUTTON_WAS_PRESSED = "audioecverywhere.mediabutton.play";
    public static final String PAUSE_BUTTON_WAS_PRESSED = "audioeverywhere.mediabutton.pause";
    public static final String PLAY_PAUSE_BUTTON_WAS_PRESSED = "audioecverywhere.mediabutton.playpause";
}
