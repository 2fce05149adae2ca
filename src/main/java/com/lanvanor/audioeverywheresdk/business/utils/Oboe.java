/*
 * Declares static JNI entry points with no Java bodies; calling one before its native library is
 * loaded throws UnsatisfiedLinkError.
 */
package com.lanvanor.audioeverywheresdk.business.utils;

public class Oboe {

    static public native void setHeadsetDisconnected();

    static public native void stopPlaybackFromCurrentQueue();

    static public native void initializeOboeEngine(boolean inStereo);

    static public native void destroyQueue();
}
