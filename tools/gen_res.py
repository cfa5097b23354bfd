#!/usr/bin/env python3
"""Writes plain default resources for every resource name the code uses, into src/main/res.

Run from the project root after `mvn -o initialize` and `python3 build/prepare.py` have put the
AARs' resources into target/aar-res (prepare.py may fail on aapt the first time; that is fine):
    python3 tools/gen_res.py            # write the resources
    python3 tools/gen_res.py --check    # after prepare.py: every pinned id in target/R.txt?

Names come from two places:
- R.<type>.<name> in the sources (every R class but android.R);
- the id-constant classes (app.resources*, app.resource*, app.res, ...): each field is a
  resource name, its int value the id; the type byte of the value gives the type. These are
  pinned to their values in values/public.xml.
A name that an AAR or a hand-written file in src/main/res defines is not written again (a pinned
one still gets its public entry). Values go into values/gen_<type>.xml, rewritten on each run;
drawables and mipmaps are colour items there too. Layouts, anims, menus, ... are one file
each and written only when missing, so a file that someone has filled in is kept. To replace a
drawable/mipmap/string... with a real one, write it elsewhere in src/main/res and rerun.
"""
import glob
import os
import re
import subprocess
import sys
import tempfile

SRC = "src/main/java"
RES = "src/main/res"
AAR_RES = "target/aar-res"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
TYPE_BYTES = {0x01: "anim", 0x02: "animator", 0x03: "array", 0x04: "attr", 0x05: "bool", 0x06: "color",
              0x07: "dimen", 0x08: "drawable", 0x0a: "id", 0x0d: "layout", 0x0f: "menu", 0x10: "mipmap",
              0x11: "navigation", 0x12: "plurals", 0x13: "raw", 0x14: "string", 0x15: "style"}
# types that aapt1 would otherwise place on the type bytes above: give them the free ones
EXTRA_TYPE_BYTES = {"font": 0x09, "integer": 0x0b, "interpolator": 0x0c, "xml": 0x0e, "transition": 0x16}
ID_PACKAGES = re.compile(r"(app\.res|app\.resources?\d*|app\.resourceids|resources|ui\.resources)$")
ID_FILES = ["com/jaltatia/libtpcontrols/%s.java" % c for c in
            ("ColorRes2", "DimenRes2", "DrawableRes2", "IdRes2", "LayoutRes2", "IconRes", "StyleableAttrs")] + \
           ["app/wheel/%s.java" % c for c in ("WheelArrays", "WheelAttrs", "WheelLayouts", "WheelViewIds")] + \
           ["app/widget/SwipeMenuLayoutStyleable.java", "androidx/recyclerview/R.java",
            "androidx/lifecycle/runtime/R.java"]
GEN_VALUES = "gen_"
R_REF = re.compile(r"((?:[A-Za-z_]\w*\.)*)\bR\.([a-z]+)\.(\w+)")
ASSIGN = re.compile(r"\b(\w+)\s*=\s*(0[xX]7[fF][0-9a-fA-F]{6}|\d{10})\b")
ARRAY = re.compile(r"\b(\w+)\s*=\s*(?:new\s+int\s*\[\]\s*)?\{([^{}]*)\}")
INDEX = re.compile(r"\b(\w+)\s*=\s*(\d{1,3})\s*;")
READERS = {"getColor": "color", "getColorStateList": "color|reference", "getDimension": "dimension",
           "getDimensionPixelSize": "dimension", "getDimensionPixelOffset": "dimension",
           "getLayoutDimension": "dimension", "getBoolean": "boolean", "getInt": "integer",
           "getInteger": "integer", "getFloat": "float", "getString": "string", "getText": "string",
           "getNonResourceString": "string", "getTextArray": "reference", "getResourceId": "reference",
           "getDrawable": "reference|color", "getFraction": "fraction"}
