/*
 * Native library codecUtils: the natives of com.lanvanor.audioeverywheresdk.business.utils.CodecUtils
 * and .Oboe. It receives a channel's stream on the phone's UDP socket, checks and decodes it, and
 * queues the PCM for the audio output device (stubs/c/audio_output.h), which pulls 20 ms every 20 ms.
 *
 * Wire format, box -> phone: one UDP datagram every 20 ms to the phone's port (16384):
 *   1. RTP fixed header, 12 bytes, network byte order: V=2, P=0, X=0, CC=0 (a receiver skips 4*CC
 *      CSRC bytes); M (marker) = 1 on every packet while a public announcement is on (getPA), else 0;
 *      PT = 111; sequence number +1 per packet; timestamp in 48 kHz samples (+960 per packet);
 *      SSRC fixed per stream.
 *   2. Payload: one Opus packet, 48 kHz, 20 ms (960 samples per channel), mono or stereo; decoded
 *      into the channel count the output was opened with (Oboe.initializeOboeEngine(stereo)).
 *   3. Trailer: HMAC over header + payload, key = the channel key as UTF-8 bytes (empty for a public
 *      channel): HMAC-SHA1 (20 bytes) after setSha1Encryption(true), else HMAC-SHA256 (32 bytes).
 *      A datagram whose trailer doesn't match is dropped (counted, not played).
 *   An EMPTY payload (header + trailer only) ends the stream: processIncomingAudio returns and
 *   validateUIUpdate() then gives 0 (1 when setRunning(false) ended the loop).
 * Heartbeat, phone -> box: sendSolicitation sends one datagram from the phone's socket to
 *   <serverAddress>:<port>, payload = the token as UTF-8 bytes (empty when none).
 */
#include <errno.h>
#include <netdb.h>
#include <netinet/in.h>
#include <pthread.h>
#include <stdatomic.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <time.h>
#include <unistd.h>

#include <jni.h>
#include <openssl/crypto.h>
#include <openssl/evp.h>
#include <openssl/hmac.h>
#include <opus/opus.h>

#include "audio_output.h"

#define RATE 48000
#define FRAME 960             /* samples per channel in 20 ms */
#define QUEUE (50 * FRAME)    /* the output queue holds 1 s */
#define MAX_DECODED 5760      /* 120 ms, the longest Opus packet */

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER; /* guards everything below but the atomics */
static atomic_int running, sha1;
static OpusDecoder *decoder;
static short *queue;          /* ring of interleaved frames */
static int channels = 2, head, count, ended, pa, have_previous;
static long long starving_since; /* us; 0 while audio flows */
static double jitter, previous_arrival;
static uint32_t previous_timestamp;

static long long now_us(void)
{
    struct timespec t;

    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec * 1000000LL + t.tv_nsec / 1000;
}

/* The string's UTF-8 bytes (String.getBytes("UTF-8")) in a malloc'd buffer; null gives none. */
static unsigned char *utf8(JNIEnv *env, jstring s, int *length)
{
    jbyteArray bytes = NULL;
    unsigned char *b;

    if (s)
        bytes = (*env)->CallObjectMethod(env, s, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, s),
                "getBytes", "(Ljava/lang/String;)[B"), (*env)->NewStringUTF(env, "UTF-8"));
    *length = bytes ? (*env)->GetArrayLength(env, bytes) : 0;
    b = malloc(*length + 1);
    if (bytes)
        (*env)->GetByteArrayRegion(env, bytes, 0, *length, (jbyte *)b);
    return b;
}

/* Queues decoded frames; when the queue is full the oldest give way. Called with lock held. */
static void push(const short *pcm, int frames)
{
    for (int i = 0; queue && i < frames; i++) {
        if (count == QUEUE) {
            head = (head + 1) % QUEUE;
            count--;
        }
        memcpy(queue + (head + count++) % QUEUE * channels, pcm + i * channels, 2 * channels);
    }
}

/* The output device's callback: hands it up to frames queued frames and notes when it starves. */
static int pull(short *pcm, int frames)
{
    int n;

    pthread_mutex_lock(&lock);
    n = count < frames ? count : frames;
    for (int i = 0; i < n; i++, head = (head + 1) % QUEUE, count--)
        memcpy(pcm + i * channels, queue + head * channels, 2 * channels);
    if (n)
        starving_since = 0;
    else if (!starving_since)
        starving_since = now_us();
    pthread_mutex_unlock(&lock);
    return n;
}

