#!/bin/sh
# Prepares this machine for the suite (as root; safe to run again), then runs the given command
# in the prepared environment, e.g.:  ./setup.sh mvn -B test
#  - installs the Debian packages it needs and starts cupsd
#  - installs the stand-ins: the CUPS discovery backend stubs/cups/stubnet with its printer list,
#    and the products' PPDs (app/ppd) where CUPS and the suite look for them
#  - copies the stand-in printer stubs/printer to run/printer (PRINTER_ROOT)
#  - starts Xvfb when there is no display; exports DISPLAY, PRINTER_ROOT and PATH (stubs/bin first)
set -e
cd "$(dirname "$0")"
ROOT=$(pwd)

packages="cups cups-client cups-bsd xvfb xauth iputils-ping openjdk-17-jdk-headless maven"
missing=""
for p in $packages; do
    dpkg -s "$p" >/dev/null 2>&1 || missing="$missing $p"
done
if [ -n "$missing" ]; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends $missing
fi

# CUPS: the stand-in discovery backend and its list (cupsd wants root-owned, not group/world
# writable backends), and the PPDs in the folder Cups.findPPDFile searches
install -o root -g root -m 0755 stubs/cups/stubnet /usr/lib/cups/backend/stubnet
install -D -o root -g root -m 0644 stubs/cups/network-printers /usr/local/share/stubnet/network-printers
release=cups/src/main/resources/melderia/apps/tools/config/release.properties
ppddir=/usr/share/ppd/$(sed -n 's/^manufacturer=//p' $release)-$(sed -n 's/^model=//p' $release)_PPD
mkdir -p "$ppddir"
install -m 0644 app/ppd/*.ppd "$ppddir"/
if ! lpstat -r 2>/dev/null | grep -q "is running"; then
    cupsd
    i=0
    until lpstat -r 2>/dev/null | grep -q "is running"; do
        i=$((i + 1)); [ $i -le 30 ] || { echo "cupsd did not start" >&2; exit 1; }
        sleep 1
    done
fi

# the stand-in printer for runs (tests copy it into each module's target/printer themselves)
rm -rf run/printer
mkdir -p run
cp -a stubs/printer run/printer

# a display: keep a working one, else start Xvfb on :99
if [ -z "${DISPLAY:-}" ] || [ ! -S "/tmp/.X11-unix/X${DISPLAY#*:}" ]; then
    DISPLAY=:99
    pid=$(cat /tmp/.X99-lock 2>/dev/null | tr -d ' ' || true)
    if [ -z "$pid" ] || ! kill -0 "$pid" 2>/dev/null; then
        rm -f /tmp/.X99-lock /tmp/.X11-unix/X99
        nohup Xvfb :99 -screen 0 1280x1024x24 -nolisten tcp >/dev/null 2>&1 &
        i=0
        until [ -S /tmp/.X11-unix/X99 ]; do
            i=$((i + 1)); [ $i -le 30 ] || { echo "Xvfb did not start" >&2; exit 1; }
            sleep 1
        done
    fi
fi
export DISPLAY
export PRINTER_ROOT="$ROOT/run/printer"
export PATH="$ROOT/stubs/bin:$PATH"

[ $# -eq 0 ] || exec "$@"
