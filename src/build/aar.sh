#!/usr/bin/env bash
# Unpack the AARs that maven-dependency-plugin:build-classpath listed, put their classes.jar
# contents on Maven's class paths (target/classes for main, target/test-classes for test-only AARs),
# and run aapt (v1) over app + stand-in + library res/ -> R.java for every package + target/resources.ap_.
# usage: aar.sh <basedir> <builddir> <app-package>
set -euo pipefail
base=$1; out=$2; pkg=$3
aapt=${AAPT:-aapt}
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
gen=$out/generated-sources/aapt

rm -rf "$out/aar/x" "$gen"
mkdir -p "$out/aar/x" "$gen" "$out/classes" "$out/test-classes"

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
main_list=$(split "$out/aar/main.txt")
res_args=()
if [ -d "$base/stubs/res" ]; then res_args+=(-S "$base/stubs/res"); fi
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
pkgs=()
i=0
unpack() { # $1 = aar file, $2 = class destination
  i=$((i + 1))
  local d; d=$out/aar/x/$(printf '%03d' $i)-$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi; done
  if [ "$2" = "$out/classes" ]; then
    if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
    if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
    local p; p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ]; then pkgs+=("$p"); fi
  fi
}
for a in $main_list; do unpack "$a" "$out/classes"; done
for a in $(split "$out/aar/test.txt"); do
  case $'\n'"$main_list"$'\n' in *$'\n'"$a"$'\n'*) ;; *) unpack "$a" "$out/test-classes" ;; esac
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$pkg" | paste -sd: -)

"$aapt" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" \
  -J "$gen" --extra-packages "$extra" \
  -F "$out/resources.ap_"
echo "aar.sh: $(( ${#res_args[@]} / 2 )) extra res dirs; R classes for $pkg:$extra"
