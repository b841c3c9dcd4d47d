#!/usr/bin/env bash
# Unpacks the AARs and jars that maven-dependency-plugin copied into target/deps:
# classes (classes.jar, libs/*.jar, plain jars) into target/classes, each AAR's res/ under target/aar/<name>/.
set -euo pipefail
cd "$1"
rm -rf target/classes target/aar
mkdir -p target/classes target/aar
# unzip says 11 when a jar holds nothing but META-INF
unpack() { unzip -qo "$1" -d target/classes -x 'META-INF/*' || [ $? -eq 11 ]; }
for f in target/deps/*; do
    name=$(basename "$f")
    case "$name" in
        *.aar)
            dir="target/aar/${name%.aar}"
            unzip -qo "$f" -d "$dir"
            for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
                if [ -f "$j" ]; then unpack "$j"; fi
            done
            ;;
        *.jar)
            unpack "$f"
            ;;
    esac
done
