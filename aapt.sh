# Puts the AARs' classes on the class path and makes R for the app and each library (run by Maven).
# target/aar is filled by maven-dependency-plugin (copy-dependencies, includeTypes=aar) in the initialize phase.
set -e
rm -rf target/aar-x; mkdir -p target/aar-x target/classes target/generated-sources/r
S=(-S src/main/res); P=()
for a in target/aar/*.aar; do n=$(basename $a .aar); d=target/aar-x/$n; mkdir -p $d; (cd $d && unzip -qo ../../aar/$n.aar)
  [ -f $d/classes.jar ] && (cd target/classes && unzip -qo ../aar-x/$n/classes.jar -x 'META-INF/*')
  [ -d $d/res ] && S+=(-S $d/res)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); P+=($pkg)
done
extra=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ --extra-packages "$extra"
