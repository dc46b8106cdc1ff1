# Unpacks the AARs into target/classes and builds R and the resource table with Debian's aapt.
set -e
cd "$(dirname "$0")"
t=target; mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools $t/classes
for a in $t/aar/*.aar; do d=${a%.aar}; rm -rf "$d"; unzip -q -o "$a" -d "$d"; [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $t/classes; done
res=(-S src/main/res); pk=()
for d in $t/aar/*/; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pk+=("$p")
  # androidx AARs (the DFU library's) repeat the support library's resources in a newer format:
  # their classes come in, their R is made from the support library's resources.
  case "$p" in androidx.*) continue;; esac
  [ -d "$d/res" ] && [ -n "$(ls -A $d/res)" ] && res+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pk[*]}")"
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.selnomex.jetsportpro1
P
