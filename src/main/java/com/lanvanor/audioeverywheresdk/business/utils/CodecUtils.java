/*
 * Declares the JNI bridge to native audio code; these methods have no Java bodies and bind at
 * runtime to the loaded libraries. The static initializer loads opus and then codecUtils the first
 * time the class is initialized, so the first call to any method here triggers both loads. A
 * failed load aborts class initialization.
 */
package com.lanvanor.audioeverywheresdk.business.utils;

public class CodecUtils {

    static {
        System.loadLibrary("opus");
        System.loadLibrary("codecUtils");
    }

    static public native void processIncomingAudio(String channelKey, int socket, int maxPacket);

    static public native boolean resetDecoder();

    static public native void setRunning(boolean running);

    static public native int getPackagesOnQueue();

    static public native int getDelayTime();

    static public native int openUDPSocket(int port, int timeoutMs);

    static public native int closeUDPSocket(int socket);

    static public native void sendSolicitation(int port, int socket, String serverAddress, String token);

    static public native long getJitter();

    static public native long getPA();

    static public native int validateUIUpdate();

    static public native void setSha1Encryption(boolean signChecksum);
}
