#!/usr/bin/env bash
# Android build step for a plain Maven project (run by exec-maven-plugin in generate-sources).
#  1. unpacks each AAR that maven-dependency-plugin copied to $BUILD_DIR/aar/{main,test}/*.aar
#     into a folder of its own, and its classes.jar (+ libs/*.jar) into $CLASSES_DIR (main)
#     or $TEST_CLASSES_DIR (test), so that javac and surefire see the classes;
#  2. compiles the app's and the AARs' resources with Debian's aapt against framework-res.apk
#     into one resource apk, generating R.java for the app package and (--extra-packages)
#     for every library package whose R some library bytecode uses, with the same ids;
#  3. writes com/android/tools/test_config.properties for Robolectric (binary resources).
# Environment: APP_PACKAGE BASEDIR BUILD_DIR CLASSES_DIR TEST_CLASSES_DIR [FRAMEWORK_RES JAVA_HOME]
set -euo pipefail

: "${APP_PACKAGE:?}" "${BASEDIR:?}" "${BUILD_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
RES="$BASEDIR/src/main/res"
GEN="$BUILD_DIR/generated-sources/aapt"
CFG="$BUILD_DIR/generated-test-resources/aapt/com/android/tools"
APK="$BUILD_DIR/aapt/resources.ap_"

command -v aapt >/dev/null 2>&1 || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

# extract ZIP DEST: unzip if present, else the JDK's jar tool
extract() {
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then
    unzip -qqo "$1" -d "$2"
  else
    (cd "$2" && "${JAVA_HOME:+$JAVA_HOME/bin/}jar" xf "$1")
  fi
}

# 1. unpack the AARs. Done again only when the set of AARs changed (or the classes dirs are
#    gone), so an unchanged build recompiles nothing; then the classes dirs are emptied first so
#    that no class of a removed or replaced AAR stays (this step runs before anything else
#    writes to them: resources, compile and test-compile come later in the lifecycle).
sig=$(cd "$BUILD_DIR/aar" 2>/dev/null && ls -l --time-style=+%s -- main/*.aar test/*.aar 2>/dev/null \
        | awk '{print $5, $6, $7}' || true)
if [ "$sig" != "$(cat "$BUILD_DIR/aar/.signature" 2>/dev/null || true)" ] \
   || [ ! -f "$CLASSES_DIR/META-INF/aar-classes.stamp" ] \
   || [ ! -f "$TEST_CLASSES_DIR/META-INF/aar-classes.stamp" ]; then
  rm -rf "$CLASSES_DIR" "$TEST_CLASSES_DIR"
  for kind in main test; do
    if [ "$kind" = main ]; then classes=$CLASSES_DIR; else classes=$TEST_CLASSES_DIR; fi
    mkdir -p "$classes/META-INF"
    dir="$BUILD_DIR/aar/$kind"
    [ -d "$dir" ] || { touch "$classes/META-INF/aar-classes.stamp"; continue; }
    find "$dir" -mindepth 1 -maxdepth 1 -type d -exec rm -rf {} +
    for aar in "$dir"/*.aar; do
      [ -f "$aar" ] || continue
      out="${aar%.aar}"
      extract "$aar" "$out"
      # AARs are made for aapt2; rewrite what aapt 1 rejects into what it takes, same meaning:
      #  - a format on a framework attr in <declare-styleable> (constraintlayout 2.x)
      #  - <id name="x"/> in values (lifecycle 2.3+, savedstate 1.1+) -> <item type="id" .../>
      #  - "@id/x" used before the layout's "@+id/x" (material 1.3+) -> "@+id/x"
      if [ -d "$out/res" ]; then
        find "$out/res" -path '*/values*/*.xml' -exec sed -i \
          -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
          -e 's/<attr \(name="android:[^"]*"\) format="[^"]*"/<attr \1/g' \
          -e 's/<id \(name="[^"]*"\)[[:space:]]*\/>/<item type="id" \1\/>/g' {} +
        find "$out/res" -name '*.xml' ! -path '*/values*/*' -exec sed -i \
          -e 's/"@id\//"@+id\//g' {} +
      fi
      for jar in "$out/classes.jar" "$out"/libs/*.jar; do
        [ -f "$jar" ] && extract "$jar" "$classes"
      done
    done
    touch "$classes/META-INF/aar-classes.stamp"
  done
  printf '%s\n' "$sig" > "$BUILD_DIR/aar/.signature"
fi

# 2. aapt: the app's res first (it wins), then each AAR's res as an overlay
res_args=(-S "$RES")
candidates=()
for out in "$BUILD_DIR"/aar/main/*/ "$BUILD_DIR"/aar/test/*/; do
  [ -d "$out" ] || continue
  out=${out%/}
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    res_args+=(-S "$out/res")
  fi
  [ -f "$out/AndroidManifest.xml" ] || continue
  pkg=$(tr '\n' ' ' < "$out/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && candidates+=("$pkg")
done
# An R class is needed for each library package whose R the AARs' bytecode or the app's
# sources use (aapt gives every such R all ids, consistent with the resource apk).
extra=""
if [ ${#candidates[@]} -gt 0 ]; then
  pats="$BUILD_DIR/aar/r-patterns.txt"
  printf '%s\n' "${candidates[@]}" | sort -u | sed 's|\.|/|g; s|$|/R$|' > "$pats"
  used=$(
    for jar in "$BUILD_DIR"/aar/*/*/classes.jar "$BUILD_DIR"/aar/*/*/libs/*.jar; do
      [ -f "$jar" ] || continue
      if command -v unzip >/dev/null 2>&1; then
        unzip -p "$jar" | grep -a -o -F -f "$pats" || true
      else
        cat "$pats"   # cannot look inside without unzip: take them all
      fi
    done
    printf '%s\n' "${candidates[@]}" | sort -u | sed 's|\.|\\.|g; s|$|\\.R\\b|' > "$pats.src"
    grep -r -o -h -E -f "$pats.src" "$BASEDIR/src" --include='*.java' 2>/dev/null \
      | sed 's|\.R$||; s|\.|/|g; s|$|/R$|' || true
  )
  extra=$(printf '%s\n' "$used" | grep . | sort -u | sed 's|/R\$$||; s|/|.|g' | paste -sd: -) || true
fi

TMP="$BUILD_DIR/aapt/gen"
rm -rf "$TMP" "$APK"
mkdir -p "$TMP" "$GEN" "$CFG"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" "${res_args[@]}" -J "$TMP" \
  ${extra:+--extra-packages "$extra"} -F "$APK"
# copy only the R.java files that changed (javac then skips an unchanged build); drop stale ones
(cd "$TMP" && find . -name '*.java') | while read -r f; do
  cmp -s "$TMP/$f" "$GEN/$f" || { mkdir -p "$(dirname "$GEN/$f")"; cp "$TMP/$f" "$GEN/$f"; }
done
(cd "$GEN" && find . -name '*.java') | while read -r f; do
  [ -f "$TMP/$f" ] || rm -f "$GEN/$f"
done

# 3. Robolectric (org.robolectric.internal.DefaultManifestFactory) reads these three keys
cat > "$CFG/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF
echo "android-resources: $((${#res_args[@]} / 2)) res dirs; R.java for $APP_PACKAGE${extra:+:$extra}"
