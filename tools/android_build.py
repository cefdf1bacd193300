#!/usr/bin/env python3
"""The Android steps of the Maven build, without Gradle (BUILD-NOTES.md).

  unpack     puts each served AAR's classes on the class path (target/classes, test-only
             AARs in target/test-classes) and keeps its res/, R.txt and package name.
  resources  runs Debian's aapt over src/main/res and the AARs' res: R.java for the app and
             for each library package, and target/resources.ap_ with the test config that
             Robolectric reads.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
LIBS = os.path.join(TARGET, "aar-libs")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.galrito.mediaplayer"


def unpack():
    os.makedirs(LIBS, exist_ok=True)
    main = {os.path.basename(p) for p in glob.glob(os.path.join(TARGET, "aars", "*.aar"))}
    jobs = [(p, "classes") for p in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar")))]
    jobs += [(p, "test-classes") for p in sorted(glob.glob(os.path.join(TARGET, "aars-test", "*.aar")))
             if os.path.basename(p) not in main]
    for aar, dest in jobs:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, dest)
        os.makedirs(out, exist_ok=True)
        lib = os.path.join(LIBS, name)
        stamp = os.path.join(lib, ".done")
        if os.path.exists(stamp) and os.path.exists(os.path.join(out, ".aar-" + name)):
            continue
        shutil.rmtree(lib, ignore_errors=True)
        os.makedirs(lib)
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    jar = os.path.join(lib, entry.replace("/", "_"))
                    with open(jar, "wb") as f:
                        f.write(z.read(entry))
                    with zipfile.ZipFile(jar) as j:
                        for member in j.namelist():
                            if member.startswith("META-INF/") and not member.startswith("META-INF/services") and not member.endswith(".kotlin_module"):
                                continue
                            j.extract(member, out)
                elif entry.startswith("res/") or entry in ("R.txt", "AndroidManifest.xml") or entry.startswith("assets/"):
                    if not entry.endswith("/"):
                        z.extract(entry, lib)
        if dest == "test-classes":
            open(os.path.join(lib, ".test"), "w").close()
        open(os.path.join(out, ".aar-" + name), "w").close()
        open(stamp, "w").close()


# --- rewriting AAPT2-only syntax for aapt 1 -------------------------------------------------

def rewrite_res(src, dst):
    """Copies one library's res/ into dst with the AAPT2-only syntax rewritten."""
    shutil.rmtree(dst, ignore_errors=True)
    macros = {}
    for f in glob.glob(os.path.join(src, "values*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', text, re.S):
            macros[m.group(1)] = m.group(2).strip()
    for root, _, files in os.walk(src):
        rel = os.path.relpath(root, src)
        folder = rel.split(os.sep)[0]
        api = re.search(r'-v(\d+)$', folder)
        if api and int(api.group(1)) >= 31:
            continue  # API 31+ resources lean on framework colours that Debian's framework-res lacks
        for name in files:
            path = os.path.join(root, name)
            out = os.path.join(dst, rel, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not name.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            for _ in range(3):
                text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            if folder.startswith("values"):
                text = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>', "", text, flags=re.S)
                text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([\d.]+)%\s*</dimen>',
                              lambda m: '<item name="%s" type="dimen" format="float">%s</item>'
                              % (m.group(1), float(m.group(2)) / 100), text)
                text = fix_styleables(text)
            open(out, "w", encoding="utf-8").write(text)


def fix_styleables(text):
    def one(m):
        seen = set()

        def attr(a):
            name = a.group(1)
            if name.startswith("android:"):
                if name in seen:
                    return ""
                seen.add(name)
                return '<attr name="%s"/>' % name
            return a.group(0)
        body = re.sub(r'<attr\b[^>]*?name="(android:[^"]+)"[^>]*?/>', attr, m.group(2))
        body = re.sub(r'<attr\b[^>]*?name="(android:[^"]+)"[^>/]*?>.*?</attr>', attr, body, flags=re.S)
        return m.group(1) + body + m.group(3)
    return re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', one, text, flags=re.S)


def lstar_package():
    """A tiny 'android' package with attrs newer than Debian's framework-res (API 29)."""
    apk = os.path.join(TARGET, "android-extra.apk")
    if os.path.exists(apk):
        return apk
    work = os.path.join(TARGET, "android-extra")
    os.makedirs(os.path.join(work, "res", "values"), exist_ok=True)
    with open(os.path.join(work, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(os.path.join(work, "res", "values", "public.xml"), "w") as f:
        f.write('<resources>\n<attr name="lStar" format="float"/>\n'
                '<public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n')
    subprocess.check_call(["aapt", "package", "-f", "-x", "-M", os.path.join(work, "AndroidManifest.xml"),
                           "-S", os.path.join(work, "res"), "-F", apk])
    return apk


def read_symbols(path):
    table = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def resources():
    libs = []
    for lib in sorted(glob.glob(os.path.join(LIBS, "*"))):
        if os.path.exists(os.path.join(lib, ".test")) or not os.path.isdir(os.path.join(lib, "res")):
            if not os.path.exists(os.path.join(lib, "AndroidManifest.xml")):
                continue
        libs.append(lib)
    gen_res = os.path.join(TARGET, "lib-res")
    os.makedirs(gen_res, exist_ok=True)
    res_dirs = [os.path.join(BASE, "src", "main", "res")]
    for lib in libs:
        if os.path.exists(os.path.join(lib, ".test")):
            continue
        src = os.path.join(lib, "res")
        if not os.path.isdir(src) or not os.listdir(src):
            continue
        dst = os.path.join(gen_res, os.path.basename(lib))
        stamp = dst + ".done"
        if not os.path.exists(stamp):
            rewrite_res(src, dst)
            open(stamp, "w").close()
        res_dirs.append(dst)
    # Ids that layouts name with @id/ before any @+id/ declares them.
    ids = set()
    for d in res_dirs:
        for f in glob.glob(os.path.join(d, "*", "*.xml")):
            ids.update(re.findall(r'"@id/([\w.]+)"', open(f, encoding="utf-8").read()))
    ids_dir = os.path.join(TARGET, "ids-res", "values")
    os.makedirs(ids_dir, exist_ok=True)
    with open(os.path.join(ids_dir, "forward_ids.xml"), "w") as f:
        f.write("<resources>\n" + "".join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")
    res_dirs.append(os.path.dirname(ids_dir))

    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols = os.path.join(TARGET, "r-symbols")
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(BASE, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-I", lstar_package(),
           "-J", gen, "--output-text-symbols", symbols,
           "-F", os.path.join(TARGET, "resources.ap_")]
    assets = os.path.join(BASE, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    for d in res_dirs:
        cmd += ["-S", d]
    subprocess.check_call(cmd)

    app = read_symbols(os.path.join(symbols, "R.txt"))
    packages = {}
    for lib in libs:
        manifest = os.path.join(lib, "AndroidManifest.xml")
        rtxt = os.path.join(lib, "R.txt")
        if not os.path.exists(manifest) or not os.path.exists(rtxt):
            continue
        pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        if pkg == APP_PACKAGE:
            continue
        packages.setdefault(pkg, set()).update(read_symbols(rtxt).keys())
    for pkg, keys in packages.items():
        write_r(gen, pkg, {k: app[k] for k in keys if k in app})

    tests = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(tests, exist_ok=True)
    with open(os.path.join(tests, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(BASE, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


def write_r(gen, pkg, table):
    by_type = {}
    for (rtype, name), (jtype, value) in sorted(table.items()):
        by_type.setdefault(rtype, []).append((jtype, name, value))
    lines = ["package %s;\n" % pkg, "public final class R {"]
    for rtype, items in sorted(by_type.items()):
        lines.append("  public static final class %s {" % rtype)
        for jtype, name, value in items:
            if jtype == "int[]":
                lines.append("    public static final int[] %s = %s;" % (name, value))
            else:
                lines.append("    public static final int %s = %s;" % (name, value))
        lines.append("  }")
    lines.append("}\n")
    folder = os.path.join(gen, *pkg.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write("\n".join(lines))


if __name__ == "__main__":
    {"unpack": unpack, "resources": resources}[sys.argv[1]]()
