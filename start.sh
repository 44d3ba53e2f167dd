#!/usr/bin/env bash
# The start: builds if needed, starts the backend replacement (stubs/server) on 127.0.0.1, then launches
# the app under Robolectric as Android does, prints the texts of its first screen and writes a PNG of it.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8086}
shot=${SHOT:-$PWD/target/first-screen.png}
mvn -q -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
java -cp "target/classes:$(cat target/cp.txt)" backend.Server "$port" &
trap 'kill $! 2>/dev/null' EXIT
until curl -s "http://127.0.0.1:$port/discover/index.html" >/dev/null; do sleep 0.3; done
mvn -q surefire:test -Dtest=StartTest -DtrimStackTrace=false \
    -Dyxtt.host="http://127.0.0.1:$port" -Dyxtt.oss="http://127.0.0.1:$port" -Dyxtt.shot="$shot"
