#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project root.

1. Links the sources that are built into target/src-main: every file under src/main/java
   except those matched by build/excluded.txt (one pattern a line, '#' starts a comment;
   a pattern is a path under src/main/java, with * and ** globs).
2. Copies each unpacked AAR's res/ (target/aar/*/res) into target/aar-res, rewritten for
   Debian's aapt (v1), which reads neither aapt2's <id> and <macro> tags, fraction dimens,
   framework attributes it doesn't know (API 29) nor @id references to ids defined later;
   folders for API 30 and up are left out.
3. Runs aapt on src/main/res and the AARs' resources against Debian's framework-res.apk:
   the resource package target/resources.ap_ (Robolectric loads it) and R.txt.
   aapt1 insists that attr is the first type (0x01): when res/values/public.xml pins attr
   elsewhere, aapt runs on a copy (target/main-res) whose public.xml has the type bytes of attr
   and 0x01 swapped, and its outputs (resources.arsc and compiled XML in the package, R.txt)
   get them swapped back.
4. Writes the R classes: com.jaltatia.kasa_android.R and the project's other R packages
   with every resource, and one R per AAR package with the names of that AAR's R.txt.
5. Points the classes of AARs built against the old support library (JETIFY) at the androidx
   classes that the app passes them, as the Android build's jetifier does: the names in each
   class file's constant pool are rewritten in place.
"""
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

ROOT = os.getcwd()
SRC = "src/main/java"
OUT = "target/src-main"
AAR = "target/aar"
AAR_RES = "target/aar-res"
R_DIR = "target/generated-sources/r"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.jaltatia.kasa_android"
# other R classes that the project's sources import and no library holds
PROJECT_R_PACKAGES = ["resources", "res", "widgetres", "design", "com.midetec", "com.jaltatia.hellotp",
                      "com.jaltatia.libtpinappmessaging", "app.resources4", "app.resource3"]
# resources of the old support library clash with androidx's (same attributes, other formats);
# their classes are on the class path, their R classes are written from their R.txt
NO_RES = ("com.android.support", "android.arch")
# AARs that take support classes where the app hands them androidx ones, and the names to rewrite
JETIFY = ["fr.avianey.com.viewpagerindicator-library"]
JETIFIER_NAMES = [("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
                  ("android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"),
                  ("android/support/v4/view/MotionEventCompat", "androidx/core/view/MotionEventCompat"),
                  ("android/support/v4/view/ViewConfigurationCompat", "androidx/core/view/ViewConfigurationCompat")]


def read_patterns(path):
    patterns = []
    if os.path.exists(path):
        for line in open(path, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if line:
                patterns.append(line)
    return patterns


def compile_pattern(p):
    rx = ""
    i = 0
    while i < len(p):
        if p.startswith("**", i):
            rx += ".*"
            i += 2
        elif p[i] == "*":
            rx += "[^/]*"
            i += 1
        else:
            rx += re.escape(p[i])
            i += 1
    if p.endswith("/"):
        rx += ".*"
    return re.compile(rx + "$")


def excluded_matcher(patterns):
    plain = {p for p in patterns if "*" not in p and not p.endswith("/")}
    regexes = [compile_pattern(p) for p in patterns if p not in plain]
    return lambda rel: rel in plain or any(r.match(rel) for r in regexes)


def link_sources():
    is_excluded = excluded_matcher(read_patterns("build/excluded.txt"))
    if os.path.isdir(OUT):
        shutil.rmtree(OUT)
    count = 0
    for dirpath, _, files in os.walk(SRC):
        for name in files:
            if not name.endswith((".java", ".kt")):
                continue
            rel = os.path.relpath(os.path.join(dirpath, name), SRC)
            if is_excluded(rel):
                continue
            dest = os.path.join(OUT, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(os.path.join(ROOT, SRC, rel), dest)
            count += 1
    print("prepare: %d source files linked into %s" % (count, OUT))


def aar_dirs():
    return sorted(d for d in os.listdir(AAR) if not d.startswith(".")) if os.path.isdir(AAR) else []


def framework_attrs():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z0-9_]+)", dump))


def rewrite_values(text, known_attrs):
    # aapt1 knows neither <id name=".."/> (aapt2's short form) nor <macro>: write ids as items
    # and put each macro's value where it is used
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    macros = dict(re.findall(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", text))
    text = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
    # aapt1 refuses an attribute named twice in one styleable, or a framework one given a format
    text = re.sub(r"<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\s*/>", r'<attr name="\1"/>', text)
    text = re.sub(r"\s*<attr name=\"android:([^\"]+)\"\s*/>",
                  lambda a: a.group(0) if a.group(1) in known_attrs else "", text)
    text = re.sub(r"\s*<item name=\"android:([^\"]+)\">[^<]*</item>",
                  lambda a: a.group(0) if a.group(1) in known_attrs else "", text)
    def dedupe(m):
        seen = set()
        def once(a):
            if a.group(1) in seen:
                return ""
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r"\s*<attr name=\"([^\"]+)\"\s*/>", once, m.group(0))
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)
    return text, macros


def copy_aar_res():
    done = os.path.join(AAR_RES, ".done")  # holds the AARs copied; a new one copies all again
    if os.path.exists(done) and open(done).read() == "\n".join(aar_dirs()):
        return
    if os.path.isdir(AAR_RES):
        shutil.rmtree(AAR_RES)
    macros = {}
    copied = []
    known_attrs = framework_attrs()
    for d in aar_dirs():
        src = os.path.join(AAR, d, "res")
        if d.startswith(NO_RES) or not os.path.isdir(src):
            continue
        dest = os.path.join(AAR_RES, d)
        # Debian's framework-res.apk is API 29: leave out what is only for later versions
        shutil.copytree(src, dest, ignore=lambda folder, names: [
            n for n in names if folder == src and any(int(v) > 29 for v in re.findall(r"-v(\d+)", n))])
        copied.append(dest)
        for dirpath, _, files in os.walk(dest):
            if os.path.basename(dirpath).startswith("layout"):
                # aapt2 takes an id that the file defines further down; aapt1 needs @+id
                for name in files:
                    path = os.path.join(dirpath, name)
                    text = open(path, encoding="utf-8").read()
                    open(path, "w", encoding="utf-8").write(text.replace('"@id/', '"@+id/'))
            if os.path.basename(dirpath).startswith("values"):
                for name in files:
                    path = os.path.join(dirpath, name)
                    text, found = rewrite_values(open(path, encoding="utf-8").read(), known_attrs)
                    macros.update(found)
                    open(path, "w", encoding="utf-8").write(text)
    if macros:
        for dest in copied:
            for dirpath, _, files in os.walk(dest):
                for name in files:
                    if not name.endswith(".xml"):
                        continue
                    path = os.path.join(dirpath, name)
                    text = open(path, encoding="utf-8").read()
                    if "@macro/" in text:
                        for _ in range(5):
                            text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
                        open(path, "w", encoding="utf-8").write(text)
    open(os.path.join(AAR_RES, ".done"), "w").write("\n".join(aar_dirs()))


def aar_package(d):
    manifest = open(os.path.join(AAR, d, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', manifest).group(1)


def type_swap():
    """{0x01: t, t: 0x01} when public.xml pins attr at type byte t != 0x01, else {}."""
    public = "src/main/res/values/public.xml"
    if not os.path.exists(public):
        return {}
    m = re.search(r'<public type="attr" name="[^"]+" id="0x7f([0-9a-fA-F]{2})', open(public, encoding="utf-8").read())
    t = int(m.group(1), 16) if m else 1
    return {} if t == 1 else {1: t, t: 1}


def stage_main_res(swap):
    """A copy of src/main/res for aapt, with public.xml's type bytes swapped."""
    dest = "target/main-res"
    if os.path.isdir(dest):
        shutil.rmtree(dest)
    shutil.copytree("src/main/res", dest)
    path = os.path.join(dest, "values", "public.xml")
    text = open(path, encoding="utf-8").read()
    text = re.sub(r'id="0x7f([0-9a-fA-F]{2})', lambda m: 'id="0x7f%02x' % swap.get(int(m.group(1), 16), int(m.group(1), 16)), text)
    open(path, "w", encoding="utf-8").write(text)
    return dest


