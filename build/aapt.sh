#!/bin/bash
# Build step run by the pom (generate-sources): unpacks the AARs, puts every AAR's classes into
# target/classes and makes R (target/generated-sources/r) and target/app.ap_ with Debian's aapt.
set -e
T=target
mkdir -p "$T/classes" "$T/generated-sources/r"
# target/aars.txt: the AAR files (the pom's dependency:build-classpath), each unpacked to
# target/aar/<group_artifact_version>/ (two AARs may share a file name)
dirs=()
for a in $(tr ':' ' ' < "$T/aars.txt"); do
    d="$T/aar/$(echo "$a" | sed 's|.*/repository/||; s|/[^/]*$||; s|/|_|g')/"
    [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$a" -d "$d"; }
    dirs+=("$d")
done
res_args=()
pkgs=()
for d in "${dirs[@]}"; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$T/classes"
    done
    [ -d "${d}res" ] && res_args+=(-S "${d}res")
    if [ -f "${d}AndroidManifest.xml" ]; then
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
        [ -n "$p" ] && pkgs+=("$p")
    fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -F "$T/app.ap_"