READ = re.compile(r"\.(%s)\(\s*((?:\w+\.)*)(\w+)\s*[,)]" % "|".join(READERS))
ANDROID_NS = 'xmlns:android="http://schemas.android.com/apk/res/android"'


def xml_text(s):
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")


BRAND_WORDS = {"kasa", "tapo"}  # a name's brand words, left out of the words made from it


def words(name):
    text = " ".join(w for w in re.split(r"_+", name) if w and w.lower() not in BRAND_WORDS) or name
    return xml_text(text[0].upper() + text[1:])


def call_args(text, start):
    """Top-level arguments of the call whose '(' is at text[start]."""
    args, depth, cur, i, quote = [], 0, "", start, None
    while i < len(text) and i < start + 2000:
        c = text[i]
        if quote:
            cur += c
            if c == "\\":
                cur += text[i + 1:i + 2]
                i += 1
            elif c == quote:
                quote = None
        elif c in "\"'":
            quote = c
            cur += c
        elif c in "([{":
            depth += 1
            if depth > 1:
                cur += c
        elif c in ")]}":
            depth -= 1
            if depth == 0:
                if cur.strip():
                    args.append(cur.strip())
                return args
            cur += c
        elif c == "," and depth == 1:
            args.append(cur.strip())
            cur = ""
        else:
            cur += c
        i += 1
    return None


def last_name(expr):
    m = re.fullmatch(r"(?:[\w.]+\.)?(\w+)", expr.strip())
    return m.group(1) if m else None


def scan_format_args(text, nargs):
    """nargs[name] = fewest format arguments any call passes along with string/plurals name."""
    def note(name, n):
        if name and n > 0:
            nargs[name] = min(nargs.get(name, n), n)
    for m in re.finditer(r"\b(getString|getQuantityString|format)\(", text):
        args = call_args(text, m.end() - 1)
        if not args:
            continue
        if m.group(1) == "getString" and len(args) > 1:
            note(last_name(args[0]), len(args) - 1)
        elif m.group(1) == "getQuantityString" and len(args) > 2:
            note(last_name(args[0]), len(args) - 2)
        elif m.group(1) == "format":
            for i, a in enumerate(args):
                g = re.fullmatch(r"(?:[\w.()]+\.)?get(?:String|Text)\(([\w.]+)\)", a)
                if g:
                    note(last_name(g.group(1)), len(args) - i - 1)
                    break
            before = re.search(r"get(?:String|Text)\(([\w.]+)\)\s*\.$", text[max(0, m.start() - 200):m.start()])
            if before:
                note(last_name(before.group(1)), len(args))


