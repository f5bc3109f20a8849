#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes to target/aar-classes), then has Debian's aapt make
# R for the app, the ui library and every AAR's package from src/main/res and the AARs' res, and package the
# resources (target/resources.ap_) that Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
rm -rf "$target/aar-classes" "$target/aar-res" "$target/generated-sources/r"
mkdir -p "$target/aar-classes" "$target/aar-res" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
packages=com.meltenex.ui
resources=()
for aar in "$target"/aars/*.aar; do
  dir=$target/aar-res/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir" 'res/*' AndroidManifest.xml classes.jar 'libs/*' 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qqo "$jar" -d "$target/aar-classes"; fi
  done
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  packages=$packages:$package
  if [ -d "$dir/res" ]; then resources+=(-S "$dir/res"); fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(echo "$packages" | tr ':' '\n' | sort -u | paste -sd:)" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.meltenex.epinews
PROPERTIES
