#!/usr/bin/env bash
# Brings the AARs that Maven copied into the build (classes onto the class path, res into aapt),
# makes R with Debian's aapt, and copies the sources that compile (all but the pom's excluded list)
# to target/src. Called by the pom in generate-sources: prepare-android.sh "<excluded paths>"
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.calteto.kechuyencotich
rm -rf $T/aar-x $T/src $T/generated-sources/r
mkdir -p $T/aar-x $T/src $T/generated-sources/r $T/classes $T/test-classes/com/android/tools

# Sources: src/main/java and stubs/java, less the excluded files.
cp -r src/main/java/. $T/src/
[ -d stubs/java ] && cp -r stubs/java/. $T/src/
for f in $1; do rm -f "$T/src/$f"; done

# AARs: classes into target/classes (test-only ones into target/test-classes), res into aapt.
res_args=(-S src/main/res)
packages=()
for scope in main test; do
  for aar in $T/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    out=$T/aar-x/$name
    [ -d "$out" ] && continue  # a test AAR already on the main class path
    unzip -q -o "$aar" -d "$out"
    dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
    rm -rf "$dest/META-INF/versions" "$dest/META-INF/MANIFEST.MF"
    if [ $scope = main ] && [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
      # Debian's aapt v1 reads older spellings: <item type="id">, no format on android: attrs,
      # and @+id/ where a layout names an id before it is declared.
      find "$out/res" -name '*.xml' -path '*values*' -exec perl -pi -e 's/<id name=("[^"]*")\s*\/>/<item type="id" name=$1\/>/g;
        s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g; s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="$1"/g' {} +
      find "$out/res" -name '*.xml' -path '*layout*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
      res_args+=(-S "$out/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
    fi
  done
done

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -J $T/generated-sources/r -F $T/resources.ap_ "${res_args[@]}" $([ -d src/main/assets ] && echo -A src/main/assets)

# Library R classes extend the app's, so the AARs' bytecode reads the app's ids.
APP_R=$T/generated-sources/r/${APP_PACKAGE//.//}/R.java
perl -pi -e 's/public static final class/public static class/' "$APP_R"
types=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' "$APP_R")
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$pkg" = "$APP_PACKAGE" ] && continue
  [ -f "src/main/java/${pkg//.//}/R.java" ] && continue  # the project holds that R itself
  dir=$T/generated-sources/r/${pkg//.//}; mkdir -p "$dir"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $APP_PACKAGE.R.$t {}"; done
    echo "}"; } > "$dir/R.java"
done

# Robolectric finds the manifest, resources and assets through this file.
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=$APP_PACKAGE
PROPS
