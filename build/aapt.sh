#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, compiles the resources with Debian's aapt
# into target/app.ap_ and R classes, and tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
work=target/aar-unpacked
rm -rf "$work" && mkdir -p "$work" target/classes target/test-classes/com/android/tools target/generated-sources/r
res=(-S src/main/res)
packages=""
for aar in target/aars/*.aar; do
	dir="$work/$(basename "$aar" .aar)"
	mkdir -p "$dir" && (cd "$dir" && jar xf "$root/$aar")
	[ -f "$dir/classes.jar" ] && (cd target/classes && jar xf "$root/$dir/classes.jar")
	[ -d "$dir/res" ] && res+=(-S "$dir/res")
	if [ -s "$dir/R.txt" ]; then
		packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
	fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
	-I /usr/share/android-framework-res/framework-res.apk --custom-package allavel.photo.frame.lib \
	${packages:+--extra-packages "${packages#:}"} -J target/generated-sources/r -F target/app.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$root/src/main/AndroidManifest.xml" "$root/target/app.ap_" \
	> target/test-classes/com/android/tools/test_config.properties
