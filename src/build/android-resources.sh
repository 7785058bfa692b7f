#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied (their classes onto the class path) and has
# Debian's aapt build R.java and the resources package from src/main/res and each AAR's res/.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/../.." && pwd)

# unzip exits 11 when a jar holds nothing but the excluded META-INF
unpack_jar() { unzip -qo "$1" -x 'META-INF/*' -d "$2" 2>/dev/null || [ $? -eq 11 ]; }

res_args=()
packages=()
unpack_aars() {
  local from=$1 classes=$2 skip=${3:-}
  mkdir -p "$classes"
  for aar in "$from"/*.aar; do
    [ -e "$aar" ] || continue
    local name=$(basename "$aar" .aar)
    [ -n "$skip" ] && [ -e "$skip/$name.aar" ] && continue
    local dir=$target/aars/unpacked/$name
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unpack_jar "$dir/classes.jar" "$classes"
    for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unpack_jar "$jar" "$classes"; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
}

unpack_aars "$target/aars/main" "$target/classes"
# kept out of target/test-classes, where surefire looks for tests
unpack_aars "$target/aars/test" "$target/aar-test-classes" "$target/aars/main"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"
