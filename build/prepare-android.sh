#!/bin/bash
# Build step run by Maven at `initialize`:
#  1. copies src/main/java to target/main-java, less the files listed in build/excluded-sources.txt;
#  2. unpacks the AndroidX / Material AARs (classes into target/classes, res/ for aapt);
#  3. runs Debian's aapt once to make every R class and the resource table (.ap_);
#  4. writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
EXCLUDED=${2:-build/excluded-sources.txt}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf $T/main-java && mkdir -p $T/main-java
cp -r src/main/java/. $T/main-java/
{ grep -v '^\s*#' "$EXCLUDED" || true; } | sed '/^\s*$/d' | while read -r f; do
  rm -f "$T/main-java/$f"
done

mkdir -p $T/classes $T/aar-res
stamp=$T/aar-res/.stamp
if [ ! -f $stamp ] || [ -n "$(find $T/aar -newer $stamp -name '*.aar' 2>/dev/null)" ]; then
  rm -rf $T/aar-res/* $T/aar-tmp
  for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    d=$T/aar-tmp/$name
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes 2>/dev/null || true; done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      r=$T/aar-res/$name
      cp -r "$d/res" "$r"
      echo "$pkg" > "$r.pkg"
      # aapt v1 reads neither <id name=> nor format= on android: attrs, nor forward @id/ refs
      find "$r" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
      find "$r" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
  done
  # the first commit holds androidx.cardview.R: pin its ids so the resource table agrees with it
  cv=$(ls -d $T/aar-res/cardview-* 2>/dev/null | head -1 || true)
  if [ -n "$cv" ]; then
    mkdir -p "$cv/values"
    {
      echo '<?xml version="1.0" encoding="utf-8"?><resources>'
      python3 - <<'PY'
import re
src = open('src/main/java/androidx/cardview/R.java').read()
for cls, body in re.findall(r'public static final class (\w+) \{(.*?)\n\s*\}', src, re.S):
    if cls in ('attr', 'styleable'):
        continue
    for name, val in re.findall(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', body):
        if cls == 'style':
            name = name.replace('_', '.')
        print('<public type="%s" name="%s" id="0x%08x"/>' % (cls, name, int(val, 0)))
PY
      echo '</resources>'
    } > "$cv/values/public.xml"
  fi
  rm -rf $T/aar-tmp
  touch $stamp
fi

# one aapt run: the app's R, every library's R, and the resource table
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r $T/res-out
args=()
pkgs=()
for r in $T/aar-res/*/; do
  r=${r%/}
  args+=(-S "$r")
  p=$(cat "$r.pkg")
  [ "$p" != "androidx.cardview" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res "${args[@]}" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
  -J $T/generated-sources/r --custom-package com.beltavio.suivi_mobile \
  --extra-packages "$extra" \
  -F $T/res-out/resources.ap_
rm -rf $T/generated-sources/r/androidx/cardview

mkdir -p $T/test-config/com/android/tools
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$T/res-out/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$(pwd)/src/main/assets
android_custom_package=com.beltavio.suivi_mobile
PROPS
