#!/usr/bin/env bash
# Android part of the Maven build (called by antrun in generate-sources, from the project root):
# unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class paths,
# makes R with Debian's aapt and writes Robolectric's test_config.properties.
set -euo pipefail
target="$1"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/tmp"

unpack() { # $1 aar, $2 folder, $3 classes folder
    local aar="$1" dir="$2/$(basename "$1" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
    fi
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$3" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$3" -x 'META-INF/*'
    done
    return 0
}

res_args=()
packages=()
for aar in "$target"/aar/main/*.aar; do
    unpack "$aar" "$target/aar/unpacked" "$target/classes"
    dir="$target/aar/unpacked/$(basename "$aar" .aar)"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in "$target"/aar/test/*.aar; do
    [ -f "$target/aar/main/$(basename "$aar")" ] && continue
    unpack "$aar" "$target/aar/unpacked" "$target/test-classes"
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" -S src/main/res "${res_args[@]}" \
    "${assets[@]}" --extra-packages "$extra"
# The app's own Manifest class (src/main/java) is the one copy built; aapt's would stand twice.
rm -f "$target/generated-sources/r/com/nortevan/rainbow/Manifest.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.nortevan.rainbow
EOF
