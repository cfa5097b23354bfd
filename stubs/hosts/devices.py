#!/usr/bin/env python3
"""Stand-in for the account's legacy-protocol devices (hosts the app talks to, not rebuilt): one
process for all of them, on 127.0.0.1 only. Written from the app's own client and command classes:
com.midetec.tpcommon.tpclient (TPTCPClient: a 4-byte big-endian length, then the JSON XOR-encoded
with the autokey of TPClientUtils.encode, starting at 171; TPUDPClient and the discovery broadcast
of TPDeviceDiscovery: the same encoding, one datagram, no length), the plug and strip commands of
com.midetec.smartplug.hsall.api.TPSmartPlugCommand (system.get_sysinfo, set_relay_state,
set_dev_alias, set_led_off; context.child_ids names the strip's outlets) and the bulb's of
com.midetec.light.lball.api.TPSmartBulbCommand (smartlife.iot.smartbulb.lightingservice:
transition_light_state, get_light_state; a bulb's "presets" are its system info's preferred_state and get_preferred_state, its
default states get_default_behavior and set_default_behavior, job 15). A light strip (a bulb with "strip": its "length")
answers as com.midetec.light.lball.VeldeRix writes its commands (TPVeldeRixCommand): smartlife.iot.veldeRix (set_light_state,
get_light_state, the state in "groups" of its LEDs; get_all_presets, the default behaviours as a bulb's) and
smartlife.iot.lighting_effect (set_lighting_effect: the effect the app sends, kept and enabled; get_lighting_effect), its
system info giving its length and the effect as lighting_effect_state. The dimmer's are TPDimmableSmartSwitchCommand's
(smartlife.iot.dimmer: set_switch_state, set_brightness, set_dimmer_transition, get_dimmer_parameters,
the gentle and fade times, set_preferred_state, get_default_behavior and the double-click and long-press
actions, job 16; calibrate_brightness, whose thresholds get_dimmer_parameters reports, and
test_dimmer_calibration, job 11).

The devices are the "devices" of cloud.json. Each listens on TCP at its own "port" (where the cloud
stand-in's passthrough reaches it); a device with "online": false does not listen. The app's LAN
clients fix port 9999 and a device context has no port, so the one device marked "lan" answers on
127.0.0.1:9999, TCP and the UDP discovery broadcast. Each keeps its state (relay or outlets on/off,
alias, LED, light state) and answers from it; an unknown module or method gets the device's errors
(-1 module not support, -2 member not support). Plugs also answer cnCloud (get_info: the owner;
bind: the device binds itself to the account on the cloud stand-in, job 6) and netif (get_scaninfo:
the networks of cloud.json's "wifi"; set_stainfo: a device in set-up mode ("setup") joins the network
if the password is right, else stays in set-up mode; get_stainfo, job 7); a device in set-up mode has no
internet, so a bind sent to it then is made once it has joined. Plugs take a firmware upgrade (system
download_firmware: the image at the cloud's URL, get_download_state, flash_firmware: the version they
report changes, job 7). A bulb answers its smartlife.iot.common
cloud, softaponboarding and system modules as those (job 7). Plugs keep the rules the app
sends (job 22: schedule, count_down and anti_theft; add_rule gives a new id, edit_rule, delete_rule,
delete_all_rules, set_overall_enable, get_rules, a running countdown's "remain" counted down).
A camera hub ("type": "IOT.HUB", job 18) answers as com.midetec.hub.kasa.KasaHub writes its commands
(KasaHubCommand): system.get_sysinfo (the hub's own, under "system"), smartlife.hub.device.get_sysinfo
(its children: none here), smartlife.hub.siren (get_state/set_state, the siren on until its duration
runs out; get_config/set_config), smartlife.hub.audio (get_config, get_audio_files, get_state/set_state)
and smartlife.hub.system.set_alias. A hub in set-up mode ("setup", job 9) reports the status "new" until
smartlife.hub.system.set_onboarding_status "done"; smartlife.hub.cloud.set_bind binds it as a plug's cnCloud.bind
does.
A range extender with a plug ("type": "IOT.BRIVALOR.SMARTPLUG", job 12, class RangeExtender) answers as
com.midetec.brivalor.linkie.LinkieRE and LinkieRESmartPlug write their commands (LinkieRECommand,
LinkieSmartPlugCommand): system.get_sysinfo (its "system", "brivalor.wireless" and "plug" sections),
smartlife.iot.brivalor.wireless (get_uplink, get_uplink_rssi, get_downlink, set_downlink per band or both,
get_client_list), smartlife.iot.brivalor.accessControl (get_acl_setting, get_acl_list),
smartlife.common.led (get_status/set_status, "ON"/"OFF"), smartlife.common.system.set_dev_alias,
smartlife.common.cloud.get_info, smartlife.common.dateTime (get_time, get_timezone) and the plug's
smartlife.iot.smartplug.plug (set_status, get_next_action, get_day_stat: today's minutes on).
A smart router ("type": "IOT.ROUTER", job 12) speaks SOAP over HTTP on its port, as
com.midetec.router.iotrouter.api.IOTRouterLocalClient posts it (POST /services/device_manager/, a
SOAPAction header, the envelope of SOAPMessage.wrapInEnvelope, the beans of
com.midetec.router.iotrouter.xml); the cloud's passthrough hands it the envelope IOTRouterCloudClient
sends. It keeps its internet status ("router": "internet"), its guest networks (band, SSID, password,
on/off) and its clients, and answers get_system_info (its state), get_wan_connectivity,
get_guest_wireless_config, enable_guest_wireless, disable_guest_wireless, get_client_list,
get_blocked_client_count and get_blocked_client_list; another action gets a SOAP fault (HTTP 500).

The hub marked "lan" also answers on HTTPS (127.0.0.1:10443, job 9), as a hub's local client reaches it.
So does a range extender with a plug marked "lan" (job 6), to Basic authorization admin and its "password" only
(else 401).
The plain range extenders of cloud.json's "extenders" (job 12, class PlainExtender) answer the mDNS
discovery on 127.0.0.1:5353 and SOAP on HTTPS at 127.0.0.1:10443, and hear the set-up's onboarding on :9657.

    python3 stubs/hosts/devices.py [--data stubs/hosts/cloud.json] [--lan-port 9999] [--hub-https-port 10443] [--mdns-port 5353] [--onboarding-port 9657]
"""
import argparse
import base64
import http.server
import json
import os
import socket
import socketserver
import ssl
import struct
import sys
import threading
import time
import urllib.parse
import urllib.request
import xml.etree.ElementTree as ElementTree
from xml.sax.saxutils import escape

BULB_SERVICE = "smartlife.iot.smartbulb.lightingservice"
# job 7: TPSmartBulbCommand's cloud and soft-AP set-up modules, and TPDeviceCommand's system module
# (set_dev_alias), answered as a plug's cnCloud, netif and system
BULB_COMMON = {"smartlife.iot.common.cloud": "cnCloud", "smartlife.iot.common.softaponboarding": "netif",
               "smartlife.iot.common.system": "system"}
STRIP = "smartlife.iot.veldeRix"  # job 15: the light strip's module (TPVeldeRixCommand)
EFFECT = "smartlife.iot.lighting_effect"  # job 15: its lighting effect (TPLightingEffectCommand)
DIMMER = "smartlife.iot.dimmer"  # job 16: the dimmer's module (TPDimmableSmartSwitchCommand.Module.DIMMER)
DIMMER_TIMES = {"set_gentle_on_time": ("gentleOnTime", "duration"), "set_gentle_off_time": ("gentleOffTime", "duration"),
                "set_fade_on_time": ("fadeOnTime", "fadeTime"), "set_fade_off_time": ("fadeOffTime", "fadeTime")}
# job 16: a KS220M's smart modes and its motion and ambient light sensors (TPSmartPlugCommand's modules)
SMART_MODE, PIR, LAS = "smartlife.iot.sensor_trigger", "smartlife.iot.PIR", "smartlife.iot.LAS"
LIGHT_FIELDS = ("on_off", "mode", "hue", "saturation", "color_temp", "brightness")
LOAD_W, VOLTAGE = 60.0, 230.0  # job 14: what an appliance on a switched-on plug draws, and the mains
CLOUD = "http://127.0.0.1:18080/"  # the cloud stand-in, where a device binds itself
RULE_MODULES = ("schedule", "count_down", "anti_theft")  # job 22: the plugs' rule modules
NETWORKS = []  # job 7: the Wi-Fi networks the devices see ("wifi" of cloud.json), with their passwords


def log(line):
    print("devices: " + line, flush=True)


def bind_on_cloud(device, username, password, log):
    """A device binds itself to the account on the cloud stand-in (a plug's cnCloud.bind, a camera's
    cloud.set_bind), which checks the account's password; its error, if any, is the device's answer."""
    request = {"method": "bindDevice", "params": {"deviceId": device.id, "cloudUserName": username,
                                                  "cloudPassword": password}}
    try:
        with urllib.request.urlopen(urllib.request.Request(
                CLOUD, json.dumps(request).encode("utf-8"), {"Content-Type": "application/json"}), timeout=5) as r:
            answer = json.loads(r.read().decode("utf-8"))
    except OSError as error:
        log("%s bind: cloud unreachable (%s)" % (device.id, error))
        return {"err_code": -7, "err_msg": "cloud unreachable"}
    if answer.get("error_code"):
        log("%s bind %s refused: %s" % (device.id, username, answer.get("msg")))
        return {"err_code": answer["error_code"], "err_msg": answer.get("msg")}
    device.owner = username
    log("%s bound to %s" % (device.id, username))
    return {"err_code": 0}


