#!/usr/bin/env python3
"""Links the sources in the build, writes the ServiceLoader entries of their @AutoService classes and
the ARouter route tables of their @Route classes (what ARouter's annotation processor would write).

Usage: link-sources.py TOP APP_SRC SERVICES_DIR ROUTES_SRC
A file of src/main/java is in the build unless build/out-of-build.txt names it (a line holds a path,
or a folder ending in '/', then optionally '# reason').
"""
import os, re, shutil, sys

top, app_src, services_dir, routes_src = sys.argv[1:5]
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
routes = {}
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
        for path, cls in re.findall(
                r'@Route\(\s*path\s*=\s*"([^"]+)"[^)]*\)(?:\s*@\w+(?:\([^)]*\))?)*\s*'
                r'(?:public\s+|open\s+|final\s+|abstract\s+|internal\s+)*(?:class|object)\s+(\w+)', text):
            routes.setdefault(path.split("/")[1], []).append((path, package + "." + cls))

# Stand-ins in stubs/ (their own source folder) may provide a service too.
for folder, _, names in os.walk(os.path.join(top, "stubs")):
    for name in names:
        if name.endswith((".kt", ".java")):
            text = open(os.path.join(folder, name), encoding="utf-8").read()
            match = re.search(r"@AutoService\((\w+)\.class\)\s*public\s+(?:final\s+)?class\s+(\w+)", text)
            if match:
                imports = dict((m.split(".")[-1], m) for m in re.findall(r"^\s*import\s+([\w.]+)", text, re.M))
                package = re.search(r"^\s*package\s+([\w.]+)", text, re.M).group(1)
                services.setdefault(imports[match.group(1)], []).append(package + "." + match.group(2))

shutil.rmtree(services_dir, ignore_errors=True)
os.makedirs(services_dir, exist_ok=True)
for service, impls in services.items():
    with open(os.path.join(services_dir, service), "w") as f:
        f.write("\n".join(sorted(impls)) + "\n")

# One group table per route group, the root table naming them, and the provider table; RouteTables
# (in the app) points ARouter at the root and provider tables.
shutil.rmtree(routes_src, ignore_errors=True)
pkg_dir = os.path.join(routes_src, "com/alibaba/android/arouter/routes")
os.makedirs(pkg_dir, exist_ok=True)
head = ("package com.alibaba.android.arouter.routes;\n\n"
        "import com.alibaba.android.arouter.facade.model.RouteMeta;\n"
        "import com.alibaba.android.arouter.facade.template.*;\n"
        "import cn.com.elrotor.mobile.base.route.RouteTables;\n"
        "import java.util.Map;\n\n")
root_lines, provider_lines = [], []
for group, entries in sorted(routes.items()):
    name = "ARouter$$Group$$" + group
    lines = ['        atlas.put("%s", RouteTables.meta(%s.class, "%s", "%s"));' % (path, cls, path, group)
             for path, cls in entries]
    provider_lines += ['        RouteTables.putProvider(providers, %s.class, "%s", "%s");' % (cls, path, group)
                       for path, cls in entries]
    with open(os.path.join(pkg_dir, name + ".java"), "w") as f:
        f.write(head + "public class %s implements IRouteGroup {\n    @Override\n"
                "    public void loadInto(Map<String, RouteMeta> atlas) {\n%s\n    }\n}\n" % (name, "\n".join(lines)))
    root_lines.append('        routes.put("%s", %s.class);' % (group, name))
with open(os.path.join(pkg_dir, "ARouter$$Root$$app.java"), "w") as f:
    f.write(head + "public class ARouter$$Root$$app implements IRouteRoot {\n    @Override\n"
            "    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {\n%s\n    }\n}\n"
            % "\n".join(root_lines))
with open(os.path.join(pkg_dir, "ARouter$$Providers$$app.java"), "w") as f:
    f.write(head + "public class ARouter$$Providers$$app implements IProviderGroup {\n    @Override\n"
            "    public void loadInto(Map<String, RouteMeta> providers) {\n%s\n    }\n}\n"
            % "\n".join(provider_lines))
