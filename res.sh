set -e;cd target
for a in dependency/*.aar;do d=${a%.aar};unzip -qo $a -d $d;unzip -qo $d/classes.jar -d classes;done
mkdir -p gen;aapt p -fm --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res `printf ' -S %s' dependency/*/res` -I /usr/share/android-framework-res/framework-res.apk -J gen -F res.ap_ --extra-packages `grep -Pho 'package="\K[^"]+' dependency/*/AndroidManifest.xml|paste -sd:`
