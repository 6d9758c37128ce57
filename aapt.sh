#!/bin/bash
# Resource step of the build (pom.xml runs it at generate-sources): Maven puts no AAR on a class path,
# so this unpacks each AAR that the dependency plugin copied, puts its classes beside ours, and lets
# Debian's aapt make R (the app's, the libraries' and the stand-ins') and the resource apk that
# Robolectric loads through test_config.properties.
set -e
T=$1
cd "$(dirname "$0")"
res=(-S src/main/res -S stubs/res)
pkgs=(com.youyi.yyviewsdklibrary)
for kind in main test; do
    out=$T/classes
    [ $kind = test ] && out=$T/test-classes
    mkdir -p "$out"
    for aar in "$T"/aar/$kind/*.aar; do
        [ -f "$aar" ] || continue
        d=$T/aar/unpacked/$(basename "$aar" .aar)
        rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out"
        if [ $kind = main ]; then
            [ -d "$d/res" ] && res+=(-S "$d/res")
            pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
        fi
    done
done
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.telvalix.xiazmtimeauto
PROPS
