#!/usr/bin/env bash
# android-res.sh - Android resources for a Maven build; pom.xml runs it with
# exec-maven-plugin in generate-sources:
#   android-res.sh PACKAGE LOCAL_REPO BUILD_DIR TEST_OUTPUT_DIR CLASSPATH
# From src/main/{AndroidManifest.xml,res,assets} and the res/ and assets/ of
# every AAR on the class path (the .aar that tools/android-prep.sh left beside
# each jar), app first and then in class-path order (the first definition of
# a resource wins), aapt makes:
#   BUILD_DIR/generated-sources/android-r/**/R.java   R of the app package and
#       of every library package that has resources (--extra-packages), all
#       with the same final ids, as an app build has them;
#   BUILD_DIR/android/resources.ap_                    the compiled resources
#       (resources.arsc, compiled XML, assets, AndroidManifest.xml);
#   TEST_OUTPUT_DIR/com/android/tools/test_config.properties
#       which Robolectric (binary resources mode) reads to find the manifest,
#       the resource apk and the R package.
# Needs: bash, unzip, aapt and /usr/share/android-framework-res/framework-res.apk
# (Debian: apt-get install aapt android-framework-res).
set -euo pipefail
pkg=$1 repo=${2%/} build=$3 testout=$4 cp=$5
base=$(pwd)
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "android-res: no aapt: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res: no $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }

# aapt (v1, API 29) is older than the aapt2 that AARs and today's app sources
# are written for.  Rewrite the aapt2-only forms met so far to what they mean:
#   values:  <id name="x"/>  ->  <item type="id" name="x"/>
#            <attr format="f" name="android:a"/>, a use of a framework attr
#            in a <declare-styleable>, loses the format (aapt takes it for a
#            second definition: 'Attribute "android:a" has already been defined')
#   others:  "@id/x" -> "@+id/x": aapt2 allows a reference to an id that a
#            later "@+id/x" defines; aapt says 'No resource found'.
normalize_res() {
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e '/<attr [^>]*name="android:/s# format="[^"]*"##' {} +
  find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
}

work=$build/android
rdir=$build/generated-sources/android-r
mkdir -p "$work/aar"

sdirs=() adirs=() pkgs=()
IFS=: read -r -a entries <<<"$cp"
for e in "${entries[@]}"; do
  case $e in *.jar) ;; *) continue ;; esac
  aar=${e%.jar}.aar
  [ -f "$aar" ] || continue
  rel=${e#"$repo"/}; rel=${rel%/*}            # group/path/artifact/version
  d=$work/aar/$rel
  stamp=$d/.extracted-v3                      # bump when normalize_res changes
  if [ ! -f "$stamp" ] || [ "$aar" -nt "$stamp" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" 'AndroidManifest.xml' 'R.txt' 'res/*' 'assets/*' -d "$d" 2>/dev/null || true
    [ -d "$d/res" ] && normalize_res "$d/res"
    touch "$stamp"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    sdirs+=(-S "$d/res")
    lp=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$lp" ] && [ "$lp" != "$pkg" ] && pkgs+=("$lp")
  fi
  [ -d "$d/assets" ] && adirs+=(-A "$d/assets")
done

# the app's own res, normalized in a copy
rm -rf "$work/app-res"; mkdir -p "$work/app-res"
[ -d "$base/src/main/res" ] && cp -R "$base/src/main/res/." "$work/app-res/"
normalize_res "$work/app-res"
app_assets=()
[ -d "$base/src/main/assets" ] && app_assets=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$rdir"; mkdir -p "$rdir"
aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  -S "$work/app-res" "${sdirs[@]}" \
  "${app_assets[@]}" "${adirs[@]}" \
  -m -J "$rdir" ${extra:+--extra-packages "$extra"} \
  --output-text-symbols "$work" \
  -F "$work/resources.ap_"

# Robolectric 4.18.1 (DefaultManifestFactory) reads exactly these three keys
# from /com/android/tools/test_config.properties on the test class path.
mkdir -p "$testout/com/android/tools"
cat >"$testout/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$work/resources.ap_
android_custom_package=$pkg
PROPS
echo "android-res: app + $(( ${#sdirs[@]} / 2 )) library res dirs, R for $pkg and $(printf '%s\n' "${pkgs[@]}" | sort -u | grep -c .) library packages, $work/resources.ap_"
