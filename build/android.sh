#!/usr/bin/env bash
# Puts each AAR's classes on the class path and makes R and target/resources.ap_ with Debian's aapt.
# Run by Maven in generate-sources, from the project root, with the build folder as its argument.
set -euo pipefail
t=${1:-target}
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/aar-res"
res=() pkgs=()
unpack() { # aar dir, classes dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    [ "$2" = "$t/test-classes" ] && [ -e "$t/aars/$(basename "$aar")" ] && continue
    name=$(basename "$aar" .aar) dir="$t/aar-res/$name"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
    if [ "$2" = "$t/classes" ] && [ -d "$dir/res" ]; then
      res+=(-S "$dir/res")
      if [ -s "$dir/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
      fi
    fi
  done
}
unpack "$t/aars" "$t/classes"
unpack "$t/test-aars" "$t/test-classes"
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
