#!/usr/bin/env bash
# Run by the app module before compiling (generate-sources):
#  1. links every file of src/main/java that build/out-of-build.txt does not name into
#     target/generated-sources/app-src (the sources the build compiles);
#  2. makes the R classes and resources.ap_ with Debian's aapt from src/main/res and the AARs' res,
#     for the manifest package, every R package in build/r-packages.txt and every AAR's package;
#  3. writes META-INF/services for each @AutoService class in the build (ServiceLoader finds them)
#     and ARouter's route tables for each @Route class;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
top=$(cd "$1" && pwd); target=$2
gen=$target/generated-sources
aars=$top/android-deps/target/aars
framework=/usr/share/android-framework-res/framework-res.apk

python3 "$top/build/link-sources.py" "$top" "$gen/app-src" "$target/classes/META-INF/services" "$gen/arouter"

packages=$(grep -v '^#' "$top/build/r-packages.txt" | grep . | tr '\n' ':')
res_args=(-S "$top/src/main/res")
for dir in "$aars"/*/; do
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    packages+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1):
  fi
done
asset_args=()
[ -d "$top/src/main/assets" ] && asset_args=(-A "$top/src/main/assets")
rm -rf "$gen/r"; mkdir -p "$gen/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$top/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${asset_args[@]}" -I "$framework" -J "$gen/r" -F "$target/resources.ap_" \
  --extra-packages "${packages%:}"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=cn.com.elrotor.xhncloud.xinjingshi
PROPS
