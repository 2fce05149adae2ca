/*
 * Wraps the list of audio channels as one object; the list is stored and returned as given, and is
 * null when unset.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.util.List;

public class AudioChannelInfo {
    private List<AudioChannel> mAudioChannels;

    public List<AudioChannel> getAudioChannels() {
        return mAudioChannels;
    }

    public void setAudioChannels(List<AudioChannel> audioChannels) {
        this.mAudioChannels = audioChannels;
    }
}
