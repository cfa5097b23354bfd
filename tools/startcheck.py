#!/usr/bin/env python3
"""The start's closure check: does everything the start reaches compile?

Run from the project root, after a Maven build (`mvn -B -q initialize && mvn -B -o compile`):
    python3 tools/startcheck.py [--list | --why FILE] [--kotlin-only | --java-only] [--part PREFIXES] [--out DIR]

1. Follows the sources from the start classes (AppContext, TPApplication, AppController,
   AppDependencyRegistry, SplashScreenActivity) through every file on build/excluded.txt that
   they name (imports, same-package and star-imported names, qualified names): the closure.
2. Compiles the built files and the closure as the Maven build does: kotlinc (with the Lombok
   plugin) over the Kotlin files with the Java sources beside them, then javac with Lombok over
   the Java files with kotlinc's output on the class path. While kotlinc fails, javac takes the
   last Maven build's classes instead, and errors that name a class declared in a Kotlin file
   of the closure are counted apart (javac can't see it, kotlinc checks it).
3. Prints the errors grouped by the missing class or member, the most named first.
--list prints the closure's listed files instead (one a line), as they would come off the list;
--why FILE the chain of files by which the start reaches FILE; --kotlin-only stops after kotlinc;
--java-only runs javac alone, over the last Maven build's classes.
--listed (with --part) takes the part's listed files as roots beside the start classes, so a part that the start
does not reach is checked the same way.
--part PREFIX[,PREFIX] (paths under src/main/java; -PREFIX leaves one out, an empty one takes all) is the quicker check of one part: kotlinc over the
closure's Kotlin files that the part's Kotlin files reach (and built ones changed since) with the last Maven build's classes
(target/classes) as the snapshot of the rest, javac over the part's listed Java files (and built ones
changed since), and only the part's errors reported. Sources older than target/classes count as built
into it: after a fresh checkout, set their times back (touch -d) or run a Maven build first.
Outputs go to target/startcheck (or --out DIR), so a build folder of its own can be named.
"""
import collections
import fcntl
import glob
import os
import re
import shutil
import subprocess
import sys
import time

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
sys.path.insert(0, os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "build"))
from excludes import Index, all_sources, read_list, SRC  # noqa: E402
from prepare import excluded_matcher  # noqa: E402

START = ["com/jaltatia/smarthome/core/AppContext.java", "com/jaltatia/hellotp/android/TPApplication.java",
         "app/core/AppController.java", "com/jaltatia/hellotp/dependencyinjection/AppDependencyRegistry.java",
         "com/jaltatia/hellotp/activity/SplashScreenActivity.java"]
M2 = os.path.expanduser("~/.m2/repository")
KOTLIN = "2.2.21"
LOMBOK = M2 + "/org/projectlombok/lombok/1.18.34/lombok-1.18.34.jar"


def references(index, sources):
    """file -> files declaring a class (or top-level Kotlin member) that it names."""
    fqn, by_package = {}, collections.defaultdict(dict)
    for rel in sources:
        hidden = set()
        if rel.endswith(".kt"):  # a private top-level member is seen in its own file alone
            text = open(os.path.join(SRC, rel), encoding="utf-8", errors="replace").read()
            hidden = set(re.findall(r"^private (?:[a-z]+ )*(?:fun|val|var|class|object|interface)\s+"
                                    r"(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)", text, re.M))
        for name in index.declares[rel] - hidden:
            fqn.setdefault(index.package[rel] + "." + name, rel)
            by_package[index.package[rel]].setdefault(name, rel)

    def refs(rel):
        found = set()
        imports = index.imports[rel]
        imported = set()
        for name, star in imports:
            if star:
                found |= {by_package[name][n] for n in by_package.get(name, {}).keys() & index.tokens[rel]}
                continue
            imported.add(name.rsplit(".", 1)[-1])
            while "." in name and name not in fqn:
                name = name.rsplit(".", 1)[0]
            if name in fqn:
                found.add(fqn[name])
        own = by_package.get(index.package[rel], {})
        found |= {own[n] for n in (own.keys() & index.tokens[rel]) - imported}
        for d in index.dotted[rel]:
            while "." in d and d not in fqn:
                d = d.rsplit(".", 1)[0]
            if d in fqn:
                found.add(fqn[d])
        found.discard(rel)
        return found
    return refs