def scan_sources():
    refs, pinned, array_attrs, styleables, reads, nargs, menus = set(), {}, {}, {}, [], {}, {}
    int_arrays, lottie = set(), set()
    for dirpath, _, files in os.walk(SRC):
        for fname in files:
            if not fname.endswith((".java", ".kt")):
                continue
            path = os.path.join(dirpath, fname)
            rel = os.path.relpath(path, SRC)
            text = open(path, encoding="utf-8", errors="replace").read()
            file_refs = set()
            for q, rtype, name in R_REF.findall(text):
                if q.rstrip(".") == "android" or q.endswith(".android."):
                    continue
                file_refs.add((rtype, name))
            refs |= file_refs
            menu_names = [n for t, n in file_refs if t == "menu"]
            if menu_names:
                items = re.findall(r"findItem\(\s*(?:[\w.]+\.)?(\w+)\s*\)", text)
                for n in menu_names:
                    menus.setdefault(n, set()).update(items)
            for m in READ.finditer(text):
                reads.append((m.group(1), m.group(2), m.group(3)))
            int_arrays.update(re.findall(r"getIntArray\(\s*(?:[\w.]+\.)?(\w+)\s*\)", text))
            lottie.update(re.findall(r"(?:Lottie\w*\.\w+\(|ANIMATION_RES)[^;\n]*?\b(?:R\.raw|RawResIds)\.(\w+)", text))
            if "getString" in text or "getQuantityString" in text:
                scan_format_args(text, nargs)
            pkg = re.search(r"^package\s+([\w.]+)", text, re.M)
            if not (rel in ID_FILES or (pkg and ID_PACKAGES.match(pkg.group(1)))):
                continue
            text = re.sub(r"/\*.*?\*/|//[^\n]*", "", text, flags=re.S)
            for name, lit in ASSIGN.findall(text):
                value = int(lit, 0) if lit.lower().startswith("0x") else int(lit)
                if (value >> 24) == 0x7f and ((value >> 16) & 0xff) in TYPE_BYTES:
                    key = (TYPE_BYTES[(value >> 16) & 0xff], name)
                    if pinned.get(key, value) != value:
                        sys.exit("gen_res: %s/%s has two values in the id classes" % key)
                    pinned[key] = value
            # styleable arrays: the entry at index i is the attr named by <array>_<attr> = i
            index = {}
            for name, i in INDEX.findall(text):
                index.setdefault(name, int(i))
            for name, body in ARRAY.findall(text):
                entries = [e.strip() for e in body.split(",") if e.strip()]
                styleables[name] = {}
                for const, i in index.items():
                    if const.startswith(name + "_") and i < len(entries):
                        attr = const[len(name) + 1:]
                        styleables[name][attr] = entries[i]
                        if entries[i].isdigit() and (int(entries[i]) >> 16) == 0x7f04:
                            array_attrs[attr] = int(entries[i])
    for attr, value in array_attrs.items():
        if pinned.get(("attr", attr), value) != value:
            sys.exit("gen_res: attr %s: styleable array and id class disagree" % attr)
        pinned[("attr", attr)] = value
    by_value = {}
    for key, value in pinned.items():
        if value in by_value:
            sys.exit("gen_res: %s and %s share 0x%08x" % (by_value[value], key, value))
        by_value[value] = key
    return refs, pinned, styleables, reads, nargs, menus, int_arrays, lottie


def defined_names(res_dirs, skip_gen):
    """(type, R name) defined in these res folders, and the real (dotted) names of styles."""
    names, real = set(), {}
    for res in res_dirs:
        for sub in sorted(os.listdir(res)) if os.path.isdir(res) else []:
            rtype = sub.split("-")[0]
            for f in os.listdir(os.path.join(res, sub)):
                path = os.path.join(res, sub, f)
                if rtype != "values":
                    names.add((rtype, f.split(".")[0]))
                    for i in re.findall(r'"@\+id/(\w+)"', open(path, errors="replace").read()) if f.endswith(".xml") else []:
                        names.add(("+id", i))
                    continue
                if skip_gen and f.startswith(GEN_VALUES) or f == "public.xml":
                    continue
                text = open(path, encoding="utf-8", errors="replace").read()
                text = re.sub(r"<!--.*?-->", "", text, flags=re.S)
                for tag, attrs in re.findall(r"<([\w-]+)((?:\s+[\w:]+=\"[^\"]*\")*)\s*/?>", text):
                    a = dict(re.findall(r"([\w:]+)=\"([^\"]*)\"", attrs))
                    if "name" not in a or tag in ("enum", "flag") or a["name"].startswith("android:"):
                        continue
                    t = {"string-array": "array", "integer-array": "array", "declare-styleable": "styleable",
                         "item": a.get("type")}.get(tag, tag)
                    if t in (None, "public", "java-symbol", "skip", "eat-comment"):
                        continue
                    rname = a["name"].replace(".", "_").replace(":", "_")
                    names.add((t, rname))
                    if t == "style":
                        real[rname] = a["name"]
    return names, real


def colour(name):
    for word, c in (("transparent", "#00000000"), ("white", "#FFFFFFFF"), ("black", "#FF000000"),
                    ("red", "#FFE53935"), ("green", "#FF43A047"), ("blue", "#FF1E88E5"),
                    ("yellow", "#FFFDD835"), ("orange", "#FFFB8C00"), ("gray", "#FF9E9E9E"),
                    ("grey", "#FF9E9E9E")):
        if word in name.lower():
            return c
    return "#FF757575"