JNIEXPORT jint JNICALL Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_openUDPSocket(
        JNIEnv *env, jclass c, jint port, jint timeoutMs)
{
    struct sockaddr_in address = { .sin_family = AF_INET, .sin_port = htons(port), .sin_addr.s_addr = htonl(INADDR_ANY) };
    struct timeval timeout = { timeoutMs / 1000, timeoutMs % 1000 * 1000 };
    int one = 1, fd = socket(AF_INET, SOCK_DGRAM, 0);

    if (fd < 0)
        return -1;
    if (setsockopt(fd, SOL_SOCKET, SO_REUSEADDR, &one, sizeof one) < 0
            || setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &timeout, sizeof timeout) < 0
            || bind(fd, (struct sockaddr *)&address, sizeof address) < 0) {
        perror("codecUtils: UDP socket");
        close(fd);
        return -1;
    }
    return fd;
}

JNIEXPORT jint JNICALL Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_closeUDPSocket(
        JNIEnv *env, jclass c, jint fd)
{
    return close(fd);
}

JNIEXPORT void JNICALL Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_sendSolicitation(
        JNIEnv *env, jclass c, jint port, jint fd, jstring serverAddress, jstring token)
{
    struct addrinfo hints = { .ai_family = AF_INET, .ai_socktype = SOCK_DGRAM }, *server;
    const char *host = serverAddress ? (*env)->GetStringUTFChars(env, serverAddress, NULL) : NULL;
    char service[12];
    unsigned char *payload;
    int length, sent = -1;

    snprintf(service, sizeof service, "%d", port);
    if (host && getaddrinfo(host, service, &hints, &server) == 0) {
        payload = utf8(env, token, &length);
        sent = sendto(fd, payload, length, 0, server->ai_addr, server->ai_addrlen);
        free(payload);
        freeaddrinfo(server);
    }
    if (sent < 0)
        fprintf(stderr, "codecUtils: solicitation to %s:%d failed\n", host ? host : "(no server)", port);
    if (host)
        (*env)->ReleaseStringUTFChars(env, serverAddress, host);
}

JNIEXPORT void JNICALL Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_processIncomingAudio(
        JNIEnv *env, jclass c, jstring channelKey, jint fd, jint maxPacket)
{
    int key_length, n, length, header, frames, dropped = 0;
    unsigned char *key = utf8(env, channelKey, &key_length), *packet = malloc(maxPacket), mac[EVP_MAX_MD_SIZE];
    short *pcm = malloc(MAX_DECODED * 2 * sizeof(short));
    const EVP_MD *md;
    unsigned int mac_length;
    uint32_t timestamp;
    double arrival, d;

    while (atomic_load(&running)) {
        n = recv(fd, packet, maxPacket, 0);
        if (n < 0) {
            if (errno == EAGAIN || errno == EWOULDBLOCK || errno == EINTR || errno == ECONNREFUSED)
                continue; /* a timeout: look at the running flag again */
            perror("codecUtils: receive");
            break;
        }
        md = atomic_load(&sha1) ? EVP_sha1() : EVP_sha256();
        length = n - EVP_MD_size(md);
        if (length < 12 || !HMAC(md, key, key_length, packet, length, mac, &mac_length)
                || CRYPTO_memcmp(mac, packet + length, mac_length) != 0) {
            dropped++;
            continue;
        }
        header = 12 + 4 * (packet[0] & 0x0F);
        if (header > length) {
            dropped++;
            continue;
        }
        pthread_mutex_lock(&lock);
        if (header == length) {
            ended = 1;
            pthread_mutex_unlock(&lock);
            break;
        }
        pa = packet[1] >> 7;
        /* RFC 3550 6.4.1 interarrival jitter, in timestamp units */
        arrival = now_us() * (RATE / 1e6);
        timestamp = (uint32_t)packet[4] << 24 | packet[5] << 16 | packet[6] << 8 | packet[7];
        if (have_previous) {
            d = arrival - previous_arrival - (int32_t)(timestamp - previous_timestamp);
            jitter += ((d < 0 ? -d : d) - jitter) / 16;
        }
        have_previous = 1;
        previous_arrival = arrival;
        previous_timestamp = timestamp;
        frames = decoder ? opus_decode(decoder, packet + header, length - header, pcm, MAX_DECODED, 0) : -1;
        if (frames > 0)
            push(pcm, frames);
        pthread_mutex_unlock(&lock);
    }
    if (dropped)
        fprintf(stderr, "codecUtils: %d datagrams dropped\n", dropped);
    free(key);
    free(packet);
    free(pcm);
}

