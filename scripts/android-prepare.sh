#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) from the project's base folder.
# In:  target/aar/main.txt, target/aar/all.txt (AAR paths from dependency:build-classpath, class-path order)
# Out: the AARs' classes in target/classes (test-only AARs in target/test-classes),
#      target/generated-sources/r (R for the app and for every library package that has resources),
#      target/resources.ap_ (resources, manifest and assets, compiled by Debian's aapt),
#      target/generated-test-resources/robolectric/com/android/tools/test_config.properties
set -euo pipefail
PKG=$1
FW=/usr/share/android-framework-res/framework-res.apk
T=$PWD/target
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "android-prepare: $tool missing (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FW" ] || { echo "android-prepare: $FW missing (apt-get install android-framework-res)" >&2; exit 1; }

X=$T/aar/x; rm -rf "$X"; mkdir -p "$X" "$T/classes" "$T/test-classes"
SARGS=(); PKGS=()
folder() { echo "$X/$(basename "$(dirname "$(dirname "$(dirname "$1")")")")-$(basename "$1" .aar)"; }
explode() {   # $1 = AAR file, $2 = where its classes go
  local a=$1 d; d=$(folder "$1")
  unzip -q -o "$a" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then SARGS+=(-S "$d/res"); fi
  local p; p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ] && [ -s "$d/R.txt" ]; then PKGS+=("$p"); fi
}
{ tr ':' '\n' < "$T/aar/main.txt"; echo; } | sed '/^$/d' > "$T/aar/main.list"
{ tr ':' '\n' < "$T/aar/all.txt"; echo; } | sed '/^$/d' > "$T/aar/all.list"
while read -r a; do explode "$a" "$T/classes"; done < "$T/aar/main.list"
grep -vxF -f "$T/aar/main.list" "$T/aar/all.list" | while read -r a; do
  d=$(folder "$a"); unzip -q -o "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/test-classes"
done || true

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
AARGS=(); [ -d src/main/assets ] && AARGS=(-A src/main/assets)
RES=(); [ -d src/main/res ] && RES=(-S src/main/res)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vx "$PKG" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --extra-packages "$EXTRA" \
  -M src/main/AndroidManifest.xml "${RES[@]}" "${SARGS[@]}" "${AARGS[@]}" \
  -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_"

C=$T/generated-test-resources/robolectric/com/android/tools
mkdir -p "$C"
cat > "$C/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-prepare: $(wc -l < "$T/aar/main.list") AARs, R for $PKG and $(echo "$EXTRA" | tr ':' '\n' | wc -l) library packages"
