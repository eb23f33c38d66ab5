#!/bin/bash
# Runs in Maven's generate-sources phase, after maven-dependency-plugin copied the AARs.
#  - unzips each AAR's classes.jar (and libs/*.jar) into target/classes (main-scope AARs)
#    or target/test-classes (test-only AARs), so they are on the class paths
#  - copies every AAR's res/ and drops what the API-29 framework-res of Debian's aapt can't link
#  - runs aapt (v1) once for the app and the library resources: R.java for the app and every
#    library package, plus the resource APK that Robolectric loads
#  - writes com/android/tools/test_config.properties, which Robolectric reads from the test class path
set -euo pipefail
BASE=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
mkdir -p "$T/classes" "$T/test-classes" "$T/android" "$T/generated-sources/r"
for s in main all; do
  for f in "$T"/aar-$s/*.aar; do d="${f%.aar}"; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; done
done

unpack_classes() { # dir dest
  local d=$1 dest=$2
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest"
  if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do unzip -qo "$j" -d "$dest"; done; fi
  return 0
}
for d in "$T"/aar-main/*/; do unpack_classes "$d" "$T/classes"; done
for d in "$T"/aar-all/*/; do n=$(basename "$d"); [ -d "$T/aar-main/$n" ] || unpack_classes "$d" "$T/test-classes"; done

rm -rf "$T/android/res"; mkdir -p "$T/android/res"
RES_ARGS=(-S "$BASE/src/main/res"); PKGS=()
for d in "$T"/aar-all/*/; do
  n=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$T/android/res/$n"
    RES_ARGS+=(-S "$T/android/res/$n")
  fi
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then PKGS+=("$pkg"); fi
done
# -v30 and newer folders may name framework resources the API-29 framework-res lacks
find "$T/android/res" -mindepth 2 -maxdepth 2 -type d -regex '.*-v3[0-9]\(-.*\)?' -prune -exec rm -rf {} +
# android:lStar (API 31) is unknown there too; aapt v1 doesn't know <id name="x"/>;
# constraintlayout re-declares android: attributes with a format
find "$T/android/res" -name '*.xml' -print0 | xargs -0 sed -i -E \
  -e 's/ android:lStar="[^"]*"//g' \
  -e 's/<id name="([^"]*)" *\/>/<item name="\1" type="id"\/>/g' \
  -e '/<item name="android:lStar">[^<]*<\/item>/d' \
  -e '/<attr name="android:lStar"[^>]*\/>/d' \
  -e 's/(<attr name="android:[A-Za-z_]+") format="[^"]*"/\1/g' \
  -e 's/<attr format="[^"]*" (name="android:[A-Za-z_]+")/<attr \1/g'

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" \
  -I "$FW" \
  -J "$T/generated-sources/r" \
  -F "$T/android/resources.ap_" \
  --extra-packages "$EXTRA"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_custom_package=$APP_PKG
PROPS
