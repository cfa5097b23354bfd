#!/usr/bin/env python3
"""Keeps the app's data-binding mapper in step with build/excluded.txt.

Run from the project root:  python3 tools/mapper.py   (tools/excludes.py calls it before each build)

com.jaltatia.kasa_android.DataBinderMapperImpl registers a layout when its file in res/layout is
written for its binding (root tag "layout/<name>_0") and the binding's Impl class is built. A
listed Impl is unregistered, so that the mapper itself always builds; it is registered again (in
the mapper's own form: a LAYOUT_ constant, the id lookup, the tag check, the tag key) once it is
off the list.
"""
import glob
import os
import re
import sys

sys.path.insert(0, os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "build"))
from prepare import excluded_matcher, read_patterns  # noqa: E402

SRC = "src/main/java/"
MAPPER = "com/jaltatia/kasa_android/DataBinderMapperImpl.java"
PACKAGES = ["com/jaltatia/iot/databinding", "com/jaltatia/libbaseui/databinding", "com/jaltatia/hellotp/databinding",
            "com/jaltatia/libwidgetui/databinding"]


def written_bindings():
    """layout name -> (Impl class, its path) for each layout written for its binding"""
    named = {}  # layouts that a binding class inflates by name
    for pkg in PACKAGES:
        for path in sorted(glob.glob(SRC + pkg + "/*Binding.java")):
            m = re.search(r"R\.layout\.(\w+)", open(path, encoding="utf-8").read())
            if m:
                named.setdefault(m.group(1), path)
    found = {}
    for res in sorted(glob.glob("src/main/res/layout/*.xml")):
        layout = os.path.basename(res)[:-len(".xml")]
        if 'android:tag="layout/%s_0"' % layout not in open(res, encoding="utf-8").read():
            continue
        camel = "".join(p.capitalize() for p in layout.split("_")) + "Binding.java"
        for path in [named[layout]] if layout in named else [SRC + pkg + "/" + camel for pkg in PACKAGES]:
            impl = path[:-len(".java")] + "Impl.java"
            if os.path.exists(impl):
                found[layout] = (impl[len(SRC):-len(".java")].replace("/", "."), impl[len(SRC):])
                break
    return found


def case_of(layout, const, cls):
    return ("        case  %s: {\n          if (\"layout/%s_0\".equals(tag)) {\n            return new %s(component, view);\n"
            "          }\n          throw new IllegalArgumentException(\"The tag for %s is invalid. Received: \" + tag);\n"
            "        }\n") % (const, layout, cls.rsplit(".", 1)[1], layout)


def sync(is_listed):
    """unregisters the listed Impls, registers the built ones; returns (removed, added)"""
    path = SRC + MAPPER
    s = original = open(path, encoding="utf-8").read()
    registered = dict(re.findall(r"INTERNAL_LAYOUT_ID_LOOKUP\.put\(R\.layout\.(\w+), (LAYOUT_\w+)\);", s))
    written = written_bindings()
    removed, added = [], []
    for layout, const in registered.items():
        m = re.search(r"\n        case  %s: \{\n.*?return new (\w+)\(component, view\);\n.*?\n        \}(?=\n)" % const, s, re.S)
        cls = m.group(1) if m else ""
        rel = [pkg + "/" + cls + ".java" for pkg in PACKAGES if m and os.path.exists(SRC + pkg + "/" + cls + ".java")]
        if not rel or not is_listed(rel[0]):
            continue
        removed.append(layout)
        s = s.replace(m.group(0), "", 1)
        s = re.sub(r"^import [\w.]+\.%s;\n" % cls, "", s, flags=re.M)
        s = re.sub(r"^    INTERNAL_LAYOUT_ID_LOOKUP\.put\(R\.layout\.%s, %s\);\n" % (layout, const), "", s, flags=re.M)
        s = re.sub(r"^      sKeys\.put\(\"layout/%s_0\", R\.layout\.%s\);\n" % (layout, layout), "", s, flags=re.M)
    registered = {k: v for k, v in registered.items() if k not in removed}
    number = max([int(n) for n in re.findall(r"private static final int LAYOUT_\w+ = (\d+);", s)] or [0])
    for layout, (cls, rel) in sorted(written.items()):
        if layout in registered or is_listed(rel):
            continue
        number += 1
        const = "LAYOUT_" + layout.replace("_", "").upper()
        added.append(layout)
        last = re.findall(r"^  private static final int LAYOUT_\w+ = \d+;\n", s, re.M)[-1]
        s = s.replace(last, last + "  private static final int %s = %d;\n" % (const, number), 1)
        last = re.findall(r"^    INTERNAL_LAYOUT_ID_LOOKUP\.put\(.*\n", s, re.M)[-1]
        s = s.replace(last, last + "    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.%s, %s);\n" % (layout, const), 1)
        m = re.search(r"\n(      \}\n    \}\n    return null;)", s)
        s = s[:m.start(1)] + case_of(layout, const, cls) + s[m.start(1):]
        last = re.findall(r"^      sKeys\.put\(.*\n", s, re.M)[-1]
        s = s.replace(last, last + "      sKeys.put(\"layout/%s_0\", R.layout.%s);\n" % (layout, layout), 1)
        last = re.findall(r"^import com\.jaltatia\.\w+\.databinding\.\w+;\n", s, re.M)[-1]
        s = s.replace(last, last + "import %s;\n" % cls, 1)
    used = set(re.findall(r"INTERNAL_LAYOUT_ID_LOOKUP\.put\(R\.layout\.\w+, (LAYOUT_\w+)\);", s))
    for const in set(re.findall(r"^  private static final int (LAYOUT_\w+) = \d+;$", s, re.M)):
        lines = re.findall(r"^  private static final int %s = \d+;\n" % const, s, re.M)
        for line in lines[:-1] if const in used else lines:  # one constant a registered layout (the last given); none else
            s = s.replace(line, "", 1)
    count = len(re.findall(r"INTERNAL_LAYOUT_ID_LOOKUP\.put\(", s))
    s = re.sub(r"new SparseIntArray\(\d+\);", "new SparseIntArray(%d);" % count, s, 1)
    s = re.sub(r"new HashMap<String, Integer>\(\d+\);", "new HashMap<String, Integer>(%d);" % count, s, 1)
    if s != original:
        open(path, "w", encoding="utf-8").write(s)
    return removed, added


if __name__ == "__main__":
    removed, added = sync(excluded_matcher(read_patterns("build/excluded.txt")))
    print("mapper: %d layouts unregistered, %d registered" % (len(removed), len(added)))
