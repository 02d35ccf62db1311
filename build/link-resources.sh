#!/usr/bin/env bash
# Build step run by Maven (pom.xml, generate-sources): unpacks the AARs that Maven copied to
# target/aar, puts their classes on the class path, and links src/main/res with the AARs' res/
# through Debian's aapt2, keeping every id of the committed R.java files.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$t/aar/x" "$t/res" "$t/generated-sources/r"
mkdir -p "$t/res" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

libraries=() packages=()
for scope in main test; do
  classes=$t/classes; [ "$scope" = test ] && classes=$t/test-classes
  for aar in "$t/aar/$scope"/*.aar; do
    name=$(basename "$aar" .aar) dir=$t/aar/x/$name
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$classes"
    if [ "$scope" = main ] && [ -n "$(find "$dir/res" -type f 2>/dev/null)" ]; then
      aapt2 compile --dir "$dir/res" -o "$t/res/$name.zip"
      libraries+=(-R "$t/res/$name.zip")
      package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
      # androidx.cardview's R is committed, like the app's.
      [ "$package" = androidx.cardview ] || packages+=("$package")
    fi
  done
done

# Lines such as com.callalor.victim:drawable/attacker_1 = 0x7f070079, from the committed R files.
awk '/static final class/ { type = $5 }
     type != "styleable" && /public static final int/ {
       name = $5; value = $7; sub(/;/, "", value)
       if (type == "style") gsub(/_/, ".", name)
       printf "com.callalor.victim:%s/%s = 0x%08x\n", type, name, value
     }' src/main/java/com/callalor/victim/R.java src/main/java/androidx/cardview/R.java > "$t/res/ids.txt"

aapt2 compile --dir src/main/res -o "$t/res/app.zip"
extra=$(IFS=:; echo "${packages[*]:1}")
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --stable-ids "$t/res/ids.txt" \
  --auto-add-overlay "${libraries[@]}" -R "$t/res/app.zip" -o "$t/resources.ap_" \
  --java "$t/generated-sources/r" --custom-package "${packages[0]}" --extra-packages "$extra"

# aapt2 drops an id whose resource is missing without a word: every committed id must be linked.
aapt dump resources "$t/resources.ap_" > "$t/res/dump.txt"
missing=0
while read -r resource _ id; do
  grep -q "resource $id $resource:" "$t/res/dump.txt" || { echo "not linked: $resource = $id" >&2; missing=1; }
done < "$t/res/ids.txt"
exit $missing
