#!/usr/bin/env python3
"""sanitize_aar_res.py ATTRS_FILE RESDIR... : makes the AARs' unpacked res/ folders linkable by Debian's aapt 1
against the API 29 framework (ATTRS_FILE: the android:attr names of framework-res.apk, one a line).
- removes resource folders qualified -v30 and up (only read on API 30+; they name API 31 colours and attributes)
- removes android: attributes the API 29 framework lacks (android:lStar, ...)
- rewrites <id name="x"/> to <item type="id" name="x"/> (aapt 1 has no <id> tag)
- rewrites "@id/x" to "@+id/x" outside values/ (aapt 1 has no forward references to ids declared later)
- rewrites <dimen name="x">30%</dimen> to <item name="x" type="dimen">30%</item> ('Fraction types not allowed')
- drops format="..." from <attr name="android:..."> ('Attribute "android:translationX" has already been defined')"""
import os, re, shutil, sys

attrs = set(open(sys.argv[1]).read().split())
V30 = re.compile(r'-v(3\d|[4-9]\d)(-|$)')


def unknown(m):
    return '' if m.group(1) not in attrs else m.group(0)


def fix(t):
    t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:[^"]+")', r'\1\2', t)
    t = re.sub(r'(<attr\b[^>]*name="android:[^"]+"[^>]*?)\s+format="[^"]*"', r'\1', t)
    t = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
    t = re.sub(r'[ \t]*<attr\s+name="android:([A-Za-z0-9_]+)"\s*/>[ \t]*\n?', unknown, t)
    t = re.sub(r'[ \t]*<item\s+name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>[ \t]*\n?', unknown, t)
    return re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', unknown, t)


for root in sys.argv[2:]:
    for d in os.listdir(root):
        if V30.search(d):
            shutil.rmtree(os.path.join(root, d))
            continue
        for dp, _, fs in os.walk(os.path.join(root, d)):
            for f in fs:
                if not f.endswith('.xml'):
                    continue
                p = os.path.join(dp, f)
                t = open(p, encoding='utf-8', errors='surrogateescape').read()
                n = fix(t)
                if not d.startswith('values'):
                    n = n.replace('"@id/', '"@+id/')
                if n != t:
                    open(p, 'w', encoding='utf-8', errors='surrogateescape').write(n)
