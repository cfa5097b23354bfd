#!/usr/bin/env python3
"""Stand-in for the account's cameras of the older kind (hosts the app talks to, not rebuilt): one
process for all of them, on 127.0.0.1 only. Written from the app's own camera client,
com.midetec.camera.linkie.LinkieCamera, and its commands (com.midetec.camera.linkie.api.
LinkieCameraCommand): "system".get_sysinfo, and the smartlife.cam.ipcamera.* modules, each method
a set_<name> or get_<name> with its fields beside err_code. The app reaches a camera it does not
find on the LAN through the cloud stand-in's passthrough, which frames and encodes the command as
TPTCPClient does (a 4-byte big-endian length, then the JSON XOR-encoded with the autokey of
TPClientUtils.encode); so each camera listens on TCP at its own "port" of cloud.json.

The cameras are the "cameras" of cloud.json. Each keeps its settings as the app sends them
(set_<name> keeps the method's fields, get_<name> answers them): on/off (switch), day/night mode and
night vision mode (dayNight), status LED (led), motion and sound detection and their sensitivity
(motionDetect, soundDetect), rotation and resolution (videoControl), time and logo on the video
(OSD), alias (system.set_alias). An unknown module or method gets the device's errors (-1 module
not support, -2 member not support).

    python3 stubs/hosts/camera.py [--data stubs/hosts/cloud.json]
"""
import argparse
import json
import os
import sys
import threading

from devices import decode, encode, tcp_server

PREFIX = "smartlife.cam.ipcamera."
# a camera's settings when it starts: module -> setting -> the get method's fields
SETTINGS = {
    "switch": {"is_enable": {"value": "on"}},
    "dayNight": {"mode": {"value": "auto"}, "night_vision_mode": {"value": "ir-led"}},
    "led": {"status": {"value": "on"}},
    "motionDetect": {"is_enable": {"value": "on"}, "sensitivity": {"value": "medium"},
                     "sensitivity_level": {"day_mode_level": 50, "night_mode_level": 50},
                     "min_trigger_time": {"day_mode_value": 500, "night_mode_value": 500}},
    "soundDetect": {"is_enable": {"value": "off"}, "sensitivity": {"value": "medium"}},
    "videoControl": {"rotation_degree": {"value": 0}, "power_frequency": {"value": "60"},
                     "resolution": {"value": [{"channel": 1, "resolution": "720P"}]}},
    "OSD": {"time_is_enable": {"value": "on"}, "logo_is_enable": {"value": "on"}},
}


def log(line):
    print("camera: " + line, flush=True)


class Camera:
    """One camera's state, from its cloud.json entry."""

    def __init__(self, entry):
        self.lock = threading.Lock()
        self.id, self.alias, self.model = entry["id"], entry["alias"], entry["model"]
        self.hw, self.mac, self.port = entry.get("hw", "1.0"), entry.get("mac", ""), entry["port"]
        self.settings = json.loads(json.dumps(SETTINGS))
        for module, values in (entry.get("settings") or {}).items():
            self.settings.setdefault(module, {}).update(values)

    def sysinfo(self):
        return {"system": {"sw_ver": "2.3.0", "hw_ver": self.hw, "model": self.model, "type": "IOT.IPCAMERA",
                           "deviceId": self.id, "hwId": self.id[:32], "oemId": self.id[:32],
                           "alias": self.alias, "dev_name": "Cloud Camera", "mic_mac": self.mac.replace(":", ""),
                           "camera_switch": self.settings["switch"]["is_enable"]["value"],
                           "resolution": "720P", "updating": False, "online": True, "rssi": -50},
                "err_code": 0}

    def answer(self, data):
        try:
            request = json.loads(decode(data).decode("utf-8"))
        except ValueError:
            return None
        return encode(json.dumps(self.handle(request)).encode("utf-8"))

    def handle(self, request):
        """Each module of the command, each method in it, as the camera does."""
        answer = {}
        with self.lock:
            for key, methods in request.items():
                if key == "context":
                    continue
                if key == "system" and "get_sysinfo" in (methods or {}):
                    answer[key] = {"get_sysinfo": self.sysinfo()}
                    continue
                module = key[len(PREFIX):] if key.startswith(PREFIX) else None
                if module is None or module not in self.settings and module != "system":
                    answer[key] = {"err_code": -1, "err_msg": "module not support"}
                    continue
                answer[key] = {name: self.method(module, name, args or {}) for name, args in (methods or {}).items()}
        return answer

    def method(self, module, name, args):
        if module == "system" and name == "set_alias":
            self.alias = args.get("value", self.alias)
            log("%s alias %s" % (self.id, self.alias))
            return {"err_code": 0}
        settings = self.settings.get(module, {})
        setting = name[4:]
        if name.startswith("get_") and setting in settings:
            return dict(settings[setting], err_code=0)
        if name.startswith("set_") and setting in settings:
            settings[setting] = {k: v for k, v in args.items() if k not in ("err_code", "err_msg")}
            log("%s %s.%s %s" % (self.id, module, setting, json.dumps(settings[setting])))
            return {"err_code": 0}
        return {"err_code": -2, "err_msg": "member not support"}


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "cloud.json"))
    args = parser.parse_args()
    data = json.load(open(args.data, encoding="utf-8"))
    for entry in data.get("cameras", []):
        if entry.get("online") is False:
            log("%s (%s) offline" % (entry["alias"], entry["id"]))
            continue
        camera = Camera(entry)
        tcp_server(camera, camera.port)
        log("%s (%s, %s) on 127.0.0.1:%d" % (camera.alias, camera.model, camera.id, camera.port))
    try:
        threading.Event().wait()
    except KeyboardInterrupt:
        sys.exit(0)


if __name__ == "__main__":
    main()
