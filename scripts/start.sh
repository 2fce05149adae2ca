#!/usr/bin/env bash
# The start: builds the app, starts the stand-in audio server box with the sample venue on
# 127.0.0.1 (stubs/java/standin/box, stubs/box/venue.json), then runs MainActivity under Robolectric
# through the host class (src/host/java/.../AppHost.java), which reads commands from standard input
# (see README). The box reads its commands (pa N on|off, stop, start) from a FIFO, to which the host
# passes on, in their turn, the lines that begin with "box ". The box stops when the app quits.
# Usage: scripts/start.sh [LINK]   (LINK: a link that starts the app)
# Extra JVM options (e.g. -Drobolectric.logging=stdout) can be given in JAVA_OPTS.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -ntp -q test-compile dependency:build-classpath -Dmdep.includeScope=test \
    -Dmdep.outputFile=target/host-classpath.txt </dev/null >&2
classpath="target/test-classes:target/classes:$(cat target/host-classpath.txt)"
commands=target/box-commands
rm -f $commands && mkfifo $commands
java -cp "$classpath" standin.box.AudioServerBox stubs/box/venue.json 127.0.0.1 <>$commands >&2 &
box=$!
trap 'status=$?; kill $box 2>/dev/null; wait $box 2>/dev/null || true; exit $status' EXIT   # the app's exit status
java ${JAVA_OPTS:-} -Drobolectric.usePreinstrumentedJars=false -Drobolectric.bindRealServices=true \
    -Dstreamcatcher.boxCommands=$commands ${1:+"-Dstreamcatcher.link=$1"} \
    -Djava.library.path=target/native -cp "$classpath" org.lanvanor.streamcatcher.host.AppHost
