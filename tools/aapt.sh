#!/usr/bin/env bash
# Unpacks every aar that Maven copied to target/aar-files (one folder each under target/aars) and
# puts its classes into target/classes; then makes R.java and the binary resource package
# target/resources.ap_ from src/main/res, the manifest and the res of every aar.
# Called by the Maven build in generate-sources.
set -e
cd "$(dirname "$0")/.."
gen=target/generated-sources/r
mkdir -p "$gen" target/classes
args=() extra=()
for file in target/aar-files/*.aar; do
  aar=target/aars/$(basename "$file" .aar)
  if [ ! -d "$aar" ]; then
    mkdir -p "$aar"
    (cd "$aar" && jar xf "../../../$file")
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
      [ -f "$jar" ] && (cd target/classes && jar xf "../../$jar")
    done
  fi
  [ -d "$aar/res" ] && args+=(-S "$aar/res")
  if [ -s "$aar/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && [ "$pkg" != com.android.databinding.library ] && extra+=("$pkg")
  fi
done
rm -rf target/classes/META-INF
joined=$(IFS=:; echo "${extra[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  ${joined:+--extra-packages "$joined"} -F target/resources.ap_
