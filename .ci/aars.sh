#!/bin/bash
# Puts the AARs that maven-dependency-plugin copied on the class path (their classes.jar and
# libs/*.jar unpacked into target/classes, the test-only ones into target/test-classes) and
# runs Debian's aapt once to make R for the app and every AAR with resources.
# Usage: aars.sh TARGET_DIR R_DIR
set -eu
target=$1
rdir=$2
x=$target/aar/x
rm -rf "$x" "$rdir"
mkdir -p "$x" "$rdir" "$target/classes" "$target/test-classes"

unpack() { # aar, destination of its classes
  local dir=$x/$(basename "$1" .aar)
  mkdir -p "$dir"
  unzip -qo "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
  done
}

res=()
pkgs=()
for aar in "$target"/aar/main/*.aar; do
  unpack "$aar" "$target/classes"
  dir=$x/$(basename "$aar" .aar)
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$target"/aar/test/*.aar; do
  if [ ! -f "$target/aar/main/$(basename "$aar")" ]; then unpack "$aar" "$target/test-classes"; fi
done

assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$rdir" \
  -F "$target/resources.ap_" --extra-packages "$extra"
