#!/bin/bash
# Starts the stand-ins for the maker's servers (server/StubServer.java) on 127.0.0.1:80 and :443.
# Usage: bash stubs/start.sh [DATA_DIR]   (default stubs/data)
cd "$(dirname "$0")/.." || exit 1
PID=/tmp/mygosmart-stubs.pid LOG=/tmp/mygosmart-stubs.log K="-storepass changeit -alias stub"
p=$(cat $PID 2>/dev/null)
if [ -n "$p" ] && grep -qa StubServer /proc/$p/cmdline 2>/dev/null; then
  kill $p; for i in $(seq 20); do kill -0 $p 2>/dev/null || break; sleep 0.5; done
fi
if [ ! -f stubs/stub.jks ]; then
  rm -f stubs/trust.jks
  keytool -genkeypair -keystore stubs/stub.jks $K -keypass changeit -keyalg RSA -keysize 2048 -validity 3650 \
    -dname CN=api.learnapp.example -ext SAN=dns:api.learnapp.example,dns:api.brightpath.example,dns:brightpath.example,dns:localhost
fi
if [ ! -f stubs/trust.jks ]; then
  keytool -exportcert -keystore stubs/stub.jks $K -file /tmp/mygosmart-stub.cer &&
  keytool -importcert -noprompt -keystore stubs/trust.jks $K -file /tmp/mygosmart-stub.cer
fi
D=${1:-stubs/data}
mkdir -p "$D" && D=$(cd "$D" && pwd)
nohup java stubs/server/StubServer.java "$D" stubs/stub.jks >$LOG 2>&1 &
for i in $(seq 60); do
  grep -qs ^serving $LOG && (exec 3<>/dev/tcp/127.0.0.1/80) 2>/dev/null && { echo $! >$PID; echo "stub servers up, data $D, log $LOG"; exit 0; }
  kill -0 $! 2>/dev/null || break; sleep 1
done
cat $LOG; exit 1