def opens(network, password):
    """Whether the password opens the network on the air (an open one needs none; None, no network)."""
    return network is not None and (not network.get("key_type") or network.get("password") == password)


def join_network(device, ssid, password, log):
    """A device in set-up mode joins the network it sees under that name if the password is the
    network's (a plug's netif.set_stainfo, a camera's wireless.set_uplink); otherwise it stays in
    set-up mode, as a device that fails to join goes back to its own network. Whether it joined."""
    network = next((n for n in NETWORKS if n["ssid"] == ssid), None)
    if opens(network, password):
        device.network, device.setup = network, None
        log("%s joined %s" % (device.id, ssid))
        return True
    log("%s could not join %s: %s; still in set-up mode" % (
        device.id, ssid, "wrong password" if network else "no such network"))
    return False


def xml(tag, fields):
    """A SOAP reply's element holding one element per (name, value) of fields, the values escaped."""
    return "<%s>%s</%s>" % (tag, "".join("<%s>%s</%s>" % (k, escape(str(v)), k) for k, v in fields), tag)


def encode(data):
    key, out = 171, bytearray()
    for b in data:
        key ^= b
        out.append(key)
    return bytes(out)


def decode(data):
    key, out = 171, bytearray()
    for b in data:
        out.append(key ^ b)
        key = b
    return bytes(out)


