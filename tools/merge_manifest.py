#!/usr/bin/env python3
"""Merges the AARs' manifests into the app's, as Android's build does, for aapt and Robolectric.

Usage: merge_manifest.py APP_MANIFEST OUT AAR_MANIFEST...
The libraries' permissions and <application> components (activities, services, receivers,
providers, meta-data) are added to the app's; a component the app (or an earlier library) already
declares gets only the children it lacks, so the Firebase component registrars of every library
meet in one ComponentDiscoveryService. ${applicationId} becomes the app's package.
"""
import sys
import xml.etree.ElementTree as ET

A = "{http://schemas.android.com/apk/res/android}"
TOOLS = "{http://schemas.android.com/tools}"
ET.register_namespace("android", A[1:-1])
ET.register_namespace("tools", TOOLS[1:-1])


def key(e):
    return (e.tag, e.get(A + "name"))


def merge_children(target, source):
    have = {key(c): c for c in target}
    for child in source:
        if child.get(TOOLS + "node") == "remove":
            continue
        k = key(child)
        if k[1] is None and child.tag != "intent-filter":
            continue
        if child.tag == "intent-filter":
            target.append(child)
        elif k in have:
            if child.tag in ("activity", "service", "receiver", "provider"):
                merge_children(have[k], [c for c in child if c.tag == "meta-data"])
        else:
            target.append(child)
            have[k] = child


app_tree = ET.parse(sys.argv[1])
root = app_tree.getroot()
package = root.get("package")
application = root.find("application")
permissions = {p.get(A + "name") for p in root.findall("uses-permission")}
for path in sys.argv[3:]:
    lib = ET.parse(path).getroot()
    for p in lib.findall("uses-permission"):
        if p.get(A + "name") not in permissions:
            permissions.add(p.get(A + "name"))
            root.insert(list(root).index(application), p)
    lib_app = lib.find("application")
    if lib_app is not None:
        merge_children(application, list(lib_app))

text = ET.tostring(root, encoding="unicode").replace("${applicationId}", package)
with open(sys.argv[2], "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n' + text + "\n")
