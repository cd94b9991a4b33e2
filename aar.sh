#!/usr/bin/env bash
# Expands the AARs that Maven copied to target/aar/{main,test}: their classes go to target/classes
# (test-only ones to target/test-classes), and Debian's aapt makes R for the app and each library
# package, plus target/resources.ap_, the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf "$T/aar/x" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=() pkgs=()
for kind in main test; do
  for aar in "$T/aar/$kind"/*.aar; do
    name=$(basename "$aar" .aar)
    [ "$kind" = test ] && [ -f "$T/aar/main/$name.aar" ] && continue
    dir="$T/aar/x/$name"
    out="$T/classes"; [ "$kind" = test ] && out="$T/test-classes"
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
      [ -d "$dir/res" ] && res+=(-S "$dir/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" -A src/main/assets -S src/main/res "${res[@]}" --extra-packages "$extra"
