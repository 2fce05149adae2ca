/*
 * Decodes escaped text, handing the decoding to AudioChannel.
 */
package org.lanvanor.streamcatcher.helpers;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;

/**
 * Venue and channel names arrive with their non-ASCII characters written as "\\uXXXX" escapes.
 * The SDK's AudioChannel decodes its own legacy titles the same way, so both share its decoder.
 */
public class UnicodeConverter {

    /**
     * @return the text with each "\\uXXXX" escape replaced by its character; null for null
     */
    public static String decode(String text) {
        // Null is handled here, so the shared decoder is never called with it.
        return text == null ? null : AudioChannel.evaluateUnicode(text);
    }
}
