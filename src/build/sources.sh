#!/usr/bin/env bash
# Lays out the source tree the compilers read: every file of src/main/java and stubs/java,
# less those that src/build/excluded.txt names (files of the first commit not yet in the build).
# usage: sources.sh <basedir> <out-dir>
set -euo pipefail
base=$1; out=$2
rm -rf "$out"; mkdir -p "$out"
excluded=$base/src/build/excluded.txt
for root in src/main/java stubs/java; do
  [ -d "$base/$root" ] || continue
  (cd "$base" && find "$root" -type f \( -name '*.java' -o -name '*.kt' \)) | sort |
    { if [ -f "$excluded" ]; then grep -vxFf <(sed '/^#/d;/^$/d' "$excluded") || true; else cat; fi; } |
    while read -r f; do
      rel=${f#"$root"/}
      mkdir -p "$out/$(dirname "$rel")"
      ln -s "$base/$f" "$out/$rel"
    done
done
echo "sources.sh: $(find "$out" -type l | wc -l) files in the build"