class Device:
    """One device's state, from its cloud.json entry."""

    def __init__(self, entry):
        self.lock = threading.Lock()
        self.id, self.model, self.type = entry["id"], entry["model"], entry["type"]
        self.alias, self.mac, self.hw = entry["alias"], entry.get("mac", ""), entry.get("hw", "1.0")
        self.port, self.lan, self.online = entry["port"], entry.get("lan", False), entry.get("online", True)
        self.relay, self.led_off, self.since = entry.get("relay", 0), 0, time.time()
        self.children = [dict(c, state=c.get("state", 0), since=time.time()) for c in entry.get("children", [])]
        self.light = dict(entry["light"]) if "light" in entry else None
        self.presets = [dict(p) for p in entry.get("presets", [])]  # job 15: the bulb's preferred states
        self.behavior = {"soft_on": {"mode": "last_status"}, "hard_on": {"mode": "last_status"}}  # job 15: default states
        self.strip, self.effect = entry.get("strip"), {"enable": 0}  # job 15: a light strip and its lighting effect
        self.owner = entry.get("owner", "")
        self.setup, self.network = entry.get("setup"), None  # job 7: set-up mode (its own network's name)
        self.pending_bind = None  # job 7: the account a device in set-up mode binds to once joined
        self.obd_src = entry.get("obd_src")  # job 6: set up through another app ("google", "amazon")
        self.sw_ver, self.image = "1.0.0 Build 240101 Rel.000000", None  # job 7: its firmware, one downloaded
        self.rules = {m: {"enable": 1, "rules": []} for m in RULE_MODULES}  # job 22
        self.dimmer = None  # job 16: a dimmer's brightness, its parameters and its preferred states
        if "dimmer" in entry:
            self.dimmer = dict({"brightness": 100, "minThreshold": 0, "maxThreshold": 100, "bulb_type": 1,
                                "gentleOnTime": 3000, "gentleOffTime": 10000, "rampRate": 30,
                                "fadeOnTime": 1000, "fadeOffTime": 1000}, **entry["dimmer"])
            self.dimmer["preferred_state"] = [{"index": i, "brightness": b} for i, b in enumerate((100, 75, 50, 25))]
            self.dimmer["behavior"] = {"soft_on": {"mode": "last_status"}, "hard_on": {"mode": "last_status"},
                                       "long_press": {"mode": "instant_on_off"}, "double_click": {"mode": "gentle_on_off"}}
        self.smart = None  # job 16: a KS220M's smart modes (weekday routines) and whether each sensor is on
        if "smart_mode" in entry:
            self.smart = {"routines": [dict(r) for r in entry["smart_mode"]], PIR: {"enable": 1, "code_time": 60000},
                          LAS: {"enable": 1, "dark_index": 0}}

    def is_bulb(self):
        return self.light is not None

    def modules(self):
        if self.dimmer is not None:
            return ("system", DIMMER, "cnCloud", "netif") + ((SMART_MODE, PIR, LAS) if self.smart else ())
        if self.strip:
            return ("system", BULB_SERVICE, STRIP, EFFECT) + tuple(BULB_COMMON)
        return ("system", BULB_SERVICE) + tuple(BULB_COMMON) if self.is_bulb() else ("system", "emeter", "cnCloud", "netif") + RULE_MODULES

    def sysinfo(self):
        info = {"sw_ver": self.sw_ver, "hw_ver": self.hw, "model": self.model,
                "deviceId": self.id, "oemId": "OEM" + self.id[-4:], "hwId": "HW" + self.id[-4:],
                "alias": self.alias, "mac": self.mac, "rssi": -45, "active_mode": "none", "err_code": 0}
        if self.is_bulb():
            state = {k: self.light[k] for k in LIGHT_FIELDS}
            if not self.light["on_off"]:
                state = {"on_off": 0, "dft_on_state": {k: self.light[k] for k in LIGHT_FIELDS[1:]}}
            if self.strip:  # one group of all its LEDs: first, last, hue, saturation, brightness, colour temperature
                light = state.get("dft_on_state", state)
                light["groups"] = [[0, self.strip["length"] - 1] + [self.light[k] for k in ("hue", "saturation", "brightness", "color_temp")]]
                info.update(length=self.strip["length"], lighting_effect_state={
                    k: self.effect[k] for k in ("enable", "id", "name", "brightness", "custom") if k in self.effect})
            info.update(mic_type=self.type, description="Smart Wi-Fi LED Bulb", is_dimmable=1, is_color=1,
                        is_variable_color_temp=1, light_state=state, dev_state="normal",
                        preferred_state=self.presets)
            return info
        info.update(type=self.type, dev_name="Smart Wi-Fi Plug", feature="TIM", updating=0,
                    led_off=self.led_off, icon_hash="", latitude_i=0, longitude_i=0)
        if self.obd_src:
            info.update(obd_src=self.obd_src)
        if self.dimmer is not None:
            info.update(mic_type=self.type, dev_name="Wi-Fi Smart Dimmer", brightness=self.dimmer["brightness"],
                        preferred_state=self.dimmer["preferred_state"])
        if self.children:
            info.update(child_num=len(self.children), children=[
                {"id": c["id"], "state": c["state"], "alias": c["alias"],
                 "on_time": int(time.time() - c["since"]) if c["state"] else 0,
                 "next_action": {"type": -1}} for c in self.children])
        else:
            info.update(relay_state=self.relay, on_time=int(time.time() - self.since) if self.relay else 0)
        return info

    def handle(self, request):
        """Answers a command: each module of the request, each method in it, as the device does."""
        with self.lock:
            child_ids = (request.get("context") or {}).get("child_ids")
            reply = {}
            for module, methods in request.items():
                if module == "context":
                    continue
                if not isinstance(methods, dict) or module not in self.modules():
                    reply[module] = {"err_code": -1, "err_msg": "module not support"}
                    continue
                reply[module] = {m: self.method(module, m, args or {}, child_ids) for m, args in methods.items()}
            return reply

    def method(self, module, name, args, child_ids):
        module = BULB_COMMON.get(module, module)  # job 7: a bulb's cloud, soft-AP and system modules
        if module == STRIP and name == "get_all_presets":
            return {"preferred_state": [dict(p) for p in self.presets], "err_code": 0}
        if module == STRIP:  # job 15: the strip's light state and default behaviours, as a bulb's
            module, name = BULB_SERVICE, {"set_light_state": "transition_light_state"}.get(name, name)
        if module == EFFECT and name == "set_lighting_effect":
            self.effect = dict(args, enable=args.get("enable", 1))
            log("%s lighting effect %s" % (self.id, json.dumps(self.effect, sort_keys=True)))
            return {"err_code": 0}
        if module == EFFECT and name == "get_lighting_effect":
            return dict(self.effect, err_code=0)
        if (module, name) == ("system", "get_sysinfo"):
            return self.sysinfo()
        if (module, name) == ("system", "set_relay_state") and not self.is_bulb():
            state = 1 if args.get("state") else 0
            if self.children:
                for child in self.children:
                    if child_ids is None or child["id"] in child_ids or child["id"][-2:] in child_ids:
                        if child["state"] != state:
                            child["state"], child["since"] = state, time.time()
            elif self.relay != state:
                self.relay, self.since = state, time.time()
            log("%s %s relay %d" % (self.id, ",".join(child_ids or []) or "-", state))
            return {"err_code": 0}
        if (module, name) == ("system", "set_dev_alias"):
            target = [c for c in self.children if child_ids and c["id"] in child_ids]
            for item in target or [self]:
                if isinstance(item, dict):
                    item["alias"] = args.get("alias", item["alias"])
                else:
                    self.alias = args.get("alias", self.alias)
            log("%s alias %s" % (self.id, args.get("alias")))
            return {"err_code": 0}
        if (module, name) == ("system", "set_led_off") and not self.is_bulb():
            self.led_off = 1 if args.get("off") else 0
            return {"err_code": 0}
        if module == BULB_SERVICE and name == "transition_light_state":
            for key in LIGHT_FIELDS:
                if args.get(key) is not None:
                    self.light[key] = args[key]
            self.effect["enable"] = 0  # job 15: a strip set to a light state leaves its effect
            log("%s light %s" % (self.id, json.dumps(self.light, sort_keys=True)))
            return dict(self.sysinfo()["light_state"], err_code=0)
        if module == BULB_SERVICE and name == "get_light_state":
            return dict(self.sysinfo()["light_state"], err_code=0)
        if module == BULB_SERVICE and name in ("get_default_behavior", "set_default_behavior", "get_preferred_state"):
            return self.bulb_behavior(name, args)
        if module == DIMMER:
            return self.dimmer_method(name, args)
        if module in (SMART_MODE, PIR, LAS):
            return self.smart_method(module, name, args)
        if module == "emeter" and name in ("get_realtime", "get_daystat", "get_monthstat"):
            return self.emeter(name, args, child_ids)
        if (module, name) == ("cnCloud", "get_info"):
            return {"username": self.owner, "server": CLOUD, "binded": 1 if self.owner else 0,
                    "cld_connection": 1 if self.owner else 0, "err_code": 0}
        if (module, name) == ("cnCloud", "bind") and self.setup:  # job 7: no internet yet: bound once joined
            self.pending_bind = (args.get("username"), args.get("password"))
            return {"err_code": 0}
        if (module, name) == ("cnCloud", "bind"):
            return self.bind(args.get("username"), args.get("password"))
        if (module, name) == ("netif", "get_scaninfo"):
            return {"ap_list": [{k: n[k] for k in ("ssid", "key_type", "rssi")} for n in NETWORKS],
                    "wpa3_support": 0, "err_code": 0}
        if (module, name) == ("netif", "get_stainfo"):
            network = self.network or {}
            return {"ssid": network.get("ssid", ""), "rssi": network.get("rssi", 0),
                    "key_type": network.get("key_type", 0), "err_code": 0}
        if (module, name) == ("netif", "set_stainfo"):
            return self.join(args.get("ssid"), args.get("password"))
        if module in RULE_MODULES:
            return self.rule(module, name, args)
        if module == "system" and name in ("download_firmware", "get_download_state", "flash_firmware"):
            return self.firmware(name, args)
        return {"err_code": -2, "err_msg": "member not support"}

    def firmware(self, name, args):
        """job 7: a plug's firmware upgrade (SmartPlugFirmwareUpgradeAgent, v1): download_firmware
        fetches the image at the URL (the cloud's, for this model), get_download_state reports the
        download done, flash_firmware runs the image: the device then reports its version."""
        if name == "download_firmware":
            try:
                image = json.loads(urllib.request.urlopen(args.get("url"), timeout=10).read().decode("utf-8"))
            except (OSError, ValueError) as error:
                return {"err_code": -3, "err_msg": "download failed: %s" % error}
            if image.get("model") != self.model:
                return {"err_code": -4, "err_msg": "firmware not for this model"}
            self.image = image
            return {"err_code": 0}
        if name == "get_download_state":
            return {"ratio": 100 if self.image else 0, "flash_time": 1, "reboot_time": 2, "err_code": 0}
        if self.image is None:
            return {"err_code": -5, "err_msg": "no firmware downloaded"}
        self.sw_ver, self.image = self.image["sw_ver"], None
        log("%s firmware %s" % (self.id, self.sw_ver))
        return {"err_code": 0}

    def dimmer_method(self, name, args):
        """smartlife.iot.dimmer (job 16): the switch state is the relay; brightness (1-100) and the
        dimmer's times are kept as the device keeps them."""
        if name == "set_switch_state":
            state = 1 if args.get("state") else 0
            if self.relay != state:
                self.relay, self.since = state, time.time()
        elif name in ("set_brightness", "set_dimmer_transition") and args.get("brightness") is not None:
            self.dimmer["brightness"] = max(1, min(100, int(args["brightness"])))
        elif name == "get_dimmer_parameters":
            keys = ("minThreshold", "maxThreshold", "bulb_type", "gentleOnTime", "gentleOffTime", "rampRate",
                    "fadeOnTime", "fadeOffTime")
            return dict({k: self.dimmer[k] for k in keys}, err_code=0)
        elif name in DIMMER_TIMES:
            key, field = DIMMER_TIMES[name]
            self.dimmer[key] = int(args.get(field, self.dimmer[key]))
        elif name == "get_default_behavior":
            return dict(json.loads(json.dumps(self.dimmer["behavior"])), err_code=0)
        elif name in ("set_double_click_action", "set_long_press_action"):
            action = {k: args[k] for k in ("mode", "index") if args.get(k) is not None}
            self.dimmer["behavior"]["double_click" if name == "set_double_click_action" else "long_press"] = action
        elif name == "calibrate_brightness":  # job 11: the calibrated thresholds, reported by get_dimmer_parameters
            for key in ("minThreshold", "maxThreshold"):
                if args.get(key) is not None:
                    self.dimmer[key] = int(args[key])
        elif name == "test_dimmer_calibration":  # job 11: the dimming test sweeps the light and leaves its state as it was
            pass
        elif name == "set_preferred_state":
            for state in self.dimmer["preferred_state"]:
                if state["index"] == args.get("index"):
                    state["brightness"] = int(args.get("brightness", state["brightness"]))
        else:
            return {"err_code": -2, "err_msg": "member not support"}
        log("%s dimmer %s %s relay %d brightness %d" % (self.id, name, json.dumps(args, sort_keys=True), self.relay,
                                                      self.dimmer["brightness"]))
        return {"err_code": 0}

    def smart_method(self, module, name, args):
        """job 16: the KS220M's smart modes as TPSmartPlugV2 sends them (weekday routines, each by its id)
        and its motion (PIR) and ambient light (LAS) sensors' configuration, each on or off."""
        routines = self.smart["routines"]
        fields = {k: args[k] for k in ("name", "en", "wday", "array") if k in args}
        known = [r for r in routines if r["id"] == args.get("id")]
        if name == "get_weekday_routine":
            return {"array": json.loads(json.dumps(routines)), "err_code": 0}
        if name == "get_config" and module == PIR:
            return dict(self.smart[PIR], err_code=0)
        if name == "get_config":
            return {"devs": [dict(self.smart[LAS], hw_id=0)], "ver": "1.0", "err_code": 0}
        if name == "set_enable":
            self.smart[module]["enable"] = 1 if args.get("enable") else 0
        elif name == "add_weekday_routine":
            self.smart["next"] = self.smart.get("next", len(routines)) + 1
            routines.append(dict(fields, id="SMARTMODE%02d" % self.smart["next"]))
        elif name in ("edit_weekday_routine", "delete_weekday_routine") and not known:
            return {"err_code": -13, "err_msg": "entry not exist"}
        elif name == "edit_weekday_routine":
            known[0].update(fields)
        elif name == "delete_weekday_routine":
            routines.remove(known[0])
        else:
            return {"err_code": -2, "err_msg": "member not support"}
        log("%s %s %s %s" % (self.id, module, name, json.dumps(args, sort_keys=True)))
        return dict({"id": routines[-1]["id"]} if name == "add_weekday_routine" else {}, err_code=0)

    def bulb_behavior(self, name, args):
        """The bulb's presets and default states (job 15): soft_on is its state when turned on from the
        app, hard_on when powered on, each a mode and, for "customize_preset", the preset's index; the
        default reads back with that preset's light values."""
        if name == "get_preferred_state":
            return {"states": [dict(p) for p in self.presets], "err_code": 0}
        if name == "set_default_behavior":
            for key in ("soft_on", "hard_on"):
                if args.get(key):
                    self.behavior[key] = {k: args[key][k] for k in ("mode", "index") if args[key].get(k) is not None}
            log("%s default behavior %s" % (self.id, json.dumps(self.behavior, sort_keys=True)))
            return {"err_code": 0}
        reply = {}
        for key, state in self.behavior.items():
            preset = next((p for p in self.presets if p.get("index") == state.get("index")), {})
            reply[key] = dict(preset, **state) if state["mode"] == "customize_preset" else dict(state)
        return dict(reply, err_code=0)

    def bind(self, username, password):
        """cnCloud.bind (job 6): the device binds itself to the account on the cloud stand-in."""
        return bind_on_cloud(self, username, password, log)

    def join(self, ssid, password):
        """netif.set_stainfo (job 7): the device answers at once, then joins the network (join_network below);
        bound once it has joined if the app asked for that before."""
        if join_network(self, ssid, password, log) and self.pending_bind:
            self.bind(*self.pending_bind)
        return {"err_code": 0}

    # job 22: the rules of TPSmartPlugCommand's Schedule, CountDown and AntiTheft, as the app sends
    # them; get_rules pages by start_index and page_size when asked (TPSmartPlug asks for pages of
    # four and reads "sum"), a countdown that is on reports the seconds left of its delay.
    def rule(self, module, name, args):
        held = self.rules[module]
        fields = {k: v for k, v in args.items() if k not in ("err_code", "err_msg", "conflict_id")}
        if name == "get_rules":
            rules = [self.remain(r) if module == "count_down" else dict(r) for r in held["rules"]]
            start = args.get("start_index") or 0
            page = rules[start:start + args["page_size"]] if args.get("page_size") else rules
            return {"rule_list": [{k: v for k, v in r.items() if k != "since"} for r in page],
                    "enable": held["enable"], "version": 2, "sum": len(rules), "err_code": 0}
        if name == "add_rule":
            held["next"] = held.get("next", 0) + 1
            fields["id"] = "%s%04d" % (module.upper().replace("_", ""), held["next"])
            held["rules"].append(dict(fields, since=time.time()))
            log("%s %s add %s" % (self.id, module, json.dumps(fields, sort_keys=True)))
            return {"id": fields["id"], "err_code": 0}
        known = [r for r in held["rules"] if r["id"] == args.get("id")]
        if name == "edit_rule" and known:
            known[0].clear()
            known[0].update(fields, since=time.time())
            log("%s %s edit %s" % (self.id, module, json.dumps(fields, sort_keys=True)))
            return {"err_code": 0}
        if name == "delete_rule" and known:
            held["rules"].remove(known[0])
            log("%s %s delete %s" % (self.id, module, args.get("id")))
            return {"err_code": 0}
        if name in ("edit_rule", "delete_rule"):
            return {"err_code": -13, "err_msg": "entry not exist"}
        if name == "delete_all_rules":
            held["rules"] = []
            log("%s %s delete all" % (self.id, module))
            return {"err_code": 0}
        if name == "set_overall_enable":
            held["enable"] = 1 if args.get("enable") else 0
            return {"err_code": 0}
        return {"err_code": -2, "err_msg": "member not support"}

    @staticmethod
    def remain(rule):
        left = rule.get("delay", 0) - int(time.time() - rule["since"]) if rule.get("enable") else rule.get("delay", 0)
        return dict(rule, remain=max(left, 0))

    def answer(self, data):
        try:
            request = json.loads(decode(data).decode("utf-8"))
        except ValueError:
            return None
        return encode(json.dumps(self.handle(request)).encode("utf-8"))

    # job 14, energy: the plugs' emeter (TPSmartPlugCommand.EMeter; TPSmartPlug reads its readings
    # in W, V, A and kWh, TPSmartPlugV2, the strip's, in mW, mV, mA and Wh: both are given): an
    # outlet or plug that is on draws LOAD_W, and today's energy is counted from its on-time; a strip
    # without child_ids sums its outlets.
    def emeter(self, name, args, child_ids):
        if self.children:
            relays = [(c["state"], c["since"]) for c in self.children
                      if child_ids is None or c["id"] in child_ids or c["id"][-2:] in child_ids]
        else:
            relays = [(self.relay, self.since)]
        power = sum(LOAD_W for state, _ in relays if state)
        energy = sum(LOAD_W * (time.time() - since) / 3600000.0 for state, since in relays if state)
        today = time.localtime()
        if name == "get_realtime":
            return {"power": power, "voltage": VOLTAGE, "current": power / VOLTAGE, "total": energy,
                    "power_mw": int(power * 1000), "voltage_mv": int(VOLTAGE * 1000),
                    "current_ma": int(power / VOLTAGE * 1000), "total_wh": int(energy * 1000), "err_code": 0}
        if name == "get_daystat":
            days = [{"year": today.tm_year, "month": today.tm_mon, "day": today.tm_mday, "energy": energy,
                     "energy_wh": int(energy * 1000)}]
            same = (args.get("year"), args.get("month")) == (today.tm_year, today.tm_mon)
            return {"day_list": days if same else [], "err_code": 0}
        months = [{"year": today.tm_year, "month": today.tm_mon, "energy": energy, "energy_wh": int(energy * 1000)}]
        return {"month_list": months if args.get("year") == today.tm_year else [], "err_code": 0}


