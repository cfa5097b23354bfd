#!/usr/bin/env bash
# Starts the hosts' stand-ins (stubs/hosts) on 127.0.0.1 in the background, their logs in
# target/stubs: the cloud on port 18080, the devices of cloud.json (devices.py) on their ports and
# 9999, the cameras of cloud.json (camera.py) on their ports. A stand-in already listening is left as
# it is.
# Usage: stubs/start.sh [stop]
cd "$(dirname "$0")/.."
mkdir -p target/stubs
if [ "$1" = stop ]; then
    [ -f target/stubs/cloud.pid ] && kill "$(cat target/stubs/cloud.pid)" 2>/dev/null; rm -f target/stubs/cloud.pid
    [ -f target/stubs/devices.pid ] && kill "$(cat target/stubs/devices.pid)" 2>/dev/null; rm -f target/stubs/devices.pid
    [ -f target/stubs/camera.pid ] && kill "$(cat target/stubs/camera.pid)" 2>/dev/null; rm -f target/stubs/camera.pid
    exit 0
fi
if ! (exec 3<>/dev/tcp/127.0.0.1/18080) 2>/dev/null; then
    nohup python3 stubs/hosts/cloud.py --port 18080 > target/stubs/cloud.log 2>&1 &
    echo $! > target/stubs/cloud.pid
    for _ in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/18080) 2>/dev/null && break; sleep 0.1; done
fi
if ! (exec 3<>/dev/tcp/127.0.0.1/9999) 2>/dev/null; then
    nohup python3 stubs/hosts/devices.py > target/stubs/devices.log 2>&1 &
    echo $! > target/stubs/devices.pid
    for _ in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/9999) 2>/dev/null && break; sleep 0.1; done
fi
if ! (exec 3<>/dev/tcp/127.0.0.1/19010) 2>/dev/null; then
    nohup python3 stubs/hosts/camera.py > target/stubs/camera.log 2>&1 &
    echo $! > target/stubs/camera.pid
fi
echo "stubs: cloud on 127.0.0.1:18080 (log target/stubs/cloud.log), devices (log target/stubs/devices.log),"
echo "    cameras (log target/stubs/camera.log)"
