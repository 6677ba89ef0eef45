#!/usr/bin/env bash
# Called by Maven (generate-sources): the build compiles src/main/java less the paths that
# left-out.txt names (one path a line, relative to src/main/java; a folder leaves out all below it).
# It links the rest into BUILD_DIR/src-build, which kotlinc and javac compile.
# usage: select-sources.sh BASEDIR BUILD_DIR
set -euo pipefail
base=$1 out=$2/src-build
rm -rf "$out" && mkdir -p "$out"
cp -rs "$base/src/main/java/." "$out/"
{ grep -v '^\s*\(#\|$\)' "$base/left-out.txt" || true; } | while IFS= read -r p; do rm -rf "${out:?}/$p"; done
echo "select-sources: $(find "$out" -name '*.java' -o -name '*.kt' | wc -l) source files in the build"
