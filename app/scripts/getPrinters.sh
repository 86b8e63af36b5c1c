#!/bin/sh
# Lists the attached USB printers (usblp devices) whose IEEE-1284 device ID contains FILTER
# (case-insensitive).
#   getPrinters.sh -c FILTER   prints their number
#   getPrinters.sh -q FILTER   prints one line <model>&&:&&<device file> each
# A printer is attached while its device file /dev/usb/lpN exists. The environment variable
# PRINTER_ROOT is a path prefix for /sys and /dev ("/" when unset).

root=${PRINTER_ROOT%/}
mode=$1
filter=$2
case "$mode" in
    -c|-q) ;;
    *) echo "usage: $0 -c|-q FILTER" >&2; exit 2 ;;
esac

count=0
for idfile in "$root"/sys/class/usbmisc/*/device/ieee1284_id; do
    [ -r "$idfile" ] || continue
    name=${idfile%/device/ieee1284_id}
    name=${name##*/}
    endpoint=$root/dev/usb/$name
    [ -e "$endpoint" ] || continue
    id=$(cat "$idfile")
    printf '%s\n' "$id" | grep -qiF -- "$filter" || continue
    count=$((count + 1))
    if [ "$mode" = -q ]; then
        model=$(printf '%s\n' "$id" | tr ';' '\n' |
            sed -n -e 's/^[[:space:]]*MDL:[[:space:]]*//p' -e 's/^[[:space:]]*MODEL:[[:space:]]*//p' | head -n 1)
        printf '%s&&:&&%s\n' "$model" "$endpoint"
    fi
done
[ "$mode" = -c ] && echo "$count"
exit 0