def swap_id(value, swap):
    if value >> 24 == 0x7f and (value >> 16) & 0xff in swap:
        return (value & 0xff00ffff) | (swap[(value >> 16) & 0xff] << 16)
    return value


def swap_value(buf, pos, swap):
    # Res_value at pos: size u16, res0 u8, dataType u8, data u32; references and attributes carry ids
    if buf[pos + 3] in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into("<I", buf, pos + 4, swap_id(struct.unpack_from("<I", buf, pos + 4)[0], swap))


def swap_arsc(buf, swap):
    _, header_size, _ = struct.unpack_from("<HHI", buf, 0)
    pos = header_size
    while pos < len(buf):
        ctype, chead, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0200:  # package
            type_strings = struct.unpack_from("<I", buf, pos + 268)[0]
            pool = pos + type_strings
            # type names: swap the string offsets of the two types
            table = pool + struct.unpack_from("<H", buf, pool + 2)[0]
            count = struct.unpack_from("<I", buf, pool + 8)[0]
            offsets = [struct.unpack_from("<I", buf, table + 4 * i)[0] for i in range(count)]
            for a, b in swap.items():
                struct.pack_into("<I", buf, table + 4 * (b - 1), offsets[a - 1])
            sub = pos + chead
            while sub < pos + csize:
                stype, shead, ssize = struct.unpack_from("<HHI", buf, sub)
                if stype in (0x0201, 0x0202) and buf[sub + 8] in swap:
                    buf[sub + 8] = swap[buf[sub + 8]]
                if stype == 0x0201:
                    entry_count, entries_start = struct.unpack_from("<II", buf, sub + 12)
                    for i in range(entry_count):
                        offset = struct.unpack_from("<I", buf, sub + shead + 4 * i)[0]
                        if offset == 0xffffffff:
                            continue
                        entry = sub + entries_start + offset
                        esize, flags = struct.unpack_from("<HH", buf, entry)
                        if flags & 1:
                            parent, n = struct.unpack_from("<II", buf, entry + 8)
                            struct.pack_into("<I", buf, entry + 8, swap_id(parent, swap))
                            for j in range(n):
                                m = entry + esize + 12 * j
                                struct.pack_into("<I", buf, m, swap_id(struct.unpack_from("<I", buf, m)[0], swap))
                                swap_value(buf, m + 4, swap)
                        else:
                            swap_value(buf, entry + esize, swap)
                sub += ssize
        pos += csize


