#!/usr/bin/env python3
"""Adds placeholder resources for every R.<type>.<name> the given sources use that src/main/res lacks.
usage: gen-res.py REPO [SRC_DIR...]   (additive: never changes a resource that exists)"""
import os, re, sys, zlib, struct, hashlib, glob
repo = sys.argv[1]; srcs = sys.argv[2:] or [os.path.join(repo, 'src/main/java')]
res = os.path.join(repo, 'src/main/res')
refs = {}
for s in srcs:
    for root, _, files in os.walk(s):
        for f in files:
            if f.endswith(('.java', '.kt')):
                t = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
                for m in re.finditer(r'\bR\.([a-z]+)\.([A-Za-z0-9_]+)', t):
                    refs.setdefault(m.group(1), set()).add(m.group(2))
# what exists
have = {}
for f in glob.glob(res + '/values*/*.xml'):
    for m in re.finditer(r'<(string|color|dimen|integer|plurals|style|item type="id"|array|string-array|integer-array|bool|declare-styleable)[^>]*name="([^"]+)"', open(f).read()):
        k = m.group(1); k = 'id' if k.startswith('item') else ('array' if 'array' in k else ('styleable' if k.startswith('declare') else k))
        have.setdefault(k, set()).add(m.group(2).replace('.', '_'))
libres = glob.glob(os.path.join(repo, 'target/aar/main/*/res'))
for lr in libres:
    for f in glob.glob(lr + '/values*/*.xml'):
        for m in re.finditer(r'<(string|color|dimen|integer|plurals|style|item type="id"|array|string-array|integer-array|bool|declare-styleable)[^>]*name="([^"]+)"', open(f, errors='replace').read()):
            k = m.group(1); k = 'id' if k.startswith('item') else ('array' if 'array' in k else ('styleable' if k.startswith('declare') else k))
            have.setdefault(k, set()).add(m.group(2).replace('.', '_'))
for d in glob.glob(res + '/*') + [x for lr in libres for x in glob.glob(lr + '/*')]:
    typ = os.path.basename(d).split('-')[0]
    if typ != 'values':
        for f in os.listdir(d):
            have.setdefault(typ, set()).add(f.split('.')[0])
    # ids declared in layouts
    if typ in ('layout', 'menu'):
        for f in glob.glob(d + '/*.xml'):
            for m in re.finditer(r'@\+id/([A-Za-z0-9_]+)', open(f).read()):
                have.setdefault('id', set()).add(m.group(1))
def words(n):
    n = re.sub(r'([a-z])([A-Z])', r'\1 \2', n).replace('_', ' ').strip()
    return (n[:1].upper() + n[1:]) if n else n
def esc(s): return s.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'").replace('"', '\\"').replace('@', '\\@').replace('?', '\\?')
def colour(n, light=False):
    h = hashlib.md5(n.encode()).digest()
    r, g, b = (h[0] % 160) + 40, (h[1] % 160) + 40, (h[2] % 160) + 40
    return (r, g, b)
def png(path, rgb, size=48):
    rows = b''
    c = (size - 1) / 2
    for y in range(size):
        rows += b'\0' + b''.join(bytes(rgb + (255,)) if (x - c) ** 2 + (y - c) ** 2 <= c * c else b'\0\0\0\0' for x in range(size))
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    open(path, 'wb').write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 6, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))
def missing(t): return sorted(refs.get(t, set()) - have.get(t, set()))
vals = {}
def add(file, line): vals.setdefault(file, []).append(line)
for n in missing('string'): add('strings', f'    <string name="{n}">{esc(words(n))}</string>')
for n in missing('plurals'): add('strings', f'    <plurals name="{n}">\n        <item quantity="one">%d {esc(words(n))}</item>\n        <item quantity="other">%d {esc(words(n))}</item>\n    </plurals>')
for n in missing('color'):
    r, g, b = colour(n); add('colors', f'    <color name="{n}">#{r:02x}{g:02x}{b:02x}</color>')
for n in missing('dimen'): add('dimens', f'    <dimen name="{n}">16dp</dimen>')
for n in missing('integer'): add('integers', f'    <integer name="{n}">1</integer>')
for n in missing('bool'): add('integers', f'    <bool name="{n}">false</bool>')
for n in missing('array'): add('arrays', f'    <string-array name="{n}">\n        <item>{esc(words(n))}</item>\n    </string-array>')
for n in missing('id'): add('ids', f'    <item type="id" name="{n}"/>')
for n in missing('style'):
    name = n
    parent = ' parent="Theme.AppCompat.Light.DarkActionBar"' if 'Theme' in n else ''
    add('styles', f'    <style name="{name}"{parent}/>')
os.makedirs(res + '/values', exist_ok=True)
for f, lines in vals.items():
    p = f'{res}/values/{f}.xml'
    old = open(p).read().rsplit('</resources>', 1)[0] if os.path.exists(p) else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
    open(p, 'w').write(old + '\n'.join(lines) + '\n</resources>\n')
def write(dirn, name, text):
    os.makedirs(f'{res}/{dirn}', exist_ok=True); open(f'{res}/{dirn}/{name}', 'w').write(text)
for n in missing('layout'):
    write('layout', n + '.xml', '<?xml version="1.0" encoding="utf-8"?>\n<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"\n    android:orientation="vertical" />\n')
for n in missing('menu'): write('menu', n + '.xml', '<?xml version="1.0" encoding="utf-8"?>\n<menu xmlns:android="http://schemas.android.com/apk/res/android" />\n')
for n in missing('anim'): write('anim', n + '.xml', '<?xml version="1.0" encoding="utf-8"?>\n<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n    android:duration="200" android:fromAlpha="0" android:toAlpha="1" />\n')
for n in missing('xml'): write('xml', n + '.xml', '<?xml version="1.0" encoding="utf-8"?>\n<PreferenceScreen xmlns:android="http://schemas.android.com/apk/res/android" />\n')
for n in missing('raw'): write('raw', n + '.txt', '\n')
for n in missing('drawable'):
    os.makedirs(f'{res}/drawable', exist_ok=True); png(f'{res}/drawable/{n}.png', colour(n))
for n in missing('mipmap'):
    os.makedirs(f'{res}/mipmap', exist_ok=True); png(f'{res}/mipmap/{n}.png', colour(n))
print({t: len(missing(t)) for t in refs})
