#!/bin/sh
# Run by the build at generate-sources. Unpacks the AARs that Maven copied to target/aar: their
# classes go to target/classes, their resources are linked with the app's by Debian's aapt into
# target/resources.apk (read by Robolectric), and R.java for each package goes to generated-sources.
set -e
cd target
res="-S ../src/main/res"
packages=""
mkdir -p classes generated-sources/r
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d classes; fi
    if [ -d "$dir/res" ]; then
        # aapt v1 refuses <id name=...>, the newer way to write an id item.
        if [ -f "$dir/res/values/values.xml" ]; then
            sed -i 's/<id name=/<item type="id" name=/g' "$dir/res/values/values.xml"
        fi
        res="$res -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" \
    -M ../src/main/AndroidManifest.xml $res -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r -F resources.apk