class Hub(Device):
    """A camera hub (job 18): its siren and its alert sounds, kept as KasaHubCommand sets them."""
    MODULES = ("system", "smartlife.hub.device", "smartlife.hub.siren", "smartlife.hub.audio", "smartlife.hub.system",
               "smartlife.hub.cloud")
    FILES = [("1", "TV Comedy", 10), ("2", "Get Out", 10), ("3", "Dog bark", 10)]

    def __init__(self, entry):
        super().__init__(entry)
        self.siren = {"enable": True, "volume": 3, "duration": 30}
        self.siren_since = None  # when the siren was turned on
        self.audio = {"enable": True, "volume": 3, "id_default": "1"}
        self.sound, self.sound_since = None, None  # the alert sound playing, and since when

    def modules(self):
        return self.MODULES

    def sysinfo(self):
        return {"system": {"deviceId": self.id, "alias": self.alias, "dev_name": "Camera Hub",
                           "model": self.model, "type": self.type, "oemId": "OEM" + self.id[-4:],
                           "hwId": "HW" + self.id[-4:], "hw_ver": self.hw, "sw_ver": "1.0.0 Build 240101 Rel.000000",
                           "mac": self.mac, "rssi": -45, "bind_status": bool(self.owner), "account_id": self.owner,
                           "child_num": 0, "updating": False, "status": "new" if self.setup else "configured", "online": True,
                           "system_time": int(time.time())}, "err_code": 0}

    def left(self, since, length):
        left = length - int(time.time() - since) if since is not None else 0
        return max(left, 0)

    def method(self, module, name, args, child_ids):
        if (module, name) == ("system", "get_sysinfo"):
            return self.sysinfo()
        if (module, name) == ("smartlife.hub.device", "get_sysinfo"):
            return {"system": [], "err_code": 0}
        if (module, name) == ("smartlife.hub.system", "set_onboarding_status"):
            self.setup = None if args.get("value") == "done" else self.setup  # job 9: set up
            log("%s onboarding status %s" % (self.id, args.get("value")))
            return {"err_code": 0}
        if (module, name) == ("smartlife.hub.cloud", "set_bind"):
            return self.bind(args.get("username"), args.get("password"))
        if (module, name) == ("smartlife.hub.system", "set_alias"):
            self.alias = args.get("value", self.alias)
            log("%s alias %s" % (self.id, self.alias))
            return {"err_code": 0}
        if module == "smartlife.hub.siren":
            if name == "get_state":
                left = self.left(self.siren_since, self.siren["duration"])
                return {"value": "on" if left else "off", "time_left": left, "err_code": 0}
            if name == "set_state":
                self.siren_since = time.time() if args.get("value") == "on" else None
                log("%s siren %s" % (self.id, args.get("value")))
                return {"err_code": 0}
            if name == "get_config":
                return dict(self.siren, err_code=0)
            if name == "set_config":
                self.siren.update({k: args[k] for k in ("enable", "volume", "duration") if args.get(k) is not None})
                log("%s siren config %s" % (self.id, json.dumps(self.siren, sort_keys=True)))
                return {"err_code": 0}
        if module == "smartlife.hub.audio":
            files = {i: (n, length) for i, n, length in self.FILES}
            if name == "get_config":
                return dict(self.audio, err_code=0)
            if name == "get_audio_files":
                return {"max_files": len(files), "files": [{"id": i, "name": n, "type": "builtin", "length": length,
                                                            "state": "ready"} for i, n, length in self.FILES],
                        "err_code": 0}
            if name == "get_state":
                sound = self.sound if self.sound in files else self.audio["id_default"]
                left = self.left(self.sound_since, files[sound][1])
                return {"id": sound, "name": files[sound][0], "type": "builtin", "length": files[sound][1],
                        "value": "on" if left else "off", "volume": self.audio["volume"], "time_left": left,
                        "err_code": 0}
            if name == "set_state":
                if args.get("id") is not None and args["id"] not in files:
                    return {"err_code": -3, "err_msg": "no such audio file"}
                self.sound = args.get("id", self.sound)
                self.sound_since = time.time() if args.get("value") == "on" else None
                log("%s sound %s %s" % (self.id, self.sound, args.get("value")))
                return {"err_code": 0}
        return {"err_code": -2, "err_msg": "member not support"}