JNIEXPORT jboolean JNICALL Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_resetDecoder(
        JNIEnv *env, jclass c)
{
    int error;

    pthread_mutex_lock(&lock);
    if (decoder)
        opus_decoder_destroy(decoder);
    decoder = opus_decoder_create(RATE, channels, &error);
    ended = 0;
    have_previous = 0;
    jitter = 0;
    pthread_mutex_unlock(&lock);
    return decoder != NULL;
}

JNIEXPORT void JNICALL Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_setRunning(
        JNIEnv *env, jclass c, jboolean on)
{
    atomic_store(&running, on);
}

JNIEXPORT void JNICALL Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_setSha1Encryption(
        JNIEnv *env, jclass c, jboolean on)
{
    atomic_store(&sha1, on);
}

JNIEXPORT jint JNICALL Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_getPackagesOnQueue(
        JNIEnv *env, jclass c)
{
    int frames;

    pthread_mutex_lock(&lock);
    frames = count / FRAME;
    pthread_mutex_unlock(&lock);
    return frames;
}

/* Milliseconds the output has found the queue empty while running; 0 while audio flows. */
JNIEXPORT jint JNICALL Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_getDelayTime(
        JNIEnv *env, jclass c)
{
    int delay = 0;

    pthread_mutex_lock(&lock);
    if (atomic_load(&running) && starving_since)
        delay = (now_us() - starving_since) / 1000 + 1;
    pthread_mutex_unlock(&lock);
    return delay;
}

JNIEXPORT jlong JNICALL Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_getJitter(
        JNIEnv *env, jclass c)
{
    jlong value;

    pthread_mutex_lock(&lock);
    value = jitter;
    pthread_mutex_unlock(&lock);
    return value;
}

JNIEXPORT jlong JNICALL Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_getPA(
        JNIEnv *env, jclass c)
{
    jlong value;

    pthread_mutex_lock(&lock);
    value = pa;
    pthread_mutex_unlock(&lock);
    return value;
}

JNIEXPORT jint JNICALL Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_validateUIUpdate(
        JNIEnv *env, jclass c)
{
    jint value;

    pthread_mutex_lock(&lock);
    value = !ended;
    pthread_mutex_unlock(&lock);
    return value;
}

JNIEXPORT void JNICALL Java_com_lanvanor_audioeverywheresdk_business_utils_Oboe_initializeOboeEngine(
        JNIEnv *env, jclass c, jboolean stereo)
{
    int count_of_channels = stereo ? 2 : 1;

    audio_output_close();
    pthread_mutex_lock(&lock);
    channels = count_of_channels;
    free(queue);
    queue = malloc(QUEUE * channels * sizeof(short));
    head = count = 0;
    starving_since = 0;
    pthread_mutex_unlock(&lock);
    audio_output_open(env, count_of_channels, pull);
}

JNIEXPORT void JNICALL Java_com_lanvanor_audioeverywheresdk_business_utils_Oboe_stopPlaybackFromCurrentQueue(
        JNIEnv *env, jclass c)
{
    audio_output_close();
    pthread_mutex_lock(&lock);
    head = count = 0;
    starving_since = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_lanvanor_audioeverywheresdk_business_utils_Oboe_destroyQueue(
        JNIEnv *env, jclass c)
{
    pthread_mutex_lock(&lock);
    free(queue);
    queue = NULL;
    head = count = 0;
    pthread_mutex_unlock(&lock);
}

/* The headset is gone: the output stream is closed; the queue stays until it is stopped or destroyed. */
JNIEXPORT void JNICALL Java_com_lanvanor_audioeverywheresdk_business_utils_Oboe_setHeadsetDisconnected(
        JNIEnv *env, jclass c)
{
    audio_output_close();
}
