# Compiles src/main/res with the support AARs' resources into R.java and a resource apk for Robolectric.
set -e
t=${1:-$PWD/target}; mkdir -p $t/classes $t/generated-sources/r
res=(); pk=()
for a in $t/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; mkdir -p $d; unzip -q -o $a -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $t/classes -x 'META-INF/*'
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then res+=(-S $d/res); pk+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)); fi
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r --extra-packages $extra -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.soltato.controlcenter\n' "$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-config.properties
mkdir -p $t/test-classes/com/android/tools; cp $t/test-config.properties $t/test-classes/com/android/tools/test_config.properties
