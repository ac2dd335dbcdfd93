#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into $1/aar, puts their classes on the class
# path ($1/classes) and links all resources with Debian's aapt 1 into R.java ($1/generated-sources/r)
# and $1/resources.ap_ (read by Robolectric). Skips the work when nothing changed.
set -euo pipefail
target=$1; framework=$2
stamp=$target/resources.ap_
if [ -f "$stamp" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml pom.xml build/aar.sh build/jetify-rules.txt \
       "$target"/aar -maxdepth 1 -newer "$stamp" -print -quit)" ] \
   && [ -z "$(find src/main/res -newer "$stamp" -print -quit)" ]; then
  exit 0
fi
mkdir -p "$target/classes" "$target/generated-sources/r"
res=(-S src/main/res); packages=()
for aar in "$target"/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  jar=$dir/classes.jar
  case ${aar##*/} in
    # Support-library builds: classes renamed to androidx by jarjar (build/jetify-rules.txt; jars copied
    # by the pom into $1/jarjar), view tags in their layouts likewise; nothing android.support may be left.
    com.github.arimorty.floatingsearchview-*.aar | com.bartoszlipinski.viewpropertyobjectanimator-*.aar)
      java -cp "$target/jarjar/*" org.pantsbuild.jarjar.Main process build/jetify-rules.txt "$jar" "$dir/classes-jetified.jar"
      jar=$dir/classes-jetified.jar
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i \
          -e 's#android\.support\.v7\.widget\.CardView#androidx.cardview.widget.CardView#g' \
          -e 's#android\.support\.v7\.widget\.RecyclerView#androidx.recyclerview.widget.RecyclerView#g' {} +
      fi
      if unzip -p "$jar" '*.class' | grep -a 'android/support/' >/dev/null || grep -rqs 'android\.support\.' "$dir/res"; then
        echo "aar.sh: android.support names left in ${aar##*/}: extend build/jetify-rules.txt / the layout rewrite" >&2
        exit 1
      fi
      ;;
  esac
  [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*.MF'
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 reads neither <id name=".."/> in values, format on android: attrs, nor @id before @+id.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[^/>]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+") format="[^"]+"#\1#g' \
      -e 's#<attr format="[^"]+" (name="android:[^"]+")#<attr \1#g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I "$framework" \
  "${res[@]}" --extra-packages "$extra" -J "$target/generated-sources/r" -F "$stamp.tmp"
mv "$stamp.tmp" "$stamp"
