#!/usr/bin/env bash
# Android resources + AARs for a plain Maven build, using ONLY Debian's aapt (v1).
# No Android SDK, no Google aapt2, no Gradle; same on amd64 and arm64.
#   apt-get install -y aapt android-framework-res unzip
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied
#   compile-scope AARs  -> <build>/aars/<artifactId>-<version>.aar
#   all-scope AARs      -> <build>/aars-test/<artifactId>-<version>.aar
# Steps:
#   1. unzip each AAR; classes.jar (+ libs/*.jar) -> <build>/classes (compile scope) or
#      <build>/test-classes (AARs only in test scope, e.g. androidx.test:monitor from Robolectric)
#   2. ONE aapt v1 call: app res + every AAR res/ against framework-res.apk (API 29)
#      -> <build>/resources.ap_ ; R.java for the app package and, via --extra-packages, for every
#      library package (androidx.appcompat.R, ...) and the made-up packages in EXTRA_APP_PACKAGES
#      -> <build>/generated-sources/aapt/r/<pkg dirs>/R.java (all fields public static final)
#   3. <build>/test-classes/com/android/tools/test_config.properties for Robolectric.
# Usage: android-res.sh <basedir> <builddir>
set -euo pipefail
T0=$(date +%s.%N)
BASE=$(cd "$1" && pwd); OUT=$(mkdir -p "$2" && cd "$2" && pwd)
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
# R classes the app's own code imports besides its manifest package (former library modules
# merged into this project). aapt writes the full resource table into each.
EXTRA_APP_PACKAGES=${EXTRA_APP_PACKAGES-com.commonlibrary.app}
AARS=$OUT/aars
TEST_AARS=$OUT/aars-test
GEN=$OUT/generated-sources/aapt/r   # source root is .../aapt, see pom (compiler exclude)

for tool in "$AAPT" unzip; do
  command -v "$tool" >/dev/null || { echo "android-res.sh: '$tool' not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: missing $FRAMEWORK_RES: apt-get install -y android-framework-res" >&2; exit 1; }
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

rm -rf "$OUT/generated-sources/aapt"; mkdir -p "$GEN" "$OUT/classes" "$OUT/test-classes/com/android/tools"

# 1. unzip AARs afresh; classes to the right output folder
unpack() {  # <aar> <classes-dir>
  local a=$1 d=${1%.aar} j
  rm -rf "$d"; unzip -qo "$a" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
}
shopt -s nullglob
for a in "$AARS"/*.aar; do unpack "$a" "$OUT/classes"; done
for a in "$TEST_AARS"/*.aar; do
  [ -e "$AARS/$(basename "$a")" ] || unpack "$a" "$OUT/test-classes"
done

# 2. resource dirs. aapt v1 with several -S: the FIRST directory that defines a resource wins
#    (the reverse of aapt2's -R overlays). Order: app first, then the AARs with the largest R.txt
#    first: an AAR's R.txt lists its own resources plus all of its dependencies', so a larger
#    R.txt means "further up the dependency graph" (material > appcompat > core ...).
RES_ARGS=(-S "$RES"); PKGS=()
for d in $(for x in "$AARS"/*/; do
             x=${x%/}; n=0; [ -f "$x/R.txt" ] && n=$(wc -l < "$x/R.txt"); echo "$n $x"
           done | sort -k1,1nr -k2 | cut -d' ' -f2); do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for p in ${EXTRA_APP_PACKAGES//[:,]/ }; do PKGS+=("$p"); done
# unique, without the app package (vectordrawable and vectordrawable-animated 1.0.x share one)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vxF "$APP_PKG" | sort -u | paste -sd: -)
ASSET_ARGS=(); [ -d "$ASSETS" ] && ASSET_ARGS=(-A "$ASSETS")

T1=$(date +%s.%N)
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -F "$OUT/resources.ap_" -J "$GEN" --output-text-symbols "$OUT" \
  ${EXTRA:+--extra-packages "$EXTRA"}
{ set +x; } 2>/dev/null
T2=$(date +%s.%N)

# 3. Robolectric build-system config, read from the class path as com/android/tools/test_config.properties
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_assets=$ASSETS
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
awk -v a="$T0" -v b="$T1" -v c="$T2" 'BEGIN{printf "android-res.sh: unzip %.1fs, aapt %.1fs\n", b-a, c-b}' >&2
