#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase initialize) after maven-dependency-plugin copied
# every AAR to target/aar/{main,test}.  Usage: android-prepare.sh BASEDIR TARGET_DIR APP_PACKAGE [EXTRA_R_PACKAGES a:b]
# Needs: apt-get install -y aapt android-framework-res   (and unzip, or falls back to jar)
# It
#  1. unpacks each AAR; its classes.jar (+ libs/*.jar) goes into target/classes (main AARs)
#     or target/test-classes (test-only AARs), so they are on kotlinc/javac/surefire class paths;
#  2. runs Debian's aapt once over the app's res + all AAR res dirs, generating R.java for the
#     app package and (via --extra-packages) for every library package, plus a resource apk;
#  3. writes com/android/tools/test_config.properties so Robolectric (binary resources mode)
#     loads that apk;
#  4. links src/main/java into target/src-main, less the files named in build-excluded.txt
#     (paths under src/main/java, one a line, # comments): the files not yet in the build.
set -euo pipefail
BASEDIR=$1; TARGET=$2; PKG=$3; APP_EXTRA=${4:-}

SRC=$TARGET/src-main
rm -rf "$SRC"; cp -al "$BASEDIR/src/main/java" "$SRC"
# BUILD_EXCLUDED=/dev/null compiles every file (to list all the errors at once)
EXCLUDED=${BUILD_EXCLUDED:-$BASEDIR/build-excluded.txt}
if [ -f "$EXCLUDED" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$EXCLUDED" | while read -r f; do
    [ -n "$f" ] && rm -rf "${SRC:?}/$f"
  done
fi
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

unzip_to() { # zip dest
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

EXPLODED=$TARGET/aar-exploded
rm -rf "$EXPLODED"; mkdir -p "$EXPLODED" "$TARGET/classes" "$TARGET/test-classes"
RES_ARGS=(); PKGS=()
for scope in main test; do
  out=$TARGET/classes; [ $scope = test ] && out=$TARGET/test-classes
  for aar in "$TARGET"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$EXPLODED/$name
    unzip_to "$aar" "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # keep META-INF: *.kotlin_module files let kotlinc find top-level functions (core-ktx)
      [ -f "$jar" ] && unzip_to "$jar" "$out"
    done
    if [ $scope = main ] && [ -f "$dir/AndroidManifest.xml" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && PKGS+=("$p")
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # AARs are made for aapt2; rewrite the two aapt2-only forms that aapt (v1) rejects:
        #   <id name="x"/>                      -> <item type="id" name="x"/>
        #   <attr format="f" name="android:a"/> -> <attr name="android:a"/>  (format on a framework attr)
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
          -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
          -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
        RES_ARGS+=(-S "$dir/res")
      fi
    fi
  done
done

# kotlin-android-extensions is built for kotlin-compiler-embeddable (com.intellij relocated);
# kotlin-maven-plugin runs the plain kotlin-compiler, so undo the relocation.
KPLUG=$TARGET/kotlin-plugins
if [ ! -f "$KPLUG/kotlin-android-extensions-unshaded.jar" ] || [ "$KPLUG/kotlin-android-extensions.jar" -nt "$KPLUG/kotlin-android-extensions-unshaded.jar" ]; then
  java "$BASEDIR/tools/Unshade.java" "$KPLUG/kotlin-android-extensions.jar" "$KPLUG/kotlin-android-extensions-unshaded.jar"
fi

GEN=$TARGET/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
[ -n "$APP_EXTRA" ] && PKGS+=("$APP_EXTRA")
EXTRA=$(IFS=:; echo "${PKGS[*]:-}")
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
if [ ! -f "$MANIFEST" ]; then   # no manifest yet: a bare one, so R classes still get generated
  MANIFEST=$TARGET/AndroidManifest.xml
  echo "android-prepare: no src/main/AndroidManifest.xml, using a bare one for $PKG" >&2
  printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="%s">\n  <application/>\n</manifest>\n' "$PKG" > "$MANIFEST"
fi
APP_RES=(); [ -d "$BASEDIR/src/main/res" ] && APP_RES=(-S "$BASEDIR/src/main/res")
ASSETS=(); [ -d "$BASEDIR/src/main/assets" ] && ASSETS=(-A "$BASEDIR/src/main/assets")
# -S order = priority: the app's res first, then the libraries' (as overlays, --auto-add-overlay)
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  "${APP_RES[@]}" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$GEN" -F "$TARGET/resources.ap_"

CFG=$TARGET/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_resource_apk=$TARGET/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$PKG
PROPS
echo "android-prepare: ${#PKGS[@]} library packages, R.java in $GEN"
