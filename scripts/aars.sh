#!/usr/bin/env bash
# Run by Maven at generate-sources. Maven puts no AAR on a class path: this unpacks the AARs that
# maven-dependency-plugin copied (target/aar for the app, target/test-aar for the tests) onto the class
# paths, and compiles their res/ with the app's by Debian's aapt into target/resources.ap_ and the R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target

unpack() { # AAR folder, where its classes go
  for aar in "$t/$1"/*.aar; do
    d="$t/unpacked/$1/$(basename "$aar" .aar)"
    rm -rf "$d" && mkdir -p "$d" "$2" && unzip -qo "$aar" -d "$d"
    # support-v4's classes.jar holds only META-INF: unzip then exits 11
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]
  done
}
unpack aar "$t/classes"
unpack test-aar "$t/test-classes"

res=() packages=()
for d in "$t"/unpacked/aar/*/; do
  [ ! -d "$d/res" ] || res+=(-S "$d/res")
  [ ! -s "$d/R.txt" ] || packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