class RangeExtender(Device):
    """A range extender with a plug (job 12): its networks on both bands (the uplink is a network of
    cloud.json's "wifi", heard at its own "rssi", the downlinks its own), the clients on them, its access
    control settings (cloud.json's "acl") and lists (rules added and deleted), its LED and its plug's relay."""
    WIRELESS, PLUG = "smartlife.iot.brivalor.wireless", "smartlife.iot.smartplug.plug"
    ACL = "smartlife.iot.brivalor.accessControl"
    MODULES = ("system", WIRELESS, PLUG, ACL, "smartlife.common.led", "smartlife.common.system",
               "smartlife.common.cloud", "smartlife.common.dateTime")
    BANDS = ("2G", "5G")

    def __init__(self, entry):
        super().__init__(entry)
        extender = entry["extender"]
        self.uplink = next(n for n in NETWORKS if n["ssid"] == extender["uplink"])
        self.rssi = extender.get("rssi", self.uplink["rssi"])  # its own signal from the uplink
        self.acl = {"enable": False, "mode": "black_list", "black_list": [], "white_list": []}
        self.acl.update(extender.get("acl", {}))
        self.downlink = {band: {"ssid": ssid, "enable": True, "ssid_hidden": False}
                         for band, ssid in extender["downlink"].items()}
        self.clients = [dict(c, since=time.time()) for c in extender.get("clients", [])]
        self.led = extender.get("led", "ON")
        self.started = time.time()
        self.admin_password = extender.get("password")  # job 6: the admin password its own HTTPS endpoint asks

    def modules(self):
        return self.MODULES

    def band_mac(self, band):
        return self.mac[:-2] + ("%02X" % (int(self.mac[-2:], 16) + (1 if band == "2G" else 2)))

    def band_clients(self, band):
        return [c for c in self.clients if c["network_type"] == band and self.downlink[band]["enable"]]

    def sysinfo(self):
        wireless = {"led_status": self.led}
        for band in self.BANDS:
            key = "w2g_" if band == "2G" else "w5g_"
            wireless.update({key + "uplink_enabled": True, key + "uplink_connected": True,
                             key + "uplink_time": str(int(time.time() - self.started)), key + "mac": self.band_mac(band),
                             key + "downlink_enabled": self.downlink[band]["enable"],
                             key + "rssi": self.rssi, key + "client_count": len(self.band_clients(band))})
        return {"system": {"type": self.type, "model": self.model, "deviceId": self.id, "hwId": "HW" + self.id[-4:],
                           "oemId": "OEM" + self.id[-4:], "alias": self.alias, "sw_ver": "1.0.0 Build 240101 Rel.000000",
                           "hw_ver": self.hw, "dev_name": "Wi-Fi Range Extender with Smart Plug",
                           "system_time": int(time.time()), "updating": False, "ethernet_mac": self.mac,
                           "led_status": self.led, "latitude": 0, "longitude": 0},
                "brivalor.wireless": wireless,
                "plug": {"feature": "TIM", "on_time": int(time.time() - self.since) if self.relay else 0,
                         "relay_status": "ON" if self.relay else "OFF"}, "err_code": 0}

    def method(self, module, name, args, child_ids):
        if (module, name) == ("system", "get_sysinfo"):
            return self.sysinfo()
        if module == self.WIRELESS:
            return self.wireless(name, args)
        if (module, name) == (self.ACL, "get_acl_setting"):
            return {"enable": self.acl["enable"], "mode": self.acl["mode"], "max_rules": 32, "err_code": 0}
        if (module, name) == (self.ACL, "get_acl_list"):
            return {"black_list": self.acl["black_list"], "white_list": self.acl["white_list"], "reserved_list": [],
                    "err_code": 0}
        if (module, name) in ((self.ACL, "add_acl_rule"), (self.ACL, "del_acl_rule")):
            rules = self.acl.get(args.get("type"))
            if rules is None:
                return {"err_code": -3, "err_msg": "invalid argument"}
            rules[:] = [r for r in rules if r["mac_addr"] != args.get("mac_addr")]
            if name == "add_acl_rule":
                rules.append({"mac_addr": args.get("mac_addr"), "name": args.get("name", "")})
            log("%s acl %s %s %s" % (self.id, args.get("type"), "+" if name == "add_acl_rule" else "-", args.get("mac_addr")))
            return {"err_code": 0}
        if (module, name) == ("smartlife.common.led", "get_status"):
            return {"enable": self.led, "err_code": 0}
        if (module, name) == ("smartlife.common.led", "set_status"):
            self.led = "ON" if args.get("enable") == "ON" else "OFF"
            log("%s led %s" % (self.id, self.led))
            return {"err_code": 0}
        if (module, name) == ("smartlife.common.system", "set_dev_alias"):
            self.alias = args.get("alias", self.alias)
            log("%s alias %s" % (self.id, self.alias))
            return {"err_code": 0}
        if (module, name) == ("smartlife.common.cloud", "get_info"):
            return {"username": self.owner, "binded": 1 if self.owner else 0, "cld_connection": 1 if self.owner else 0,
                    "err_code": 0}
        if (module, name) == ("smartlife.common.dateTime", "get_time"):
            return {"epoch_sec": int(time.time()), "err_code": 0}
        if (module, name) == ("smartlife.common.dateTime", "get_timezone"):
            return {"area": "UTC", "timezone": "UTC+00:00", "err_code": 0}
        if (module, name) == (self.PLUG, "set_status"):
            state = 1 if args.get("enable") == "ON" else 0
            if self.relay != state:
                self.relay, self.since = state, time.time()
            log("%s relay %d" % (self.id, state))
            return {"err_code": 0}
        if (module, name) == (self.PLUG, "get_next_action"):
            return {"type": -1, "err_code": 0}
        if (module, name) == (self.PLUG, "get_day_stat"):
            today = time.localtime()
            minutes = int(time.time() - self.since) // 60 if self.relay else 0
            same = (args.get("year"), args.get("month")) == (today.tm_year, today.tm_mon)
            return {"day_list": [{"year": today.tm_year, "month": today.tm_mon, "day": today.tm_mday,
                                  "time_min": minutes}] if same else [], "err_code": 0}
        return {"err_code": -2, "err_msg": "member not support"}

    def wireless(self, name, args):
        if name == "get_uplink":
            return {"uplink_info": [{"band": band, "ssid": self.uplink["ssid"], "enable": True, "connected": True,
                                     "rssi": self.rssi, "wpa_mode": "WPA2_PSK", "encryption": "AES"}
                                    for band in self.BANDS], "err_code": 0}
        if name == "get_uplink_rssi":
            bands = self.BANDS if args.get("band") in (None, "BOTH") else [args["band"]]
            return {"rssi_info": [{"band": band, "rssi": self.rssi, "connected": True} for band in bands],
                    "err_code": 0}
        if name == "get_downlink":
            return {"downlink_info": [dict(self.downlink[band], band=band, channel="6" if band == "2G" else "36")
                                      for band in self.BANDS], "err_code": 0}
        if name == "set_downlink":
            bands = self.BANDS if args.get("band") in (None, "BOTH") else [args["band"]]
            for band in bands:
                self.downlink[band].update({k: args[k] for k in ("enable", "ssid", "ssid_hidden") if args.get(k) is not None})
            log("%s downlink %s" % (self.id, json.dumps(self.downlink, sort_keys=True)))
            return {"err_code": 0}
        if name == "get_client_list":
            return {"client_info": [dict({k: v for k, v in c.items() if k != "since"},
                                         conn_time=int(time.time() - c["since"]))
                                    for band in self.BANDS for c in self.band_clients(band)], "err_code": 0}
        return {"err_code": -2, "err_msg": "member not support"}


