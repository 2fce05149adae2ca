#!/usr/bin/env bash
# Maven has no archiver for AARs. This script, run by the pom (exec-maven-plugin):
#   android-res.sh main <basedir> <target>  unpacks the AARs listed in target/aars.txt into
#       target/aars, puts their classes into target/classes, and makes all R classes
#       (target/generated-sources/r) and target/resources.ap_ with one Debian aapt run over
#       src/main/res and every AAR's res
#   android-res.sh test <basedir> <target>  puts the classes of the AARs listed in
#       target/test-aars.txt (the test libraries') into target/test-classes
# Each step is skipped while its output is newer than its inputs.
set -euo pipefail
mode=$1 base=$2 target=$3
framework_res=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if [ "$mode" = main ]; then
    list=$target/aars.txt aars=$target/aars classes=$target/classes
else
    list=$target/test-aars.txt aars=$target/test-aars classes=$target/test-classes
fi
IFS=: read -r -a aar_files < <(tr -d '\n' < "$list"; echo)
unpacked=$classes/.aars-unpacked

newer_than() { # $1 = stamp file; true if it is missing or one of the other paths is newer
    local stamp=$1; shift
    [ ! -e "$stamp" ] || [ -n "$(find "$@" -newer "$stamp" -print -quit 2>/dev/null)" ]
}

if newer_than "$unpacked" "$list" "${aar_files[@]}" "$0"; then
    rm -rf "$aars" "$classes" && mkdir -p "$classes"   # javac then compiles the sources again
    for aar in "${aar_files[@]}"; do
        dir=$aars/$(basename "$aar" .aar)
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$classes" && jar xf "$jar")
        done
        # aapt v1 rejects <id name="x"/> in values (lifecycle 2.3+)
        [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' -exec \
            sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    done
    rm -rf "$classes/module-info.class" "$classes/META-INF/versions"   # no module descriptors in the class folder
    touch "$unpacked"
fi
[ "$mode" = main ] || exit 0

inputs=("$base/src/main/AndroidManifest.xml" "$base/src/main/res" "$unpacked")
[ -d "$base/src/main/assets" ] && inputs+=("$base/src/main/assets")
if newer_than "$target/resources.ap_" "${inputs[@]}" || [ ! -d "$target/generated-sources/r" ]; then
    res_dirs=() packages=(com.lanvanor.audioeverywheresdk com.lanvanor.demomode com.ralrinor.listeneverywheredemomode)
    for dir in "$aars"/*; do
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_dirs+=(-S "$dir/res")
            package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
            # a library R that the sources hold already (Play core-common's) is not made again
            [ -f "$base/src/main/java/${package//.//}/R.java" ] || packages+=("$package")
        fi
    done
    assets=()
    [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
    rm -rf "$target/generated-sources/r" "$target/resources.ap_" && mkdir -p "$target/generated-sources/r"
    aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
        -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_dirs[@]}" "${assets[@]}" \
        --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)" \
        -I "$framework_res" -F "$target/resources.ap_"
fi
