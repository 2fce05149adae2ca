/*
 * Defines player actions: stopping the stream, playing or keying a channel, and showing a
 * private-channel dialog. It also declares HMAC and hex-encoding helpers.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;

import java.security.SignatureException;

public interface AudioPlayer {

    void stopStream();

    void playSelectedChannel(AudioChannel audioChannel);

    void setChannelKey(String key, AudioChannel audioChannel);

    String hashMac(String message, String secret) throws SignatureException;

    void showPrivateDialog(final AudioChannel audioChannel);

    String toHexString(byte[] bytes);

}
