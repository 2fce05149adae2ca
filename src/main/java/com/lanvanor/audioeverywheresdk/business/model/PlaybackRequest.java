/*
 * Carries an audio stream for a playback request; there is a setter but no getter.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class PlaybackRequest {
    private AudioStreamInformation mAudioStream;

    public void setAudioStream(AudioStreamInformation mAudioStream){
        this.mAudioStream = mAudioStream;
    }
}
