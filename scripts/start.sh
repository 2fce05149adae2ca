#!/usr/bin/env bash
# The start: builds the app, starts the stand-in audio server box with the sample venue on
# 127.0.0.1 (stubs/java/standin/box, stubs/box/venue.json), then runs MainActivity under Robolectric
# through the host class (src/host/java/.../AppHost.java), which reads commands from standard input
# (see README). The box stops when the app quits.
# Extra JVM options (e.g. -Drobolectric.logging=stdout) can be given in JAVA_OPTS.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -ntp -q test-compile dependency:build-classpath -Dmdep.includeScope=test \
    -Dmdep.outputFile=target/host-classpath.txt </dev/null >&2
classpath="target/test-classes:target/classes:$(cat target/host-classpath.txt)"
java -cp "$classpath" standin.box.AudioServerBox stubs/box/venue.json 127.0.0.1 </dev/null >&2 &
box=$!
trap 'status=$?; kill $box 2>/dev/null; wait $box 2>/dev/null || true; exit $status' EXIT   # the app's exit status
java ${JAVA_OPTS:-} -Drobolectric.usePreinstrumentedJars=false -Drobolectric.bindRealServices=true \
    -Djava.library.path=target/native -cp "$classpath" org.lanvanor.streamcatcher.host.AppHost
