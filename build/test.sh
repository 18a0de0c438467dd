#!/usr/bin/env bash
# The README's test command: installs Debian's aapt and framework resources where they are missing,
# starts the stub servers on a data folder of the tests' own, and runs the tests.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res
fi
bash stubs/start.sh target/stub-data
mvn -B -ntp test
