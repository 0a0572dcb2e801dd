#!/usr/bin/env bash
# Compiles the server stand-in together with the app's cipher and runs it on 127.0.0.1:$1
# (0 = a free port, printed on the first line of output).
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
root="$here/../.."
mkdir -p "$here/target"
# ZXing (the pom's com.google.zxing:core, which the build fetches) draws the organisations' QR codes.
zxing="${MAVEN_REPO:-$HOME/.m2/repository}/com/google/zxing/core/3.5.4/core-3.5.4.jar"
[ -f "$zxing" ] || mvn -B -q dependency:get -Dartifact=com.google.zxing:core:3.5.4 >&2
javac -cp "$zxing" -d "$here/target" "$here"/src/*.java "$root/src/main/java/crypto/CryptoUtils.java"
exec java -cp "$here/target:$zxing" StubServer "${1:?usage: run.sh PORT}" "$here/data.properties"