def closure(index, sources, excluded, roots=()):
    """The listed files the start (and any further roots) reaches: {file: the file that names it}."""
    refs = references(index, sources)
    seen, todo = dict.fromkeys(START + list(roots)), START + list(roots)
    while todo:
        rel = todo.pop(0)
        for dep in sorted(refs(rel)):
            if dep in excluded and dep not in seen:
                seen[dep] = rel
                todo.append(dep)
    return seen


def part_kotlin(index, sources, reached, mine):
    """The part's Kotlin files of the closure and those they name, directly or through one Java file."""
    refs = references(index, sources)
    seen = {f for f in reached if f.endswith(".kt") and mine(f)}
    todo = list(seen)
    while todo:
        for dep in refs(todo.pop()):
            for d in [dep] + (sorted(refs(dep)) if dep in reached and dep.endswith(".java") else []):
                if d in reached and d.endswith(".kt") and d not in seen:
                    seen.add(d)
                    todo.append(d)
    return seen


def classpath(out):
    path = os.path.join(out, "classpath.txt")
    if not os.path.exists(path) or os.path.getmtime(path) < os.path.getmtime("pom.xml"):
        subprocess.run(["mvn", "-B", "-q", "-o", "dependency:build-classpath", "-Dmdep.outputFile=" + path],
                       check=True)
    return open(path).read().strip()


def link(files, dest):
    shutil.rmtree(dest, ignore_errors=True)
    for rel in files:
        target = os.path.join(dest, rel)
        os.makedirs(os.path.dirname(target), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(SRC, rel)), target)


def kotlinc(out, sources, cp, heap):
    jars = [M2 + "/org/jetbrains/kotlin/%s/%s/%s-%s.jar" % (a, KOTLIN, a, KOTLIN) for a in
            ("kotlin-compiler-embeddable", "kotlin-stdlib", "kotlin-script-runtime", "kotlin-daemon-embeddable")]
    jars += glob.glob(M2 + "/org/jetbrains/kotlin/kotlin-reflect/1.6.10/*.jar")
    jars += glob.glob(M2 + "/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar")
    jars += glob.glob(M2 + "/org/jetbrains/intellij/deps/trove4j/*/*.jar")
    jars += glob.glob(M2 + "/org/jetbrains/annotations/13.0/*.jar")
    plugin = M2 + "/org/jetbrains/kotlin/kotlin-lombok-compiler-plugin-embeddable/%s/" \
                  "kotlin-lombok-compiler-plugin-embeddable-%s.jar" % (KOTLIN, KOTLIN)
    dest = os.path.join(out, "kotlin")
    shutil.rmtree(dest, ignore_errors=True)
    cmd = ["java", heap, "-Xss16m", "-cp", ":".join(jars), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
           "-no-stdlib", "-no-reflect", "-jvm-target", "17", "-Xjvm-default=all-compatibility",
           "-Xnullability-annotations=@android.annotation:warn", "-Xplugin=" + plugin, "-classpath", cp, "-d", dest,
           ] + sources + ["stubs", "target/generated-sources/r"]
    result = subprocess.run(cmd, capture_output=True, text=True)
    open(os.path.join(out, "kotlinc.log"), "w").write(result.stdout + result.stderr)
    errors = []
    for line in (result.stdout + result.stderr).splitlines():
        m = re.match(r"^(\S+?\.kt):\d+:\d+: error: (.*)$", line)
        if m:
            errors.append((os.path.relpath(os.path.realpath(m.group(1)), SRC), m.group(2)))
    return result.returncode == 0, errors, dest


