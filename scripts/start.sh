#!/usr/bin/env bash
# Starts the server stand-in on 127.0.0.1 and the app in its host (Robolectric), driven by steps.
# Usage: scripts/start.sh [STEPS-FILE | "step; step; ..."]
# Steps: type <id> <text> | click <id> | wait <seconds> | back | allow | camera <png> | code <id> <url> | restart   (${SERVER} = the stand-in's address)
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target && rm -rf target/host
port=${SERVER_PORT:-8765}
stubs/server/run.sh "$port" > target/server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
for _ in $(seq 50); do grep -q listening target/server.log 2>/dev/null && break; sleep 0.2; done
steps=${1:-}
[ -f "$steps" ] && steps=$(cat "$steps")
printf '%s\n' "${steps//\$\{SERVER\}/http://127.0.0.1:$port}" > target/host-steps.txt
mvn -B -q test -Dtest=HostRunner -Dsurefire.failIfNoSpecifiedTests=false -Dhost.steps="$PWD/target/host-steps.txt"
echo "server stand-in log: target/server.log; pictures: target/host/"
