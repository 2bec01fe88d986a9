#!/usr/bin/env bash
# Android part of the Maven build (generate-sources), after the AARs are copied into target/aars:
# unpacks each, puts every AAR's classes on the class path (test-only ones on the test class path), then has aapt
# make R.java for the app and each library package (ids stay final) and the resource apk, and tells
# Robolectric where they are (com/android/tools/test_config.properties).
set -euo pipefail
target=$1
top=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

while IFS= read -r aar; do
    dir=${aar%.aar}
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
done < <(find "$aars" -name '*.aar')

res_args=(-S "$top/src/main/res" -S "$top/stubs/res")
packages=com.rilixtech
while IFS= read -r manifest; do
    dir=$(dirname "$manifest")
    case "$dir" in
        "$aars"/androidx/test/*) out=$target/test-classes ;;
        *) out=$target/classes ;;
    esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ "$out" = "$target/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
    fi
done < <(find "$aars" -name AndroidManifest.xml | sort)

aapt package -f -m --auto-add-overlay \
    -M "$top/src/main/AndroidManifest.xml" "${res_args[@]}" \
    --extra-packages "$packages" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -A "$top/src/main/assets" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

# aapt writes Manifest.java for the declared permission; the project keeps its own copy of it.
rm -f "$target/generated-sources/r/com/sytanex/driver/Manifest.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.sytanex.driver
PROPS
