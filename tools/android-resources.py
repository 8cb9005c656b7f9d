#!/usr/bin/env python3
"""Does for the Maven build what the Android Gradle plugin would: unpacks the AARs' classes onto the
class path, links the app's and the AARs' resources with Debian's aapt, compiles every R class and
writes the test config that Robolectric reads.

Run by exec-maven-plugin in generate-sources: tools/android-resources.py <android-all jar>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
from pathlib import Path

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
TARGET = Path('target')
CLASSES = TARGET / 'classes'
TEST_CLASSES = TARGET / 'test-classes'
WORK = TARGET / 'android'
# AARs that only the tests use: their classes go to the test class path.
TEST_ONLY = ('monitor-',)


def run(cmd):
    """Runs aapt; its many warnings about the stub's ids past API 29 are shown only on failure."""
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)


def unpack_aars():
    """Unzips each AAR; its classes.jar and libs/*.jar go into target/classes."""
    aars = sorted((TARGET / 'aars').glob('*.aar'))
    unpacked = []
    for aar in aars:
        out = WORK / 'aar' / aar.stem
        if not out.exists():
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
        dest = TEST_CLASSES if aar.name.startswith(TEST_ONLY) else CLASSES
        stamp = dest / '.aars' / aar.stem
        if not stamp.exists():
            for jar in [out / 'classes.jar'] + sorted((out / 'libs').glob('*.jar')):
                if jar.exists():
                    with zipfile.ZipFile(jar) as z:
                        for name in z.namelist():
                            if (not name.startswith('META-INF/') or name.endswith('.kotlin_module')) and not name.endswith('/'):
                                z.extract(name, dest)
            stamp.parent.mkdir(parents=True, exist_ok=True)
            stamp.touch()
        unpacked.append(out)
    return unpacked


def manifest_package(manifest):
    m = re.search(r'package="([^"]+)"', manifest.read_text(encoding='utf-8'))
    return m.group(1) if m else None


def rewrite_values(text):
    """The constructs that aapt v1 rejects in values files."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'(<attr)\s+format="[^"]*"(\s+name="android:[^"]+")', r'\1\2', text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    return text


def copy_res(src, dest, macros):
    shutil.copytree(src, dest)
    for path in dest.rglob('*.xml'):
        text = path.read_text(encoding='utf-8')
        new = text
        if path.parent.name.startswith('values'):
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', new):
                macros[name] = value
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
            new = rewrite_values(new)
        elif path.parent.name.startswith('layout'):
            # An @id used above its @+id is declared where it is first used.
            seen = set()

            def declare(m):
                kind, name = m.group(1), m.group(2)
                if kind == '@+id/':
                    seen.add(name)
                    return m.group(0)
                if name in seen:
                    return m.group(0)
                seen.add(name)
                return '@+id/' + name
            new = re.sub(r'(@\+id/|@id/)([A-Za-z0-9_]+)', declare, new)
        if new != text:
            path.write_text(new, encoding='utf-8')


def replace_macros(roots, macros):
    for root in roots:
        for path in root.rglob('*.xml'):
            text = path.read_text(encoding='utf-8')
            new = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            if new != text:
                path.write_text(new, encoding='utf-8')


def framework_names():
    """type/name of every resource in Debian's framework-res.apk (API 29)."""
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+)', out))


def android_all_ids(android_all, types):
    classes = [f'android.R${t}' for t in types]
    out = subprocess.run(['javap', '-constants', '-cp', android_all] + classes,
                         capture_output=True, text=True).stdout
    ids, current = {}, None
    for line in out.splitlines():
        m = re.match(r'public final class android\.R\$(\w+)', line)
        if m:
            current = m.group(1)
            continue
        m = re.search(r'static final int (\w+) = (-?\d+);', line)
        if m and current:
            ids[(current, m.group(1))] = int(m.group(2)) & 0xffffffff
    return ids