def dimen(name):
    m = re.search(r"(\d+)(?:_(\d+))?(dp|sp|px)?$", name) or re.match(r"(?:dp|sp|px)_?(\d+)()", name)
    unit = "sp" if re.search(r"text|font|(^|_)sp", name, re.I) else "dp"
    if m:
        return m.group(1) + ("." + m.group(2) if m.group(2) else "") + unit
    return "8dp"


def style_parent(name, styles, real):
    parts = name.split("_")
    for i in range(len(parts) - 1, 0, -1):
        prefix = "_".join(parts[:i])
        if prefix in styles:
            return real.get(prefix, prefix)
    low = name.lower()
    if low.startswith("themeoverlay"):
        return "ThemeOverlay.MaterialComponents"
    if "theme" in low:
        if "bottomsheet" in low:
            return "Theme.MaterialComponents.Light.BottomSheetDialog"
        if "dialog" in low:
            return "Theme.MaterialComponents.Light.Dialog"
        return "Theme.MaterialComponents.Light.NoActionBar"
    if low.startswith("textappearance"):
        return "TextAppearance.AppCompat"
    return None


def attr_formats(reads, styleables, attrs):
    formats = {}
    for reader, qual, const in reads:
        if "_" not in const or not ("tyleable" in qual or const.split("_")[0] in styleables):
            continue
        attr = None
        for sname, members in styleables.items():
            if const.startswith(sname + "_") and const[len(sname) + 1:] in members:
                attr = const[len(sname) + 1:]
        parts = const.split("_")
        for i in range(1, len(parts)):
            if attr is None and "_".join(parts[i:]) in attrs:
                attr = "_".join(parts[i:])
        if attr:
            formats.setdefault(attr, set()).update(READERS[reader].split("|"))
    return formats


def write(path, text, overwrite):
    if not overwrite and os.path.exists(path):
        return 0
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write(text)
    return 1


def aar_symbols():
    """(type, R name) of every resource in the AARs, as aapt1 sees them."""
    dirs = [os.path.join(AAR_RES, d) for d in sorted(os.listdir(AAR_RES)) if not d.startswith(".")]
    with tempfile.TemporaryDirectory() as tmp:
        manifest = os.path.join(tmp, "AndroidManifest.xml")  # bare: the app's names its own theme
        with open(manifest, "w") as f:
            f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="aar.res"/>\n')
        cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M",
               manifest, "-I", FRAMEWORK, "-J", tmp, "--output-text-symbols", tmp]
        for d in dirs:
            cmd += ["-S", d]
        subprocess.run(cmd, capture_output=True, check=True)
        syms = {(l.split()[1], l.split()[2]) for l in open(os.path.join(tmp, "R.txt"))}
    return syms, dirs


def check():
    pinned = scan_sources()[1]
    got = {(l.split()[1], l.split()[2]): l.split()[3] for l in open("target/R.txt") if l.startswith("int ")}
    bad = [(k, v, got.get(k)) for k, v in pinned.items() if got.get(k) is None or int(got[k], 16) != v]
    for k, v, g in bad[:20]:
        print("gen_res: %s/%s pinned 0x%08x, R.txt has %s" % (k[0], k[1], v, g))
    print("gen_res: %d pinned ids, %d differ in target/R.txt" % (len(pinned), len(bad)))
    return 1 if bad else 0


