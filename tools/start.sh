#!/usr/bin/env bash
# Starts the stand-in back end (stubs/server) as its own process on 127.0.0.1, then launches the app
# under Robolectric from its launcher activity and prints what each screen shows.
#   bash tools/start.sh [port]
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${1:-18080}
mvn -B -q test-compile
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/test.classpath -Dmdep.includeScope=test
java -cp "target/test-classes:target/classes:$(cat target/test.classpath)" com.obverex.standin.StandInServer "$PORT" > target/stand-in-server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
for _ in $(seq 1 50); do (echo > /dev/tcp/127.0.0.1/"$PORT") 2>/dev/null && break; sleep 0.2; done
mvn -B -q surefire:test -Dtest=AppStart -Dqd.server=http://127.0.0.1:"$PORT" -DtrimStackTrace=false \
  -Dsurefire.failIfNoSpecifiedTests=false -DredirectTestOutputToFile=false