def framework_stub(android_all, res_roots):
    """A tiny "android" package with the framework symbols newer than API 29 that the resources use,
    at android-all's ids; Robolectric supplies the real values at run time."""
    used = set()
    for root in res_roots:
        for path in root.rglob('*.xml'):
            text = path.read_text(encoding='utf-8')
            used.update(('attr', n) for n in re.findall(r'android:([A-Za-z0-9_]+)=', text))
            used.update(('attr', n) for n in re.findall(r'name="android:([A-Za-z0-9_]+)"', text))
            used.update(re.findall(r'@android:([a-z]+)/([A-Za-z0-9_.]+)', text))
            used.update(('attr', n) for n in re.findall(r'\?android:(?:attr/)?([A-Za-z0-9_]+)', text))
    known = framework_names()
    missing = sorted((t, n) for t, n in used if f'{t}/{n}' not in known)
    ids = android_all_ids(android_all, sorted({t for t, _ in missing}))
    stub = WORK / 'framework-stub'
    shutil.rmtree(stub, ignore_errors=True)
    (stub / 'res' / 'values').mkdir(parents=True)
    (stub / 'AndroidManifest.xml').write_text(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    defs, publics = [], []
    for t, n in missing:
        rid = ids.get((t, n.replace('.', '_')))
        if rid is None:
            continue
        if t == 'attr':
            defs.append(f'<attr name="{n}" format="reference|color|dimension|float|integer|boolean|string|enum|flags"/>')
        elif t == 'color':
            defs.append(f'<color name="{n}">#ff000000</color>')
        elif t == 'dimen':
            defs.append(f'<dimen name="{n}">0dp</dimen>')
        elif t == 'style':
            defs.append(f'<style name="{n}"/>')
        elif t == 'string':
            defs.append(f'<string name="{n}"></string>')
        else:
            continue
        publics.append(f'<public type="{t}" name="{n}" id="0x{rid:08x}"/>')
    (stub / 'res' / 'values' / 'values.xml').write_text(
        '<resources>\n' + '\n'.join(defs + publics) + '\n</resources>\n', encoding='utf-8')
    apk = WORK / 'framework-stub.apk'
    run(['aapt', 'package', '-f', '-x', '-M', str(stub / 'AndroidManifest.xml'),
         '-S', str(stub / 'res'), '-I', FRAMEWORK, '-F', str(apk)])
    return apk


def main():
    android_all = sys.argv[1]
    aars = unpack_aars()
    res_dir = WORK / 'res'
    shutil.rmtree(res_dir, ignore_errors=True)
    res_dir.mkdir(parents=True)
    macros = {}
    roots = []
    app_res = Path('src/main/res')
    if app_res.exists():
        copy_res(app_res, res_dir / '0-app', macros)
        roots.append(res_dir / '0-app')
    packages = []
    for aar in aars:
        pkg = manifest_package(aar / 'AndroidManifest.xml')
        if pkg and pkg not in packages and not aar.name.startswith(TEST_ONLY):
            packages.append(pkg)
        if (aar / 'res').is_dir() and any((aar / 'res').iterdir()):
            copy_res(aar / 'res', res_dir / aar.name, macros)
            roots.append(res_dir / aar.name)
    replace_macros(roots, macros)
    stub = framework_stub(android_all, roots)

    gen = WORK / 'gen'
    shutil.rmtree(gen, ignore_errors=True)
    gen.mkdir(parents=True)
    apk = WORK / 'resources.ap_'
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', 'src/main/AndroidManifest.xml']
    for root in roots:
        cmd += ['-S', str(root)]
    if Path('src/main/assets').is_dir():
        cmd += ['-A', 'src/main/assets']
    cmd += ['-I', FRAMEWORK, '-I', str(stub), '--extra-packages', ':'.join(packages),
            '-J', str(gen), '-F', str(apk)]
    run(cmd)

    r_files = [str(p) for p in gen.rglob('R.java')]
    CLASSES.mkdir(parents=True, exist_ok=True)
    subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', str(CLASSES)] + r_files, check=True)

    config = TEST_CLASSES / 'com' / 'android' / 'tools' / 'test_config.properties'
    config.parent.mkdir(parents=True, exist_ok=True)
    config.write_text(
        f'android_merged_manifest={Path("src/main/AndroidManifest.xml").resolve()}\n'
        f'android_resource_apk={apk.resolve()}\n'
        f'android_custom_package={manifest_package(Path("src/main/AndroidManifest.xml"))}\n')


if __name__ == '__main__':
    main()
