#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Links the source files listed in build-tools/sources.txt into target/build-src.
2. Unpacks the classes of every AAR (target/aars, copied by maven-dependency-plugin) into
   target/classes (test-only AARs into target/test-classes).
3. Rewrites the AARs' res so that Debian's aapt (v1, API 29 framework) reads it, then runs aapt over
   src/main/res and every AAR's res: R.java for the app and each package whose R the code imports,
   and the resource apk that Robolectric loads (test_config.properties).
"""
import os, re, shutil, subprocess, sys, zipfile, glob

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src/main/res')


def read_list(path):
    out = []
    for line in open(path):
        line = line.split('#', 1)[0].strip()
        if line:
            out.append(line)
    return out


def link_sources():
    dst = os.path.join(T, 'build-src')
    shutil.rmtree(dst, ignore_errors=True)
    os.makedirs(dst)
    count = 0
    for entry in read_list(os.path.join(ROOT, 'build-tools/sources.txt')):
        src = os.path.join(ROOT, entry)
        if not os.path.exists(src):
            sys.exit(f'sources.txt: {entry} does not exist')
        base = next(b for b in ('src/main/java/', 'src/main/kotlin/', 'stubs/') if entry.startswith(b) or entry + '/' == b)
        paths = [src] if os.path.isfile(src) else [
            os.path.join(d, f) for d, _, fs in os.walk(src) for f in fs if f.endswith(('.kt', '.java'))]
        for p in paths:
            rel = os.path.relpath(p, os.path.join(ROOT, base))
            q = os.path.join(dst, base.split('/')[-2] if base != 'stubs/' else 'stubs', rel)
            os.makedirs(os.path.dirname(q), exist_ok=True)
            if not os.path.exists(q):
                os.symlink(p, q)
                count += 1
    print(f'prepare: {count} source files in the build')


def skip_entry(name):
    return (name.startswith('META-INF/') and (name.endswith(('.SF', '.RSA', '.DSA')) or name.startswith('META-INF/versions/'))) \
        or name.endswith('module-info.class')


# Support-library packages that an old AAR (swipy) still calls, under their AndroidX names, as
# Jetifier maps them (no support library is in the build).
JETIFY = {b'android/support/v4/view/': b'androidx/core/view/', b'android/support/annotation/': b'androidx/annotation/'}
CP_SIZES = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}


def jetify(data):
    """Rewrites the JETIFY packages in a class file's constant pool."""
    if not any(k in data for k in JETIFY):
        return data
    count = int.from_bytes(data[8:10], 'big')
    out, i, idx = bytearray(data[:10]), 10, 1
    while idx < count:
        tag = data[i]
        if tag == 1:
            n = int.from_bytes(data[i + 1:i + 3], 'big')
            text = data[i + 3:i + 3 + n]
            for k, v in JETIFY.items():
                text = text.replace(k, v)
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            i += 3 + n
        else:
            out += data[i:i + CP_SIZES[tag]]
            i += CP_SIZES[tag]
            idx += 1 if tag in (5, 6) else 0
        idx += 1
    return bytes(out) + data[i:]


def unpack_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for n in z.namelist():
            if n.endswith('/') or skip_entry(n):
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(jetify(z.read(n)) if n.endswith('.class') else z.read(n))


def unpack_aars():
    """Returns [(name, res_dir, package)] for every AAR, main ones first."""
    main = set(os.listdir(os.path.join(T, 'aars/main'))) if os.path.isdir(os.path.join(T, 'aars/main')) else set()
    allaars = sorted(os.listdir(os.path.join(T, 'aars/all'))) if os.path.isdir(os.path.join(T, 'aars/all')) else []
    libs = []
    for name in allaars:
        path = os.path.join(T, 'aars/all', name)
        dest = os.path.join(T, 'classes' if name in main else 'test-classes')
        stamp = os.path.join(T, 'aar-stamps-jetified', name + ('' if name in main else '.test'))
        resdir = os.path.join(T, 'aar-res', name[:-4])
        with zipfile.ZipFile(path) as z:
            m = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml'))
            pkg = m.group(1).decode()
            if not os.path.exists(stamp):
                for n in z.namelist():
                    if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                        unpack_jar(z.read(n), dest)
                shutil.rmtree(resdir, ignore_errors=True)
                for n in z.namelist():
                    if n.startswith('res/') and not n.endswith('/'):
                        out = os.path.join(resdir, n)
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with open(out, 'wb') as f:
                            f.write(z.read(n))
                os.makedirs(os.path.dirname(stamp), exist_ok=True)
                open(stamp, 'w').close()
        if name in main:
            libs.append((name, os.path.join(resdir, 'res'), pkg))
    return libs


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x[0-9a-f]+ android:attr/(\w+)', out))


QUAL_V = re.compile(r'-v(\d+)$')


