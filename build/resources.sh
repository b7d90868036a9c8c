#!/bin/bash
# Runs before javac: unpacks the AARs' classes, links the resources with Debian's aapt2 against
# framework-res.apk, gives every resource the id that R.java names and fails if one differs,
# writes the libraries' R classes, and tells Robolectric where the linked resources are.
set -euo pipefail
T=target
R_JAVA=src/main/java/ir/belnorex/DowrChin/R.java
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/generated-sources/r $T/classes $T/test-classes/com/android/tools

unpack() { # aar, classes dir
    local d=$T/aar-x/$(basename "$1" .aar)
    unzip -qo "$1" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$2"
    done
    echo "$d"
}

links=() packages=()
for aar in $T/aar/main/*.aar; do
    d=$(unpack "$aar" $T/classes)
    if [ -d "$d/res" ]; then
        aapt2 compile --dir "$d/res" -o "$d/res.zip"
        links+=(-R "$d/res.zip")
    fi
    if [ -s "$d/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in $T/aar/test/*.aar; do
    [ -e "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes > /dev/null
done

# R.java's ids as stable ids: "ir.belnorex.DowrChin:type/name = 0x7f..."; a style's _ stands for .
awk '/static final class/ { type = $5 }
     /public static int/ { split($4, f, "="); id = f[2]; sub(/;.*/, "", id); name = f[1]
                           if (type == "style") gsub(/_/, ".", name)
                           print "ir.belnorex.DowrChin:" type "/" name " = " id }' $R_JAVA > $T/stable-ids.txt

aapt2 compile --dir src/main/res -o $T/app-res.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml -o $T/resources.ap_ --auto-add-overlay \
    "${links[@]}" -R $T/app-res.zip \
    --stable-ids $T/stable-ids.txt --emit-ids $T/emitted-ids.txt \
    --java $T/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    --min-sdk-version 21 --target-sdk-version 34
# The app's R is the one in src/main/java.
rm $T/generated-sources/r/ir/belnorex/DowrChin/R.java

awk 'NR == FNR { want[$1] = $3; next }
     ($1 in want) && want[$1] != $3 { print "resource id differs from R.java: " $1 " = " $3 ", R.java: " want[$1]; bad = 1 }
     END { exit bad }' $T/stable-ids.txt $T/emitted-ids.txt

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=ir.belnorex.DowrChin
PROPS
