#!/bin/sh
# Run by Maven at generate-sources: unpacks the AARs copied to target/aars, puts their classes on
# the class path and makes R for the app and for each library with Debian's aapt.
set -e
cd target
res= pkgs=
for aar in aars/*/*.aar; do
  dir=aar/$(basename "$aar" .aar)
  mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  case $aar in aars/test/*) out=test-classes ;; *) out=classes ;; esac
  mkdir -p $out && [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d $out
  [ $out = classes ] || continue
  [ ! -d "$dir/res" ] || res="$res -S $dir/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages "${pkgs#:}" -F cbgongyi.ap_
