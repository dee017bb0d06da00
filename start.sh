#!/bin/bash
# Builds, starts the backend stand-in (stubs/server) as a process on 127.0.0.1:8686, and launches the app under
# Robolectric from SplashActivity through the app's own flow; pictures go to target/screens/.
set -euo pipefail
cd "$(dirname "$0")"
PORT="${PORT:-8686}"
mvn -B -q test-compile
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt > /dev/null
java -cp "target/test-classes:$(cat target/cp.txt)" backend.Backend "$PORT" &
BACKEND=$!
trap 'kill $BACKEND 2>/dev/null' EXIT
sleep 2
mvn -B -q surefire:test -Dtest=StartApp -DfailIfNoTests=false \
    -Dnbe.argLine="-Dnbe.host=http://127.0.0.1:$PORT/ -Dnbe.screens=$PWD/target/screens"
