#!/bin/sh
# Builds the question database asset src/main/assets/football_enc.png (an SQLite
# file despite its name) from football.sql. Same SQL and SQLite, same bytes.
set -e
cd "$(dirname "$0")/../../.."
out=src/main/assets/football_enc.png
rm -f "$out" "$out-journal"
python3 -c '
import sqlite3, sys
db = sqlite3.connect(sys.argv[2])
db.executescript(open(sys.argv[1], encoding="utf-8").read())
db.execute("VACUUM")
db.close()
' src/main/sql/football.sql "$out"
