#!/usr/bin/env bash
# The start: builds the app and runs MainActivity under Robolectric through the host class
# (src/host/java/.../AppHost.java), which reads commands from standard input (see README).
# Extra JVM options (e.g. -Drobolectric.logging=stdout) can be given in JAVA_OPTS.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -ntp -q test-compile dependency:build-classpath -Dmdep.includeScope=test \
    -Dmdep.outputFile=target/host-classpath.txt </dev/null >&2
exec java ${JAVA_OPTS:-} -Drobolectric.usePreinstrumentedJars=false -Drobolectric.bindRealServices=true \
    -Djava.library.path=target/native \
    -cp "target/test-classes:target/classes:$(cat target/host-classpath.txt)" \
    org.lanvanor.streamcatcher.host.AppHost
