#!/usr/bin/env bash
# Lays out what javac, kotlinc and Robolectric need before compiling (called by the pom at initialize):
# the sources less build/not-built.txt, the AARs' classes and resources, R from aapt, Robolectric's config.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/kotlin-classes" "$target/test-classes/com/android/tools" "$target/tmp"

# 1. The sources in the build: src/main/java and stubs/ less the files the list names (paths relative to
#    src/main/java; stand-ins as stubs/...).
rm -rf "$target/build-src" && mkdir -p "$target/build-src"
not_built() { grep -vxF -f <(grep -v '^#' "$base/build/not-built.txt" | sed '/^$/d') || true; }
(cd "$base/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort | not_built \
  | xargs -r cp --parents -t "$target/build-src")
(cd "$base" && find stubs -type f \( -name '*.kt' -o -name '*.java' \) | sort | not_built | sed 's|^stubs/||' \
  | (cd stubs && xargs -r cp --parents -t "$target/build-src"))

# 2. Each AAR: classes.jar and libs/*.jar into target/classes, res/ rewritten for aapt v1, package for R.
packages=()
res_args=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's|<id name=|<item type="id" name=|g' \
        -e 's|(<attr name="android:[A-Za-z_]+") format="[^"]*"|\1|g' \
        -e 's|<attr format="[^"]*" (name="android:)|<attr \1|g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
    fi
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
done

# 3. R for the app and each library package, and the packaged resources Robolectric loads.
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_" --output-text-symbols "$target"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.proyecto.be24fit
PROPS
