#!/usr/bin/env bash
# Android build steps Maven has no plugin for: unpacks the AARs onto the class path, compiles the
# resources with aapt into R and a resource apk for Robolectric, and builds the native library.
# Usage: build-android.sh <java.home>; run from the project folder (Maven's generate-sources).
set -euo pipefail
cd "$(dirname "$0")"
target=target
framework=/usr/share/android-framework-res/framework-res.apk
res_args=()
packages=()
rm -rf "$target/aar-unpacked"
for aar in "$target"/aars/*.aar; do
    dir="$target/aar-unpacked/$(basename "$aar" .aar)"
    mkdir -p "$dir" && unzip -oq "$aar" -d "$dir"
    case "$(basename "$aar")" in
        androidx.test.*) dest="$target/test-classes" ;;
        *) dest="$target/classes"
           [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res_args+=(-S "$dir/res")
           packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)") ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -oq "$jar" -x 'META-INF/*' -d "$dest"
    done
done

gen="$target/generated-sources/r"
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework" -J "$gen" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

mkdir -p "$target/native"
gcc -shared -fPIC -I"$1/include" -I"$1/include/linux" src/main/cpp/native-lib.c \
    -o "$target/native/libnative-lib.so"

config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.mny.plnt
EOF
