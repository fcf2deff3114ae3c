#!/usr/bin/env bash
# Unzips each AAR that copy-dependencies put in target/aar-files: its classes (and libs/*.jar) into
# target/classes, its res/ and AndroidManifest.xml into target/aars/<artifact>/ for aapt.
set -euo pipefail
target=$1
rm -rf "$target/aars"; mkdir -p "$target/aars" "$target/classes"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes"; fi
  done
  rm -f "$dir/classes.jar"; rm -rf "$dir/libs" "$dir/jni"
  if [ -d "$dir/res" ]; then
    # Debian's aapt reads neither android:lStar (API 31), aapt2's <id name=".."/> tags, nor a format
    # given again for an android: attribute.
    { grep -rl 'android:lStar\|<id name=\|<attr format="[^"]*" name="android:' "$dir/res" || true; } | while read -r f; do
      sed -i -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|g' \
             -e 's|android:lStar="[^"]*"||g' \
             -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
             -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' "$f"
    done
  fi
done
rm -f "$target"/classes/META-INF/MANIFEST.MF "$target"/classes/META-INF/*.SF "$target"/classes/META-INF/*.RSA "$target"/classes/META-INF/*.DSA