class Router:
    """A smart router's state (job 12), from its cloud.json entry's "router"."""

    def __init__(self, entry):
        self.lock = threading.Lock()
        self.id, self.model, self.alias = entry["id"], entry["model"], entry["alias"]
        self.type, self.mac, self.hw, self.since = entry["type"], entry.get("mac", ""), entry.get("hw", "1.0"), time.time()
        self.port, self.online, self.lan, self.setup = entry["port"], entry.get("online", True), False, None
        state = entry.get("router", {})
        self.internet = state.get("internet", "CONNECTED")
        self.guest = [dict(g) for g in state.get("guest", [])]
        self.clients = [dict(c) for c in state.get("clients", [])]
        self.wan = dict(state.get("wan", {"wan_type": "DHCP", "ip_mode": "DHCP"}))
        self.mac_clone = {"mac_clone_type": "DEFAULT"}
        self.speed = None  # the last speed test: its status (-1 while it runs), latency and rates

    def answer(self, envelope):
        """The reply envelope to a request envelope: (HTTP status, text)."""
        return self.dispatch(self, self.id, envelope, self.fields, self.reply)

    @staticmethod
    def dispatch(device, name, envelope, read, reply):
        """The SOAP dispatch of the router and the plain extender: the Body's request element names the device's
        soap_<action>, which gets the fields read(request) takes from it; reply(action, namespace, content) is
        the answer's envelope. (HTTP status, text)"""
        body = ElementTree.fromstring(envelope).find("{*}Body")
        request = body[0] if body is not None and len(body) else None
        if request is None:
            return 500, Router.fault("no request")
        namespace, _, action = request.tag.rpartition("}")
        with device.lock:
            handler = getattr(device, "soap_" + action, None)
            if handler is None:
                log("%s: unknown action %s" % (name, action))
                return 500, Router.fault("action not supported: " + action)
            content = handler(read(request))
        return 200, reply(action, namespace, content)

    @staticmethod
    def fields(request):
        fields = {child.tag.rpartition("}")[2]: (child.text or "") for child in request}
        fields["mac_addrs"] = [e.text for e in request.iter() if e.tag.rpartition("}")[2] == "mac_addr"]
        fields["WanConfig"] = {c.tag.rpartition("}")[2]: (c.text or "") for w in request if w.tag.endswith("WanConfig") for c in w}
        return fields

    @staticmethod
    def reply(action, namespace, content):
        reply = "<%sResponse%s><%sResult>OK</%sResult>%s</%sResponse>" % (
            action, ' xmlns="%s"' % namespace[1:] if namespace else "", action, action, content, action)
        return ('<?xml version="1.0" encoding="utf-8"?><Envelope xmlns="http://schemas.xmlsoap.org/soap/envelope/">'
                "<Body>%s</Body></Envelope>" % reply)

    @staticmethod
    def fault(text):
        return ('<?xml version="1.0" encoding="utf-8"?><Envelope xmlns="http://schemas.xmlsoap.org/soap/envelope/">'
                "<Body><Fault><faultcode>Client</faultcode><faultstring>%s</faultstring></Fault></Body></Envelope>"
                % escape(text))

    def soap_get_system_info(self, fields):
        guest = {g["band"]: g["enabled"] for g in self.guest}
        connected = [c for c in self.clients if not c.get("blocked")]
        count = lambda prefix: len([c for c in connected if c.get("connection", "WIRELESS_2G").startswith(prefix)])
        info = (("alias", self.alias), ("dev_name", "Smart Router"), ("deviceId", self.id),
                ("guest_clients", count("GUEST_WIRELESS")), ("hwId", "HW" + self.id[-4:]), ("hw_ver", self.hw),
                ("lan_ip_addr", "127.0.0.1"), ("lan_mac", self.mac), ("model", self.model), ("oemId", "OEM" + self.id[-4:]),
                ("sw_ver", "1.0.0 Build 240101 Rel.000000"), ("system_uptime", int(time.time() - self.since)),
                ("type", self.type), ("w2g_enable", "true"), ("w2g_guest_enable", str(guest.get("2G", False)).lower()),
                ("w5g_enable", "true"), ("w5g_guest_enable", str(guest.get("5G", False)).lower()),
                ("wan_connection_status", self.internet), ("wan_connection_type", self.wan.get("wan_type", "DHCP")),
                ("wired_clients", count("WIRED")), ("wireless_clients", count("WIRELESS")))
        return xml("RouterSystemInfo", info)

    def soap_get_wan_connectivity(self, fields):
        return "<SolleNor>%s</SolleNor>" % self.internet

    def soap_get_guest_wireless_config(self, fields):
        return "<GuestWlanConfig>%s</GuestWlanConfig>" % "".join(
            "<WlanInterface><enabled>%s</enabled><password_change_frequency>%s</password_change_frequency>"
            "<security_type>WPA2_PSK</security_type><ssid>%s</ssid><wireless_band>%s</wireless_band>"
            "<WpaInfo><encryption>AES</encryption><password>%s</password></WpaInfo></WlanInterface>"
            % ("true" if g["enabled"] else "false", g.get("frequency", "NEVER"), escape(g["ssid"]), g["band"],
               escape(g["password"])) for g in self.guest)

    def switch_guest(self, fields, enabled):
        for g in self.guest:
            if g["band"] == fields.get("wireless_band"):
                g["enabled"] = enabled
                log("%s guest %s %s" % (self.id, g["band"], "on" if enabled else "off"))
        return ""

    def soap_enable_guest_wireless(self, fields):
        return self.switch_guest(fields, True)

    def soap_disable_guest_wireless(self, fields):
        return self.switch_guest(fields, False)

    def soap_set_guest_wireless_dual(self, fields):
        for g in self.guest:
            band = "w2g" if g["band"] == "2G" else "w5g"
            g["enabled"] = fields.get(band + "_enable", str(g["enabled"]).lower()) == "true"
            g["ssid"] = fields.get(band + "_ssid") or g["ssid"]
            g["password"] = fields.get("password") or g["password"]
            g["frequency"] = fields.get("password_change_frequency") or g.get("frequency", "NEVER")
        log("%s guest networks set" % self.id)
        return "<password>%s</password>" % escape(self.guest[0]["password"] if self.guest else "")

    def client_list(self, clients):
        return "<ClientList>%s</ClientList><num_clients>%d</num_clients>" % ("".join(
            "<ClientInfo><connection_type>%s</connection_type><hostname>%s</hostname><ip_addr>%s</ip_addr>"
            "<is_paused>%s</is_paused><mac_addr>%s</mac_addr>%s<pause_remaining_seconds>%d</pause_remaining_seconds></ClientInfo>"
            % (c.get("connection", "WIRELESS_2G"), escape(c["hostname"]), c["ip"], str(self.paused(c) > 0).lower(), c["mac"],
               "<nickname>%s</nickname>" % escape(c["nickname"]) if c.get("nickname") else "", self.paused(c))
            for c in clients), len(clients))

    @staticmethod
    def paused(client):
        """The seconds left of a client's pause (0: not paused)."""
        return max(0, int(client.get("paused_until", 0) - time.time()))

    def soap_get_client_list(self, fields):
        mode = fields.get("connection_mode")
        shown = [c for c in self.clients if not c.get("blocked")
                 and c.get("connection", "WIRELESS_2G").startswith(mode or "")]
        return self.client_list(shown)

    def soap_get_blocked_client_count(self, fields):
        return "<num_clients>%d</num_clients>" % len([c for c in self.clients if c.get("blocked")])

    def soap_get_blocked_client_list(self, fields):
        return self.client_list([c for c in self.clients if c.get("blocked")])

    def mark(self, fields, key, value):
        for c in self.clients:
            if c["mac"] in fields["mac_addrs"]:
                c[key] = value
                log("%s client %s %s %s" % (self.id, c["mac"], key, value))
        return ""

    def soap_block_client_mac(self, fields):
        return self.mark(fields, "blocked", True)

    def soap_unblock_client_mac(self, fields):
        return self.mark(fields, "blocked", False)

    def soap_pause_internet_access(self, fields):
        return self.mark(fields, "paused_until", time.time() + 60 * int(fields.get("minutes") or 0))

    def soap_resume_internet_access(self, fields):
        return self.mark(fields, "paused_until", 0)

    def soap_set_nickname(self, fields):
        if any(c.get("nickname") == fields.get("nickname") and c["mac"] != fields.get("mac_addr") for c in self.clients):
            return "<status>-8</status>"  # the name is another client's already
        return self.mark(fields, "nickname", fields.get("nickname"))

    def soap_set_wan_config(self, fields):
        """Keeps the WAN settings as sent (wan_type, ip_mode, addresses, server, credentials); get_system_info
        reports the type."""
        self.wan = fields["WanConfig"]
        log("%s WAN %s" % (self.id, " ".join("%s=%s" % (k, v) for k, v in sorted(self.wan.items()) if k != "password")))
        return ""

    def soap_get_wan_config(self, fields):
        return xml("WanConfig", sorted({**self.wan, **self.mac_clone}.items()))

    def soap_wan_mac_clone(self, fields):
        self.mac_clone = {k: fields[k] for k in ("mac_clone_type", "custom_mac") if fields.get(k)}
        log("%s WAN MAC clone %s" % (self.id, self.mac_clone))
        return ""

    def soap_start_internet_speed_test(self, fields):
        """Starts a speed test; with no internet to reach, it measures a loopback connection of its own. With its
        WAN unplugged it can't: the test fails (status 1)."""
        if self.internet != "CONNECTED":
            self.speed = {"status": 1}
            log("%s speed test failed: internet %s" % (self.id, self.internet))
        elif self.speed is None or self.speed["status"] != -1:
            self.speed = {"status": -1}
            threading.Thread(target=self.speed_test, daemon=True).start()
        return ""

    def speed_test(self):
        """Times a one-byte round trip (the latency, ms) and a block of bytes each way (the download and upload
        rates, kbps) between this router and a far end it serves on a loopback port, and keeps the result."""
        block = os.urandom(4 << 20)
        server = socket.create_server(("127.0.0.1", 0))

        def far_end():
            conn, _ = server.accept()
            with conn:
                conn.recv(1)
                conn.sendall(b"p")
                conn.sendall(block)
                got = 0
                while got < len(block):
                    got += len(conn.recv(65536))
                conn.sendall(b"k")

        threading.Thread(target=far_end, daemon=True).start()
        try:
            with socket.create_connection(server.getsockname(), timeout=30) as conn:
                start = time.perf_counter()
                conn.sendall(b"p")
                conn.recv(1)
                latency = time.perf_counter() - start
                start, got = time.perf_counter(), 0
                while got < len(block):
                    got += len(conn.recv(65536))
                download = time.perf_counter() - start
                start = time.perf_counter()
                conn.sendall(block)
                conn.recv(1)
                upload = time.perf_counter() - start
            kbps = lambda seconds: int(len(block) * 8 / 1000 / max(seconds, 1e-6))
            result = {"status": 0, "latency": round(latency * 1000), "download_speed": kbps(download),
                      "upload_speed": kbps(upload)}
        except OSError as e:
            log("%s speed test failed: %s" % (self.id, e))
            result = {"status": 1}
        finally:
            server.close()
        with self.lock:
            self.speed = result
        if result["status"] == 0:
            log("%s speed test latency %d ms download %d kbps upload %d kbps"
                % (self.id, result["latency"], result["download_speed"], result["upload_speed"]))

    def soap_unplug_wan(self, fields):
        """A test's own action, not the router's: its WAN cable pulled (plug_wan puts it back), as get_system_info
        and the speed test then find it."""
        self.internet = "UNPLUGGED"
        return ""

    def soap_plug_wan(self, fields):
        self.internet = "CONNECTED"
        return ""

    def soap_get_internet_speed(self, fields):
        """The last speed test (status 1, failed, before any)."""
        return "".join("<%s>%s</%s>" % (k, v, k) for k, v in (self.speed or {"status": 1}).items())


