#!/usr/bin/env bash
# Builds the native library codecUtils for this host with gcc; run by the pom (exec-maven-plugin):
#   native.sh <basedir> <target> <java home>
# It compiles src/main/c with the audio output stand-in of stubs/c into target/native/libcodecUtils.so,
# linking Debian's libopus (libopus-dev) and libcrypto (libssl-dev), and links the libopus.so of the
# host's multiarch folder (/usr/lib/$(gcc -dumpmachine)) beside it for System.loadLibrary("opus"), so
# java.library.path names target/native alone. The gcc step is skipped while the library is newer than
# its sources.
set -euo pipefail
base=$1 out=$2/native java_home=$3
lib=$out/libcodecUtils.so
mkdir -p "$out"
ln -sfn "/usr/lib/$(gcc -dumpmachine)/libopus.so" "$out/libopus.so"
if [ ! -e "$lib" ] || [ -n "$(find "$base/src/main/c" "$base/stubs/c" "$0" -newer "$lib" -print -quit)" ]; then
    gcc -shared -fPIC -O2 -Wall -I"$java_home/include" -I"$java_home/include/linux" -I"$base/stubs/c" \
        "$base"/src/main/c/*.c "$base"/stubs/c/*.c -o "$lib" -lopus -lcrypto -lpthread
fi
