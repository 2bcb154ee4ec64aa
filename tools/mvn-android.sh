#!/usr/bin/env bash
# mvn-android.sh ARGS... - the one command: tools/android-prep.sh, then mvn ARGS...
# (-D... and -P... arguments are given to android-prep.sh's mvn calls too).
set -euo pipefail
cd "$(dirname "$0")/.."
prep=()
for a in "$@"; do case $a in -D*|-P*) prep+=("$a") ;; esac; done
bash tools/android-prep.sh "${prep[@]}"
exec mvn "$@"
