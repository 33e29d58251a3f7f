#!/usr/bin/env bash
# Android part of the Maven build, run by exec-maven-plugin in generate-sources:
# unpacks the AAR dependencies that dependency:copy-dependencies put in target/aars/{main,test},
# puts their classes on the compile (target/classes) and test (target/test-classes) class paths,
# runs Debian's aapt over the app's res/ and the AARs' res/ (R sources into target/generated-sources/r,
# the resource package into target/resources.ap_), and writes the Robolectric config that points at them.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
t=target
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] || { echo "android.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }

res_args=(-S src/main/res)
packages=()
for scope in main test; do
  out=$t/classes
  [ "$scope" = test ] && out=$t/test-classes
  mkdir -p "$out"
  for aar in "$t"/aars/"$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ "$scope" = test ] && [ -e "$t/aars/main/$name.aar" ] && continue
    dir=$t/aar/$name
    if [ ! -e "$dir/.unpacked" ]; then
      mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # exit 11: the jar has no META-INF to leave out
        [ ! -e "$jar" ] || unzip -qo "$jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]
      done
      touch "$dir/.unpacked"
    fi
    [ "$scope" = main ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done

mkdir -p "$t/generated-sources/r"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$fw" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"

config=$t/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/$t/resources.ap_
android_custom_package=com.galdalia.waitor
PROPS