def fix_res(src, dst, known, macros, local_attrs, ids):
    """Copies src (an AAR's res) to dst, rewritten for aapt v1."""
    shutil.rmtree(dst, ignore_errors=True)
    for folder in sorted(os.listdir(src)):
        m = QUAL_V.search(folder)
        if m and int(m.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            p = os.path.join(src, folder, f)
            q = os.path.join(dst, folder, f)
            if not f.endswith('.xml'):
                shutil.copy(p, q)
                continue
            s = open(p, encoding='utf-8').read()
            s = rewrite_xml(s, folder.startswith('values'), known, macros, local_attrs)
            ids.update(re.findall(r'"@id/([\w.]+)"', s))
            open(q, 'w', encoding='utf-8').write(s)


def unknown(name, known):
    return name not in known


def rewrite_xml(s, is_values, known, macros, local_attrs):
    s = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', s)
    for k, v in macros.items():
        s = s.replace('@macro/' + k, v)
    if is_values:
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                   r'<item name="\1" type="dimen" format="fraction">\2</item>', s)

        # styleables: android:x attrs unknown to API 29 become local attrs android_x; the others drop format
        def styleable(m):
            body = m.group(0)

            def attr(a):
                name = a.group(1)
                if name.startswith('android:'):
                    short = name[8:]
                    if short in known:
                        return re.sub(r'\s+format="[^"]*"', '', a.group(0))
                    local_attrs.add('android_' + short)
                    return '<attr name="android_%s"/>' % short
                return a.group(0)
            return re.sub(r'<attr\s[^>]*?name="([^"]+)"[^>]*?/>', attr, body)
        s = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, s, flags=re.S)
        s = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                   lambda m: m.group(0) if m.group(1) in known else '', s)
        s = re.sub(r'<item name="android:(\w+)"[^>]*/>',
                   lambda m: m.group(0) if m.group(1) in known else '', s)
    else:
        s = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', s)
    return s


def collect_macros(dirs):
    macros = {}
    for d in dirs:
        for p in glob.glob(os.path.join(d, 'values*/*.xml')):
            for k, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()):
                macros[k] = v.strip()
    return macros


def app_res_copy():
    """src/main/res as aapt v1 reads it: it knows no navigation type, so graphs go in as xml."""
    dst = os.path.join(T, 'app-res')
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(APP_RES, dst)
    for d in glob.glob(os.path.join(dst, 'navigation*')):
        xml = d.replace(os.sep + 'navigation', os.sep + 'xml')
        os.makedirs(xml, exist_ok=True)
        for f in os.listdir(d):
            shutil.move(os.path.join(d, f), os.path.join(xml, f))
        os.rmdir(d)
    for p in glob.glob(os.path.join(dst, '*', '*.xml')):
        s = open(p, encoding='utf-8').read()
        if '@navigation/' in s:
            open(p, 'w', encoding='utf-8').write(s.replace('@navigation/', '@xml/'))
    return dst


def write_package_rs(gen, packages):
    """Every other package gets an R whose classes extend the app's: the same ids, one copy of them
    (a full R in each of the ~170 packages is too big for javac). The JVM finds a static field in a
    superclass, so library bytecode that reads e.g. androidx.appcompat.R$styleable.X still links."""
    app_r = os.path.join(gen, 'com', 'valvinex', 'R.java')
    s = open(app_r).read()
    types = re.findall(r'public static final class (\w+) \{', s)
    open(app_r, 'w').write(re.sub(r'public static final class (\w+) \{', r'public static class \1 {', s))
    for pkg in packages:
        d = os.path.join(gen, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w') as f:
            f.write('package %s;\n\npublic final class R {\n' % pkg)
            for t in types:
                f.write('    public static final class %s extends com.valvinex.R.%s {}\n' % (t, t))
            f.write('}\n')


def r_packages():
    """Every package whose R the code imports or names."""
    pk = set()
    src = os.path.join(T, 'build-src')
    for d, _, fs in os.walk(src):
        for f in fs:
            s = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
            pk.update(re.findall(r'^import\s+([\w.]+)\.R(?:\.\w+)*(?:\s+as\s+\w+)?\s*;?\s*$', s, re.M))
            pk.update(re.findall(r'(?<![\w.])([a-z]\w*(?:\.[a-z]\w*)*)\.R\.[a-z]+\.\w', s))
            m = re.search(r'^\s*package\s+([\w.]+)', s, re.M)
            if m and re.search(r'(?<![\w.])R\.\w+\.', s):
                pk.add(m.group(1))
    return pk


def aapt(libs):
    known = framework_attrs()
    lib_dirs = [r for _, r, _ in libs if os.path.isdir(r)]
    macros = collect_macros(lib_dirs)
    local_attrs, ids = set(), set()
    fixed = []
    for name, r, _ in libs:
        if not os.path.isdir(r):
            continue
        dst = os.path.join(T, 'aar-res-fixed', name[:-4])
        fix_res(r, dst, known, macros, local_attrs, ids)
        fixed.append(dst)
    app_dirs = [app_res_copy()] if os.path.isdir(APP_RES) else []
    for d in app_dirs:
        for p in glob.glob(os.path.join(d, '*/*.xml')):
            ids.update(re.findall(r'"@id/([\w.]+)"', open(p, encoding='utf-8').read()))
    extra = os.path.join(T, 'aar-res-fixed', '_extra')
    os.makedirs(os.path.join(extra, 'values'), exist_ok=True)
    with open(os.path.join(extra, 'values', 'extra.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for a in sorted(local_attrs):
            f.write('  <attr name="%s" format="reference|string|integer|float|boolean|color|dimension|fraction"/>\n' % a)
        for i in sorted(ids):
            f.write('  <item type="id" name="%s"/>\n' % i)
        f.write('</resources>\n')
    packages = sorted(({p for _, _, p in libs} | r_packages()) - {'com.valvinex', 'android'})
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    ap = os.path.join(T, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK]
    for d in app_dirs + fixed + [extra]:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-J', gen, '-F', ap]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit('aapt failed')
    write_package_rs(gen, packages)
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.valvinex\n'
                % (MANIFEST, ap))
    print(f'prepare: R for {len(packages) + 1} packages')


if __name__ == '__main__':
    os.makedirs(T, exist_ok=True)
    link_sources()
    aapt(unpack_aars())
