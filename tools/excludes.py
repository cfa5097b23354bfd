#!/usr/bin/env python3
"""Recomputes build/excluded.txt: the files under src/main/java that don't compile yet.

Run from the project root:  python3 tools/excludes.py [--from-scratch]

It builds with Maven (`mvn -o compile`) over and over. The files that the Kotlin or Java
compiler reports errors in are added to the list, together with the files that name a class
declared in them (same package, an import, or a qualified name), until the build passes.
Then it tries once more every listed file that wasn't seen to fail in this run, and keeps
each one that compiles. It starts from the current list (--from-scratch: from an empty one).
Each file is listed under a comment with the first thing it misses. Before each build the app's
data-binding mapper is put in step with the list (tools/mapper.py).
"""
import collections
import os
import re
import subprocess
import sys

sys.path.insert(0, os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "build"))
from prepare import excluded_matcher  # the build's own reading of the list, globs included
import mapper  # noqa: E402

SRC = "src/main/java"
LIST = "build/excluded.txt"
HEADER = """# Files under src/main/java that are not built yet (read by build/prepare.py).
# Recomputed by tools/excludes.py; a part that comes in takes its lines off and runs it.
# One path (or glob) a line, grouped under the first thing the files miss.
"""
PARTS = [  # (package prefix, part), first match wins; see the issues of each part
    ("app/resource", "01 resource ids"), ("resources/", "01 resource ids"),
    ("com/midetec/iot/", "02 com.midetec.iot"),
    ("com/midetec/" + "(subscriptiongateway|lanmetro|tplink|iam|legalese|apple|obvotec|devicecapability|lorletec|device|"
     "devicegroups|accountfeatures|elasticsearch|aws|metrics[a-z]*|nest|message|featureregistry|jobs|qa|security|"
     "iotdomain|distributedlock|lock|sensor|appsetting|activitycenter|notifications|iotcloud|scenes|factory|cache|"
     "network|kasadevicecapability)/", "03 com.midetec services"),
    ("com/midetec/", "04 com.midetec devices"),
    ("com/jaltatia/iot/databinding/(Activity|Dialog|Exo|Login|Menu|Mode|Number|Play)", "05 iot databinding A"),
    ("com/jaltatia/iot/databinding/", "06 iot databinding B"),
    ("com/jaltatia/iot/view/", "07 iot view"),
    ("com/jaltatia/iot/kasadevices/", "08 iot kasadevices"),
    ("com/jaltatia/iot/(viewmodel|devices|devicefeature|devicecommon|kasadevicescommon|kasadevicefeature|dailysummary|"
     "model|base|core)/", "09 iot viewmodel devices"),
    ("com/jaltatia/iot/", "10 iot robot adapter misc"),
    ("com/jaltatia/hellotp/features/device/", "11 hellotp device"),
    ("com/jaltatia/hellotp/features/(devicesettings|onboarding|setup)/", "12 hellotp settings onboarding"),
    ("com/jaltatia/hellotp/features/", "13 hellotp features"),
    ("com/jaltatia/hellotp/", "14 hellotp core"),
    ("com/jaltatia/(libtpnetwork|libtapocameranetwork|libtapoiotnetwork|libbasenetwork|libkasanetwork|libtapocameraapi|"
     "libtapoiotapi|libkasaapi|libcommonapi|libcloud|libiotcloud|libtdp|libtputility|libtapotpap|nbu|cloud|tls|ata|"
     "sdk_shim|security|smarthome|common|tmp|tpble|softapconfig)/", "15 network and cloud libraries"),
    ("com/jaltatia/", "16 UI, widget and media libraries"),
    ("app/[a-l]", "17 app.a-l"), ("app/", "18 app.m-z"),
    ("", "19 top-level packages"),
]
KT_ERROR = re.compile(r"^\[ERROR\] file://.*?/target/src-main/(\S+?\.kt):\d+:\d+ (.*)$")
KT_CRASH = re.compile(r"While analysing .*?/target/src-main/(\S+?\.kt)")
JAVA_ERROR = re.compile(r"^\[ERROR\] .*?/target/src-main/(\S+?\.java):\[\d+,\d+\] (.*)$")
SYMBOL = re.compile(r"^\s*symbol:\s+(?:class|variable|method|static) (\S+)")


def part_of(rel):
    for prefix, part in PARTS:
        if re.match(prefix, rel):
            return part
    return PARTS[-1][1]


def all_sources():
    found = []
    for dirpath, _, files in os.walk(SRC):
        for name in files:
            if name.endswith((".java", ".kt")):
                found.append(os.path.relpath(os.path.join(dirpath, name), SRC))
    return sorted(found)


def read_list():
    listed, reasons, reason = [], {}, "listed"
    if os.path.exists(LIST):
        for line in open(LIST, encoding="utf-8"):
            line = line.strip()
            if line.startswith("#"):
                reason = line.split(":", 1)[1].strip() if ":" in line else reason
            elif line:
                listed.append(line)
                reasons[line] = reason
    return listed, reasons


def reason_of(message):
    m = re.search(r"Unresolved reference '([^']+)'", message)
    if m:
        return "missing " + m.group(1)
    m = re.search(r"package (\S+) does not exist", message)
    if m:
        return "missing package " + m.group(1)
    return message[:100]


