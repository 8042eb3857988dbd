#!/usr/bin/env bash
# Run by the pom in generate-sources, in target/: unpacks each AAR that copy-dependencies put under
# aar/main (aar/test for test-only ones), puts its jars' classes on the class path, and has Debian's
# aapt compile src/main/res with the AARs' res into R.java and the resource package Robolectric loads.
# Arguments: the project folder and the framework-res.apk to link against.
set -e
base=$1; framework=$2
mkdir -p classes test-classes/com/android/tools generated-sources/r
res=(); pkgs=()
for aar in aar/main/*/*.aar aar/test/*/*.aar; do
  d=$(dirname "$aar"); out=classes
  case $d in aar/test/*) out=test-classes;; esac
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $out -x 'META-INF/MANIFEST.MF'; fi
  done
  [ $out = classes ] || continue
  if [ -d "$d/res" ]; then
    # aapt v1 does not know aapt2's <id name="x"/> in values files.
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name=("[^"]*")/>#<item type="id" name=\1/>#g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J generated-sources/r -F car.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.dalvodex.smart.car\n' \
  "$base/src/main/AndroidManifest.xml" "$PWD/car.ap_" > test-classes/com/android/tools/test_config.properties