class PlainExtender:
    """A plain range extender (job 12, cloud.json "extenders"): found by the LAN's mDNS discovery as
    com.midetec.brivalor.discovery.REDiscoveryAgent asks (the 4 bytes of TPDiscoveryUtils.getRELocalSendData
    to port 5353; the answer is plain JSON with the keys TPDiscoveryUtils.toREDeviceContext and RE350K read),
    then reached over SOAP on HTTPS :10443 (POST /services/device_manager/, Basic authorization admin and its
    password), as DeviceManagerService sends it through ksoap2; the reply elements are the ones BrivaLorManager
    reads. It keeps its name, uplink, extended networks per band (on/off, SSID, passphrase), clients, block list
    and LED, and its login (cloud.json's "password", else the default admin a fresh one has), time zone and
    access control, which the quick set-up sets."""

    MAGIC = bytes([0x0a, 0xba, 0x10, 0x00])

    def __init__(self, entry):
        self.lock = threading.Lock()
        self.alias, self.model, self.password = entry["alias"], entry["model"], entry.get("password", "admin")
        self.firmware, self.mac, self.since = entry.get("firmware", "1.0.0 Build 240101"), entry["mac"], time.time()
        self.uplink = dict(entry["uplink"])
        self.downlinks = [dict(d) for d in entry["downlinks"]]
        self.clients = [dict(c) for c in entry.get("clients", [])]
        self.led = True
        self.timezone, self.access_control = "UTC", True
        self.uplink_on = {"2G": True, "5G": True}  # its uplink per band, which the quick set-up may turn off
        self.scanned = set()  # the bands its uplink scan has heard (the other band's set-up)

    def band_mac(self, band):
        return self.mac[:-1] + ("1" if band == "2G" else "2")

    def connected(self, band):
        return [c for c in self.clients if c["band"] == band and not c.get("blocked")]

    def discovery(self):
        info = {"Device Type": "IOT.BRIVALOR", "Model": self.model, "Firmware Version": self.firmware,
                "Hardware Version": "1.0", "Device Name": self.alias, "Ethernet Mac": self.mac,
                "W2.4G Mac": self.band_mac("2G"), "W5G Mac": self.band_mac("5G")}
        for d in self.downlinks:
            b = d["band"].lower()
            info.update({"W%s_uplink_enabled" % b: 1, "W%s_downlink_enabled" % b: 1 if d["enable"] else 0,
                         "W%s_uplink_connected" % b: self.uplink_connected(d["band"]),
                         "W%s_client_count" % b: len(self.connected(d["band"])),
                         "W%s_uplink_time" % b: int(time.time() - self.since)})
        return json.dumps(info).encode("utf-8")

    def answer(self, envelope, authorization):
        """(HTTP status, reply envelope) for a request envelope and its Authorization header."""
        if authorization != "Basic " + base64.urlsafe_b64encode(("admin:" + self.password).encode()).decode():
            return 401, Router.fault("unauthorized")
        return Router.dispatch(self, self.alias, envelope,
                               lambda request: {e.tag.rpartition("}")[2]: (e.text or "") for e in request.iter()},
                               lambda action, namespace, content: (
                                   '<?xml version="1.0" encoding="utf-8"?><soap:Envelope xmlns:soap="http://schemas.xmlsoap.org/soap/envelope/">'
                                   "<soap:Body><%sResponse><%sResult>OK</%sResult>%s</%sResponse></soap:Body></soap:Envelope>"
                                   % (action, action, action, content, action)))

    def device_info(self):
        return xml("RouterDeviceInfo", (
            ("model", self.model), ("firmware_ver", self.firmware), ("hardware_ver", "1.0"), ("region", "US"),
            ("timezone", self.timezone), ("sys_uptime", int(time.time() - self.since)), ("sys_time", int(time.time())),
            ("eth_macaddr", self.mac), ("w2g_macaddr", self.band_mac("2G")), ("w5g_macaddr", self.band_mac("5G")),
            ("w2g_uplink_time", 0), ("w5g_uplink_time", 0),
            ("w2g_uplink_connected", str(self.uplink_connected("2G")).lower()),
            ("w5g_uplink_connected", str(self.uplink_connected("5G")).lower()), ("device_type", "IOT.BRIVALOR")))

    def action_status(self):
        return "<ActionStatus><code>0</code></ActionStatus>"

    def soap_login(self, fields):
        return self.device_info()

    def soap_logout(self, fields):
        return ""

    def soap_get_device_name(self, fields):
        return "<DeviceName>%s</DeviceName>" % escape(self.alias)

    def soap_get_device_info(self, fields):
        return self.device_info() + "<RouterLedStatus>%s</RouterLedStatus>" % ("ON" if self.led else "OFF")

    def soap_get_uplink_info(self, fields):
        """Its uplink per band; a band that has not joined it names no network."""
        return "<UplinkList>%s</UplinkList>" % "".join(xml("UplinkInfo", (
            ("band", band), ("ssid", self.uplink["ssid"] if self.uplink_on[band] else ""),
            ("connected", str(self.uplink_connected(band)).lower()), ("wpa_mode", "WPA2"), ("encryption", "AES"),
            ("passphrase", self.uplink["passphrase"] if self.uplink_on[band] else ""), ("mac_address", self.band_mac(band)),
            ("bssid", self.uplink["bssid"]), ("channel", 6), ("channel_status", "AUTO"), ("rssi", self.uplink["rssi"]),
            ("enable", "true" if self.uplink_on[band] else "false"), ("uplink_speed", self.uplink.get("speed", 300))))
            for band in ("2G", "5G"))

    def soap_get_uplink_rssi_all(self, fields):
        return "<Rssi2G>%d</Rssi2G><Rssi5G>%d</Rssi5G>" % (self.uplink["rssi"], self.uplink["rssi"])

    def soap_get_uplink_rssi(self, fields):
        return "<Rssi>%d</Rssi>" % self.uplink["rssi"]

    def soap_get_downlink_info(self, fields):
        return "<DownlinkList>%s</DownlinkList>" % "".join(xml("DownlinkInfo", (
            ("band", d["band"]), ("ssid", d["ssid"]), ("bssid", self.band_mac(d["band"])), ("wpa_mode", "WPA2"),
            ("encryption", "AES"), ("passphrase", d["passphrase"]), ("channel", 6), ("channel_status", "AUTO"),
            ("enable", "true" if d["enable"] else "false"))) for d in self.downlinks)

    def soap_get_client_list(self, fields):
        shown = [c for d in self.downlinks if d["enable"] for c in self.connected(d["band"])]
        return "<ClientList>%s</ClientList>" % "".join(xml("ClientInfo", (
            ("network_type", c["band"]), ("ip_address", c["ip"]), ("mac_address", c["mac"]),
            ("hostname", c["hostname"]), ("conn_time", c.get("conn_time", 600)), ("link_speed", c.get("speed", 144))))
            for c in shown)

    def soap_get_access_control_setting(self, fields):
        return "<EnableAccessControl>%s</EnableAccessControl><EnableBlackList>true</EnableBlackList>" % (
            "true" if self.access_control else "false")

    def soap_get_access_control_list(self, fields):
        return "<Blacklist>%s</Blacklist>" % "".join(xml("AccessCtlInfo", (
            ("mac_address", c["mac"]), ("name", c["hostname"]))) for c in self.clients if c.get("blocked"))

    def soap_set_downlink_onoff(self, fields):
        for d in self.downlinks:
            if d["band"] == fields.get("Band") or fields.get("Band") in ("", "ALL", "BOTH"):
                d["enable"] = fields.get("Enable", "").lower() == "true"
                log("%s downlink %s %s" % (self.alias, d["band"], "on" if d["enable"] else "off"))
        return self.action_status()

    def soap_set_uplink_onoff(self, fields):
        if fields.get("Band") in self.uplink_on:
            self.uplink_on[fields["Band"]] = fields.get("Enable", "").lower() == "true"
            log("%s uplink %s %s" % (self.alias, fields["Band"], "on" if self.uplink_on[fields["Band"]] else "off"))
        return self.action_status()

    def soap_set_ssid_downlink(self, fields):
        for d in self.downlinks:
            if d["band"] == fields.get("band"):
                d["ssid"] = fields.get("ssid") or d["ssid"]
                d["passphrase"] = fields.get("passphrase", d["passphrase"])
                log("%s downlink %s is %s" % (self.alias, d["band"], d["ssid"]))
        return self.action_status()

    def soap_access_control_block_mac(self, fields):
        return self.set_blocked(fields, True)

    def set_blocked(self, fields, blocked):
        """The client of the request's MacAddr blocked or let in again (the client list's block and unblock)."""
        for c in self.clients:
            if c["mac"].upper() == fields.get("MacAddr", "").upper():
                c["blocked"] = blocked
                log("%s %s %s" % (self.alias, "blocks" if blocked else "unblocks", c["mac"]))
        return self.action_status()

    def soap_apply_changes(self, fields):
        return ""

    # the quick set-up's steps (REQuickSetupActivity through TaskManager): each keeps what it is sent
    def soap_set_timezone(self, fields):
        self.timezone = fields.get("Timezone") or self.timezone
        return self.action_status()

    def soap_access_control_unblock_mac_all(self, fields):
        for c in self.clients:
            c["blocked"] = False
        return self.action_status()

    def soap_set_access_control_setting(self, fields):
        self.access_control = fields.get("EnableAccessControl", "").lower() == "true"
        return self.action_status()

    def soap_set_device_name(self, fields):
        self.alias = fields.get("DeviceName") or self.alias
        log("%s named %s" % (self.mac, self.alias))
        return self.action_status()

    def soap_set_login_credential(self, fields):
        """The new login (UserCredential's username and password); the next request must carry it."""
        if fields.get("password"):
            self.password = fields["password"]
            log("%s login changed" % self.alias)
        return self.action_status()

    # the other band's set-up (REReconfigActivity through TaskManager): a scan of that band, the networks it
    # heard, and its uplink there; its extended network is set_ssid_downlink's
    def soap_start_uplink_scan(self, fields):
        self.scanned.add(fields.get("Band"))
        log("%s scanned %s" % (self.alias, fields.get("Band")))
        return self.action_status()

    def soap_get_ap_list(self, fields):
        """The networks its scan of the band heard: its uplink's network, heard on both bands."""
        heard = [self.uplink] if fields.get("Band") in self.scanned else []
        return "<ApList>%s</ApList>" % "".join(xml("ApInfo", (
            ("ssid", n["ssid"]), ("bssid", n["bssid"]), ("channel", 6 if fields["Band"] == "2G" else 36),
            ("rssi", n["rssi"]), ("wpa_mode", "WPA2_PSK"), ("encryption", "AES"), ("secured", "true"))) for n in heard)

    def soap_set_ssid_uplink(self, fields):
        """Joins the band's uplink when the network and passphrase are its uplink's (else that band stays off)."""
        joined = fields.get("ssid") == self.uplink["ssid"] and fields.get("passphrase") == self.uplink["passphrase"]
        self.uplink_on[fields.get("band")] = joined
        log("%s uplink %s %s %s" % (self.alias, fields.get("band"), "joined" if joined else "failed to join", fields.get("ssid")))
        return self.action_status()

    # the client list's unblock (REClientListFragment's blocked tab)
    def soap_access_control_unblock_mac(self, fields):
        return self.set_blocked(fields, False)

    # the dashboard's uplink notice (DashboardFragment.updateUplinkStatus): a band's uplink is connected while it is
    # on and its network is on the air, one of the networks the devices see (cloud.json's "wifi")
    def uplink_connected(self, band):
        return self.uplink_on[band] and any(n["ssid"] == self.uplink["ssid"] for n in NETWORKS)


