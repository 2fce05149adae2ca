/* Stand-in for the phone's audio output device (on a phone: an Oboe output stream); see audio_output.c. */
#ifndef AUDIO_OUTPUT_H
#define AUDIO_OUTPUT_H

#include <jni.h>

/* Fills pcm with up to frames interleaved 16-bit frames and returns how many it filled. */
typedef int (*audio_output_callback)(short *pcm, int frames);

/* Opens the output at 48 kHz with 1 or 2 channels; it then pulls from callback every 20 ms. */
void audio_output_open(JNIEnv *env, int channels, audio_output_callback callback);

/* Stops and closes the output; does nothing when it is closed. */
void audio_output_close(void);

#endif
