/*
 * STAND-IN for the phone's audio output device (on a phone: an Oboe output stream). This host has no
 * sound device, so this file behaves like one: once opened, its own thread asks the library's callback
 * for one 20 ms frame (960 samples per channel, 48 kHz) every 20 ms of real time and "plays" it.
 * The PCM it is given is appended to a WAV file (16-bit little-endian PCM, 48 kHz, the opened channel
 * count; the header's sizes are rewritten after each write, so the file is always valid) named by the
 * Java system property streamcatcher.audioSink, read when the output is opened; without it the PCM is
 * discarded. The silence it plays while the callback has nothing is not written: the file holds
 * exactly the audio the library handed to the device, in order.
 */
#include <pthread.h>
#include <stdatomic.h>
#include <stdio.h>
#include <string.h>
#include <time.h>

#include "audio_output.h"

#define RATE 48000
#define PERIOD 960 /* frames in 20 ms */

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER; /* guards open and close */
static pthread_t thread;
static int opened, channels;
static atomic_int stopping;
static audio_output_callback pull;
static FILE *wav;
static unsigned int data_bytes;

static void le(unsigned char *p, unsigned int v, int n)
{
    while (n--) {
        *p++ = v;
        v >>= 8;
    }
}

static void put32(long at, unsigned int v)
{
    unsigned char b[4];

    le(b, v, 4);
    fseek(wav, at, SEEK_SET);
    fwrite(b, 1, 4, wav);
}

/* Appends to an existing WAV of the same channel count, else starts a new one. */
static FILE *open_wav(const char *path)
{
    unsigned char h[44];
    FILE *f = fopen(path, "r+b");

    if (f && fread(h, 1, 44, f) == 44 && !memcmp(h, "RIFF", 4) && h[22] == channels) {
        fseek(f, 0, SEEK_END);
        data_bytes = ftell(f) - 44;
        return f;
    }
    if (f)
        fclose(f);
    if (!(f = fopen(path, "w+b"))) {
        perror("audio_output: sink");
        return NULL;
    }
    memcpy(h, "RIFF\0\0\0\0WAVEfmt ", 16);
    le(h + 16, 16, 4);
    le(h + 20, 1, 2);
    le(h + 22, channels, 2);
    le(h + 24, RATE, 4);
    le(h + 28, RATE * 2 * channels, 4);
    le(h + 32, 2 * channels, 2);
    le(h + 34, 16, 2);
    memcpy(h + 36, "data", 4);
    le(h + 40, 0, 4);
    fwrite(h, 1, 44, f);
    data_bytes = 0;
    return f;
}

static void *run(void *unused)
{
    short pcm[PERIOD * 2];
    struct timespec next;
    int n;

    clock_gettime(CLOCK_MONOTONIC, &next);
    while (!atomic_load(&stopping)) {
        n = pull(pcm, PERIOD);
        if (wav && n > 0) {
            fseek(wav, 0, SEEK_END);
            fwrite(pcm, 2 * channels, n, wav); /* x86_64 and aarch64 are little-endian */
            data_bytes += 2 * channels * n;
            put32(4, 36 + data_bytes);
            put32(40, data_bytes);
            fflush(wav);
        }
        next.tv_nsec += 20000000;
        if (next.tv_nsec >= 1000000000) {
            next.tv_sec++;
            next.tv_nsec -= 1000000000;
        }
        clock_nanosleep(CLOCK_MONOTONIC, TIMER_ABSTIME, &next, NULL);
    }
    return NULL;
}

static void close_locked(void)
{
    if (!opened)
        return;
    atomic_store(&stopping, 1);
    pthread_join(thread, NULL);
    opened = 0;
    if (wav)
        fclose(wav);
    wav = NULL;
}

void audio_output_open(JNIEnv *env, int count, audio_output_callback callback)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring path = (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, "streamcatcher.audioSink"));
    const char *p;

    pthread_mutex_lock(&lock);
    close_locked();
    channels = count;
    pull = callback;
    if (path) {
        p = (*env)->GetStringUTFChars(env, path, NULL);
        wav = open_wav(p);
        (*env)->ReleaseStringUTFChars(env, path, p);
    }
    atomic_store(&stopping, 0);
    opened = pthread_create(&thread, NULL, run, NULL) == 0;
    if (!opened) {
        fprintf(stderr, "audio_output: cannot start the output thread\n");
        if (wav)
            fclose(wav);
        wav = NULL;
    }
    pthread_mutex_unlock(&lock);
}

void audio_output_close(void)
{
    pthread_mutex_lock(&lock);
    close_locked();
    pthread_mutex_unlock(&lock);
}
