#!/usr/bin/env bash
# Compiles src/main/res with Debian's aapt, merged with each unpacked AAR's res/: R classes for the app,
# the library and every AAR package, the packaged resources, and Robolectric's test_config.properties.
set -euo pipefail
root=$(cd "$1" && pwd)
out=$2
rm -rf "$out/generated-sources/r"
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=(-S "$root/src/main/res")
packages=ru.pelnovia.gbixahue.library
for dir in "$root"/build/aars/target/aar/*; do
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res[@]}" -A "$root/src/main/assets" \
    --extra-packages "$packages" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=ru.pelnovia.gbixahue.eyeoffate
PROPS
