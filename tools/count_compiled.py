#!/usr/bin/env python3
"""Prints how many of the first commit's classes (its .java files, A.N.java pieces left out) the build compiled
into target/classes (or the classes folder given). Run from the project root after `mvn -B test` (or `mvn -B compile`)."""
import os, re, subprocess, sys

classes = sys.argv[1] if len(sys.argv) > 1 else 'target/classes'

first = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True, check=True).stdout.split()[-1]
files = subprocess.run(['git', 'ls-tree', '-r', '--name-only', first, 'src/main/java'], capture_output=True, text=True, check=True).stdout.split('\n')
files = [f for f in files if f.endswith('.java') and not re.search(r'\.\d+\.java$', f)]
# a file renamed since (git's rename detection) counts under its new name and package
renamed = subprocess.run(['git', 'diff', '-M', '--diff-filter=R', '--name-status', first, 'HEAD', '--', 'src/main/java'],
                         capture_output=True, text=True, check=True).stdout.split('\n')
renamed = dict(line.split('\t')[1:] for line in renamed if line.startswith('R'))
compiled = 0
for f in files:
    rev, f = ('HEAD', renamed[f]) if f in renamed else (first, f)
    text = subprocess.run(['git', 'show', f'{rev}:{f}'], capture_output=True, text=True).stdout
    m = re.search(r'^\s*package\s+([\w.]+)\s*;', text, re.M)
    name = os.path.basename(f)[:-5]
    path = os.path.join(classes, *(m.group(1).split('.') if m else []), name + '.class')
    compiled += os.path.exists(path)
print(f'{compiled} of {len(files)} first-commit classes compiled')
