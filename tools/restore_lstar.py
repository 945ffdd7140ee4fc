#!/usr/bin/env python3
"""restore_lstar.py GENDIR : aapt 1 links against the API 29 framework, which has no android:lStar (API 31), so
tools/sanitize_aar_res.py drops it from androidx.core's <declare-styleable name="ColorStateListItem">. The AARs'
code still reads R.styleable.ColorStateListItem_android_lStar: this puts the attribute back into every generated
R.java, with its framework id, keeping the array sorted and the other indices in step."""
import os, re, sys

LSTAR = 0x01010647  # android.R.attr.lStar
ARRAY = re.compile(r'(int\[\] ColorStateListItem = \{)([^}]*)(\};)')
INDEX = re.compile(r'(int ColorStateListItem_(\w+) = )(\d+);')

for dp, _, fs in os.walk(sys.argv[1]):
    for f in fs:
        if f != 'R.java':
            continue
        p = os.path.join(dp, f)
        t = open(p).read()
        m = ARRAY.search(t)
        if not m or 'ColorStateListItem_android_lStar' in t:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        pos = sum(1 for i in ids if i < LSTAR)
        ids.insert(pos, LSTAR)
        t = t[:m.start()] + m.group(1) + '\n            ' + ', '.join('0x%08x' % i for i in ids) + '\n        ' + m.group(3) + t[m.end():]
        t = INDEX.sub(lambda x: x.group(1) + str(int(x.group(3)) + (int(x.group(3)) >= pos)) + ';', t)
        t = t.replace('        public static final int[] ColorStateListItem = {',
                      '        public static final int ColorStateListItem_android_lStar = %d;\n'
                      '        public static final int[] ColorStateListItem = {' % pos, 1)
        open(p, 'w').write(t)