class Index:
    """Which file declares which class, and which files name it."""

    def __init__(self, files):
        self.declares, self.package, self.imports, self.tokens, self.dotted = {}, {}, {}, {}, {}
        for rel in files:
            text = open(os.path.join(SRC, rel), encoding="utf-8", errors="replace").read()
            jvm_names = re.findall(r'^@file:JvmName\("(\w+)"\)', text, re.M)
            text = re.sub(r"//[^\n]*|/\*.*?\*/", " ", text, flags=re.S)
            text = re.sub(r'"(?:\\.|[^"\\\n])*"', '""', text)
            m = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
            package = m.group(1) if m else ""
            if rel.endswith(".java"):
                names = {os.path.basename(rel)[:-5]}
            else:
                names = set(re.findall(r"^(?:[a-z]+ )*(?:class|interface|object|typealias)\s+(\w+)", text, re.M))
                names |= set(re.findall(r"^(?:[a-z]+ )*(?:fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.]+(?:<[^>]*>)?\??\.)?(\w+)\s*[(:=]",
                                        text, re.M))
                names.add(os.path.basename(rel)[:-3] + "Kt")
                names |= set(jvm_names)
            self.declares[rel] = names
            self.package[rel] = package
            self.imports[rel] = re.findall(r"^\s*import\s+(?:static\s+)?([\w.]+?)(\.\*)?\s*;?\s*$", text, re.M)
            self.tokens[rel] = set(re.findall(r"\b[A-Za-z_]\w*\b", text))
            self.dotted[rel] = set(re.findall(r"\b[a-z]\w*(?:\.\w+)+", text))

    def dependents(self, excluded_files, candidates):
        """Files among candidates that name a class declared in one of excluded_files: {file: class}."""
        by_package = collections.defaultdict(dict)
        fqns = {}
        for rel in excluded_files:
            package = self.package.get(rel, "")
            for name in self.declares.get(rel, set()):
                by_package[package][name] = package + "." + name
                fqns[package + "." + name] = package + "." + name
        hit = {}
        for rel in candidates:
            imports = self.imports[rel]
            singles = {i for i, star in imports if not star}
            found = sorted(singles & fqns.keys())
            if not found:
                imported = {i.rsplit(".", 1)[-1] for i in singles}
                for scope in [self.package[rel]] + [i for i, star in imports if star]:
                    names = by_package.get(scope, {})
                    found += sorted(names[n] for n in (names.keys() & self.tokens[rel]) - imported)
            if not found:
                found = sorted(fqns[d] if d in fqns else fqns[d.rsplit(".", 1)[0]] for d in self.dotted[rel]
                               if d in fqns or d.rsplit(".", 1)[0] in fqns)
            if found:
                hit[rel] = found[0]
        return hit


def write_list(excluded, reasons):
    groups = collections.defaultdict(list)
    for rel in excluded:
        groups[(part_of(rel), reasons.get(rel, "listed"))].append(rel)
    lines = [HEADER]
    for part, reason in sorted(groups):
        lines.append(("\n# part %s: %s" % (part, reason)).rstrip())
        lines.extend(sorted(groups[(part, reason)]))
    open(LIST, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def build():
    subprocess.run(["rm", "-rf", "target/classes"])  # classes of files listed since the last round
    result = subprocess.run(["mvn", "-B", "-o", "compile"], capture_output=True, text=True)
    errors = collections.OrderedDict()
    symbol_for = None
    for line in result.stdout.splitlines():
        m = KT_ERROR.match(line) or JAVA_ERROR.match(line)
        if m:
            errors.setdefault(m.group(1), reason_of(m.group(2)))
            symbol_for = m.group(1) if "cannot find symbol" in m.group(2) else None
            continue
        m = KT_CRASH.search(line)
        if m:
            errors.setdefault(m.group(1), "the Kotlin compiler fails on it")
            continue
        m = SYMBOL.match(line)
        if m and symbol_for and errors.get(symbol_for, "").startswith("cannot find symbol"):
            errors[symbol_for] = "missing " + m.group(1)
    if result.returncode and not errors:
        sys.stdout.write(result.stdout[-5000:])
        sys.exit("excludes: the build fails with no error in a source file")
    return errors


def main():
    sources = all_sources()
    listed, reasons = read_list()
    if "--from-scratch" in sys.argv:
        listed = []
    is_listed = excluded_matcher(listed)
    excluded = {rel for rel in sources if is_listed(rel)}
    own_errors = set()  # files shown to fail in this run; the others listed get one more try
    subprocess.run(["mvn", "-B", "-q", "initialize"], check=True)  # the AARs' jars, before any resolution
    print("excludes: indexing %d files" % len(sources), flush=True)
    index = Index(sources)
    retry = None
    while True:
        write_list(excluded, reasons)
        mapper.sync(lambda rel: rel in excluded)
        errors = build()
        print("excludes: %d files listed, %d with errors" % (len(excluded), len(errors)), flush=True)
        if not errors:
            if retry is not None:
                break
            # once: try again each listed file that wasn't seen to fail in this run
            retry = excluded - own_errors
            excluded -= retry
            print("excludes: trying %d listed files again" % len(retry), flush=True)
            if not retry:
                break
            continue
        if len(errors) > 1:
            errors.pop(mapper.MAPPER, None)  # it fails with the binding classes it registers; they get listed
        new = set(errors) - excluded
        for rel, reason in errors.items():
            reasons[rel] = reason
        own_errors |= new
        excluded |= new
        frontier = set(new)
        while frontier:
            candidates = [s for s in sources if s not in excluded and (retry is None or s in retry)]
            deps = index.dependents(frontier, candidates)
            deps.pop(mapper.MAPPER, None)  # it drops the listed binding classes instead
            for rel, name in deps.items():
                reasons[rel] = "needs " + name
            excluded |= set(deps)
            frontier = set(deps)
    write_list(excluded, reasons)
    print("excludes: %d of %d files built" % (len(sources) - len(excluded), len(sources)))


if __name__ == "__main__":
    main()
