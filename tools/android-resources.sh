#!/usr/bin/env bash
# Does, without Gradle or an Android SDK, what the Android build does with AARs before javac runs:
#  - puts each AAR's classes.jar (and libs/*.jar) on the class path by unpacking them into target/classes
#    (test-scope AARs such as androidx.test:monitor into target/test-classes),
#  - runs Debian's aapt (API 29 framework-res) over the app's and every AAR's res/ and assets/:
#    R.java for the app, and the resource APK Robolectric loads,
#  - writes R.java for each library package from the library's own R.txt with the final ids (as AGP does),
#  - writes com/android/tools/test_config.properties, which tells Robolectric where the manifest and APK are.
# Called by Maven (exec-maven-plugin, generate-sources) as:
#   android-resources.sh BASEDIR TARGETDIR APP_PACKAGE
# QMUI's R is written whole by aapt (--extra-packages): the app uses com.qmuiteam.qmui.R.id.topbar_right_btn,
# an id the app declares.
# after maven-dependency-plugin:build-classpath wrote TARGETDIR/aars.txt and TARGETDIR/test-aars.txt.
set -euo pipefail

base=$1 out=$2 app_pkg=$3
framework_res=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

if ! command -v aapt > /dev/null || [ ! -f "$framework_res" ] || ! command -v unzip > /dev/null; then
  if [ "$(id -u)" -eq 0 ] && command -v apt-get > /dev/null; then
    bash "$(dirname "$0")/install-build-deps.sh"
  else
    echo "android-resources.sh: aapt, android-framework-res or unzip missing: run tools/install-build-deps.sh" >&2
    exit 1
  fi
fi
aars=$out/aar gen=$out/generated-sources/aapt

# A changed dependency set: start again, so no class of an old AAR version is left in target/classes.
if ! cmp -s "$out/aars.txt" "$aars/aars.txt" || ! cmp -s "$out/test-aars.txt" "$aars/test-aars.txt"; then
  rm -rf "$aars" "$gen" "$out/classes" "$out/test-classes"
fi
mkdir -p "$aars" "$gen" "$out/classes" "$out/test-classes" "$out/aapt-ids/values"

# unpack LIST CLASSES_DIR: each AAR of a class-path file into $aars/<dir>-NNN-name/, its jars into CLASSES_DIR
unpack() {
  local i=0 aar dir jar
  { tr ':' '\n' < "$1"; echo; } | while IFS= read -r aar; do
    case $aar in *.aar) ;; *) continue ;; esac
    i=$((i + 1))
    dir=$aars/$(basename "$2")-$(printf %03d $i)-$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
      done
    fi
    echo "$dir"
  done
}
mapfile -t main_aars < <(unpack "$out/aars.txt" "$out/classes")
unpack "$out/test-aars.txt" "$out/test-classes" > /dev/null
cp "$out/aars.txt" "$out/test-aars.txt" "$aars/"

res_args=() asset_args=() rtxt=()
[ -d "$base/src/main/res" ] && res_args+=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")
for dir in "${main_aars[@]}"; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
  [ -s "$dir/R.txt" ] && rtxt+=("$dir/R.txt")
done

# aapt 1 rejects two things that aapt2 writes into AARs: <id name="x"/>, and a format= on a framework attr.
find "$aars" -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
# aapt 1 also wants an id declared before a layout uses it as @id/x (without +): declare every AAR id.
{
  echo '<resources>'
  cat "${rtxt[@]}" /dev/null | awk '$1 == "int" && $2 == "id" { print "  <item type=\"id\" name=\"" $3 "\"/>" }' | sort -u
  echo '</resources>'
} > "$out/aapt-ids/values/ids.xml"
res_args+=(-S "$out/aapt-ids")

rm -rf "$gen" && mkdir -p "$gen"
full_r_pkgs=com.qmuiteam.qmui
aapt package -f -m --auto-add-overlay --extra-packages "$full_r_pkgs" \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework_res" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$gen" --output-text-symbols "$out" -F "$out/resources.ap_"

# R for each library package: the symbols of its R.txt, with the values aapt gave them in $out/R.txt.
declare -A rtxt_of=()
for dir in "${main_aars[@]}"; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ "$pkg" = "$app_pkg" ] || [ "$pkg" = "$full_r_pkgs" ] && continue
  [ -e "$base/src/main/java/${pkg//.//}/R.java" ] && continue   # the app ships this R by hand
  rtxt_of[$pkg]+="$dir/R.txt"$'\n'
done
for pkg in "${!rtxt_of[@]}"; do
  mapfile -t files < <(printf '%s' "${rtxt_of[$pkg]}")
  mkdir -p "$gen/${pkg//.//}"
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 " " $3; type[k] = $1; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    { k = $2 " " $3
      if (k in seen) next
      seen[k] = 1
      if (!(k in val)) { missing++; next }   # in its R.txt, not in these resources (another version of a dependency)
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static final " type[k] " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (i = 1; i <= n; i++) { print "  public static final class " order[i] " {"; printf "%s", body[order[i]]; print "  }" }
          print "}"
          if (missing) print "android-resources.sh: R of " pkg ": " missing " symbols of its R.txt are not in the resources, left out" > "/dev/stderr" }' \
    "$out/R.txt" "${files[@]}" > "$gen/${pkg//.//}/R.java"
done

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
EOF