def javac(out, java_files, cp, heap, part):
    """Whole: every file named. Part: the part's files, the others read from -sourcepath as they are
    needed (javac takes a class file of the snapshot where it is newer than its source)."""
    dest = os.path.join(out, "java")
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    roots = [os.path.join(out, "src"), "stubs", "target/generated-sources/r"]
    files = [os.path.join(out, "src", rel) for rel in java_files]
    if not part:
        for root in roots[1:]:
            files += glob.glob(root + "/**/*.java", recursive=True)
    args = os.path.join(out, "javac-args.txt")
    open(args, "w").write("\n".join(files) + "\n")
    cmd = ["javac", "-J" + heap, "-J-Xss16m", "--release", "17", "-encoding", "UTF-8", "-nowarn", "-Xmaxerrs", "100000",
           "-XDshould-stop.ifError=FLOW", "-processorpath", LOMBOK, "-cp", cp + ":" + LOMBOK, "-d", dest,
           "-implicit:none", "@" + args]
    if part:
        cmd[1:1] = ["-sourcepath", ":".join(roots)]
    result = subprocess.run(cmd, capture_output=True, text=True)
    open(os.path.join(out, "javac.log"), "w").write(result.stderr)
    errors, last = [], None
    for line in result.stderr.splitlines():
        m = re.match(r"^(\S+?\.java):\d+: error: (.*)$", line)
        if m:
            path = os.path.relpath(os.path.realpath(m.group(1)), SRC)
            last = [path, m.group(2)]
            errors.append(last)
            continue
        m = re.match(r"^\s+symbol:\s+(?:class|variable|method|static|interface)\s+(.*)$", line)
        if m and last is not None:
            last[1] += " | " + m.group(1)
        m = re.match(r"^\s+location:\s+(?:class|interface|variable \S+ of type)\s+(\S+)", line)
        if m and last is not None:
            last[1] += " @ " + m.group(1)
    return errors


def key_of(message):
    m = re.search(r"[Uu]nresolved reference '([^']+)'", message)
    if m:
        return "unresolved " + m.group(1)
    m = re.search(r"package (\S+) does not exist", message)
    if m:
        return "package " + m.group(1)
    m = re.search(r"cannot find symbol \| (\w+)(?:\(.*?\))?(?: @ (\S+))?", message)
    if m:
        return (m.group(2).split("<")[0] + "." if m.group(2) else "") + m.group(1)
    return re.sub(r"'[^']*'|\S+\.\S+", "_", message)[:90]


def report(title, errors, limit=400):
    print("\n== %s: %d errors in %d files" % (title, len(errors), len({f for f, _ in errors})))
    groups = collections.defaultdict(list)
    for path, message in errors:
        groups[key_of(message)].append(path)
    for key, paths in sorted(groups.items(), key=lambda kv: (-len(kv[1]), kv[0]))[:limit]:
        files = sorted(set(paths))
        print("%4d  %s   [%s%s]" % (len(paths), key, ", ".join(files[:3]), ", ..." if len(files) > 3 else ""))


