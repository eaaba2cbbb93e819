#!/usr/bin/env bash
# Links the app's resources with Debian's aapt, as Maven's generate-sources step: unpacks each AAR
# that Maven copied to TARGET/aar, puts its classes in TARGET/classes, generates R for the app and
# every library package, and writes TARGET/resources.ap_, the resource package Robolectric loads.
set -euo pipefail
t=${1:-target}
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/generated-sources/r"
res=() pkgs=()
for aar in "$t"/aar/*.aar; do
  d="$t/aar-x/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes"
  done
  rm -rf "$t/classes/META-INF"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  # Debian's aapt (Android 10) wants <item type="id">, no format on android: attributes, and each
  # id declared before a layout uses it: R.txt lists them all.
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
    -e 's/(<attr name="android:[^"]*")\s+format="[^"]*"/\1/g' \
    -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' {} +
  if [ -f "$d/R.txt" ]; then
    declared=$(sed -n 's/.*<item type="id" name="\([^"]*\)".*/\1/p' "$d"/res/values*/*.xml | sort -u)
    { echo '<resources>'
      awk '$2 == "id" { print $3 }' "$d/R.txt" | sort -u | comm -23 - <(echo "$declared") |
        sed 's/.*/<item type="id" name="&"\/>/'
      echo '</resources>'; } > "$d/res/values/r_txt_ids.xml"
  fi
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
