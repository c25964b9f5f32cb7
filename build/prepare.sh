#!/usr/bin/env bash
# Lays the Android parts Maven can't: unpacks the AARs (their classes into the class folder, their res for aapt),
# merges their assets, makes R.java and the resource APK with Debian's aapt, Robolectric's test_config.properties and the stand-in
# server's TLS key and trust stores. Called by pom.xml with the build folder.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r" "$T/test-config/com/android/tools"
res=() pkgs=()
for a in "$T"/aar/*.aar; do
  d="$T/aars/$(basename "$a" .aar)"
  if [ ! -e "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*'; done
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf "$T/assets"; mkdir -p "$T/assets"
for d in "$T"/aars/*/assets "$B/src/main/assets"; do [ -d "$d" ] && cp -r "$d"/. "$T/assets"/; done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res[@]}" \
  -A "$T/assets" -I "$FW" -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
cat > "$T/test-config/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=com.alderio.android
P
if [ ! -e "$T/standin-trust.p12" ] || [ "$B/stubs/hosts" -nt "$T/standin-trust.p12" ]; then
  rm -f "$T/standin-key.p12" "$T/standin-trust.p12"
  san=$(awk '!/^#/ && NF>1 {printf "%sdns:%s", (n++?",":""), $2}' "$B/stubs/hosts")
  keytool -genkeypair -keystore "$T/standin-key.p12" -storetype PKCS12 -storepass standin -keypass standin \
    -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin -ext "SAN=$san" >/dev/null 2>&1
  keytool -exportcert -keystore "$T/standin-key.p12" -storepass standin -alias standin -file "$T/standin.cer" >/dev/null 2>&1
  keytool -importcert -noprompt -keystore "$T/standin-trust.p12" -storetype PKCS12 -storepass standin \
    -alias standin -file "$T/standin.cer" >/dev/null 2>&1
fi
