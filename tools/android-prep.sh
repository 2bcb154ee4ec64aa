#!/usr/bin/env bash
# android-prep.sh - let Maven treat Android libraries (AARs) as plain jars.
# Run it before `mvn ...` (idempotent; ~3-5 s when there is nothing to do);
# extra arguments (e.g. -Dkey=value, -s settings.xml) go to its mvn calls.
#
# Maven puts no AAR on a class path, and AAR POMs name their AAR dependencies
# two ways: Jetpack's with <type>aar</type> (never on a class path, and
# mediated apart from the same library named without a type), and material,
# glide, constraintlayout, databinding, androidx.test:monitor ... without a
# type, so Maven asks for a .jar that does not exist.  In the local
# repository this script
#   1. removes <type>aar</type> from every POM (the original stays as
#      *.pom.orig), so every Android dependency is a plain jar dependency,
#      mediated per groupId:artifactId like any other;
#   2. for every artifact of this project's dependency tree whose POM says
#      <packaging>aar</packaging>, fetches the .aar and puts its classes.jar
#      (merged with its libs/*.jar, if any) beside it as ARTIFACT-VERSION.jar.
# Then `mvn test` resolves the whole transitive closure as usual; the .aar
# files stay beside the jars, where tools/android-res.sh takes res/ from.
# The local repository: ~/.m2/repository, $MAVEN_REPO_LOCAL, or the
# -Dmaven.repo.local=... among the arguments.
set -euo pipefail
cd "$(dirname "$0")/.."
REPO=${MAVEN_REPO_LOCAL:-$HOME/.m2/repository}
for a in "$@"; do case $a in -Dmaven.repo.local=*) REPO=${a#-Dmaven.repo.local=} ;; esac; done
MVN=(mvn -B -q "-Dmaven.repo.local=$REPO" "$@")
out=target/android-prep
mkdir -p "$out" "$REPO"

jarify_poms() {   # prints how many POMs it changed
  local n=0 pom
  while IFS= read -r pom; do
    [ -f "$pom.orig" ] || cp -p "$pom" "$pom.orig"
    sed -i 's#<type>aar</type>##g' "$pom"
    n=$((n + 1))
  done < <(grep -rlF --include='*.pom' '<type>aar</type>' "$REPO" 2>/dev/null || true)
  echo "$n"
}

# 1. Collect the tree (POMs only) until no POM of it names <type>aar</type>.
#    Collection can fail before that: Jetpack POMs pin siblings with ranges
#    like [1.3.1], and a pin in <dependencyManagement> (type jar) does not
#    apply to a dependency of type aar.
ok=0
for round in 1 2 3 4 5 6 7 8; do
  tree_ok=0
  "${MVN[@]}" dependency:tree -DoutputType=tgf -DoutputFile="$PWD/$out/tree.tgf" >"$out/tree.log" 2>&1 && tree_ok=1
  changed=$(jarify_poms)
  [ "$changed" -gt 0 ] && echo "android-prep: removed <type>aar</type> from $changed POM(s)"
  if [ "$tree_ok" = 1 ] && [ "$changed" = 0 ]; then ok=1; break; fi
  if [ "$tree_ok" = 0 ] && [ "$changed" = 0 ]; then break; fi
done
if [ "$ok" != 1 ]; then
  echo "android-prep: mvn dependency:tree failed:" >&2
  grep -E 'ERROR' "$out/tree.log" | head -20 >&2
  exit 1
fi

# 2. Nodes "ID group:artifact:type[:classifier]:version:scope" (before "#").
need=()
while IFS= read -r label; do
  IFS=: read -r -a f <<<"$label"
  [ "${#f[@]}" -eq 5 ] && [ "${f[2]}" = jar ] || continue
  g=${f[0]} a=${f[1]} v=${f[3]}
  dir="$REPO/${g//.//}/$a/$v"
  [ -f "$dir/$a-$v.jar" ] && continue
  grep -qs '<packaging>aar</packaging>' "$dir/$a-$v.pom" || continue
  need+=("$g:$a:$v")
done < <(sed '/^#/q' "$out/tree.tgf" | grep -v '^#' | cut -d' ' -f2)

if [ "${#need[@]}" -gt 0 ]; then
  echo "android-prep: fetching ${#need[@]} AAR(s)"
  {
    echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
    echo '<groupId>local.android-prep</groupId><artifactId>fetch</artifactId><version>1</version><dependencies>'
    for c in "${need[@]}"; do
      IFS=: read -r g a v <<<"$c"
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type>"
      echo "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    echo '</dependencies></project>'
  } >"$out/fetch-pom.xml"
  if ! "${MVN[@]}" -f "$out/fetch-pom.xml" dependency:resolve >"$out/fetch.log" 2>&1; then
    grep ERROR "$out/fetch.log" | head -20 >&2; exit 1
  fi
  for c in "${need[@]}"; do
    IFS=: read -r g a v <<<"$c"
    dir="$REPO/${g//.//}/$a/$v"
    tmp=$(mktemp -d)
    unzip -q -o "$dir/$a-$v.aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
    if compgen -G "$tmp/libs/*.jar" >/dev/null || [ ! -f "$tmp/classes.jar" ]; then
      mkdir -p "$tmp/merged"
      [ -f "$tmp/classes.jar" ] && unzip -q -o "$tmp/classes.jar" -d "$tmp/merged"
      for j in "$tmp"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$tmp/merged"; done
      rm -f "$tmp/merged/META-INF/MANIFEST.MF"
      jar cfM "$tmp/out.jar" -C "$tmp/merged" .
    else
      mv "$tmp/classes.jar" "$tmp/out.jar"
    fi
    mv "$tmp/out.jar" "$dir/$a-$v.jar.part" && mv "$dir/$a-$v.jar.part" "$dir/$a-$v.jar"
    rm -rf "$tmp"
  done
fi

# 3. Maven takes the nearest (or the managed) version, Gradle the highest:
#    name each artifact that resolves lower than some POM of the tree asks.
if "${MVN[@]}" dependency:tree -Dverbose -DoutputFile="$PWD/$out/tree-verbose.txt" >"$out/tree-verbose.log" 2>&1; then
  {
    grep -oE '[^ ()]+:[^ ()]+:jar:[^: ]+:[a-z]+ - omitted for conflict with [^)]+' "$out/tree-verbose.txt" |
      sed -E 's/^([^:]+):([^:]+):jar:([^:]+):[a-z]+ - omitted for conflict with (.*)$/\1:\2 \4 \3/'
    grep -oE '[^ ()]+:[^ ()]+:jar:[^: ]+:[a-z]+ (- |\()version managed from [^;) ]+' "$out/tree-verbose.txt" |
      sed -E 's/^([^:]+):([^:]+):jar:([^:]+):[a-z]+ (- |\()version managed from (.*)$/\1:\2 \3 \5/'
  } | sort -u | while read -r ga got want; do
    want=${want#[}; want=${want%]}; case $want in *,*|*'('*|*')'*) continue ;; esac  # [1.2.3] = 1.2.3; skip real ranges
    [ "$(printf '%s\n%s\n' "$want" "$got" | sort -V | tail -1)" = "$got" ] || echo "$ga $got $want"
  done | sort -k1,1 -k3,3V | awk '{last[$1]=$0} END {for (k in last) print last[k]}' | sort |
  while read -r ga got want; do
    echo "android-prep: note: $ga resolves to $got, but $want is asked for"
  done
fi
echo "android-prep: ok ($(sed '/^#/q' "$out/tree.tgf" | grep -vc '^#') artifacts in the tree; ${#need[@]} AAR(s) turned into jars now)"
