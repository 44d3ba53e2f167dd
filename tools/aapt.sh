#!/usr/bin/env bash
# Puts each unpacked AAR's classes into target/classes (so they are on the compile and test class path),
# then links the app's resources with the AARs': R.java for the app and for every library package,
# the resource table, and the class-path file through which Robolectric finds them.
set -e
target=$1
args=(); pkgs=()
mkdir -p "$target/classes"
for a in "$target"/aars/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ]; then unzip -q -o "$a" -d "$d"; fi
  unzip -q -n "$d/classes.jar" -d "$target/classes"
  if [ -d "$d/res" ]; then args+=(-S "$d/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
mkdir -p "$target/generated-sources/r" "$target/test-config/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "$(printf "%s\n" "${pkgs[@]}" | sort -u | paste -sd:)" -F "$target/resources.ap_"
cat > "$target/test-config/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.melvilia.yxtt
EOF
