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

Live view (job 19): the cloud's camera-server prepareStream asks the camera for a relay stream with
relay.set_prepare_relay (as LinkieCamera.setPrepareRelay sends it); the camera answers the stream's
address (an HTTP server of its own, on its "streamPort" of cloud.json) and a new cookie. A GET there
with that cookie (TPCloudStreamingClient's Cookie header) gets the mixed stream as
TPHttpStreamingClient reads it: multipart/x-mixed-replace, each part a header block (Content-Type
video/x-h264, Content-Length, X-Timestamp, X-UtcTime) and the frame. The camera makes its frames
itself: H.264 (baseline, Annex B) access units, each an SPS, a PPS and an IDR slice of I_PCM
macroblocks, an 80x32 picture with a moving bar and the time (HH:MM:SS), 5 a second. A camera
switched off (switch.set_is_enable off) refuses the relay with its busy code (-40919); a GET without
a cookie the camera gave gets 403.

SD-card recordings (job 20): a camera with an "sdCard" in cloud.json (a CVR model, VideoOnDemandCameraImpl)
keeps its card's state (sdCard.get_sd_card_state) and its recording switch (vod.get_is_enable,
set_is_enable) as settings, and records: one hour on each of the card's "days" before today, and
from an hour before it started on, for as long as it runs. The vod module (as VideoOnDemandCameraImpl
writes it, times in seconds) answers the recordings' range, their brief over a time range in steps
(the day list) and their list (a day's recordings), the playback info and whether another player
holds the playback, and keeps the position a player starts at (the others are answered). A relay of type
video_on_demand streams the same frames as the live view, showing and stamping the recording's time
from the position asked for (a set_start_playback moves it), naming its viewer (User-Id) as the
player's requests do. Its detections (the event list) are the card's "detections": each minutes ago,
30 seconds of motion.

Set-up (job 10): a camera with "setup" in cloud.json (its own network's name) offers that network, as
a new camera does: the one marked "lan" is the one on the camera's access-point address (127.0.0.1, the system property
device.ap.address in the app), answering the discovery broadcast (UDP 9999) and LinkieCamera's local
client (TPHTTPClient: HTTPS on 10443, /data/LINKIE.json, as devices.py's hub). It lists the networks of
cloud.json's "wifi" (wireless.get_ap_list), takes the home network (wireless.set_uplink) and joins it if
the password is the network's, else stays in set-up mode (get_connect_status tells which); cloud.get_info
names its owner and cloud.set_bind binds it to the account on the cloud stand-in, as a plug's cnCloud.bind.
A doorbell's "chime" (a plain chime waiting to be paired) is paired when the app asks the doorbell to
ring it (audio.set_chime).

The live view's controls (job 19): the KC110's pan/tilt (ptz: a position moved by set_move, set_target
and set_run_to_preset, its presets), the KC200's and KC420WS's siren (siren.set_state) and the
KC420WS's spotlight (dayNight.set_force_lamp_state, get_lamp_status); two-way talk is a POST of the
app's speaker stream (a relay of type "speaker") to the stream's address, whose audio parts the
camera counts and logs.

Live view over the LAN (job 19): a camera of the account marked "lan" answers the discovery broadcast (UDP 9999)
and LinkieCamera's local client (HTTPS on 10443) as the set-up camera does, and serves its local streams on the
clients' fixed ports, over HTTPS (a camera whose firmware passes the app's check): TPLocalStreamingClient's GET of
/https/stream/mixed on 19443 (the relay's frames) and TPLocalSpeakerClient's POST of /https/speaker/audio/aacblock
on 18443 (counted as the relay's talk), each with Basic authorization of its owner's e-mail and Base64 password
(DeviceCipherHelper, no c_opt); another gets 401.

    python3 stubs/hosts/camera.py [--data stubs/hosts/cloud.json]
"""
import argparse
import base64
import json
import os
import secrets
import ssl
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

from devices import NETWORKS, bind_on_cloud, decode, encode, https_server, join_network, tcp_server, udp_server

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
# job 21's privacy page and activity zone: whether clips record audio (delivery), the motion zones drawn
# (each zone as its corners' x and y coordinates) and how many the camera keeps
SETTINGS["delivery"] = {"clip_audio_is_enable": {"value": "on"}}
SETTINGS["motionDetect"]["detect_area"] = {"max": 4, "area": []}

# the vod module's methods that are no setting (job 20)
VOD_METHODS = ("get_record_zone_range", "get_record_zone_brief", "get_record_zone_list", "get_detect_zone_range",
               "get_detect_zone_brief", "get_detect_zone_list", "get_vod_occupied_state", "get_playback_info",
               "set_start_playback", "set_pause_playback", "set_heartbeat_playback", "set_download_playback",
               "reset_vod_connection")
CAMERA_OFF = -40919  # the camera's answer while it is switched off (StreamingConverter.CODE_DEVICE_OFF)
BOUNDARY = "data-boundary--"
WIDTH, HEIGHT, FRAME_RATE = 80, 32, 5  # the stream's picture (whole 16x16 macroblocks), frames a second
# the timestamp's digits, 3x5 pixels each, row by row
FONT = {"0": "111101101101111", "1": "010110010010111", "2": "111001111100111", "3": "111001111001111",
        "4": "101101111001001", "5": "111100111001111", "6": "111100111101111", "7": "111001001001001",
        "8": "111101111101111", "9": "111101111001111", ":": "000010000010000"}


def log(line):
    print("camera: " + line, flush=True)


class Camera:
    """One camera's state, from its cloud.json entry."""

    def __init__(self, entry):
        self.lock = threading.Lock()
        self.id, self.alias, self.model = entry["id"], entry["alias"], entry["model"]
        self.hw, self.mac, self.port = entry.get("hw", "1.0"), entry.get("mac", ""), entry["port"]
        self.address, self.stream_port, self.cookies = entry["address"], entry.get("streamPort"), set()
        self.talk = (0, 0)  # job 19: the audio parts and bytes the app's talk sent
        self.settings = json.loads(json.dumps(SETTINGS))
        for module, values in (entry.get("settings") or {}).items():
            self.settings.setdefault(module, {}).update(values)
        self.recordings, self.vod_position = [], None
        if "sdCard" in entry:
            self.sd_card(entry["sdCard"])
        self.setup, self.network, self.owner = entry.get("setup"), None, entry.get("owner", "")  # job 10
        self.chime = entry.get("chime")  # job 10: a doorbell's chime, waiting to be paired

    def sysinfo(self):
        return {"system": {"sw_ver": "2.3.0", "hw_ver": self.hw, "model": self.model, "type": "IOT.IPCAMERA",
                           "deviceId": self.id, "hwId": self.id[:32], "oemId": self.id[:32],
                           "alias": self.alias, "dev_name": "Cloud Camera", "mic_mac": self.mac.replace(":", ""),
                           "camera_switch": self.settings["switch"]["is_enable"]["value"],
                           "resolution": self.settings["videoControl"]["resolution"]["value"][0]["resolution"],
                           "updating": False, "online": True, "rssi": -50, "new_feature": []},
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
                if module is None or module not in self.settings and module not in ("system", "relay") + SETUP_MODULES:
                    answer[key] = {"err_code": -1, "err_msg": "module not support"}
                    continue
                answer[key] = {name: self.method(module, name, args or {}) for name, args in (methods or {}).items()}
        return answer

    def method(self, module, name, args):
        if (module, name) in CONTROLS and module in self.settings:
            return CONTROLS[module, name](self, args)
        if module == "system" and name == "set_alias":
            self.alias = args.get("value", self.alias)
            log("%s alias %s" % (self.id, self.alias))
            return {"err_code": 0}
        if module == "relay" and name == "set_prepare_relay":
            return self.prepare_relay(args)
        if module == "vod" and name in VOD_METHODS:
            return self.vod(name, args)
        if (module, name) in SETUP_METHODS:
            return SETUP_METHODS[(module, name)](self, args)
        settings = self.settings.get(module, {})
        setting = name[4:]
        if name.startswith("get_") and setting in settings:
            return dict(settings[setting], err_code=0)
        if name.startswith("set_") and setting in settings:
            settings[setting] = {k: v for k, v in args.items() if k not in ("err_code", "err_msg")}
            log("%s %s.%s %s" % (self.id, module, setting, json.dumps(settings[setting])))
            return {"err_code": 0}
        return {"err_code": -2, "err_msg": "member not support"}

    def prepare_relay(self, args):
        """A relay stream of the type asked for: its address and a new cookie for it."""
        if self.settings["switch"]["is_enable"]["value"] != "on":
            return {"err_code": CAMERA_OFF, "err_msg": "camera is off"}
        cookie = secrets.token_hex(16)
        self.cookies.add(cookie)
        if args.get("type") == "video_on_demand":
            self.vod_position = args.get("start_time") or self.vod_position
        log("%s relay %s prepared" % (self.id, args.get("type")))
        return {"stream_url": "http://%s:%d/stream/%s" % (self.address, self.stream_port, args.get("type") or "mixed"),
                "cookie": cookie, "err_code": 0}

    # --- job 20, SD-card recordings (the vod module of VideoOnDemandCameraImpl) ---

    def sd_card(self, card):
        """The card's state and recording switch as settings; the recordings it holds when it starts."""
        self.settings["sdCard"] = {"sd_card_state": {
            "state": card.get("state", "ok"), "detect_state": "ok", "total": "29.7GB", "free": "21.2GB",
            "used": "8.5GB", "sd_capacity": "29.7GB", "reserve_capacity": "0.3GB"}}
        self.settings["vod"] = {"is_enable": {"value": card.get("recording", "on")}}
        now = int(time.time())
        if card.get("state", "ok") == "ok":
            # an hour up to this time of each past day, from no earlier than that day's midnight (local time, as
            # the app's day list counts days)
            ends = [now - day * 86400 for day in range(card.get("days", 3), 0, -1)]
            self.recordings = [[max(end - 3600, int(time.mktime(time.localtime(end)[:3] + (0, 0, 0, 0, 0, -1)))), end]
                               for end in ends]
            self.recordings.append([now - 3600, now])
        # the motions its recordings hold (the event list): "detections", each minutes ago, 30 seconds long
        self.detections = [[now - minutes * 60, now - minutes * 60 + 30] for minutes in card.get("detections", [])]

    def recorded(self, start, end):
        """The recordings between the two times, cut to them; the last one goes on while the camera runs."""
        if self.recordings and self.settings["vod"]["is_enable"]["value"] == "on" \
                and self.settings["switch"]["is_enable"]["value"] == "on":
            self.recordings[-1][1] = int(time.time())
        return [{"start_time": max(s, start), "end_time": min(e, end)} for s, e in self.recordings if s < end and e > start]

    def vod(self, name, args):
        start, end = args.get("start_time") or 0, args.get("end_time") or int(time.time())
        card = self.settings["sdCard"]["sd_card_state"]
        if card["state"] != "ok" and name.startswith("get_record_zone"):
            return {"err_code": -2, "err_msg": card["state"]}
        if name == "get_record_zone_range":
            clips = self.recorded(0, int(time.time()))
            return {"start_time": clips[0]["start_time"] if clips else 0,
                    "end_time": clips[-1]["end_time"] if clips else 0, "err_code": 0}
        if name == "get_record_zone_brief":
            step, value = max(args.get("step") or 86400, 1), []
            for at in range(start, end, step):
                value += self.recorded(at, min(at + step, end))
            log("%s recordings brief %d to %d: %d" % (self.id, start, end, len(value)))
            return {"start_time": start, "end_time": end, "step": step, "value": value, "err_code": 0}
        if name == "get_record_zone_list":
            clips = self.recorded(start, end)
            log("%s recordings %d to %d: %d" % (self.id, start, end, len(clips)))
            return {"start_time": start, "end_time": end, "list": clips, "total_number": len(clips), "err_code": 0}
        if name in ("get_detect_zone_range", "get_detect_zone_list", "get_detect_zone_brief"):
            found = [{"start_time": max(s, start), "end_time": min(e, end), "alarm_type": "MD"}
                     for s, e in self.detections if s < end and e > start]
            log("%s detections %d to %d: %d" % (self.id, start, end, len(found)))
            return {"start_time": start, "end_time": end, "list": found, "value": found, "total_number": len(found), "err_code": 0}
        if name == "get_vod_occupied_state":
            return {"occupied_state": "0", "err_code": 0}
        if name == "get_playback_info":
            return dict(card, value=self.settings["vod"]["is_enable"]["value"], occupied_state="0", err_code=0)
        if name == "set_start_playback" and args.get("start_time"):
            self.vod_position = args["start_time"]
        log("%s %s %s" % (self.id, name, json.dumps(args)))
        return {"err_code": 0}

    # job 10: a camera in set-up mode: its networks, the home network joined, bound to the account

    def ap_list(self, args):
        return {"ap_info": [{"ssid": n["ssid"], "bssid": "00:00:5e:00:53:%02x" % i, "secured": bool(n.get("key_type")),
                             "encryption": "AES" if n.get("key_type") else "", "wpa_mode": "WPA2_PSK",
                             "rssi": n.get("rssi", -50), "channel": "6"} for i, n in enumerate(NETWORKS, 1)],
                "wpa3_supported": "false", "err_code": 0}

    def set_uplink(self, args):
        """Answered at once; the camera then joins the network with the passphrase (devices.join_network)."""
        join_network(self, args.get("ssid"), args.get("passphrase"), log)
        return {"err_code": 0}

    def connect_status(self, args):
        return {"status": 0 if self.network else -1, "err_code": 0}

    def cloud_info(self, args):
        return {"binded": bool(self.owner), "username": self.owner, "cld_connection": bool(self.network),
                "err_code": 0}

    def bind(self, args):
        """cloud.set_bind: the camera binds itself on the cloud stand-in with the account's e-mail and
        password (devices.bind_on_cloud)."""
        return bind_on_cloud(self, args.get("username"), args.get("password"), log)

    def ring_chime(self, args):
        """audio.set_chime: the doorbell rings its chime for the duration; a chime waiting to be
        paired takes the doorbell's signal and is paired with it."""
        if not self.chime:
            return {"err_code": -2, "err_msg": "no chime"}
        log("%s chime %s rang %d ms, paired" % (self.id, self.chime, args.get("duration") or 0))
        return {"err_code": 0}

    def done(self, args):
        return {"err_code": 0}


SETUP_MODULES = ("wireless", "cloud", "audio")
SETUP_METHODS = {("wireless", "get_ap_list"): Camera.ap_list, ("wireless", "set_start_scan"): Camera.done,
                 ("wireless", "set_uplink"): Camera.set_uplink, ("wireless", "get_connect_status"): Camera.connect_status,
                 ("wireless", "set_apply_changes"): Camera.done, ("cloud", "get_info"): Camera.cloud_info,
                 ("cloud", "set_bind"): Camera.bind, ("cloud", "set_server_url"): Camera.done,
                 ("cloud", "set_n_server_url"): Camera.done, ("audio", "set_chime"): Camera.ring_chime}


# --- job 19, the live view's controls: a camera whose cloud.json "settings" give it the module.
# Pan/tilt (ptz, the KC110): set_move moves the position a step of its speed in its direction
# ("up", "down", "left", "right" and their pairs), set_target to the point sent, set_run_to_preset to
# the preset's point; add_preset keeps the current point under the index. Spotlight (dayNight, the
# KC420WS): set_force_lamp_state "on"/"fof" forces the lamp on/off for get_force_lamp_time's
# minutes, "off" ends the force (the lamp goes off); get_lamp_status answers it with the force's
# seconds left. The siren (siren, KC200 and KC420WS) is kept as the other settings are. ---

def ptz_move(camera, args):
    ptz, step, direction = camera.settings["ptz"], int(args.get("speed") or 1), str(args.get("direction") or "")
    position = ptz["position"]
    position["x"] += step * (("right" in direction) - ("left" in direction))
    position["y"] += step * (("up" in direction or "top" in direction) - ("down" in direction or "bottom" in direction))
    log("%s ptz.position %s" % (camera.id, json.dumps(position)))
    return {"err_code": 0}


def ptz_target(camera, args):
    camera.settings["ptz"]["position"] = {"x": int(args.get("x") or 0), "y": int(args.get("y") or 0)}
    log("%s ptz.position %s" % (camera.id, json.dumps(camera.settings["ptz"]["position"])))
    return {"err_code": 0}


def ptz_presets(camera):
    return camera.settings["ptz"].setdefault("all_preset", {"preset_attr": [], "maximum": 8})


def ptz_run_to_preset(camera, args):
    preset = next((p for p in ptz_presets(camera)["preset_attr"] if str(p["index"]) == str(args.get("index"))), None)
    if preset is None:
        return {"err_code": -2, "err_msg": "no such preset"}
    log("%s ptz.preset %s" % (camera.id, preset["index"]))
    return ptz_target(camera, preset["position"])


def ptz_add_preset(camera, args):
    presets = ptz_presets(camera)["preset_attr"]
    presets[:] = [p for p in presets if str(p["index"]) != str(args.get("index"))]
    presets.append({"index": str(args.get("index")), "name": args.get("name") or "", "wait_time": args.get("wait_time"),
                    "position": dict(camera.settings["ptz"]["position"])})
    log("%s ptz.add_preset %s" % (camera.id, args.get("index")))
    return {"err_code": 0}


def lamp_force(camera, args):
    day_night, value = camera.settings["dayNight"], args.get("value")
    minutes = int(str(day_night.get("force_lamp_time", {}).get("value", "5min")).rstrip("min") or 5)
    day_night["force_lamp_state"] = {"value": value}
    day_night["force_until"] = time.time() + minutes * 60 if value in ("on", "fof") else 0
    log("%s spotlight %s" % (camera.id, "on" if value == "on" else "off"))
    return {"err_code": 0}


def lamp_status(camera, args):
    day_night = camera.settings["dayNight"]
    left = max(0, int(day_night.get("force_until", 0) - time.time()))
    forced = day_night.get("force_lamp_state", {}).get("value") if left else "off"
    return {"value": "on" if forced == "on" else "off", "forcetime": left, "err_code": 0}


CONTROLS = {("ptz", "set_move"): ptz_move, ("ptz", "set_stop"): lambda camera, args: {"err_code": 0},
            ("ptz", "set_target"): ptz_target, ("ptz", "get_position"): lambda camera, args: dict(
                camera.settings["ptz"]["position"], err_code=0),
            ("ptz", "get_all_preset"): lambda camera, args: dict(ptz_presets(camera), err_code=0),
            ("ptz", "set_run_to_preset"): ptz_run_to_preset, ("ptz", "add_preset"): ptz_add_preset,
            ("dayNight", "set_force_lamp_state"): lamp_force, ("dayNight", "get_lamp_status"): lamp_status}


class Bits:
    """An H.264 RBSP written bit by bit: u(n), ue(v), se(v), byte alignment, trailing bits."""

    def __init__(self):
        self.bits = []

    def u(self, n, value):
        self.bits += [(value >> i) & 1 for i in range(n - 1, -1, -1)]

    def ue(self, value):
        self.u(2 * (value + 1).bit_length() - 1, value + 1)

    def se(self, value):
        self.ue(2 * value - 1 if value > 0 else -2 * value)

    def align(self):
        self.bits += [0] * (-len(self.bits) % 8)

    def nal(self, header):
        """The NAL unit with its start code; the RBSP ends with its stop bit, 00 00 0x escaped."""
        self.bits.append(1)
        self.align()
        out, zeros = bytearray(b"\x00\x00\x00\x01" + bytes([header])), 0
        for i in range(0, len(self.bits), 8):
            byte = int("".join(map(str, self.bits[i:i + 8])), 2)
            if zeros >= 2 and byte <= 3:
                out.append(3)
                zeros = 0
            out.append(byte)
            zeros = zeros + 1 if byte == 0 else 0
        return bytes(out)


def picture(number, text):
    """The frame's luma: a grey ground, a bar moving right, the text in white (digits scaled 2x)."""
    luma = bytearray([60]) * (WIDTH * HEIGHT)
    bar = number * 4 % WIDTH
    for y in range(HEIGHT):
        for x in range(bar, min(bar + 4, WIDTH)):
            luma[y * WIDTH + x] = 120
    for i, char in enumerate(text):
        for pixel, on in enumerate(FONT.get(char, "")):
            if on == "1":
                x, y = 8 + i * 8 + pixel % 3 * 2, 11 + pixel // 3 * 2
                for dy in (0, 1):
                    luma[(y + dy) * WIDTH + x:(y + dy) * WIDTH + x + 2] = b"\xeb\xeb"
    return luma


def h264_frame(number, text):
    """One access unit as the app's decoder takes it (an I-frame begins with its SPS, then its PPS)."""
    sps = Bits()
    sps.u(8, 66)  # baseline
    sps.u(8, 0xC0)  # constraint_set0/1
    sps.u(8, 30)  # level 3
    for value in (0, 0, 2, 1):  # sps id, log2_max_frame_num - 4, pic_order_cnt_type, max_num_ref_frames
        sps.ue(value)
    sps.u(1, 0)  # no gaps in frame_num
    sps.ue(WIDTH // 16 - 1)
    sps.ue(HEIGHT // 16 - 1)
    sps.u(3, 0b110)  # frame_mbs_only, direct_8x8_inference, no cropping
    sps.u(1, 0)  # no VUI
    pps = Bits()
    for value in (0, 0):  # pps id, sps id
        pps.ue(value)
    pps.u(2, 0)  # CAVLC, no bottom field pic order
    for value in (0, 0, 0):  # slice groups - 1, l0 and l1 default refs - 1
        pps.ue(value)
    pps.u(3, 0)  # no weighted prediction
    for value in (0, 0, 0):  # pic_init_qp - 26, pic_init_qs - 26, chroma_qp_index_offset
        pps.se(value)
    pps.u(3, 0)  # no deblocking control, constrained intra or redundant pictures
    idr = Bits()
    for value in (0, 7, 0):  # first_mb_in_slice, slice type I, pps id
        idr.ue(value)
    idr.u(4, 0)  # frame_num
    idr.ue(number % 2)  # idr_pic_id, other than the last IDR's
    idr.u(2, 0)  # dec_ref_pic_marking: no_output_of_prior_pics, long_term_reference
    idr.se(0)  # slice_qp_delta
    luma = picture(number, text)
    chroma = bytes([128]) * 64
    for my in range(HEIGHT // 16):
        for mx in range(WIDTH // 16):
            idr.ue(25)  # I_PCM
            idr.align()
            for y in range(16):
                for byte in luma[(my * 16 + y) * WIDTH + mx * 16:(my * 16 + y) * WIDTH + mx * 16 + 16]:
                    idr.u(8, byte)
            for byte in chroma + chroma:
                idr.u(8, byte)
    return sps.nal(0x67) + pps.nal(0x68) + idr.nal(0x65)


class Chunks:
    """A request body sent in HTTP/1.1 chunks, read as one stream."""

    def __init__(self, rfile):
        self.rfile, self.buffer, self.done = rfile, b"", False

    def fill(self, size):
        while len(self.buffer) < size and not self.done:
            length = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
            if length == 0:
                self.done = True
                break
            self.buffer += self.rfile.read(length)
            self.rfile.readline()

    def read(self, size):
        self.fill(size)
        data, self.buffer = self.buffer[:size], self.buffer[size:]
        return data

    def readline(self):
        while b"\n" not in self.buffer and not self.done:
            self.fill(len(self.buffer) + 1)
        end = self.buffer.find(b"\n") + 1 or len(self.buffer)
        line, self.buffer = self.buffer[:end], self.buffer[end:]
        return line


def stream_server(camera, port, authorization=None):
    """The camera's relay stream (its "streamPort"): the mixed stream to a GET with a cookie it gave. Given an
    authorization, the camera's local stream (job 19 over the LAN): the same to a GET with that authorization."""
    class Handler(BaseHTTPRequestHandler):
        def refused(self, what):
            """Answers 401 (local: not the owner's authorization) or 403 (relay: no cookie it gave), if so."""
            if authorization and self.headers.get("Authorization") != authorization:
                log("%s %s refused: wrong authorization" % (camera.id, what))
                self.send_response(401)
            elif not authorization and self.headers.get("Cookie") not in camera.cookies:
                log("%s %s refused: no relay cookie" % (camera.id, what))
                self.send_response(403)
            else:
                return False
            self.send_header("Content-Length", "0")
            self.end_headers()
            return True

        def do_GET(self):
            if self.refused("stream"):
                return
            self.send_response(200)
            self.send_header("Content-Type", "multipart/x-mixed-replace;boundary=" + BOUNDARY)
            self.send_header("User-Id", secrets.token_hex(4))  # job 20: the viewer the player's requests name
            self.end_headers()
            log("%s %s stream %s to the app" % (camera.id, "local" if authorization else "relay", self.path.split("?")[0]))
            number, start = 0, time.time()
            recorded = asked = None
            try:
                while True:
                    now = time.time()
                    if self.path.endswith("/video_on_demand") and camera.vod_position != asked:
                        recorded = asked = camera.vod_position  # job 20: from where the player asks
                        start = now
                        log("%s plays its card from %d" % (camera.id, recorded))
                    shown = now if recorded is None else recorded + now - start
                    frame = h264_frame(number, time.strftime("%H:%M:%S", time.localtime(shown)))
                    # job 20: a card's frame names its recorded time (the playback's frame time)
                    recorded_at = "" if recorded is None else "X-CurrentFrameTimestamp: %.3f\r\n" % shown
                    self.wfile.write(("--%s\r\nContent-Type: video/x-h264\r\nContent-Length: %d\r\n"
                                      "X-Timestamp: %.3f\r\nX-UtcTime: %d\r\n%s\r\n" % (
                                          BOUNDARY, len(frame), now - start, int(shown), recorded_at)).encode("ascii") + frame)
                    self.wfile.flush()
                    number += 1
                    time.sleep(1.0 / FRAME_RATE)
            except OSError:
                log("%s %s stream ended after %d frames" % (camera.id, "local" if authorization else "relay", number))

        def do_POST(self):
            """Job 19, two-way talk: the app's speaker stream (TPHttpStreamingClient's POST, chunked), its
            parts as the GET's are framed; the camera counts the audio parts and their bytes."""
            if self.refused("talk"):
                return
            log("%s talk %s from the app" % (camera.id, self.path.split("?")[0]))
            body, frames, size = Chunks(self.rfile), 0, 0
            try:
                while True:
                    line = body.readline()
                    if not line:
                        break
                    if line.strip() != b"--audio-boundary--":
                        continue
                    headers = {}
                    for line in iter(body.readline, b"\r\n"):
                        if not line:
                            break
                        key, _, value = line.decode("ascii", "replace").partition(":")
                        headers[key.strip().lower()] = value.strip()
                    data = body.read(int(headers.get("content-length") or 0))
                    if headers.get("content-type", "").startswith("audio/") and headers["content-type"] != "audio/heartbeat" and data:
                        frames, size = frames + 1, size + len(data)
                        with camera.lock:
                            camera.talk = (camera.talk[0] + 1, camera.talk[1] + len(data))
                        if frames == 1:
                            log("%s talk audio received (%s)" % (camera.id, headers["content-type"]))
            except (OSError, ValueError):
                pass
            log("%s talk ended: %d audio parts, %d bytes" % (camera.id, frames, size))
            self.send_response(200)
            self.send_header("Content-Length", "0")
            self.end_headers()

        def log_message(self, fmt, *args):
            pass

    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.daemon_threads = True
    if authorization:  # the local streams over HTTPS, with the hub's key and certificate (devices.py's https_server)
        context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        context.load_cert_chain(os.path.join(os.path.dirname(os.path.abspath(__file__)), "hub-https.pem"))
        server.socket = context.wrap_socket(server.socket, server_side=True)
    threading.Thread(target=server.serve_forever, daemon=True).start()


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "cloud.json"))
    args = parser.parse_args()
    data = json.load(open(args.data, encoding="utf-8"))
    NETWORKS.extend(data.get("wifi", []))
    passwords = {account["email"]: account["password"] for account in data.get("accounts", [])}
    for entry in data.get("cameras", []):
        if entry.get("online") is False:
            log("%s (%s) offline" % (entry["alias"], entry["id"]))
            continue
        camera = Camera(entry)
        tcp_server(camera, camera.port)
        if camera.stream_port:
            stream_server(camera, camera.stream_port)
        if entry.get("lan"):  # job 10: the camera's own network, at the access-point address; job 19: on the LAN
            udp_server(camera, 9999)
            https_server(camera, 10443)
            if camera.owner in passwords:  # the local clients' fixed ports, its owner's Basic authorization
                owner = "Basic " + base64.b64encode(("%s:%s" % (camera.owner, base64.b64encode(
                    passwords[camera.owner].encode()).decode())).encode()).decode()
                stream_server(camera, 19443, owner)  # TPLocalStreamingClient's live view
                stream_server(camera, 18443, owner)  # TPLocalSpeakerClient's talk
        log("%s (%s, %s) on 127.0.0.1:%d%s" % (camera.alias, camera.model, camera.id, camera.port,
                                              ", in set-up mode (%s)" % camera.setup if camera.setup else ""))
    try:
        threading.Event().wait()
    except KeyboardInterrupt:
        sys.exit(0)


if __name__ == "__main__":
    main()
