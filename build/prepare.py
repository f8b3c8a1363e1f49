#!/usr/bin/env python3
"""Joins the AARs onto Maven's class paths and makes R with Debian's aapt.

Usage: prepare.py <target dir> <project dir>. Called by Maven in generate-sources.
- Each AAR's classes.jar (and libs/*.jar) is unpacked into target/classes
  (test-only AARs into target/test-classes).
- The app's res and the libraries' res (filtered for aapt1, which knows API 29)
  are packaged into target/resources.ap_; R is written for the app package and,
  as subclasses of the app's R, for each library package.
- Robolectric finds the app through com/android/tools/test_config.properties.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = 'slideshow.video.editor.app'
TEST_AARS = ('androidx.test', 'androidx.compose.ui.ui-test')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'

target, base = sys.argv[1], sys.argv[2]
extracted = os.path.join(target, 'aar')


def unpack_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if not name.endswith('/') and name != 'META-INF/MANIFEST.MF':
                z.extract(name, dest)


def unpack_aar(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(extracted, name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
    test = name.startswith(TEST_AARS)
    dest = os.path.join(target, 'test-classes' if test else 'classes')
    for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
        if os.path.isfile(jar):
            unpack_jar(jar, dest)
    return name, out


def api_level(qualifiers):
    m = re.search(r'-v(\d+)$', qualifiers)
    return int(m.group(1)) if m else 0


def fix_values(text, macros):
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
    text = re.sub(r'\s*<macro name="[^"]*">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')


def filter_res(src, dest, macros):
    for folder in sorted(os.listdir(src)):
        if api_level(folder) >= 30:
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            if f.endswith('.xml'):
                with open(path, encoding='utf-8') as fh:
                    text = fix_values(fh.read(), macros)
                with open(os.path.join(dest, folder, f), 'w', encoding='utf-8') as fh:
                    fh.write(text)
            else:
                shutil.copy(path, os.path.join(dest, folder, f))


def library_r(package, kinds):
    body = ''.join('    public static final class %s extends %s.R.%s {}\n' % (k, APP_PACKAGE, k) for k in kinds)
    path = os.path.join(target, 'generated-sources', 'r', *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as fh:
        fh.write('package %s;\n\npublic final class R {\n%s}\n' % (package, body))


def main():
    libs = [unpack_aar(a) for a in sorted(glob.glob(os.path.join(target, 'aars', '*.aar')))]
    libs = [(n, d) for n, d in libs if not n.startswith(TEST_AARS)]
    macros = {}
    for _, d in libs:
        for f in glob.glob(os.path.join(d, 'res', 'values*', '*.xml')):
            with open(f, encoding='utf-8') as fh:
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', fh.read()))
    # Macros may name other macros.
    for k, v in macros.items():
        while v.startswith('@macro/'):
            v = macros[v[7:]]
        macros[k] = v
    res_dirs, packages, ids = [], [], set()
    for name, d in sorted(libs, key=lambda l: (not l[0].startswith('com.google.android.material'), l[0])):
        rtxt = os.path.join(d, 'R.txt')
        if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:
            with open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8') as fh:
                packages.append(re.search(r'package="([^"]+)"', fh.read()).group(1))
            with open(rtxt) as fh:
                ids.update(re.findall(r'^int id (\w+) ', fh.read(), re.M))
        if os.path.isdir(os.path.join(d, 'res')):
            dest = os.path.join(target, 'res', name)
            if not os.path.isdir(dest):
                filter_res(os.path.join(d, 'res'), dest, macros)
            res_dirs.append(dest)
    ids_dir = os.path.join(target, 'res', '_ids')
    os.makedirs(os.path.join(ids_dir, 'values'), exist_ok=True)
    with open(os.path.join(ids_dir, 'values', 'ids.xml'), 'w') as fh:
        fh.write('<resources>\n%s</resources>\n' % ''.join('<item name="%s" type="id"/>\n' % i for i in sorted(ids)))
    raw = os.path.join(target, 'r-raw')
    shutil.rmtree(raw, ignore_errors=True)
    os.makedirs(raw)
    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '--no-crunch',
           '-M', manifest, '-I', FRAMEWORK, '--custom-package', APP_PACKAGE,
           '--extra-packages', ':'.join(sorted(set(packages))), '-J', raw, '-F', apk]
    for d in [os.path.join(base, 'src', 'main', 'res')] + res_dirs + [ids_dir]:
        if os.path.isdir(d):
            cmd += ['-S', d]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    with open(os.path.join(raw, *APP_PACKAGE.split('.'), 'R.java')) as fh:
        app_r = fh.read().replace('public static final class', 'public static class')
    out = os.path.join(target, 'generated-sources', 'r', *APP_PACKAGE.split('.'), 'R.java')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w') as fh:
        fh.write(app_r)
    kinds = re.findall(r'public static class (\w+)', app_r)
    for package in set(packages) - {APP_PACKAGE}:
        library_r(package, kinds)
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as fh:
        fh.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                 % (os.path.abspath(manifest), os.path.abspath(apk), APP_PACKAGE))


main()
