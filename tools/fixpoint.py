#!/usr/bin/env python3
"""Compile fixpoint: finds the files of src/main/java that compile together, writes the rest to left-out.txt.
usage: fixpoint.py REPO [--keep]   (after: mvn generate-sources; mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt)
--keep: start from left-out.txt (else from an empty list); each file that fails to compile is added to it"""
import os, re, subprocess, sys, glob, shutil
repo = os.path.abspath(sys.argv[1]); M2 = os.path.expanduser('~/.m2/repository')
src = os.path.join(repo, 'src/main/java'); tgt = os.path.join(repo, 'target')
cp = open(os.path.join(repo, 'target/cp.txt')).read().strip().split(':')
cp = [c for c in cp if c.endswith('.jar')] + [os.path.join(tgt, 'classes')]
cp.append(glob.glob(M2 + '/org/robolectric/android-all/15-robolectric-14663667-2/*.jar')[0])
kv = '2.2.21'
def jar(g, a, v): return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.jar"
kc = [jar('org.jetbrains.kotlin', 'kotlin-compiler-embeddable', kv)]
for g, a, v in [('org.jetbrains.kotlin', 'kotlin-stdlib', kv), ('org.jetbrains.kotlin', 'kotlin-script-runtime', kv), ('org.jetbrains.kotlin', 'kotlin-reflect', '1.6.10'),
                ('org.jetbrains.kotlin', 'kotlin-daemon-embeddable', kv), ('org.jetbrains.intellij.deps', 'trove4j', '1.0.20200330'), ('org.jetbrains.kotlinx', 'kotlinx-coroutines-core-jvm', '1.8.0'), ('org.jetbrains', 'annotations', '13.0')]:
    p = jar(g, a, v)
    if os.path.exists(p): kc.append(p)
    else:
        c = glob.glob(f"{M2}/{g.replace('.', '/')}/{a}/*/{a}-*.jar")
        if c: kc.append(sorted(c)[-1])
plugins = [jar('org.jetbrains.kotlin', 'kotlin-serialization-compiler-plugin-embeddable', kv), jar('org.jetbrains.kotlin', 'kotlin-compose-compiler-plugin-embeddable', kv)]
plugins = [p for p in plugins if os.path.exists(p)] or [p for p in glob.glob(M2 + '/org/jetbrains/kotlin/kotlin-*serialization*/' + kv + '/*.jar')]
extra_roots = [os.path.join(repo, 'stubs'), os.path.join(tgt, 'generated-sources/aapt')]
def files_under(d, ext):
    out = []
    for r, _, fs in os.walk(d):
        out += [os.path.join(r, f) for f in fs if f.endswith(ext)]
    return out
allsrc = {os.path.relpath(f, src) for f in files_under(src, '.java') + files_under(src, '.kt')}
left = set()
lo = os.path.join(repo, 'left-out.txt')
if '--keep' in sys.argv and os.path.exists(lo):
    for l in open(lo):
        l = l.strip()
        if l and not l.startswith('#'):
            left |= {f for f in allsrc if f == l or f.startswith(l.rstrip('/') + '/')}
def inc(ext): return sorted(os.path.join(src, f) for f in allsrc - left if f.endswith(ext))
def rel(p):
    p = os.path.realpath(p)
    return os.path.relpath(p, src) if p.startswith(src + '/') else None
kout = os.path.join(tgt, 'fp-kotlin'); jout = os.path.join(tgt, 'fp-java')
def kotlin():
    shutil.rmtree(kout, ignore_errors=True); os.makedirs(kout)
    kts = inc('.kt')
    if not kts: return set(), True
    javas = inc('.java') + [f for d in extra_roots for f in files_under(d, '.java')]
    ktx = [f for d in extra_roots for f in files_under(d, '.kt')]
    args = open(os.path.join(tgt, 'kargs'), 'w'); args.write('\n'.join(kts + ktx + javas)); args.close()
    cmd = ['java', '-Xmx3g', '-cp', ':'.join(kc), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-nowarn', '-jvm-target', '17', '-no-stdlib', '-no-reflect',
           '-cp', ':'.join(cp), '-d', kout] + ['-Xplugin=' + p for p in plugins] + ['@' + os.path.join(tgt, 'kargs')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    bad = set()
    for m in re.finditer(r'^(?:e: )?(?:file://)?([^\s:]+\.(?:kt|java)):\d+:\d+:? error', r.stdout + r.stderr, re.M):
        x = rel(m.group(1))
        if x: bad.add(x)
    ok = r.returncode == 0
    if os.environ.get('FP_VERBOSE'): print('\n'.join(l for l in (r.stdout + r.stderr).splitlines() if 'error' in l)[:20000])
    if not ok and not bad: print((r.stdout + r.stderr)[-3000:])
    return bad, ok
def java():
    shutil.rmtree(jout, ignore_errors=True); os.makedirs(jout)
    javas = inc('.java') + [f for d in extra_roots for f in files_under(d, '.java')]
    open(os.path.join(tgt, 'jargs'), 'w').write('\n'.join(javas))
    cmd = ['javac', '-J-Xmx3g', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '--release', '17', '-encoding', 'UTF-8', '-cp', ':'.join(cp + [kout]), '-d', jout, '@' + os.path.join(tgt, 'jargs')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    bad = set()
    for m in re.finditer(r'^(/[^:\n]+\.java):\d+: error', r.stdout + r.stderr, re.M):
        x = rel(m.group(1))
        if x: bad.add(x)
    ok = r.returncode == 0
    if os.environ.get('FP_VERBOSE'): print('\n'.join(l for l in (r.stdout + r.stderr).splitlines() if 'error' in l)[:20000])
    if not ok and not bad: print((r.stdout + r.stderr)[-3000:])
    return bad, ok
for rnd in range(60):
    changed = False
    while True:
        bad, ok = kotlin(); print('kotlin: %d bad' % len(bad), ' '.join(sorted(bad))[:2000], flush=True)
        if ok or not bad: break
        left |= bad; changed = True
    bad, ok = java(); print('java: %d bad' % len(bad), ' '.join(sorted(bad))[:2000], flush=True)
    if bad: left |= bad; changed = True
    if ok and not changed: break
    if not ok and not bad: break
open(lo, 'w').write('# paths under src/main/java that the build leaves out (see README: Left out of the build)\n' + ''.join(f + '\n' for f in sorted(left)))
print('left out', len(left), 'of', len(allsrc))