def swap_xml(buf, swap):
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        ctype, chead, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0180:  # resource map
            for p in range(pos + chead, pos + csize, 4):
                struct.pack_into("<I", buf, p, swap_id(struct.unpack_from("<I", buf, p)[0], swap))
        elif ctype == 0x0102:  # start element
            ext = pos + chead
            start, size, count = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(count):
                swap_value(buf, ext + start + size * i + 12, swap)
        elif ctype == 0x0104:  # cdata
            swap_value(buf, pos + chead + 4, swap)
        pos += csize


def swap_outputs(swap):
    """Swaps the type bytes back in target/resources.ap_ and target/R.txt."""
    package = "target/resources.ap_"
    with zipfile.ZipFile(package) as old, zipfile.ZipFile(package + ".tmp", "w") as new:
        for info in old.infolist():
            data = bytearray(old.read(info))
            if info.filename == "resources.arsc":
                swap_arsc(data, swap)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                swap_xml(data, swap)
            new.writestr(info, bytes(data))
    os.replace(package + ".tmp", package)
    text = open("target/R.txt", encoding="utf-8").read()
    text = re.sub(r"0x7f[0-9a-f]{6}", lambda m: "0x%08x" % swap_id(int(m.group(0), 16), swap), text)
    open("target/R.txt", "w", encoding="utf-8").write(text)


def run_aapt():
    swap = type_swap()
    res_dirs = [stage_main_res(swap) if swap else "src/main/res"] if os.path.isdir("src/main/res") else []
    res_dirs += [os.path.join(AAR_RES, d) for d in sorted(os.listdir(AAR_RES)) if not d.startswith(".")]
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
           "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK,
           "-F", "target/resources.ap_", "-J", "target/aapt-r", "--output-text-symbols", "target"]
    os.makedirs("target/aapt-r", exist_ok=True)
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    for d in res_dirs:
        cmd += ["-S", d]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("prepare: aapt failed")
    if swap:
        swap_outputs(swap)


def read_symbols(path):
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, entries):
    by_type = {}
    for (rtype, name), (jtype, value) in entries:
        by_type.setdefault(rtype, []).append((jtype, name, value))
    lines = ["/* Written by build/prepare.py from aapt's R.txt. */", "package %s;" % package, "",
             "public final class R {"]
    for rtype in sorted(by_type):
        lines.append("    public static final class %s {" % rtype)
        for jtype, name, value in by_type[rtype]:
            lines.append("        public static final %s %s = %s;" % (jtype, name, value))
        lines.append("    }")
    lines.append("}")
    path = os.path.join(R_DIR, package.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def write_r_classes():
    if os.path.isdir(R_DIR):
        shutil.rmtree(R_DIR)
    symbols = read_symbols("target/R.txt")
    everything = sorted(symbols.items())
    for package in [APP_PACKAGE] + PROJECT_R_PACKAGES:
        write_r(package, everything)
    for d in aar_dirs():
        rtxt = os.path.join(AAR, d, "R.txt")
        if not os.path.exists(rtxt):
            continue
        library = read_symbols(rtxt)
        entries = [(key, symbols[key]) for key in sorted(library) if key in symbols]
        # a framework attribute that the -I framework lacks (android:lStar) reads its compat twin (lStar)
        for rtype, name in sorted(library):
            twin = (rtype, name.replace("_android_", "_", 1))
            if rtype == "styleable" and (rtype, name) not in symbols and twin[1] != name and twin in symbols:
                entries.append(((rtype, name), symbols[twin]))
        write_r(aar_package(d), entries)


def jetify_class(data):
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in JETIFIER_NAMES:
                text = text.replace(old.encode(), new.encode())
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + sizes[tag]])
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    return b"".join(out) + data[pos:]


def jetify():
    for d in JETIFY:
        jar = os.path.join(AAR, d, "classes.jar")
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            entries = [(info, z.read(info)) for info in z.infolist()]
        if not any(b"android/support/" in data for info, data in entries if info.filename.endswith(".class")):
            continue
        with zipfile.ZipFile(jar + ".tmp", "w", zipfile.ZIP_DEFLATED) as z:
            for info, data in entries:
                z.writestr(info, jetify_class(data) if info.filename.endswith(".class") else data)
        os.replace(jar + ".tmp", jar)


def main():
    link_sources()
    copy_aar_res()
    run_aapt()
    write_r_classes()
    jetify()


if __name__ == "__main__":
    main()
