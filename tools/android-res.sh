#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# copied every AAR into target/aar/main (compile+runtime scope) and target/aar/test (test scope).
#   1. unzips each AAR; its classes.jar (and libs/*.jar) go into target/classes
#      (test-scope AARs: target/test-classes), so kotlinc, javac and Surefire all see them
#   2. aapt (v1, Debian): R.java for the app and for every AAR package, and target/resources.ap_
#   3. writes com/android/tools/test_config.properties, which Robolectric reads
#   4. the watch app: target/wear/resources.ap_ from src/wear/AndroidManifest.xml, and its wear_test_config.properties
# usage: android-res.sh BASEDIR BUILD_DIR FRAMEWORK_RES_APK
set -euo pipefail
base=$1 out=$2 fw=$3
manifest=$base/src/main/AndroidManifest.xml
gen=$out/generated-sources/aapt
aar=$out/aar

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install -y android-framework-res" >&2; exit 1; }

# aapt 1 (Android 10) cannot read some resource XML that AARs built for aapt2 ship. Patch the
# unpacked copy only:
#  - <id name="x"/>                      -> <item type="id" name="x"/>     (lifecycle, activity, savedstate)
#  - <attr format=".." name="android:x"/> -> <attr name="android:x"/>      (constraintlayout)
#  - ="@id/x" naming an id declared further down -> ="@+id/x" (aapt2 allows forward references)
#  - <dimen>30%</dimen> (a fraction, which aapt 1 refuses as a dimen) -> 30dp
#  - android:lStar (API 31) is unknown to framework-res of API 29: drop it (androidx.core >= 1.7);
#    the R field it would give is aliased after aapt (see below)
aapt1_compat() { # RES_DIR
  find "$1" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e '/<attr name="android:lStar"[[:space:]]*\/>/d' \
    -e 's# android:lStar="[^"]*"##g' \
    -e 's#="@id/#="@+id/#g' \
    -e 's#(<dimen name="[^"]*">[0-9.]+)%</dimen>#\1dp</dimen>#g'
  # <macro name="m">value</macro> (aapt2, material >= 1.8): put each value where @macro/m stands
  python3 - "$1" <<'PY'
import glob, re, sys
files = glob.glob(sys.argv[1] + '/**/*.xml', recursive=True)
macros = {}
for f in files:
    t = open(f, encoding='utf-8').read()
    for m in re.finditer(r'\s*<macro name="([^"]+)">([^<]*)</macro>', t):
        macros[m.group(1)] = m.group(2)
if macros:
    for f in files:
        t = open(f, encoding='utf-8').read()
        u = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
        u = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], u)
        if u != t:
            open(f, 'w', encoding='utf-8').write(u)
PY
}

# --- 1. unzip AARs, classes onto the class path ------------------------------------------
unpack_aars() { # DIR_WITH_AAR_FILES DEST_CLASSES_DIR
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    d=${f%.aar}
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d" && mkdir -p "$d"
      # exit code 11 = some of the named entries are absent from this AAR: fine
      unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || [ $? -eq 11 ]
      # qualifiers past API 29 name attributes that framework-res.apk (API 29) lacks
      [ -d "$d/res" ] && find "$d/res" -maxdepth 1 -type d -regex '.*-v[3-9][0-9].*' -exec rm -rf {} +
      [ -d "$d/res" ] && aapt1_compat "$d/res"
      touch "$d"
    fi
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
}
unpack_aars "$aar/main" "$out/classes"
unpack_aars "$aar/test" "$out/test-classes"

# --- 2. aapt -------------------------------------------------------------------------------
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
app_pkg=$(pkg_of "$manifest")
res_args=(-S "$base/src/main/res")   # first -S wins on a clash: the app overrides libraries
pkgs=()
for f in "$aar"/main/*.aar; do
  d=${f%.aar}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  p=$(pkg_of "$d/AndroidManifest.xml")
  if [ -n "$p" ] && [ "$p" != "$app_pkg" ]; then pkgs+=("$p"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" "${assets[@]}" \
  -I "$fw" \
  -J "$gen" --extra-packages "$extra:app.club15" \
  -F "$out/resources.ap_"

# The watch app: its own manifest over the same resources, so the ids (and the one R) are the same.
wear_manifest=$base/src/wear/AndroidManifest.xml
mkdir -p "$out/wear"
aapt package -f --auto-add-overlay -M "$wear_manifest" "${res_args[@]}" "${assets[@]}" -I "$fw" -F "$out/wear/resources.ap_"

# androidx.core's classes read R.styleable.ColorStateListItem_android_lStar: give every R the
# field, pointing at the index of app:lStar (the same attribute, in the library's namespace).
find "$gen" -name R.java -print0 | while IFS= read -r -d '' r; do
  if grep -q 'ColorStateListItem_lStar' "$r" && ! grep -q 'ColorStateListItem_android_lStar' "$r"; then
    sed -i -E 's#^(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);#&\n\1public static \2int ColorStateListItem_android_lStar = \3;#' "$r"
  fi
done

# --- 3. Robolectric's build-system config ----------------------------------------------------
cfg=$out/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
EOF
# the same for the watch app (read by its tests' runner, wear.WearRunner, and its start command)
cat > "$cfg/wear_test_config.properties" <<EOF
android_merged_manifest=$wear_manifest
android_resource_apk=$out/wear/resources.ap_
android_custom_package=$app_pkg
EOF
echo "android-res: $(ls "$aar"/main/*.aar "$aar"/test/*.aar 2>/dev/null | wc -l) AARs; R for $app_pkg + ${#pkgs[@]} packages; $out/resources.ap_"
