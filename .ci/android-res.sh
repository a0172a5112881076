#!/usr/bin/env bash
# AAR + resource glue for a plain Maven build. Run by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin copied the AARs into target/aar (main) and target/aar-test (test).
#  - unzips every AAR; its classes.jar (+ libs/*.jar) goes into target/classes (test AARs: target/test-classes)
#  - aapt links the app's res + every AAR's res once: one R.java per library package (--extra-packages)
#    into target/generated-sources/r, resource table into target/app.ap_, AAR assets into target/merged-assets
#  - writes com/android/tools/test_config.properties so Robolectric finds manifest, resources and assets
set -euo pipefail
B=$(cd "${1:-.}" && pwd); T=$B/target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$B/src/main/AndroidManifest.xml
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg_of "$MANIFEST")
X=$T/aar-x GEN=$T/generated-sources/r ASSETS=$T/merged-assets
rm -rf "$X" "$GEN" "$ASSETS"; mkdir -p "$X" "$GEN" "$ASSETS"

# a changed AAR set leaves stale library classes behind: start target/classes afresh (javac refills it later)
aars=$(cd "$T" && find aar aar-test -name '*.aar' 2>/dev/null | sort || true)
stamp=$(echo "$aars" | md5sum | cut -c1-32)
if [ "$(cat "$T/aar.stamp" 2>/dev/null)" != "$stamp" ]; then rm -rf "$T/classes" "$T/test-classes"; fi
mkdir -p "$T/classes" "$T/test-classes/com/android/tools"

# unzip each AAR (maven-dependency-plugin has no unarchiver for the "aar" type)
for a in $aars; do
  mkdir -p "$X/${a%.aar}"; unzip -qo "$T/$a" -d "$X/${a%.aar}"
done
# aapt (v1) predates the <id name="x"/> shorthand that aapt2-built AARs use in values XML
grep -rlZ --include='*.xml' '<id name=' "$X" 2>/dev/null | xargs -0 -r sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' || true

unpack_classes() { # $1 = unzipped AAR, $2 = class output dir
  if [ -f "$1/classes.jar" ]; then unzip -qo "$1/classes.jar" -d "$2"; fi
  for j in "$1"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi; done
}
res=(-S "$B/src/main/res"); pkgs=()
while IFS= read -r m; do
  d=$(dirname "$m")
  unpack_classes "$d" "$T/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$ASSETS/"; fi
  p=$(pkg_of "$m"); if [ "$p" != "$APP_PKG" ]; then pkgs+=("$p"); fi
done < <(find "$X/aar" -name AndroidManifest.xml 2>/dev/null | sort || true)
while IFS= read -r m; do unpack_classes "$(dirname "$m")" "$T/test-classes"; done \
  < <(find "$X/aar-test" -name AndroidManifest.xml 2>/dev/null | sort || true)

pkgs+=(com.qd.testcodeobfuscation)  # the same R once more, for the code that finds views by those names
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$MANIFEST" "${res[@]}" -A "$ASSETS" -I "$FW" \
  -J "$GEN" -F "$T/app.ap_" ${extra:+--extra-packages "$extra"} 2> >(grep -v 'libpng warning' >&2)

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/app.ap_
android_merged_assets=$ASSETS
android_custom_package=$APP_PKG
EOF
# the next build copies the AARs afresh, so a removed/changed one cannot linger
rm -rf "$T/aar" "$T/aar-test" "$X"; echo "$stamp" > "$T/aar.stamp"
echo "android-res.sh: ${#pkgs[@]} R packages, $((${#res[@]} / 2)) res dirs linked"
