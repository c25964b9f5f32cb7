#!/usr/bin/env bash
# The README's start command: the stand-in server and the app's launcher under Robolectric (with the string extras
# of EXTRAS="Key=Value;Key2=Value2" on its intent), driven by the steps in the file given (or on standard input);
# prints each screen and writes target/screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
steps=${1:--}
if [ "$steps" = - ]; then steps=$(mktemp); cat > "$steps"; fi
mvn -q -B test -Dtest=AppDriver -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="$(realpath "$steps")" \
  -Dlauncher="${LAUNCHER:-com.alderio.android.ActivitySplash}" -Dextras="${EXTRAS:-}" -Dshot="$PWD/target/screen.png"