def main():
    if "--check" in sys.argv:
        sys.exit(check())
    if not os.path.isdir(AAR_RES):
        sys.exit("gen_res: run `mvn -o initialize` and `python3 build/prepare.py` first (needs %s)" % AAR_RES)
    refs, pinned, styleables, reads, nargs, menus, int_arrays, lottie = scan_sources()
    aar, aar_dirs = aar_symbols()
    aar_values, real = defined_names(aar_dirs, False)
    own, own_real = defined_names([RES], True)
    real.update(own_real)
    wanted = {}
    for rtype, name in refs | set(pinned):
        wanted.setdefault(rtype, set()).add(name)
    # declare-styleables the code names through R: the attrs come from the index names
    for const in list(wanted.get("styleable", ())):
        for sname in wanted["styleable"]:
            if const.startswith(sname + "_"):
                attr = const[len(sname) + 1:]
                styleables.setdefault(sname, {})[attr] = attr
                if not attr.startswith("android_"):
                    wanted.setdefault("attr", set()).add(attr)
    # aapt1 checks public ids before it reads the layouts and menus: an id that only their @+id
    # defines is written to values too (ids that a values file defines are skipped)
    skip = {(t, n) for t, n in aar if t != "id" or (t, n) in aar_values} | own
    new = {t: sorted(n for n in names if (t, n) not in skip) for t, names in wanted.items()}
    counts = {}
    values = {}

    def add(rtype, line):
        values.setdefault(rtype, []).append("    " + line)
        counts[rtype] = counts.get(rtype, 0) + 1

    for n in new.get("id", []):
        add("id", '<item type="id" name="%s"/>' % n)
    for n in new.get("string", []):
        k = nargs.get(n, 0)
        add("string", '<string name="%s">%s</string>' % (n, words(n) + "".join(" %%%d$s" % (i + 1) for i in range(k))))
    for n in new.get("plurals", []):
        k = "".join(" %%%d$s" % (i + 1) for i in range(nargs.get(n, 0)))
        add("plurals", '<plurals name="%s"><item quantity="one">%s%s</item><item quantity="other">%s%s</item></plurals>'
            % (n, words(n), k, words(n), k))
    for n in new.get("color", []):
        add("color", '<color name="%s">%s</color>' % (n, colour(n)))
    for n in new.get("dimen", []):
        add("dimen", '<dimen name="%s">%s</dimen>' % (n, dimen(n)))
    for n in new.get("integer", []):
        add("integer", '<integer name="%s">0</integer>' % n)
    for n in new.get("bool", []):
        add("bool", '<bool name="%s">false</bool>' % n)
    for n in new.get("array", []):
        if n in int_arrays:
            add("array", '<integer-array name="%s"><item>0</item><item>1</item></integer-array>' % n)
        else:
            add("array", '<string-array name="%s"><item>%s 1</item><item>%s 2</item></string-array>' % (n, words(n), words(n)))
    for t in ("drawable", "mipmap"):
        for n in new.get(t, []):
            add(t, '<item type="%s" name="%s">%s</item>' % (t, n, colour(n)))
    formats = attr_formats(reads, styleables, wanted.get("attr", set()))
    for n in new.get("attr", []):
        f = sorted(formats.get(n, {"reference", "string", "color", "dimension", "boolean", "integer", "float"}) | {"reference"})
        add("attr", '<attr name="%s" format="%s"/>' % (n, "|".join(f)))
    for n in new.get("styleable", []):
        if n not in styleables or "_" in n and any(n.startswith(s + "_") for s in new["styleable"]):
            continue
        members = "".join('<attr name="%s"/>' % (("android:" + a[8:]) if a.startswith("android_") else a)
                          for a in sorted(styleables[n]))
        add("styleable", '<declare-styleable name="%s">%s</declare-styleable>' % (n, members))
    styles = set(n for t, n in skip if t == "style") | set(new.get("style", []))
    for n in new.get("style", []):
        parent = style_parent(n, styles, real)
        add("style", '<style name="%s"%s/>' % (n, ' parent="%s"' % parent if parent else ""))

    # one file each, written only when missing
    def res_file(rtype, name, ext, text):
        if write(os.path.join(RES, rtype, name + ext), text, False):
            counts[rtype] = counts.get(rtype, 0) + 1

    for n in new.get("layout", []):
        res_file("layout", n, ".xml", '<FrameLayout %s android:layout_width="match_parent" '
                 'android:layout_height="match_parent"/>\n' % ANDROID_NS)
    for n in new.get("anim", []):
        a, b = ("1", "0") if re.search(r"out|exit|hide|dismiss", n) else ("0", "1")
        res_file("anim", n, ".xml", '<alpha %s android:duration="200" android:fromAlpha="%s" android:toAlpha="%s"/>\n'
                 % (ANDROID_NS, a, b))
    for n in new.get("animator", []):
        res_file("animator", n, ".xml", '<objectAnimator %s android:duration="200" android:propertyName="alpha" '
                 'android:valueFrom="1" android:valueTo="1" android:valueType="floatType"/>\n' % ANDROID_NS)
    for n in new.get("interpolator", []):
        res_file("interpolator", n, ".xml", '<linearInterpolator %s/>\n' % ANDROID_NS)
    for n in new.get("menu", []):
        items = "".join('\n    <item android:id="@+id/%s" android:title="%s"/>' % (i, words(i))
                        for i in sorted(menus.get(n, ())) if ("id", i) in skip or i in wanted.get("id", ()))
        res_file("menu", n, ".xml", "<menu %s>%s\n</menu>\n" % (ANDROID_NS, items))
    for n in new.get("navigation", []):
        # aapt1 has no navigation folder: the graph is an xml file, the navigation name points to it
        add("navigation", '<item type="navigation" name="%s">@xml/%s</item>' % (n, n))
        res_file("xml", n, ".xml", '<navigation %s xmlns:app="http://schemas.android.com/apk/res-auto"\n'
                 '    android:id="@+id/%s" app:startDestination="@+id/%s_start">\n'
                 '    <fragment android:id="@+id/%s_start" android:name="androidx.fragment.app.Fragment"/>\n'
                 '</navigation>\n' % (ANDROID_NS, n, n, n))
    for n in new.get("xml", []):
        root = "appwidget-provider" if "widget" in n else "PreferenceScreen"
        res_file("xml", n, ".xml", "<%s %s/>\n" % (root, ANDROID_NS))
    for n in new.get("raw", []):
        if n in lottie:
            res_file("raw", n, ".json", "{}\n")
        else:
            res_file("raw", n, ".txt", "placeholder\n")
    for n in new.get("font", []):
        res_file("font", n, ".xml", '<font-family %s/>\n' % ANDROID_NS)

    # values files, rewritten each run
    for f in glob.glob(os.path.join(RES, "values", GEN_VALUES + "*.xml")):
        os.remove(f)
    for rtype, lines in sorted(values.items()):
        write(os.path.join(RES, "values", GEN_VALUES + rtype + ".xml"),
              '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % "\n".join(lines), True)
    public = []
    for (rtype, name), value in sorted(pinned.items(), key=lambda kv: kv[1]):
        public.append('    <public type="%s" name="%s" id="0x%08x"/>' % (rtype, real.get(name, name) if rtype == "style" else name, value))
    # types that no id class names sit on free type bytes (aapt1 numbers types in order of appearance)
    everything = aar | defined_names([RES], True)[0] | {(t, n) for t in new for n in new[t]}
    for rtype, byte in sorted(EXTRA_TYPE_BYTES.items(), key=lambda kv: kv[1]):
        names = sorted(n for t, n in everything if t == rtype)
        if names:
            public.append('    <public type="%s" name="%s" id="0x7f%02x0000"/>' % (rtype, real.get(names[0], names[0]), byte))
    write(os.path.join(RES, "values", "public.xml"),
          '<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/gen_res.py: ids the code gives as numbers. -->\n'
          '<resources>\n%s\n</resources>\n' % "\n".join(public), True)
    print("gen_res: %d pinned; written by type: %s" % (len(pinned), ", ".join(
        "%s %d" % kv for kv in sorted(counts.items()))))


if __name__ == "__main__":
    main()