def take_slot(slots=3):
    """At most `slots` checks compile at once on this machine (each takes several GB)."""
    while True:
        for i in range(slots):
            handle = open("/tmp/startcheck.slot%d" % i, "w")
            try:
                fcntl.flock(handle, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return handle
            except OSError:
                handle.close()
        time.sleep(5)


def main():
    out = sys.argv[sys.argv.index("--out") + 1] if "--out" in sys.argv else "target/startcheck"
    part = sys.argv[sys.argv.index("--part") + 1].split(",") if "--part" in sys.argv else None
    os.makedirs(out, exist_ok=True)
    sources = all_sources()
    listed, _ = read_list()
    is_listed = excluded_matcher(listed)
    excluded = {rel for rel in sources if is_listed(rel)}
    index = Index(sources)
    if part and "--listed" in sys.argv:  # the part's listed files are roots too, as if the start named them
        roots = [rel for rel in sorted(excluded) if any(rel.startswith(p) for p in part if p and p[0] != "-")]
        reached = closure(index, sources, excluded, roots)
    else:
        reached = closure(index, sources, excluded)
    if "--why" in sys.argv:
        rel = sys.argv[sys.argv.index("--why") + 1]
        while rel:
            print(rel)
            rel = reached.get(rel)
        return
    if "--list" in sys.argv:
        print("\n".join(sorted(set(reached) & excluded)))
        return
    files = sorted((set(sources) - excluded) | set(reached))
    kt = [f for f in reached if f.endswith(".kt")]
    print("startcheck: closure %d listed files (%d Java, %d Kotlin); compiling %d files" %
          (len(set(reached) & excluded), len(reached) - len(kt), len(kt), len(files)), flush=True)
    slot = take_slot()  # noqa: F841 (held until the check ends)
    src = os.path.join(out, "src")
    link(files, src)
    cp = classpath(out)
    take = [p for p in part or [""] if not p.startswith("-")]
    leave = [p[1:] for p in part or [] if p.startswith("-")]
    # the longest matching prefix decides, so a part may take a package inside one it leaves
    mine = lambda rel: max([(len(p), True) for p in take if rel.startswith(p)] +  # noqa
                           [(len(p), False) for p in leave if rel.startswith(p)] or [(0, False)])[1]
    if part:
        # the snapshot: the last Maven build's classes; built Kotlin files changed since it are compiled again
        stamp = os.path.getmtime("target/classes")
        changed = [f for f in files if f.endswith(".kt") and f not in reached
                   and os.path.getmtime(os.path.join(SRC, f)) > stamp]
        link([f for f in files if f.endswith(".java")], os.path.join(out, "jsrc"))
        kt_sources = [os.path.join(src, f) for f in sorted(part_kotlin(index, sources, reached, mine) | set(changed))]
        kt_sources.append(os.path.join(out, "jsrc"))
        kt_cp, heap = "target/classes:" + cp, "-Xmx5g"
    else:
        kt_sources, kt_cp, heap = [src], cp, "-Xmx8g"
    ok, kt_errors, kt_out = False, [], None
    if "--java-only" not in sys.argv:
        ok, kt_errors, kt_out = kotlinc(out, kt_sources, kt_cp, heap)
        kt_errors = [e for e in kt_errors if mine(e[0])]
        report("kotlinc", kt_errors)
        if "--kotlin-only" in sys.argv:
            sys.exit(1 if kt_errors else 0)
    java_cp = (kt_out + ":" if ok else "") + ("target/classes:" if part or not ok else "") + cp
    java_files = [f for f in files if f.endswith(".java") and (f in reached if part else True) and mine(f)]
    if part:  # built files changed since the snapshot are compiled with the part, so Lombok runs on them
        java_files += [f for f in files if f.endswith(".java") and f not in reached
                       and os.path.getmtime(os.path.join(SRC, f)) > stamp]
    java_errors = javac(out, java_files, java_cp, heap, part)
    others = [e for e in java_errors if not mine(e[0])]
    java_errors = [e for e in java_errors if mine(e[0])]
    hidden = []
    if not ok:
        kt_names = {n for f in kt for n in index.declares[f]}
        hidden = [e for e in java_errors if key_of(e[1]).split(".")[-1] in kt_names
                  or key_of(e[1]).split(".")[0] in kt_names]
        java_errors = [e for e in java_errors if e not in hidden]
    report("javac", java_errors)
    if hidden:
        print("\n== javac: %d more errors name classes of the closure's Kotlin files (kotlinc failed)" % len(hidden))
    if others:
        print("\n== javac: %d more errors in files outside the part that it reads" % len(others))
    print("\nstartcheck: %d kotlinc errors, %d javac errors%s" %
          (len(kt_errors), len(java_errors), " (+%d behind Kotlin)" % len(hidden) if hidden else ""))
    sys.exit(1 if kt_errors or java_errors or hidden else 0)


if __name__ == "__main__":
    main()
