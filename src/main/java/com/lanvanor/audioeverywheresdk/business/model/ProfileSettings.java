/*
 * Carries two language strings, one for text and one for audio, as a mutable value. Each string is
 * stored exactly as given, with no check on its form.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileSettings {

    private String mTextLanguage;
    private String mAudioLanguage;

    /**
     * Starts both languages as empty strings rather than null, so a caller can call string methods
     * on the getters until a setter stores null.
     */
    public ProfileSettings(){
        mTextLanguage = "";
        mAudioLanguage = "";
    }

    public ProfileSettings(String text_language, String audio_language) {
        this.mTextLanguage = text_language;
        this.mAudioLanguage = audio_language;
    }

    @Override
    public String toString() {
        return "settings{" +
                ", text_language=" + mTextLanguage +
                ", audio_language=" + mAudioLanguage +
                '}';
    }

    public String getmTextLanguage() {
        return mTextLanguage;
    }

    public void setmTextLanguage(String mTextLanguage) {
        this.mTextLanguage = mTextLanguage;
    }

    public String getmAudioLanguage() {
        return mAudioLanguage;
    }

    public void setmAudioLanguage(String mAudioLanguage) {
        this.mAudioLanguage = mAudioLanguage;
    }
}
