#!/usr/bin/env bash
# Maven's generate-sources step: puts each AAR's classes on the class path (main AARs in
# target/classes, test AARs in target/test-classes), makes R and the resource apk with Debian's
# aapt, and tells Robolectric where the app's manifest and resources are.
set -euo pipefail
target=$(cd "$1" && pwd)
base=$(cd "$target/.." && pwd)
mkdir -p "$target/aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=() packages=()

unpack() { # $1 list of AARs, $2 classes folder; sets res_args and packages
  local aar dir
  for aar in $(tr ':' ' ' < "$1"); do
    dir="$target/aars/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$2" && jar xf "$jar")
    done
    [ "$2" = "$target/classes" ] || continue
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
}
unpack "$target/aars-main.txt" "$target/classes"
unpack "$target/aars-test.txt" "$target/test-classes"
rm -rf "$target/classes/META-INF" "$target/test-classes/META-INF"

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.calmevan.qrcode
PROPS
