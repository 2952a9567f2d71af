#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by exec-maven-plugin in generate-sources:
# 1. each AAR that dependency:copy-dependencies put in target/aars/{main,test} is unpacked; its
#    classes.jar and libs/*.jar go into target/classes (target/test-classes for test-only AARs);
# 2. the AARs' manifests are merged into the app's (tools/merge_manifest.py), and src/main/res
#    and the AARs' resources are linked by Debian's aapt against the framework
#    resources into R (one R class for the app, each AAR and each package the code imports R from)
#    and the resource APK that Robolectric reads, with the app's assets (src/main/assets: the
#    game's settings GTSDK.json and IronSourceConfig.json) (target/resources.ap_, named in
#    com/android/tools/test_config.properties on the test class path);
# 3. the parts of the source that build-parts.txt lists are linked into target/parts;
# 4. the native libraries the game activity loads without a fallback are built empty for tests.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# packages whose R the code imports, made from the one resource set
CODE_PACKAGES="vng.com.sdk vng.com.gtsdk vng.com.gtsdk.gtiapkit vng.com.gtsdk.gtloginkit vng.com.gtsdk.gtzalokit vng.com.gtstk.gtzingkit"

rewrite() { # what aapt v1 can't read in newer library resources, written in its older form
    [ -d "$1" ] || return 0
    find "$1" -path '*/values*/*.xml' -exec perl -pi -e \
        's#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g; s#(<attr name="android:[^"]+")\s+format="[^"]*"#$1#g; s#<attr format="[^"]*" (name="android:[^"]+")#<attr $1#g' {} +
    find "$1" -path '*/layout*/*.xml' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
}

unpack() { # $1: folder of AARs, $2: where their classes go
    local aar name dir
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir=$T/aar/$name
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
            rewrite "$dir/res"
        fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$2"
        done
        echo "$name"
    done
}

main_aars=$(unpack $T/aars/main $T/classes)
for aar in $T/aars/test/*.aar; do
    name=$(basename "$aar" .aar)
    grep -qx "$name" <<<"$main_aars" && rm -f "$aar"
done
unpack $T/aars/test $T/test-classes >/dev/null

res_args=(-S src/main/res)
packages=$CODE_PACKAGES
for name in $main_aars; do
    dir=$T/aar/$name
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages="$packages $pkg"
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
done

manifests=()
for name in $main_aars; do manifests+=("$T/aar/$name/AndroidManifest.xml"); done
python3 tools/merge_manifest.py src/main/AndroidManifest.xml $T/AndroidManifest.xml "${manifests[@]}"

mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M $T/AndroidManifest.xml "${res_args[@]}" -I "$FRAMEWORK" -A src/main/assets \
    -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$(tr ' ' ':' <<<"$packages")"

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/$T/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.quadeno.speedvn
EOF

# the parts of src/main/java that the build compiles (build-parts.txt), linked into target/parts
rm -rf $T/parts
grep -v '^\s*\(#\|$\)' build-parts.txt | while read -r part; do
    mkdir -p "$(dirname "$T/parts/$part")"
    ln -s "$PWD/src/main/java/$part" "$T/parts/$part"
done

mkdir -p $T/native
if [ ! -e $T/native/libGCloudVoice.so ]; then
    echo > $T/native/empty.c
    gcc -shared -fPIC -o $T/native/libGCloudVoice.so $T/native/empty.c
fi
