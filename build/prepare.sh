#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes in target/classes,
# runs Debian's aapt over src/main/res and every AAR's res/ to make R and the resource APK,
# and writes the file that tells Robolectric where that APK and the manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

res_args=(-S src/main/res)
packages=(com.lornelio.xbase com.gardevan.live)
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' -d $T/classes 2>/dev/null || true; }
    done
    # The old support library's resources clash with androidx's: its classes read the same names there.
    if [ -d "$dir/res" ] && [[ $name != *-28.0.0 ]]; then
        res_args+=(-S "$dir/res")
        # aapt v1 reads no <id> tag: write each as an id item.
        sed -i -E 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#' "$dir"/res/values*/*.xml 2>/dev/null || true
        # aapt v1 rejects an @id used in a layout before its @+id: declare each one up front.
        ids=$(cat "$dir"/res/layout*/*.xml 2>/dev/null | grep -o '"@id/[A-Za-z0-9_]*"' | sort -u | cut -d/ -f2 | tr -d '"' || true)
        if [ -n "$ids" ]; then
            mkdir -p "$dir/res/values"
            { echo '<resources>'; for id in $ids; do echo "<item type=\"id\" name=\"$id\"/>"; done; echo '</resources>'; } > "$dir/res/values/forward_ids.xml"
        fi
    fi
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done

# The tree holds its own R for these two packages.
extra=$(printf '%s\n' "${packages[@]}" | grep -vxE 'androidx.lifecycle.runtime|androidx.lifecycle.viewmodel.savedstate' | sort -u | paste -sd:)

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res_args[@]}" \
    -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.talravex.huaihai
EOF

# The stand-in server (stubs/server, not part of the app): its classes, a hosts file naming every
# host the code calls (and localhost) at the server's loopback address (STUB_IP, 127.0.0.1 unless
# set), a key store whose certificate names each of
# them, and a trust store holding that certificate, for the test JVM.
rm -rf $T/server-classes $T/server.p12 $T/truststore.p12 $T/server.log
javac -nowarn -d $T/server-classes stubs/server/*.java 2>&1 | grep -v '^Note:' || true
hosts=$(grep -rhoE '"https://[^"/:]+' src/main/java | cut -d/ -f3 | sort -u)
ip=${STUB_IP:-127.0.0.1}
echo "$ip localhost $(echo $hosts)" > $T/hosts
san=$(printf 'dns:%s,' localhost $hosts)ip:$ip
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost -ext "SAN=$san" \
    -keystore $T/server.p12 -storetype PKCS12 -storepass changeit -keypass changeit 2>/dev/null
keytool -exportcert -alias server -keystore $T/server.p12 -storepass changeit -rfc -file $T/server.pem 2>/dev/null
keytool -importcert -noprompt -alias server -file $T/server.pem -keystore $T/truststore.p12 -storetype PKCS12 -storepass changeit >/dev/null 2>&1
