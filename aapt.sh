#!/bin/bash
# Makes the Android parts that Maven can't: unpacks each AAR's classes into the app,
# and runs Debian's aapt over the app's and the AARs' resources for R.java and the resource apk.
set -e
target=$1
mkdir -p $target/aars $target/classes $target/generated-sources/r
res=(-S src/main/res)
pkgs=()
for aar in $(tr ':' ' ' < $target/aars.txt); do
  dir=$target/aars/$(basename $aar .aar)
  [ -d $dir ] || unzip -qo $aar -d $dir
  [ ! -f $dir/classes.jar ] || unzip -qo $dir/classes.jar -d $target/classes
  [ ! -d $dir/res ] || res+=(-S $dir/res)
  [ ! -s $dir/R.txt ] || pkgs+=($(grep -o 'package="[^"]*"' $dir/AndroidManifest.xml | head -1 | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $(IFS=:; echo "${pkgs[*]}") \
  -J $target/generated-sources/r -F $target/resources.apk
