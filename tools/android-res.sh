#!/usr/bin/env bash
# Android part of the Maven build (exec-maven-plugin, phase generate-sources):
#  1. unpacks the AARs in target/aar-files/{main,test}; their classes.jar and libs/*.jar go into
#     target/classes (test-only AARs: target/test-classes),
#  2. runs Debian's aapt on src/main/res plus every AAR's res/: R.java for the app and the
#     --extra-packages into target/generated-sources/aapt, resource APK target/android/resources.ap_,
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
# Arguments: $1 basedir  $2 build directory  $3 app package  $4 framework-res.apk
#            $5 the app's other R packages (no hand-written R.java), separated by white space
#            $6 the build type that the manifest's com.lanvitor.sdk.buildType meta-data gets (prod)
set -euo pipefail
basedir=$1 target=$2 app_package=$3 framework=$4 app_r_packages=${5:-} build_type=${6:-prod}

for tool in aapt unzip; do
  if ! command -v "$tool" >/dev/null; then
    echo "android-res.sh: '$tool' not found: apt-get install -y aapt android-framework-res unzip" >&2
    exit 1
  fi
done
if [ ! -f "$framework" ]; then
  echo "android-res.sh: $framework not found: apt-get install -y android-framework-res" >&2
  exit 1
fi

# -- 1: AARs and their classes ----------------------------------------------------------------
unpack_aars() { # $1 dir with *.aar  $2 where to unpack each AAR  $3 where their classes go
  local aar name dir jar
  rm -rf "$2"
  mkdir -p "$2" "$3"
  shopt -s nullglob
  for aar in "$1"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$2/$name
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$3"
    done
  done
  shopt -u nullglob
}
unpack_aars "$target/aar-files/main" "$target/aar" "$target/classes"
unpack_aars "$target/aar-files/test" "$target/aar-test" "$target/test-classes"
# copy-dependencies keeps an existing file (same name with stripVersion): copy afresh each build
rm -rf "$target/aar-files"

# Forms that aapt 1 rejects and aapt2 takes: <id name="x"/> in values becomes
# <item type="id" name="x"/>; the format of android: attrs in declare-styleable is dropped.
find "$target/aar" -path '*/res/values*' -name '*.xml' -exec sed -i \
  -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
  -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g' \
  {} +
# Forward references "@id/x" resolve in aapt 1 only as "@+id/x".
find "$target/aar" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' \
  -exec sed -i -e 's#"@id/#"@+id/#g' {} +

# -- 2: aapt ----------------------------------------------------------------------------------
gen=$target/generated-sources/aapt
out=$target/android
rm -rf "$gen" "$out"
mkdir -p "$gen" "$out"
# The manifest that aapt and Robolectric read: the build type put into its meta-data.
manifest=$out/AndroidManifest.xml
sed 's#\(android:name="com.lanvitor.sdk.buildType" android:value="\)[^"]*"#\1'"$build_type"'"#' \
  "$basedir/src/main/AndroidManifest.xml" > "$manifest"

# The FIRST -S that has a resource wins, so the app's res/ comes first; --auto-add-overlay lets
# later ones add resources. Libraries follow in groupId.artifactId order.
res_args=()
[ -d "$basedir/src/main/res" ] && res_args+=(-S "$basedir/src/main/res")
# A package with a hand-written R.java would get a second R class.
extra=()
for pkg in $app_r_packages; do
  if [ -f "$basedir/src/main/java/${pkg//.//}/R.java" ]; then
    echo "android-res.sh: $pkg has a hand-written R.java; remove it from app.r.packages" >&2
    exit 1
  fi
  extra+=("$pkg")
done
app_extra=${#extra[@]}
for dir in "$target"/aar/*/; do
  dir=${dir%/}
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  # Library code uses <package>.R, which the AAR lacks: one for each AAR with a non-empty R.txt.
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && extra+=("$pkg")
  fi
done
extra_args=()
[ ${#extra[@]} -gt 0 ] && extra_args+=(--extra-packages "$(IFS=:; echo "${extra[*]}")")

assets_args=()
[ -d "$basedir/src/main/assets" ] && assets_args+=(-A "$basedir/src/main/assets")

aapt package -f -m \
  --auto-add-overlay \
  -M "$manifest" \
  -I "$framework" \
  "${res_args[@]}" \
  "${assets_args[@]}" \
  "${extra_args[@]}" \
  -J "$gen" \
  -F "$out/resources.ap_"

# -- 3: Robolectric's build-system properties --------------------------------------------------
cfg_dir=$target/test-classes/com/android/tools
mkdir -p "$cfg_dir"
cat > "$cfg_dir/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$app_package
PROPS
echo "android-res.sh: $(ls "$target"/aar | wc -l) AARs; R.java for $app_package, $app_extra app packages and $((${#extra[@]} - app_extra)) library packages"
