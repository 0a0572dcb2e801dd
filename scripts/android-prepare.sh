#!/usr/bin/env bash
# Build step (called by the pom in generate-sources): unpacks the AARs that Maven fetched, makes R with
# Debian's aapt from src/main/res, the manifest and the AARs' res, and writes Robolectric's test config.
set -euo pipefail
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar" "$T/generated-sources/r" "$T/r-txt"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/r-txt" "$T/classes" "$T/test-classes/com/android/tools"

# Unpack each AAR: classes into target/classes (test-only ones into target/test-classes), res kept for aapt.
for aar in "$T"/aars-all/*.aar; do
  name=$(basename "$aar" .aar)
  dest=$T/classes
  [ -e "$T/aars/$name.aar" ] || dest=$T/test-classes
  d=$T/aar/$name
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
  done
done

# aapt v1 (API 29) can't read a few newer forms in AAR res: patch the unpacked copies.
res_args=()
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] || continue
  [ -e "$T/aars/$(basename "$d").aar" ] || continue
  find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$d/res")
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -J "$T/generated-sources/r" --output-text-symbols "$T/r-txt" -F "$T/resources.ap_"

# AARs ship no R class: make one per library package from its R.txt with the merged ids.
python3 - "$T" <<'PY'
import os, re, sys
t = sys.argv[1]
merged = {}
for line in open(os.path.join(t, "r-txt", "R.txt")):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    merged[(typ, name)] = (kind, value)
for name in sorted(os.listdir(os.path.join(t, "aar"))):
    d = os.path.join(t, "aar", name)
    rtxt, man = os.path.join(d, "R.txt"), os.path.join(d, "AndroidManifest.xml")
    if not os.path.exists(os.path.join(t, "aars", name + ".aar")) or not os.path.exists(rtxt) or not os.path.exists(man):
        continue
    pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1)
    types = {}
    for line in open(rtxt):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in merged:
            types.setdefault(parts[1], []).append((parts[2],) + merged[(parts[1], parts[2])])
    if not types or pkg == "com.quabenix.fablearning":
        continue
    out = os.path.join(t, "generated-sources", "r", *pkg.split("."))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "R.java"), "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % pkg)
        for typ in sorted(types):
            f.write("  public static final class %s {\n" % typ)
            for n, kind, value in types[typ]:
                f.write("    public static final %s %s = %s;\n" % (kind, n, value if kind == "int" else "new int[] " + value))
            f.write("  }\n")
        f.write("}\n")
PY

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.quabenix.fablearning
PROPS
