#!/usr/bin/env python3
"""Links the sources in the build and writes the ServiceLoader entries of their @AutoService classes.

Usage: link-sources.py TOP APP_SRC SERVICES_DIR
A file of src/main/java is in the build unless build/out-of-build.txt names it (a line holds a path,
or a folder ending in '/', then optionally '# reason').
"""
import os, re, shutil, sys

top, app_src, services_dir = sys.argv[1:4]
java = os.path.join(top, "src/main/java")
out = []
for line in open(os.path.join(top, "build/out-of-build.txt"), encoding="utf-8"):
    path = line.split("#", 1)[0].strip()
    if path:
        out.append(path)
out_files = {p for p in out if not p.endswith("/")}
out_dirs = tuple(p for p in out if p.endswith("/"))

shutil.rmtree(app_src, ignore_errors=True)
services = {}
for folder, _, names in os.walk(java):
    for name in names:
        if not name.endswith((".kt", ".java")):
            continue
        src = os.path.join(folder, name)
        rel = os.path.relpath(src, java)
        if rel in out_files or rel.startswith(out_dirs):
            continue
        dst = os.path.join(app_src, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(src, dst)
        text = open(src, encoding="utf-8").read()
        package = re.search(r"^\s*package\s+([\w.]+)", text, re.M).group(1)
        imports = dict((m.split(".")[-1], m) for m in re.findall(r"^\s*import\s+([\w.]+)", text, re.M))
        for service, impl in re.findall(
                r"@AutoService\s*\(\s*(?:value\s*=\s*)?\[?([\w.]+?)(?:::class|\.class)\]?\s*\)"
                r"(?:\s*@\w+(?:\([^)]*\))?)*\s*(?:public\s+|open\s+|final\s+|internal\s+)*(?:class|object)\s+(\w+)",
                text):
            service = imports.get(service.split(".")[0], package + "." + service) if "." not in service else service
            services.setdefault(service, []).append(package + "." + impl)

shutil.rmtree(services_dir, ignore_errors=True)
os.makedirs(services_dir, exist_ok=True)
for service, impls in services.items():
    with open(os.path.join(services_dir, service), "w") as f:
        f.write("\n".join(sorted(impls)) + "\n")
