#!/usr/bin/env bash
# Unpacks the AAR dependencies (copied by maven-dependency-plugin) and runs Debian's aapt:
# compile-scope classes go to target/classes, test-scope ones to target/aar-test-classes (added to
# the test class path by Surefire, out of its scan for test classes), and aapt
# writes R.java for the app and every library package plus target/resources.ap_.
set -euo pipefail
target=$1
gen=$2
unpacked=$target/aar-unpacked
mkdir -p "$target/classes" "$target/aar-test-classes" "$gen" "$unpacked"

res_args=()
packages=()
for scope in compile test; do
    [ -d "$target/aar/$scope" ] || continue
    dest=$target/classes
    [ "$scope" = test ] && dest=$target/aar-test-classes
    for aar in "$target/aar/$scope"/*.aar; do
        dir=$unpacked/$(basename "$aar" .aar)
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            (cd "$dir" && jar xf "$aar")
        fi
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$dest" && jar xf "$jar")
        done
        rm -rf "$dest/META-INF"
        [ "$scope" = compile ] || continue
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
        fi
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" \
    -J "$gen" \
    -F "$target/resources.ap_"
