#!/usr/bin/env bash
# Starts the local WebDAV server (apache2 + mod_dav, see httpd.conf) on 127.0.0.1:${1:-18080} with the account
# daysuser / dayspass, serving a fresh folder; prints its URL. Stop: kill "$(cat "$DAV_RUN/httpd.pid")".
set -euo pipefail
export DAV_PORT=${1:-18080}
export DAV_RUN=${DAV_RUN:-/tmp/days-webdav}
export DAV_ROOT=$DAV_RUN/root
mkdir -p "$DAV_ROOT"
chown -R www-data "$DAV_RUN" 2>/dev/null || true
htpasswd -bc "$DAV_RUN/htpasswd" daysuser dayspass >/dev/null 2>&1
[ -f "$DAV_RUN/httpd.pid" ] && kill "$(cat "$DAV_RUN/httpd.pid")" 2>/dev/null && sleep 1
/usr/sbin/apache2 -f "$(cd "$(dirname "$0")" && pwd)/httpd.conf" -k start
echo "http://127.0.0.1:$DAV_PORT/dav/"