def mdns_server(extender, port):
    """Job 12: the plain extender's answer to REDiscoveryAgent's discovery datagram; one whose uplink joined no
    network is not on the phone's network, and the discovery does not reach it."""
    class Handler(socketserver.BaseRequestHandler):
        def handle(self):
            data, sock = self.request
            if data == PlainExtender.MAGIC and any(extender.uplink_on.values()):
                sock.sendto(extender.discovery(), self.client_address)

    server = socketserver.ThreadingUDPServer(("127.0.0.1", port), Handler)
    threading.Thread(target=server.serve_forever, daemon=True).start()


IP_PKTINFO = getattr(socket, "IP_PKTINFO", 8)  # Linux's, which this Python names not


def onboarding_listener(extender, port):
    """Job 12: the plain extender in set-up mode hears the app's onboarding as OnboardingParser.buildPackets
    sends it: empty datagrams to `port` whose destination address carries the data (block.field.index.value;
    field 73 the network's SSID, 74 its passphrase, index 0 their length, each byte xor-chained from 0xAB; 70 the
    app's answer port; 80 closes a round). Given a network on the air (cloud.json's "wifi") and that network's
    password it joins it, and answers the app on 127.0.0.1 with its "on-boarding" response (its address and band
    MACs), as OnboardingManager reads it; otherwise it joins nothing and answers nothing."""
    sock = socket.socket(socket.AF_INET, socket.SOCK_DGRAM)
    sock.setsockopt(socket.SOL_SOCKET, socket.SO_REUSEADDR, 1)
    sock.setsockopt(socket.IPPROTO_IP, IP_PKTINFO, 1)
    sock.bind(("", port))

    def text(chars):
        out, last = bytearray(), 0xAB
        for i in range(1, chars.get(0, 0) + 1):
            out.append(chars.get(i, 0) ^ last)
            last = chars.get(i, 0)
        return out.decode("utf-8", "replace")

    def run():
        fields = {}
        while True:
            _, ancillary, _, _ = sock.recvmsg(1, socket.CMSG_SPACE(12))
            for _level, kind, info in ancillary:
                if kind == IP_PKTINFO:
                    _, field, index, value = (int(x) for x in socket.inet_ntoa(info[8:12]).split("."))
                    if field != 80:
                        fields.setdefault(field, {})[index] = value
                        continue
                    ssid, passphrase = text(fields.get(73, {})), text(fields.get(74, {}))
                    answer_port = next((hi * 256 + lo for hi, lo in fields.get(70, {}).items()), 0)
                    fields = {}
                    network = next((n for n in NETWORKS if n["ssid"] == ssid), None)
                    joined = opens(network, passphrase)
                    # the onboarding's network is the phone's 2.4 GHz one: 5 GHz waits for the other band's set-up
                    extender.uplink_on = {"2G": joined, "5G": False}
                    if not joined:
                        log("%s onboarding to %s refused" % (extender.alias, ssid))
                        continue
                    extender.uplink.update(ssid=ssid, passphrase=passphrase)
                    log("%s joined %s" % (extender.alias, ssid))
                    answer = {"Response Type": "on-boarding", "IP Address": "127.0.0.1",
                              "W2.4G Mac": extender.band_mac("2G"), "W5G Mac": extender.band_mac("5G")}
                    sock.sendto(json.dumps(answer).encode("utf-8"), ("127.0.0.1", answer_port))

    threading.Thread(target=run, daemon=True).start()


def tcp_server(device, port):
    class Handler(socketserver.BaseRequestHandler):
        def handle(self):
            head = self.request.recv(4, socket.MSG_WAITALL)
            if len(head) < 4:
                return
            length = struct.unpack(">I", head)[0]
            data = b""
            while len(data) < length:
                part = self.request.recv(length - len(data))
                if not part:
                    return
                data += part
            answer = device.answer(data)
            if answer is not None:
                self.request.sendall(struct.pack(">I", len(answer)) + answer)

    socketserver.ThreadingTCPServer.allow_reuse_address = True
    server = socketserver.ThreadingTCPServer(("127.0.0.1", port), Handler)
    server.daemon_threads = True
    threading.Thread(target=server.serve_forever, daemon=True).start()


def soap_server(device, port, secure=False):
    """The router's SOAP endpoint over HTTP; secure (job 12): the plain extender's over HTTPS (key and
    certificate hub-https.pem), which also reads the request's authorization."""
    class Handler(http.server.BaseHTTPRequestHandler):
        def do_POST(self):
            envelope = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8")
            status, reply = device.answer(envelope, self.headers.get("Authorization", "")) if secure \
                else device.answer(envelope)
            data = reply.encode("utf-8")
            self.send_response(status)
            self.send_header("Content-Type", "text/xml; charset=utf-8")
            self.send_header("Content-Length", str(len(data)))
            self.end_headers()
            self.wfile.write(data)

        def log_message(self, *args):
            pass

    server = http.server.ThreadingHTTPServer(("127.0.0.1", port), Handler)
    if secure:
        context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        context.load_cert_chain(os.path.join(os.path.dirname(os.path.abspath(__file__)), "hub-https.pem"))
        server.socket = context.wrap_socket(server.socket, server_side=True)
    threading.Thread(target=server.serve_forever, daemon=True).start()


def udp_server(device, port):
    class Handler(socketserver.BaseRequestHandler):
        def handle(self):
            data, sock = self.request
            answer = device.answer(data)
            if answer is not None:
                sock.sendto(answer, self.client_address)

    server = socketserver.ThreadingUDPServer(("127.0.0.1", port), Handler)
    threading.Thread(target=server.serve_forever, daemon=True).start()


def https_server(device, port):
    """Job 9: a hub's own HTTPS endpoint, as TPHTTPClient reaches a hub on the LAN: a POST to
    /data/LINKIE.json (or LINKIE2.json) whose form field "content" is the command XOR-encoded as for TCP,
    then Base64; the answer is encoded the same way. The key and certificate are hub-https.pem."""
    class Handler(http.server.BaseHTTPRequestHandler):
        def do_POST(self):
            body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("ascii")
            # job 6: a range extender on the LAN answers only Basic authorization admin and its admin password
            if isinstance(device, RangeExtender) and self.headers.get("Authorization") != \
                    "Basic " + base64.b64encode(("admin:%s" % device.admin_password).encode()).decode():
                log("%s refused a wrong admin password" % device.id)
                self.send_error(401)
                return
            content = urllib.parse.parse_qs(body).get("content", [""])[0]
            answer = device.answer(base64.b64decode(content)) if self.path.startswith("/data/LINKIE") else None
            if answer is None:
                self.send_error(404)
                return
            answer = base64.b64encode(answer)
            self.send_response(200)
            self.send_header("Content-Length", str(len(answer)))
            self.end_headers()
            self.wfile.write(answer)

        def log_message(self, fmt, *args):
            pass

    server = http.server.ThreadingHTTPServer(("127.0.0.1", port), Handler)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(os.path.join(os.path.dirname(os.path.abspath(__file__)), "hub-https.pem"))
    server.socket = context.wrap_socket(server.socket, server_side=True)
    threading.Thread(target=server.serve_forever, daemon=True).start()


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "cloud.json"))
    parser.add_argument("--lan-port", type=int, default=9999)
    parser.add_argument("--hub-https-port", type=int, default=10443)
    parser.add_argument("--mdns-port", type=int, default=5353)
    parser.add_argument("--onboarding-port", type=int, default=9657)  # job 12: onboarding.json's multicast port
    args = parser.parse_args()
    data = json.load(open(args.data, encoding="utf-8"))
    NETWORKS.extend(data.get("wifi", []))
    kinds = {"IOT.HUB": Hub, "IOT.BRIVALOR.SMARTPLUG": RangeExtender, "IOT.ROUTER": Router}
    devices = [kinds.get(entry["type"], Device)(entry) for entry in data.get("devices", [])]
    for device in devices:
        if not device.online:
            log("%s (%s) offline" % (device.alias, device.id))
            continue
        if isinstance(device, Router):
            soap_server(device, device.port)
        else:
            tcp_server(device, device.port)
        if device.lan:
            tcp_server(device, args.lan_port)
            udp_server(device, args.lan_port)
            if isinstance(device, (Hub, RangeExtender)):
                https_server(device, args.hub_https_port)
        log("%s (%s, %s) on 127.0.0.1:%d%s%s" % (device.alias, device.model, device.id, device.port,
                                                  " and :%d" % args.lan_port if device.lan else "",
                                                  ", in set-up mode (%s)" % device.setup if device.setup else ""))
    # job 12: the plain extenders, on the LAN only (mDNS on :5353; SOAP on the HTTPS port unless a LAN hub, range extender or
    # camera has it)
    for entry in data.get("extenders", []):
        extender = PlainExtender(entry)
        mdns_server(extender, args.mdns_port)
        onboarding_listener(extender, args.onboarding_port)
        if not any(isinstance(d, (Hub, RangeExtender)) and d.lan and d.online for d in devices) \
                and not any(camera.get("lan") for camera in data.get("cameras", [])):
            soap_server(extender, args.hub_https_port, secure=True)
        log("%s (%s) on 127.0.0.1:%d (mDNS) and :%d" % (extender.alias, extender.model, args.mdns_port, args.hub_https_port))
    try:
        threading.Event().wait()
    except KeyboardInterrupt:
        sys.exit(0)


if __name__ == "__main__":
    main()
