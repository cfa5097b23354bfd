#!/usr/bin/env python3
"""Stand-in for the app's cloud (a host the app talks to, not rebuilt): one HTTP server on
127.0.0.1:18080, where src/main/assets point every cloud address. Written from the app's own client
classes (com.midetec.tplink.appserver.internal: the app server's JSON-RPC and /api/v2 forms; the
SDK's cloud modules of com.midetec.iotclient; the family service of FamilyApi; the country list of CountryListService). It starts from cloud.json beside it (the accounts) and keeps
what the app tells it: accounts made, tokens issued and dropped, passwords and e-mails changed, account
settings and legal consents. Its "app" data gives the minimum app version (the build, sent by hello-cloud
as the force-update criteria) and the legal documents' version, whose date an accepted consent must follow.
Mails it would send (verification, password reset) are written to its log with their links.

    python3 stubs/hosts/cloud.py [--port 18080] [--data stubs/hosts/cloud.json]
"""
import argparse
import hashlib
import json
import os
import secrets
import socket
import struct
import sys
import threading
import time
import urllib.error
import urllib.request
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

from camera import FRAME_RATE, HEIGHT, WIDTH, h264_frame, picture
from devices import decode, encode

# the app's error codes (com.midetec.iot.ErrorConstants)
ACCOUNT_NOT_FOUND, ACCOUNT_INACTIVE, ACCOUNT_EXISTS = -20600, -20602, -20603
INVALID_PASSWORD, ACCOUNT_LOCKED, TOKEN_EXPIRED = -20615, -20661, -20651
REFRESH_TOKEN_NOT_FOUND, MFA_ENABLED = -20656, -20677
WRONG_CODE, MFA_PROCESS_EXPIRED = -20607, -20681  # as VerifyCodeFragment reads them
MAX_ATTEMPTS, LOCK_MINUTES = 5, 30
# the documents a consent covers (the app's LegalDocumentType)
LEGAL_DOCUMENTS = ("TermsOfUse", "LanmeTroServiceAgreement", "PrivacyPolicy")
PARAMETER_NOT_FOUND, ACCOUNT_SETTING_NOT_FOUND = -20104, -99126
# methods whose client reads the business error inside "result" (AppServerHttpClientV2FAV2, AppServerHttpClientV2)
ERROR_IN_RESULT = {"login", "getIntlFwList", "checkPassword"}
DEVICE_NOT_FOUND, DEVICE_OFFLINE = -20501, -20571


SEGMENT = 2  # seconds of a clip's HLS segment (job 20)
RECORDING_LIMIT = 300  # seconds a recording of the live view's record button runs at most (job 19)
CLOUD_STORAGE = "lanmetro.v3.features.cloud-storage.v1"  # the plan's feature that keeps clips' videos
VIDEO_PID, PMT_PID = 0x100, 0x1000


def mpeg_crc32(data):
    crc = 0xFFFFFFFF
    for byte in data:
        crc ^= byte << 24
        for _ in range(8):
            crc = ((crc << 1) ^ 0x04C11DB7 if crc & 0x80000000 else crc << 1) & 0xFFFFFFFF
    return crc


def psi_section(table_id, head, body):
    """A PAT or PMT section (syntax indicator set, version 0, current), with its CRC."""
    section = bytes([table_id, 0xB0 | (len(body) + 9) >> 8, (len(body) + 9) & 0xFF]) + head + b"\xc1\x00\x00" + body
    return section + struct.pack(">I", mpeg_crc32(section))


def ts_packets(pid, payload, counters, pcr=None):
    """The 188-byte MPEG-TS packets carrying one PES packet or section (the PCR in the first one's
    adaptation field); the last packet is filled up with adaptation field stuffing."""
    out, start = bytearray(), True
    while start or payload:
        fields = bytes([0x10, pcr >> 25 & 0xFF, pcr >> 17 & 0xFF, pcr >> 9 & 0xFF, pcr >> 1 & 0xFF,
                        (pcr & 1) << 7 | 0x7E, 0]) if start and pcr is not None else b""
        if fields or len(payload) < 184:
            fields = fields or b"\x00"
            room = 183 - len(fields)
            chunk = payload[:room]
            adaptation = bytes([len(fields) + room - len(chunk)]) + fields + b"\xff" * (room - len(chunk))
        else:
            chunk, adaptation = payload[:184], b""
        payload = payload[len(chunk):]
        out += bytes([0x47, (0x40 if start else 0) | pid >> 8, pid & 0xFF,
                      (0x30 if adaptation else 0x10) | counters.get(pid, 0)]) + adaptation + chunk
        counters[pid] = (counters.get(pid, 0) + 1) & 0x0F
        start = False
    return bytes(out)


def transport_stream(frames, pts):
    """An HLS segment: PAT, PMT (one H.264 stream) and each frame as a PES packet, 90 kHz timestamps."""
    counters = {}
    out = ts_packets(0, b"\x00" + psi_section(0, b"\x00\x01", struct.pack(">HH", 1, 0xE000 | PMT_PID)), counters)
    out += ts_packets(PMT_PID, b"\x00" + psi_section(2, b"\x00\x01", struct.pack(
        ">HHBHH", 0xE000 | VIDEO_PID, 0xF000, 0x1B, 0xE000 | VIDEO_PID, 0xF000)), counters)
    for frame in frames:
        pts += 90000 // FRAME_RATE
        stamp = bytes([0x21 | pts >> 29 & 0x0E, pts >> 22 & 0xFF, pts >> 14 & 0xFE | 1, pts >> 7 & 0xFF,
                       pts << 1 & 0xFE | 1])
        pes = b"\x00\x00\x01\xe0\x00\x00\x80\x80\x05" + stamp + b"\x00\x00\x00\x01\x09\xf0" + frame
        out += ts_packets(VIDEO_PID, pes, counters, pcr=pts)
    return out


def png(luma):
    """An event's snapshot: the camera's picture (camera.py's luma, WIDTH x HEIGHT) as a greyscale PNG."""
    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    rows = b"".join(b"\x00" + bytes(luma[y * WIDTH:(y + 1) * WIDTH]) for y in range(HEIGHT))
    return b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", WIDTH, HEIGHT, 8, 0, 0, 0, 0)) \
        + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b"")


class Failure(Exception):
    def __init__(self, code, msg, result=None):
        super().__init__(msg)
        self.code, self.msg, self.result = code, msg, result or {}


def log(line):
    print("cloud: " + line, flush=True)


class Cloud:
    """The state: accounts by e-mail, live tokens and refresh tokens."""

    def __init__(self, data):
        self.lock = threading.Lock()
        self.data = data
        self.accounts = {a["email"].lower(): dict(a, failures=0) for a in data["accounts"]}
        self.tokens, self.refresh_tokens, self.codes = {}, {}, {}

    def account(self, email):
        account = self.accounts.get((email or "").lower())
        if account is None or account.get("deleted"):
            raise Failure(ACCOUNT_NOT_FOUND, "Account not found")
        return account

    def signed_in(self, token):
        email = self.tokens.get(token or "")
        if email is None:
            raise Failure(TOKEN_EXPIRED, "Token expired")
        return self.account(email)

    def check_password(self, account, password):
        if account["failures"] >= MAX_ATTEMPTS:
            raise Failure(ACCOUNT_LOCKED, "Account locked", {"lockedMinutes": LOCK_MINUTES})
        if password != account["password"]:
            account["failures"] += 1
            remain = MAX_ATTEMPTS - account["failures"]
            raise Failure(INVALID_PASSWORD, "Incorrect password",
                          {"failedAttempts": account["failures"], "remainAttempts": remain,
                           "lockedMinutes": LOCK_MINUTES})
        account["failures"] = 0

    def issue_token(self, account):
        token = secrets.token_hex(16)
        refresh = secrets.token_hex(16)
        self.tokens[token] = account["email"].lower()
        self.refresh_tokens[refresh] = account["email"].lower()
        return token, refresh

    def mail(self, email, subject, link):
        log("mail to %s: %s %s" % (email, subject, link))

    # --- the app server's methods, rpc_<method> (params as the app's *Req classes write them) ---

    def rpc_login(self, p, token, base):
        if not p.get("cloudPassword"):  # token login
            account = self.signed_in(token)
            return {"email": account["email"]}
        account = self.account(p.get("cloudUserName"))
        self.check_password(account, p.get("cloudPassword"))
        if not account.get("verified"):
            raise Failure(ACCOUNT_INACTIVE, "Account not activated")
        if account.get("mfa"):
            process = secrets.token_hex(8)
            code = "%06d" % secrets.randbelow(1000000)
            self.codes[process] = (account["email"].lower(), code)
            self.mail(account["email"], "sign-in code", code)
            raise Failure(MFA_ENABLED, "MFA required", {"MFAProcessId": process, "supportedMFATypes": [1]})
        log("login %s" % account["email"])
        return self.sign_in(account, p, base)

    def sign_in(self, account, p, base):
        """A sign-in's answer (the app's LoginResponse): a new token for the account's terminal."""
        access, refresh = self.issue_token(account)
        self.last_email = account["email"].lower()
        self.record_sign_in(account, p)
        return {"token": access, "refreshToken": refresh, "accountId": account["accountId"],
                "email": account["email"], "nickname": account.get("nickname"),
                "regTime": account.get("regTime"), "appServerUrl": base,
                "regionCode": account.get("country")}

    def rpc_logout(self, p, token, base):
        email = self.tokens.pop(token or "", None)
        log("logout %s" % email)
        return {}

    def rpc_register(self, p, token, base):
        email = (p.get("email") or "").strip()
        existing = self.accounts.get(email.lower())
        if existing is not None and not existing.get("deleted"):
            raise Failure(ACCOUNT_EXISTS, "Account already exists")
        self.accounts[email.lower()] = {"email": email, "password": p.get("cloudPassword"),
                                        "accountId": str(1000001 + len(self.accounts)), "verified": False,
                                        "mfa": False, "failures": 0,
                                        "regTime": time.strftime("%Y-%m-%d %H:%M:%S")}
        self.send_verification(email, base)
        return {"appUrl": base}

    def send_verification(self, email, base):
        code = secrets.token_hex(8)
        self.codes[code] = (email.lower(), "verify")
        self.mail(email, "verify your e-mail", base + "account/verify?code=" + code)

    def rpc_resendRegEmail(self, p, token, base):
        account = self.account(p.get("email"))
        self.send_verification(account["email"], base)
        return {}

    def rpc_getResetPasswordEmail(self, p, token, base):
        account = self.account(p.get("email"))
        code = secrets.token_hex(8)
        self.codes[code] = (account["email"].lower(), "reset")
        self.mail(account["email"], "reset your password", base + "account/reset?code=" + code)
        return {}

    def rpc_getCloudAccountStatus(self, p, token, base):
        """Whether an e-mail has an account: 0 none, 1 an activated one, 3 one not activated yet."""
        account = self.accounts.get((p.get("email") or "").lower())
        if account is None or account.get("deleted"):
            return {"status": 0}
        return {"status": 1 if account.get("verified") else 3}

    def rpc_helloCloud(self, p, token, base):
        return {"appUrl": base, "tcspStatus": 0}

    def rpc_refreshToken(self, p, token, base):
        email = self.refresh_tokens.get(p.get("refreshToken") or "")
        if email is None:
            raise Failure(REFRESH_TOKEN_NOT_FOUND, "Refresh token not found")
        access, _ = self.issue_token(self.account(email))
        return {"token": access}

    def rpc_getAccountInfo(self, p, token, base):
        account = self.signed_in(token)
        return {"email": account["email"], "nickname": account.get("nickname"),
                "regTime": account.get("regTime")}

    def rpc_checkPassword(self, p, token, base):
        account = self.signed_in(token)
        self.check_password(account, p.get("cloudPassword"))
        return {"accountId": account["accountId"], "email": account["email"]}

    def rpc_modifyCloudPassword(self, p, token, base):
        account = self.signed_in(token)
        if "oldCloudPassword" in p:  # the app server's form; the v2 form's token alone says whose
            self.check_password(account, p.get("oldCloudPassword"))
        account["password"] = p.get("newCloudPassword")
        log("password changed for %s" % account["email"])
        return {}

    def rpc_getDeviceList(self, p, token, base):
        account = self.signed_in(token)
        return {"deviceList": [self.listed(d, base) for d in self.devices_of(account)]}

    def call_module(self, module, method, request, token, base):
        """The SDK's cloud modules (com.midetec.iotclient.Invoker): POST /v1/<module>/<method> with the
        request (its data) as the body; the answer {status, code, msg, module, method, data}."""
        handler = getattr(self, "iot_%s_%s" % (module.replace("-", "_"), method), None)
        if handler is None:
            raise Failure(-1, "Unknown method %s/%s" % (module, method))
        with self.lock:
            self.context = (request.get("iotContext") or {}).get("userContext") or {}
            self.device = (request.get("iotContext") or {}).get("deviceContext") or {}
            return handler(request.get("data") or {}, token, base)

    def call(self, method, params, token, base):
        handler = getattr(self, "rpc_%s" % method, None)
        if handler is None:
            raise Failure(-1, "Unknown method %s" % method)
        with self.lock:
            return handler(params or {}, token, base)

    # --- pages the mails link to, and static data ---

    def page(self, path, query):
        if path == "/datasets/country-codes.json":
            return 200, "application/json", json.dumps(self.data["countries"])
        # the cloud locale list and its checksum, beside the country list (CloudLocaleDownloader)
        if path in ("/datasets/locales.json", "/datasets/locales.md5"):
            text = json.dumps(self.data["locales"])
            return (200, "application/json", text) if path.endswith(".json") else (
                200, "text/plain", hashlib.md5(text.encode("utf-8")).hexdigest())
        code = (query.get("code") or [""])[0]
        with self.lock:
            email, kind = self.codes.get(code, (None, None))
            if path == "/account/verify" and kind == "verify":
                self.accounts[email]["verified"] = True
                del self.codes[code]
                log("verified %s" % email)
                return 200, "text/html", "<p>Your e-mail is verified.</p>"
            if path == "/account/reset" and kind == "reset":
                password = (query.get("password") or [""])[0]
                if password:
                    self.accounts[email]["password"] = password
                    self.accounts[email]["failures"] = 0
                    del self.codes[code]
                    log("password reset for %s" % email)
                    return 200, "text/html", "<p>Your password is changed.</p>"
                return 200, "text/html", "<form><input name=code type=hidden value=%s>" \
                                         "<input name=password type=password></form>" % code
        if path.startswith("/legal/"):
            return self.legal_page(path)
        if path in ("/", "/test/lanmetro-plan"):
            return self.lanmetro_page(path, query)
        if path.startswith("/link/") and path != "/link/done":
            return self.link_page(path, query)
        if path == "/link/done":
            return 200, "text/html", "<p>%s</p>" % (query.get("status") or [""])[0]
        if path.startswith("/activities/"):
            return self.clip_page(path)
        if path == "/v1/iot/healthcheck":  # job 7: HealthCheckClient's GET, before a bulb's set-up
            return 200, "application/json", json.dumps({"status": "SUCCESS", "code": 0, "msg": "", "module": "healthCheck"})
        return 404, "text/plain", "not found"

    # --- job 3, two-step verification: the MFA switch, its e-mail codes, the account's terminals ---

    def terminals(self, account):
        """The terminals that signed in to the account, by terminalUUID: name, meta, last sign-in,
        and whether the account trusts it (terminalBound)."""
        return account.setdefault("terminals", {})

    def record_sign_in(self, account, p):
        uuid = p.get("terminalUUID")
        if uuid:
            terminal = self.terminals(account).setdefault(uuid, {"terminalUUID": uuid, "terminalBound": False})
            terminal.update(terminalName=p.get("terminalName"), terminalMeta=p.get("terminalMeta"),
                            appType=p.get("appType"), lastLoginTimestamp=int(time.time() * 1000),
                            lastLoginRegion=account.get("country"))
            if p.get("terminalBindEnabled"):
                terminal["terminalBound"] = True

    def rpc_checkMFACodeAndLogin(self, p, token, base):
        email, code = self.codes.get(p.get("MFAProcessId") or "", (None, None))
        account = self.account(p.get("cloudUserName"))
        if email != account["email"].lower():
            raise Failure(MFA_PROCESS_EXPIRED, "MFA process not found")
        if p.get("code") != code:
            raise Failure(WRONG_CODE, "Incorrect code")
        del self.codes[p.get("MFAProcessId")]
        log("login %s with its sign-in code" % account["email"])
        return self.sign_in(account, p, base)

    def rpc_getMultiVersionConfig(self, p, token, base):
        return {"configs": []}  # no newer MFA cloud config than the app's

    def rpc_getMFAFeatureStatus(self, p, token, base):
        account = self.signed_in(token)
        bound = any(t["terminalBound"] for t in self.terminals(account).values())
        return {"MFAFeatureEnabled": bool(account.get("mfa")), "terminalBound": bound, "supportedMFATypes": [2]}

    def rpc_getEmailVC4TerminalBind(self, p, token, base):
        account = self.signed_in(token)
        code = "%06d" % secrets.randbelow(1000000)
        self.codes["bind:" + account["email"].lower()] = (p.get("terminalUUID"), code)
        self.mail(account["email"], "two-step verification code", code)
        return {}

    def rpc_enableTerminalBind(self, p, token, base):
        account = self.signed_in(token)
        uuid, code = self.codes.get("bind:" + account["email"].lower(), (None, None))
        if code is None or uuid != p.get("terminalUUID") or p.get("code") != code:
            raise Failure(WRONG_CODE, "Incorrect code")
        del self.codes["bind:" + account["email"].lower()]
        account["mfa"] = True
        self.terminals(account).setdefault(uuid, {"terminalUUID": uuid})["terminalBound"] = True
        log("two-step verification on for %s" % account["email"])
        return {}

    def rpc_disableTerminalBind(self, p, token, base):
        account = self.signed_in(token)
        account["mfa"] = False
        for terminal in self.terminals(account).values():
            terminal["terminalBound"] = False
        log("two-step verification off for %s" % account["email"])
        return {}

    def rpc_getCandidateTerminalInfoList(self, p, token, base):
        account = self.signed_in(token)
        return {"terminalInfoList": [t for t in self.terminals(account).values() if not t["terminalBound"]]}

    def rpc_trustCandidateTerminalList(self, p, token, base):
        account = self.signed_in(token)
        for uuid in p.get("terminalUUIDList") or []:
            if uuid in self.terminals(account):
                self.terminals(account)[uuid]["terminalBound"] = True
        return {}

    def rpc_getTerminalInfoList(self, p, token, base):
        account = self.signed_in(token)
        return {"terminalInfoList": sorted(self.terminals(account).values(),
                                           key=lambda t: -t.get("lastLoginTimestamp", 0))}

    def rpc_removeTrustedTerminalList(self, p, token, base):
        account = self.signed_in(token)
        for uuid in p.get("terminalUUIDList") or []:
            if uuid in self.terminals(account):
                self.terminals(account)[uuid]["terminalBound"] = False
                log("terminal %s no longer trusted by %s" % (uuid, account["email"]))
        return {}

    def rpc_removeTerminalLoginActivity(self, p, token, base):
        account = self.signed_in(token)
        self.terminals(account).pop(p.get("terminalUUID"), None)
        return {}

    # --- job 1, app start: the auth module's hello-cloud (force-update criteria), account setting and
    # location; the legalese module's latest documents and the account's consents ---

    def legal_documents(self, country):
        version = str(self.data["app"]["legalVersion"])
        published = self.data["app"]["legalVersions"][version]
        return {"countryCode": country, "documents": [
            {"name": name, "documentVersion": int(version), "countryVersion": int(version),
             "publishedOn": published, "applicableOn": published} for name in LEGAL_DOCUMENTS]}

    def iot_auth_helloIotCloud(self, p, token, base):
        app = self.context.get("app") or {}
        terminal = self.context.get("terminalId") or secrets.token_hex(16)
        account = None
        email = self.tokens.get(token or "")
        if email is not None:
            found = self.account(email)
            account = {"id": int(found["accountId"]), "email": found["email"],
                       "country": found.get("country"), "locale": found.get("locale")}
        minimum = int(self.data["app"]["minVersion"])
        log("hello-cloud from %s build %s, minimum build %d, account %s" % (
            app.get("appType"), app.get("appVersion"), minimum, email))
        return {"terminalId": terminal, "account": account, "services": [],
                "config": {"appForceUpdate": {"appType": app.get("appType"), "minBuild": minimum,
                                              "latestBuild": max(minimum, int(app.get("appVersion") or 0)),
                                              "skipsAllowed": 0}}}

    def iot_auth_retrieveAccountSetting(self, p, token, base):
        account = self.signed_in(token)
        if not account.get("country"):
            raise Failure(ACCOUNT_SETTING_NOT_FOUND, "Account setting not found")
        return {"accountSetting": {"countryCode": account.get("country"), "locale": account.get("locale")}}

    def iot_auth_createAccountSetting(self, p, token, base):
        account = self.signed_in(token)
        setting = p.get("accountSetting") or {}
        for key, field in (("countryCode", "country"), ("locale", "locale")):
            if setting.get(key):
                account[field] = setting[key]
        return {"accountSetting": {"countryCode": account.get("country"), "locale": account.get("locale")}}

    iot_auth_updateAccountSetting = iot_auth_createAccountSetting

    def iot_auth_retrieveLocation(self, p, token, base):
        account = self.signed_in(token)
        return {"location": account.get("location")}

    # job 31: the location the app settings' time zone page submits (createLocation), kept with the
    # account and given back as retrieveLocation reads it
    def iot_auth_createLocation(self, p, token, base):
        account = self.signed_in(token)
        location = dict(account.get("location") or {}, **(p.get("location") or {}))
        now = self.now_text()
        location.update(id=location.get("id") or 1, accountId=int(account["accountId"]),
                        createdOn=location.get("createdOn") or now, updatedOn=now)
        account["location"] = location
        log("location of %s: time zone %s" % (account["email"], account["location"].get("timezoneId")))
        return {"location": account["location"]}

    def iot_legalese_retrieveLatestLegalDocuments(self, p, token, base):
        country = p.get("country")
        if not country:
            raise Failure(PARAMETER_NOT_FOUND, "country is required")
        return {"latest": self.legal_documents(country)}

    def iot_legalese_retrieveUserConsent(self, p, token, base):
        account = self.signed_in(token)
        # an account that has logged none has no consent (the app then keeps the one it has not logged yet)
        return {"userConsent": {"consentEntries": account["consents"]} if account.get("consents") else None}

    def iot_legalese_logUserConsent(self, p, token, base):
        account = self.signed_in(token)
        entries = {e["name"]: e for e in account.get("consents", [])}
        for entry in (p.get("userConsent") or {}).get("consentEntries") or []:
            entries[entry["name"]] = entry
        account["consents"] = list(entries.values())
        log("consents of %s: %s" % (account["email"], ", ".join(
            "%s %s" % (e["name"], e.get("status")) for e in account["consents"])))
        return {"userConsent": {"consentEntries": account["consents"]}}


    # --- job 2, sign up: the account's marketing topics, which the elective consents page reads ---

    def rpc_getTopicSubscription(self, p, token, base):
        account = self.signed_in(token)
        return {"topicSubscription": account.setdefault("topicSubscription", {})}

    def rpc_updateTopicSubscription(self, p, token, base):
        account = self.signed_in(token)
        account.setdefault("topicSubscription", {}).update(p.get("topicSubscription") or {})
        log("topics of %s: %s" % (account["email"], account["topicSubscription"]))
        return None

    # job 31: app settings and feedback: the feedback the app sends (userfeedback module), kept with
    # the account that sent it (or none, when the app sends it signed out)

    def iot_userfeedback_sendUserFeedback(self, p, token, base):
        feedback = p.get("feedback") or {}
        email = self.tokens.get(token or "")
        kept = self.accounts[email].setdefault("feedback", []) if email else self.data.setdefault("feedback", [])
        kept.append(feedback)
        log("feedback from %s: %s" % (email or "a signed-out app", feedback.get("comments")))
        return {"feedback": dict(feedback, id=len(kept))}

    def legal_page(self, path):
        """The legal pages the app opens (services_config.json's legalUrl): terms of use (app/tou),
        service agreement (others/sa), privacy policy (app/privacy), at the documents' version."""
        titles = {"/legal/app/tou": "Terms of Use", "/legal/others/sa": "Service Agreement",
                  "/legal/app/privacy": "Privacy Policy"}
        if path not in titles:
            return 404, "text/plain", "not found"
        version = str(self.data["app"]["legalVersion"])
        return 200, "text/html", "<h1>%s</h1><p>Version %s of %s.</p>" % (
            titles[path], version, self.data["app"]["legalVersions"][version])

    # job 27, notifications: the push token each of an account's terminals registers (PostPushInfoReq)

    def rpc_postPushInfo(self, p, token, base):
        account = self.signed_in(token)
        account.setdefault("pushTokens", {})[p.get("terminalUUID")] = {
            key: p.get(key) for key in ("deviceToken", "mobileType", "appType", "appPackageName", "locale")}
        log("push token %s of %s terminal %s" % (p.get("deviceToken"), account["email"], p.get("terminalUUID")))
        return {}

    # --- job 5, home / device list: the account's devices of cloud.json (stubs/hosts/devices.py runs
    # them), listed as the app server's $Device, online when the device stand-in answers on its port;
    # passthrough sends the request to the device (as TPTCPClient frames and encodes it) ---

    def devices_of(self, account):
        return [d for d in self.data.get("devices", []) + self.data.get("cameras", [])
                if d.get("owner", "").lower() == account["email"].lower()]

    def listed(self, device, base):
        try:
            socket.create_connection((device["address"], device["port"]), timeout=1).close()
            status = 1
        except OSError:
            status = 0
        return {"deviceId": device["id"], "alias": device["alias"], "deviceName": device["model"],
                "deviceType": device["type"], "deviceModel": device["model"], "deviceHwVer": device.get("hw"),
                "deviceMac": device.get("mac", "").replace(":", ""), "fwVer": "1.0.0", "role": 0,
                "sameRegion": True, "status": status, "appServerUrl": base}

    def account_device(self, account, device_id):
        device = next((d for d in self.devices_of(account) if d["id"] == device_id), None)
        if device is None:
            raise Failure(DEVICE_NOT_FOUND, "Device not found")
        return device

    def rpc_passthrough(self, p, token, base):
        device = self.account_device(self.signed_in(token), p.get("deviceId"))
        request = json.loads(p.get("requestData") or "{}")
        if request.get("method") == "soap":
            return {"responseData": json.dumps({"data": self.to_router(device, request.get("param") or {})})}
        answer = self.to_device(device, request)
        module, method = ("smartlife.cam.ipcamera.system", "set_alias") if "smartlife.cam.ipcamera.system" in request \
            else ("system", "set_dev_alias")  # a camera's alias (its "value"), else a plug's
        renamed = (request.get(module) or {}).get(method)
        if renamed and "context" not in request and (json.loads(answer).get(module) or {}).get(
                method, {}).get("err_code") == 0:
            device["alias"] = renamed.get("alias", renamed.get("value", device["alias"]))
        return {"responseData": answer}

    @staticmethod
    def to_device(device, request):
        """The device's answer to a command, sent on its port as TPTCPClient frames and encodes it."""
        try:
            with socket.create_connection((device["address"], device["port"]), timeout=5) as conn:
                data = encode(json.dumps(request).encode("utf-8"))
                conn.sendall(struct.pack(">I", len(data)) + data)
                head = conn.recv(4, socket.MSG_WAITALL)
                return decode(conn.recv(struct.unpack(">I", head)[0], socket.MSG_WAITALL)).decode("utf-8")
        except (OSError, struct.error):
            raise Failure(DEVICE_OFFLINE, "Device is offline")

    @staticmethod
    def to_router(device, param):
        """A router's SOAP reply (job 12): the passthrough's envelope posted to the router stand-in as
        IOTRouterLocalClient posts it, its SOAPAction from the param's "action" ("SOAPAction: <action>")."""
        action = (param.get("action") or "").split(":", 1)[-1].strip()
        post = urllib.request.Request("http://%s:%d/services/device_manager/" % (device["address"], device["port"]),
                                      data=(param.get("envelope") or "").encode("utf-8"),
                                      headers={"SOAPAction": action, "Content-Type": "text/xml; charset=utf-8"})
        try:
            with urllib.request.urlopen(post, timeout=5) as reply:
                return reply.read().decode("utf-8")
        except urllib.error.HTTPError as e:
            return e.read().decode("utf-8")
        except OSError:
            raise Failure(DEVICE_OFFLINE, "Device is offline")

    # --- job 19, camera live view: the camera-server module (CameraClient, /v1/iot/ipc/<method>)
    # prepares a relay stream of the account's camera (the request's device context): it asks the
    # camera for one (relay.set_prepare_relay, as LinkieCamera sends it; stubs/hosts/camera.py) and
    # hands on its address and cookie, or the camera's error ---

    def iot_ipc_prepareStream(self, p, token, base):
        device = self.account_device(self.signed_in(token), self.device.get("deviceId"))
        relay = {"type": p.get("type"), "frame_type": p.get("frameType"), "player_id": p.get("playerId")}
        if p.get("startTime"):  # job 20: a recording's playback from its time
            relay["start_time"] = p["startTime"]
        answer = json.loads(self.to_device(device, {"smartlife.cam.ipcamera.relay": {"set_prepare_relay": relay}}))
        prepared = answer["smartlife.cam.ipcamera.relay"]["set_prepare_relay"]
        if prepared.get("err_code"):
            raise Failure(prepared["err_code"], prepared.get("err_msg", ""))
        device.setdefault("streams", []).append(prepared["cookie"])  # job 19: the streams it may record
        log("stream of %s prepared" % device["alias"])
        return {"streamUrl": prepared["stream_url"], "cookie": prepared["cookie"]}

    # --- job 19, the live view's record button: startRecording, stopRecording and getRecordingStatus
    # name a relay stream prepared above (its streamUrl and cookie); the cloud keeps the camera's
    # recording, at most RECORDING_LIMIT seconds long, and answers as StartRecordingResponse and
    # GetRecordingStatusResponse read it (timeLimit, recordingCountdown: the seconds left) ---

    def iot_ipc_startRecording(self, p, token, base):
        device = self.recorded_camera(p, token)
        if device.get("recording") is None:
            device["recording"] = time.time()
            log("recording of %s started (audio %s)" % (device["alias"], "on" if p.get("audio") else "off"))
        return dict(self.iot_ipc_getRecordingStatus(p, token, base), streamUrl=p.get("streamUrl"), cookie=p["cookie"])

    def iot_ipc_stopRecording(self, p, token, base):
        device = self.recorded_camera(p, token)
        if device.get("recording") is not None:
            log("recording of %s stopped after %d s" % (device["alias"], time.time() - device.pop("recording")))
        return {}

    def iot_ipc_getRecordingStatus(self, p, token, base):
        start = self.recorded_camera(p, token).get("recording")
        return {"recording": start is not None, "timeLimit": RECORDING_LIMIT,
                "recordingCountdown": RECORDING_LIMIT - int(time.time() - start) if start is not None else 0}

    def recorded_camera(self, p, token):
        """The request's camera, if it prepared the stream the cookie names; its recording ends by itself
        once RECORDING_LIMIT seconds have passed."""
        device = self.account_device(self.signed_in(token), self.device.get("deviceId"))
        if p.get("cookie") not in device.get("streams", []):
            raise Failure(PARAMETER_NOT_FOUND, "Stream not found")
        if device.get("recording") is not None and time.time() - device["recording"] >= RECORDING_LIMIT:
            log("recording of %s ended after %d s" % (device["alias"], time.time() - device.pop("recording")))
        return device

    # --- job 6, add a device: a device the app sends cnCloud.bind (stubs/hosts/devices.py) binds itself
    # to the account here with the account's e-mail and password; it is then the account's, listed
    # by getDeviceList ---

    def rpc_bindDevice(self, p, token, base):
        account = self.account(p.get("cloudUserName"))
        if p.get("cloudPassword") != account["password"]:
            raise Failure(INVALID_PASSWORD, "Incorrect password")
        device = next((d for d in self.data.get("devices", []) + self.data.get("cameras", [])  # job 10: cameras too
                       if d["id"] == p.get("deviceId")), None)
        if device is None:
            raise Failure(DEVICE_NOT_FOUND, "Device not found")
        device["owner"] = account["email"]
        log("device %s (%s) bound to %s" % (device["id"], device["alias"], account["email"]))
        return {}

    # --- job 7, the set-up's firmware step: getSecureFwList (GetIntlFwListReq: deviceId,
    # devFwCurrentVer, ...) lists the firmware of cloud.json's "firmware" for the device's model that
    # is newer than the version it runs (GetIntlFwListRes: fwList of $Firmware, its URL fwSecureUrl);
    # the URL serves the image the device downloads: its model and version, as JSON ---

    @staticmethod
    def version(text):
        return tuple(int(n) for n in (text or "0").split()[0].split(".") if n.isdigit())

    def rpc_getSecureFwList(self, p, token, base):
        device = self.account_device(self.signed_in(token), p.get("deviceId"))
        current = self.version(p.get("devFwCurrentVer"))
        return {"fwList": [dict({k: f[k] for k in ("fwVer", "fwType", "fwTitle", "fwReleaseDate", "fwReleaseLog")},
                                fwSecureUrl="%sfirmware/%s/%s" % (base, f["model"], f["fwVer"].split()[0]))
                           for f in self.data.get("firmware", [])
                           if f["model"] == device["model"] and self.version(f["fwVer"]) > current]}

    def firmware_image(self, path):
        parts = path.strip("/").split("/")  # firmware/<model>/<version>
        for f in self.data.get("firmware", []):
            if len(parts) == 3 and [f["model"], f["fwVer"].split()[0]] == parts[1:]:
                return json.dumps({"model": f["model"], "sw_ver": f["fwVer"]})
        return None


    # --- job 24, smart actions: the router's rules (RouterRuleClient, module router/rules), kept with
    # the account as the app sends them (com.midetec.router.iotrouter.xml.Rule), each given a cloud id ---

    def router_rules(self, token):
        return self.signed_in(token).setdefault("routerRules", [])

    def router_rule(self, token, rule_id):
        rule = next((r for r in self.router_rules(token) if r.get("cloudRuleId") == rule_id), None)
        if rule is None:
            raise Failure(-1, "Rule not found")
        return rule

    def iot_router_listRules(self, p, token, base):
        return {"listing": self.router_rules(token), "paginator": p.get("paginator")}

    def iot_router_readRule(self, p, token, base):
        return {"rule": self.router_rule(token, p.get("id"))}

    def iot_router_createRule(self, p, token, base):
        rules = self.router_rules(token)
        rule = dict(p.get("rule") or {}, cloudRuleId=max([r["cloudRuleId"] for r in rules] + [0]) + 1,
                    cloudTimestamp=int(time.time() * 1000))
        rules.append(rule)
        log("rule %d created: %s" % (rule["cloudRuleId"], rule.get("ruleName")))
        return {"rule": rule}

    def iot_router_updateRule(self, p, token, base):
        rule = self.router_rule(token, (p.get("rule") or {}).get("cloudRuleId"))
        rule.clear()
        rule.update(p["rule"], cloudTimestamp=int(time.time() * 1000))
        log("rule %d updated: %s, suspend %s" % (rule["cloudRuleId"], rule.get("ruleName"), rule.get("suspend")))
        return {"rule": rule}

    def iot_router_deleteRule(self, p, token, base):
        rule = self.router_rule(token, p.get("id"))
        self.router_rules(token).remove(rule)
        log("rule %d deleted" % rule["cloudRuleId"])
        return {}

    # --- job 26, activity center: the events of the account's cameras ("activities" of cloud.json,
    # each "minutesAgo" before the stand-in started), as the activitycenter module's Activity beans:
    # listed within the request's date range and filters (device ids, clip status), newest or oldest
    # first, a page at a time; one read by its event id; a clip deleted keeps its row, marked deleted ---

    def activities_of(self, account, base):
        if "activityList" not in self.data:
            started = int(time.time() * 1000)
            self.data["activityList"] = [self.activity(a, started, base) for a in self.data.get("activities", [])]
        cameras = {d["id"] for d in self.devices_of(account)}
        # job 20: a clip is stored in the cloud (a video to play, not just its snapshot) for the cameras
        # of a plan with cloud storage (lanmetro-v3, below)
        plan = account.get("lanmetroSubscription") or {}
        storing = {d["deviceId"] for d in plan.get("devices", [])} if CLOUD_STORAGE in {
            f["id"] for f in plan.get("plan", {}).get("includedFeatures", [])} else set()
        for activity in self.data["activityList"]:
            if activity["event"].get("data"):
                activity["event"]["data"]["cloudStorageEnabled"] = activity["device"]["deviceId"] in storing
        return [a for a in self.data["activityList"] if a["device"]["deviceId"] in cameras]

    def activity(self, entry, started, base):
        # job 27: a device's online/offline events (no "clip") are the account's messages too
        camera = next(d for d in self.data.get("cameras", []) + self.data.get("devices", []) if d["id"] == entry["device"])
        timestamp = started - entry["minutesAgo"] * 60000
        clip = "%sactivities/%s/" % (base, entry["id"])
        event = {"id": "event-" + entry["id"], "name": entry["name"], "timestamp": timestamp, "type": "IOT.DEVICE"}
        if "clip" in entry:
            event["data"] = {"snapshot": {"status": entry["clip"], "url": clip + "snapshot.png"},
                             "video": {"status": entry["clip"], "url": clip + "clip.mp4",
                                       "streamUrl": clip + "clip.m3u8", "duration": 10}}
        device = {"deviceId": camera["id"], "deviceAlias": camera["alias"], "deviceType": camera["type"],
                  "deviceModel": camera["model"]}
        if camera["type"] == "IOT.IPCAMERA":  # job 20: the event data's parser and the clip strip read it
            device["deviceCategory"] = "DEVICE_CAMERA"
        return {"id": entry["id"], "device": device, "event": event}

    @staticmethod
    def value(activity, key):
        node = activity
        for part in key.replace("cameraEventData", "data").split("."):
            node = node.get(part) if isinstance(node, dict) else None
        return node

    def matches(self, activity, f):
        found = self.value(activity, f.get("key", ""))
        if "in" in f and found not in f["in"]:
            return False
        if "eq" in f and found != f["eq"]:
            return False
        return all(found is not None and op(found, f[k]) for k, op in (
            ("gte", lambda x, y: x >= y), ("lte", lambda x, y: x <= y)) if f.get(k) is not None)

    def iot_activitycenter_listActivities(self, p, token, base):
        account = self.signed_in(token)
        filters = [f for f in (p.get("filters") or []) + [p.get("dateRange")] if f]
        found = [a for a in self.activities_of(account, base) if all(self.matches(a, f) for f in filters)]
        found.sort(key=lambda a: a["event"]["timestamp"], reverse=(p.get("sortBy") or {}).get("value") != "asc")
        page = p.get("paginator") or {}
        start = int(page.get("from") or 0)
        listing = found[start:start + int(page.get("pageSize") or 20)]
        log("activities of %s: %d of %d" % (account["email"], len(listing), len(found)))
        return {"listing": listing, "paginator": {"from": start, "pageSize": page.get("pageSize")}}

    def iot_activitycenter_retrieveActivity(self, p, token, base):
        account = self.signed_in(token)
        return {"activity": next((a for a in self.activities_of(account, base)
                                  if a["event"]["id"] == p.get("eventId")), None)}

    def iot_activitycenter_deleteActivity(self, p, token, base):
        account = self.signed_in(token)
        for activity in self.activities_of(account, base):
            if activity["id"] == p.get("id"):
                options = p.get("cameraActivityOptions") or {}
                if options.get("deleteActivity"):
                    self.data["activityList"].remove(activity)
                for media in ("snapshot", "video"):
                    if options.get("delete" + media.capitalize()):
                        activity["event"]["data"][media].update(status="deleted", statusCode=1)
                log("activity %s of %s deleted %s" % (p.get("id"), account["email"], options))
                return {}
        raise Failure(-1, "Activity not found")

    # ActivityCenterClient posts to /v1/activities/<method>
    iot_activities_listActivities = iot_activitycenter_listActivities
    iot_activities_retrieveActivity = iot_activitycenter_retrieveActivity
    iot_activities_deleteActivity = iot_activitycenter_deleteActivity

    # --- job 20, camera recordings: an event's clip as its streamUrl names it, HLS (a VOD playlist of
    # SEGMENT-second MPEG-TS segments, GET /activities/<id>/clip.m3u8 and /activities/<id>/<n>.ts), the
    # camera's H.264 frames (camera.py's) showing the event's time, and its snapshot (/activities/<id>/snapshot.png,
    # the camera's picture at that time); a clip not ready (or deleted) is 404 ---

    def clip_page(self, path):
        parts = path.strip("/").split("/")
        activity = next((a for a in self.data.get("activityList", []) if a["id"] == parts[1]), None)
        data = (activity or {}).get("event", {}).get("data") or {}
        video = data.get("video") or {}
        if len(parts) == 3 and parts[2] == "snapshot.png" and (data.get("snapshot") or {}).get("status") == "ready":
            log("clip %s snapshot to the app" % activity["id"])
            moment = time.strftime("%H:%M:%S", time.localtime(activity["event"]["timestamp"] / 1000.0))
            return 200, "image/png", png(picture(0, moment))
        if len(parts) != 3 or video.get("status") != "ready":
            return 404, "text/plain", "not found"
        segments = int(video["duration"]) // SEGMENT
        if parts[2] == "clip.m3u8":
            log("clip %s playlist to the app" % activity["id"])
            return 200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:%d\n" \
                "#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n%s#EXT-X-ENDLIST\n" % (
                    SEGMENT, "".join("#EXTINF:%d.0,\n%d.ts\n" % (SEGMENT, n) for n in range(segments)))
        number = parts[2][:-3] if parts[2].endswith(".ts") else ""
        if not number.isdigit() or int(number) >= segments:
            return 404, "text/plain", "not found"
        log("clip %s segment %s to the app" % (activity["id"], number))
        start = activity["event"]["timestamp"] / 1000.0 + int(number) * SEGMENT
        frames = [h264_frame(n, time.strftime("%H:%M:%S", time.localtime(start + n / FRAME_RATE)))
                  for n in range(SEGMENT * FRAME_RATE)]
        return 200, "video/mp2t", transport_stream(frames, int(number) * SEGMENT * 90000)

    # --- job 29, camera plans (lanmetro-v3): the account's plan, which no one has bought; only a test
    # sets one (GET /test/lanmetro-plan?email=&features=&devices=, comma-separated). The plans page the
    # app's web view opens (services_config.json's subscriptionUrl, the page's route after "#/") ---

    def iot_lanmetro_v3_retrieveActiveAccountSubscription(self, p, token, base):
        account = self.signed_in(token)
        log("camera plan of %s: %s" % (account["email"], (account.get("lanmetroSubscription") or {}).get("id")))
        return {"subscription": account.get("lanmetroSubscription")}

    def lanmetro_page(self, path, query):
        if path == "/test/lanmetro-plan":
            account = self.account((query.get("email") or [""])[0])
            features = [f for f in (query.get("features") or [""])[0].split(",") if f]
            devices = [d for d in (query.get("devices") or [""])[0].split(",") if d]
            account["lanmetroSubscription"] = {
                "id": "sub-" + account["accountId"], "status": "active", "billingCycle": "monthly",
                "currency": "USD", "unitAmount": 4.99, "devices": [{"deviceId": d} for d in devices],
                "plan": {"id": "camera-plan", "type": "account", "title": "Camera plan",
                         "description": "Person detection and 30 days of cloud clips",
                         "monthlyPrice": [{"currency": "USD", "value": 4.99}],
                         "includedFeatures": [{"id": f} for f in features]}}
            log("test set the camera plan of %s: %s on %s" % (account["email"], features, devices))
            return 200, "text/plain", "ok"
        # the page's route and the session token follow "#", which stays in the web view
        return 200, "text/html", "<h1>Camera plans</h1><p>Camera plan: person detection and 30 days of " \
                                 "cloud clips, 4.99 a month.</p>"

    # --- job 15, a light strip's lighting effects: the SDK's lighting-effects module (LorleTecClient,
    # /v1/lighting-effects/<method>): the predefined effects of cloud.json's "lightingEffects" and the
    # customized effects kept for the account ("owner"; the app makes them with the effect editor) ---

    def iot_lighting_effects_listPredefinedEffects(self, p, token, base):
        self.signed_in(token)
        return {"listing": self.data.get("lightingEffects", []), "paginator": p.get("paginator")}

    def iot_lighting_effects_listCustomizedEffects(self, p, token, base):
        account = self.signed_in(token)
        return {"listing": [{k: v for k, v in e.items() if k != "owner"} for e in self.data.get("customizedEffects", [])
                            if e.get("owner", "").lower() == account["email"].lower()], "paginator": p.get("paginator")}

    # --- job 23, scenes: the SDK's scenes module (com.midetec.scenes, SceneClient), the account's
    # scenes as IOTScene writes them (alias, image, controls: each an IOTRequest to one device),
    # kept with ids and times the cloud gives; the app plays a scene itself, device by device ---

    def scenes_of(self, account):
        return [s for s in self.data.setdefault("scenes", []) if s.get("owner", "").lower() == account["email"].lower()]

    def scene(self, account, scene_id):
        found = next((s for s in self.scenes_of(account) if s["id"] == scene_id), None)
        if found is None:
            raise Failure(-99012, "Scene not found for id: %s" % scene_id)
        return found

    @staticmethod
    def now_text():
        return time.strftime("%Y-%m-%dT%H:%M:%S.000+0000", time.gmtime())

    @staticmethod
    def scene_json(scene):
        return {k: v for k, v in scene.items() if k != "owner"}

    def iot_scenes_listScenes(self, p, token, base):
        account = self.signed_in(token)
        return {"listing": [self.scene_json(s) for s in self.scenes_of(account)], "paginator": p.get("paginator")}

    def iot_scenes_getScene(self, p, token, base):
        return {"scene": self.scene_json(self.scene(self.signed_in(token), p.get("id")))}

    def iot_scenes_createScene(self, p, token, base):
        account = self.signed_in(token)
        now = self.now_text()
        scenes = self.data.setdefault("scenes", [])
        scene = dict(p.get("scene") or {}, id=max([s["id"] for s in scenes] + [0]) + 1, owner=account["email"],
                     accountId=int(account["accountId"]), usageCount=0, createdOn=now, updatedOn=now)
        scenes.append(scene)
        log("scene %d %s created: %d controls" % (scene["id"], scene.get("alias"), len(scene.get("controls") or [])))
        return {"scene": self.scene_json(scene)}

    def iot_scenes_editScene(self, p, token, base):
        edit = p.get("scene") or {}
        scene = self.scene(self.signed_in(token), edit.get("id"))
        scene.update({k: v for k, v in edit.items() if v is not None and k in ("alias", "image", "imageUrl", "controls")})
        scene["updatedOn"] = self.now_text()
        log("scene %d %s edited" % (scene["id"], scene.get("alias")))
        return {"scene": self.scene_json(scene)}

    def iot_scenes_removeScene(self, p, token, base):
        scene = self.scene(self.signed_in(token), p.get("id"))
        self.data["scenes"].remove(scene)
        log("scene %d %s removed" % (scene["id"], scene.get("alias")))
        return {}

    def iot_scenes_scenePlayed(self, p, token, base):
        scene = self.scene(self.signed_in(token), p.get("id"))
        scene["usageCount"] = scene.get("usageCount", 0) + 1
        scene["lastPlayed"] = self.now_text()
        return {}

    def iot_scenes_deviceRemoved(self, p, token, base):
        for scene in self.scenes_of(self.signed_in(token)):
            scene["controls"] = [c for c in scene.get("controls") or []
                                 if ((c.get("iotContext") or {}).get("deviceContext") or {}).get("deviceId") != p.get("deviceId")]

    # --- job 28, device common settings: removing a device unbinds it from the account ---

    def rpc_unbindDevice(self, p, token, base):
        account = self.signed_in(token)
        device = self.account_device(account, p.get("deviceId"))
        device["owner"] = ""
        log("%s unbound from %s" % (device["id"], account["email"]))
        return {}

    # --- job 25, device groups: the SDK's device-groups module keeps each account's groups ---

    def groups_of(self, account):
        return [g for g in self.data.setdefault("deviceGroups", []) if g.get("owner", "").lower() == account["email"].lower()]

    def group(self, account, group_id):
        found = next((g for g in self.groups_of(account) if g["id"] == group_id), None)
        if found is None:
            raise Failure(-99012, "Device group not found for id: %s" % group_id)
        return found

    def iot_device_groups_createDeviceGroup(self, p, token, base):
        account = self.signed_in(token)
        now = self.now_text()
        group = dict(p.get("deviceGroup") or {}, id=secrets.token_hex(16), owner=account["email"],
                     accountId=int(account["accountId"]), createdOn=now, updatedOn=now)
        self.data.setdefault("deviceGroups", []).append(group)
        log("device group %s (%s) created: %s" % (group["id"], group.get("alias"),
                                                  ", ".join(i.get("id", "") for i in group.get("items") or [])))
        return {"deviceGroup": self.scene_json(group)}

    def iot_device_groups_listDeviceGroups(self, p, token, base):
        account = self.signed_in(token)
        return {"listing": [self.scene_json(g) for g in self.groups_of(account)], "paginator": p.get("paginator")}

    def iot_device_groups_retrieveDeviceGroup(self, p, token, base):
        return {"deviceGroup": self.scene_json(self.group(self.signed_in(token), p.get("id")))}

    def iot_device_groups_updateDeviceGroup(self, p, token, base):
        edit = p.get("deviceGroup") or {}
        group = self.group(self.signed_in(token), edit.get("id"))
        group.update({k: v for k, v in edit.items() if v is not None and k in ("alias", "items", "type")})
        group["updatedOn"] = self.now_text()
        log("device group %s (%s) updated" % (group["id"], group.get("alias")))
        return {"deviceGroup": self.scene_json(group)}

    def iot_device_groups_deleteDeviceGroup(self, p, token, base):
        group = self.group(self.signed_in(token), p.get("id"))
        self.data["deviceGroups"].remove(group)
        log("device group %s (%s) deleted" % (group["id"], group.get("alias")))
        return {}

    def iot_device_groups_deleteDeviceFromDeviceGroups(self, p, token, base):
        for group in self.groups_of(self.signed_in(token)):
            group["items"] = [i for i in group.get("items") or [] if i.get("id") != p.get("deviceId")]
        return {}

    # job 25: the same groups as the newer cloud's GroupApi reads and deletes them (<host>/v2/groups, GroupInfo:
    # id, name, thingNames and things), for the account signed in last (its requests name none)
    def list_groups(self, query):
        page, size = int((query.get("page") or ["0"])[0]), int((query.get("pageSize") or ["50"])[0])
        with self.lock:
            groups = self.groups_of(self.last_account())
            data = [{"id": g["id"], "name": g.get("alias"), "thingNames": [i.get("id") for i in g.get("items") or []],
                     "things": [{"thingName": i.get("id")} for i in g.get("items") or []]}
                    for g in groups[page * size:(page + 1) * size]]
            return {"total": len(groups), "data": data}

    def delete_groups(self, query):
        ids = query.get("groupIds") or []
        with self.lock:
            for group in [g for g in self.groups_of(self.last_account()) if g["id"] in ids]:
                self.data["deviceGroups"].remove(group)
                log("device group %s (%s) deleted" % (group["id"], group.get("alias")))
        return {}

    # job 25: the newer cloud's group update (PATCH <host>/v2/groups?groupIds=, a GroupInfo) keeps the name, and the
    # state desired for the members' power ("device_on") goes on to each member device, as a plug or bulb takes it
    def update_groups(self, query, update):
        ids = query.get("groupIds") or []
        on = (update.get("stateDesired") or {}).get("device_on")
        with self.lock:
            groups = [g for g in self.groups_of(self.last_account()) if g["id"] in ids]
            devices = {d["id"]: d for d in self.devices_of(self.last_account())}
        for group in groups:
            group["alias"] = update.get("name") or group.get("alias")
            log("device group %s (%s) set: %s" % (group["id"], group.get("alias"), update.get("stateDesired")))
            for device in [devices[i.get("id")] for i in group.get("items") or [] if on is not None and i.get("id") in devices]:
                self.switch(device, on)
        return {}

    def switch(self, device, on):
        """Turns a plug or bulb on or off, as the device takes it."""
        self.to_device(device, {"smartlife.iot.smartbulb.lightingservice": {"transition_light_state": {"on_off": int(on)}}}
                       if device["type"] == "IOT.SMARTBULB" else {"system": {"set_relay_state": {"state": int(on)}}})

    # job 24: the account's smarts (shortcuts and automations, SmartInfo) of the newer cloud's SmartApi, paged
    # (<host>/v1/smarts?page=&pageSize=); a run (POST <host>/v1/smarts/<id>/exec) sends each device action's
    # desired power ("on") to its device. Requests name no account: the account signed in last.
    def list_smarts(self, query):
        page, size = int((query.get("page") or ["0"])[0]), int((query.get("pageSize") or ["50"])[0])
        with self.lock:
            smarts = self.last_account().setdefault("smarts", [])
            return {"total": len(smarts), "data": smarts[page * size:(page + 1) * size]}

    def exec_smart(self, smart_id):
        with self.lock:
            account = self.last_account()
            smart = next((s for s in account.setdefault("smarts", []) if s["id"] == smart_id), None)
            devices = {d["id"]: d for d in self.devices_of(account)}
        if smart is None:
            raise Failure(-1, "Smart not found")
        log("smart %s (%s) run" % (smart_id, smart.get("name")))
        for action in (smart.get("actionSetting") or {}).get("things") or []:
            on = (action.get("stateDesired") or {}).get("on")
            if on is not None and action.get("thingName") in devices:
                self.switch(devices[action["thingName"]], on)
        return {}

    # --- job 27, notifications: the account's notification settings (module notifications, NotificationsClient,
    # as NotificationSetting writes them), "notificationSettings" of cloud.json; created ones get an id ---

    def iot_notifications_retrieveNotificationSettings(self, p, token, base):
        account = self.signed_in(token)
        ids = p.get("ids")
        return {"settings": [s for s in account.setdefault("notificationSettings", []) if not ids or s["id"] in ids],
                "channelSettings": account.get("notificationChannels")}

    def iot_notifications_createNotificationSettings(self, p, token, base):
        account = self.signed_in(token)
        created = [dict(s, id=secrets.token_hex(8), accountId=int(account["accountId"])) for s in p.get("settings") or []]
        account.setdefault("notificationSettings", []).extend(created)
        log("notification settings of %s created: %s" % (account["email"], [s["id"] for s in created]))
        return {"settings": created}

    def iot_notifications_updateNotificationSettings(self, p, token, base):
        account = self.signed_in(token)
        settings = {s["id"]: s for s in account.setdefault("notificationSettings", [])}
        updated = []
        for sent in p.get("settings") or []:
            if sent.get("id") not in settings:
                raise Failure(-1, "Notification setting not found")
            settings[sent["id"]].update(sent)
            updated.append(settings[sent["id"]])
            log("notification setting %s of %s: enabled %s" % (sent["id"], account["email"], sent.get("enabled")))
        if p.get("channelSettings"):
            account["notificationChannels"] = p["channelSettings"]
        return {"settings": updated}

    def iot_notifications_deleteNotificationSettings(self, p, token, base):
        account = self.signed_in(token)
        ids = p.get("ids") or []
        account["notificationSettings"] = [s for s in account.setdefault("notificationSettings", []) if s["id"] not in ids]
        log("notification settings of %s deleted: %s" % (account["email"], ids))
        return {}

    # --- job 30, third-party links: the auth module's link state of each account by network (the
    # app's Alexa entry asks for "amazon", its Google Assistant entry for "tplink"); an unlinked
    # account's isLinked gives a sign-in page here, whose Allow links it and ends on the page whose
    # status the app's web view reads ---

    def links(self, account):
        return account.setdefault("links", {})

    def iot_auth_isLinked(self, p, token, base):
        account = self.signed_in(token)
        integration = self.links(account).get(p.get("network"))
        log("isLinked %s of %s: %s" % (p.get("network"), account["email"], integration is not None))
        if integration is not None:
            return {"isLinked": True, "integrations": [integration]}
        if not p.get("createAuthorization"):
            return {"isLinked": False, "integrations": []}
        state = secrets.token_hex(8)
        self.codes[state] = (account["email"].lower(), "link " + p.get("network"))
        return {"isLinked": False, "integrations": [], "integrationState": state,
                "authorizationUrl": "%slink/%s?state=%s" % (base, p.get("network"), state)}

    def iot_auth_createAuthorization(self, p, token, base):
        account = self.signed_in(token)
        authorization = p.get("authorization") or {}
        state = authorization.get("state")
        log("createAuthorization of %s as %s" % (account["email"], authorization.get("email")))
        if self.codes.get(state, (None,))[0] != account["email"].lower():
            raise Failure(-1, "Unknown integration state")
        return {"authorization": state}

    def iot_auth_unlink(self, p, token, base):
        account = self.signed_in(token)
        self.links(account).pop(p.get("network"), None)
        log("%s unlinked from %s" % (account["email"], p.get("network")))
        return {}

    def link_page(self, path, query):
        state = (query.get("state") or [""])[0]
        email, kind = self.codes.get(state, (None, ""))
        network = path.split("/")[2]
        if kind != "link " + network:
            return 303, "/link/done?status=FAILED&partner=" + network, ""
        if not path.endswith("/allow"):
            return 200, "text/html", "<h1>Link %s</h1><a href=\"/link/%s/allow?state=%s\">Allow</a>" % (
                network, network, state)
        del self.codes[state]
        self.links(self.accounts[email])[network] = {"id": "%s-%s" % (network, state)}
        log("%s linked to %s" % (email, network))
        return 303, "/link/done?status=SUCCESS&partner=" + network, ""

    # --- job 7, the room step: the account's families (homes) and their rooms, as the app's
    # FamilyApi (Retrofit) reads and writes them at <host>/v1/families. Its requests name no
    # account: they are answered for the account signed in last. ---

    def last_account(self):
        return self.accounts[getattr(self, "last_email", None) or next(iter(self.accounts))]

    def families(self):
        return self.last_account().setdefault("families", [])

    def family(self, family_id):
        for family in self.families():
            if family["id"] == family_id:
                return family
        raise Failure(-1, "Family not found")

    # job 31: the account's common config of the newer cloud (AccountApi, /v1/account/common-config:
    # the settings' Home Assistant compatibility), kept as the app posts it and read back
    def common_config(self):
        with self.lock:
            account = self.last_account()
            return dict(account.get("commonConfig") or {})

    def set_common_config(self, config):
        with self.lock:
            account = self.last_account()
            account.setdefault("commonConfig", {}).update(config)
            log("common config of %s: %s" % (account["email"], json.dumps(config, sort_keys=True)))
            return {}

    def list_families(self, query):
        page, size = int((query.get("page") or ["0"])[0]), int((query.get("pageSize") or ["50"])[0])
        with self.lock:
            families = self.families()
            data = [{k: f[k] for k in ("id", "name", "rooms")} for f in families[page * size:(page + 1) * size]]
            return {"total": len(families), "data": data}

    def update_room(self, family_id, room):
        """Creates the room (no id) or renames it; answers the room."""
        with self.lock:
            rooms = self.family(family_id)["rooms"]
            if not room.get("id"):
                room = {"id": "room-%d" % (len(rooms) + 1), "name": room.get("name")}
                rooms.append(room)
                log("room %s (%s) added to %s" % (room["id"], room["name"], family_id))
                return room
            for known in rooms:
                if known["id"] == room["id"]:
                    known["name"] = room.get("name") or known["name"]
                    return known
            raise Failure(-1, "Room not found")

    def place_thing(self, p):
        """Moves a device (thingId) into a room of the family; a room without an id is made by its name."""
        family = self.family(p.get("familyId"))
        room_id = p.get("roomId")
        if not room_id:
            room_id = self.update_room(family["id"], {"name": p.get("roomName")})["id"]
        with self.lock:
            family.setdefault("things", {})[p.get("thingId")] = room_id
        log("device %s in room %s of %s" % (p.get("thingId"), room_id, family["id"]))


class Handler(BaseHTTPRequestHandler):
    cloud = None

    def base(self):
        return "http://%s/" % (self.headers.get("Host") or "127.0.0.1:18080")

    def reply(self, status, kind, body):
        data = body if isinstance(body, bytes) else body.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        url = urlparse(self.path)
        if url.path.startswith("/firmware/"):  # job 7: a firmware image a device downloads
            image = self.cloud.firmware_image(url.path)
            log("GET %s -> %s" % (url.path, "found" if image else "not found"))
            self.reply(200 if image else 404, "application/octet-stream", image or "not found")
            return
        if url.path == "/v1/account/common-config":  # job 31
            log("GET /v1/account/common-config")
            self.answer_family(self.cloud.common_config)
            return
        if url.path == "/v1/families":
            log("GET /v1/families")
            self.reply(200, "application/json", json.dumps(self.cloud.list_families(parse_qs(url.query))))
            return
        if url.path == "/v2/groups":  # job 25
            log("GET /v2/groups")
            self.answer_family(lambda: self.cloud.list_groups(parse_qs(url.query)))
            return
        if url.path == "/v1/smarts":  # job 24
            log("GET /v1/smarts")
            self.answer_family(lambda: self.cloud.list_smarts(parse_qs(url.query)))
            return
        status, kind, body = self.cloud.page(url.path, parse_qs(url.query))
        log("GET %s -> %d" % (url.path, status))
        if status == 303:  # kind is where the page sends the browser on
            self.send_response(status)
            self.send_header("Location", kind)
            self.send_header("Content-Length", "0")
            self.end_headers()
            return
        self.reply(status, kind, body)

    def do_POST(self):
        url = urlparse(self.path)
        query = parse_qs(url.query)
        token = (query.get("token") or [None])[0]
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8") or "{}"
        try:
            request = json.loads(body)
        except ValueError:
            request = {}
        parts = url.path.strip("/").split("/")
        if url.path in ("/v1/families/thing-settings", "/v1/families/thing-onboarding"):
            self.answer_family(lambda: self.cloud.place_thing(request) or {})
            return
        if url.path == "/v1/account/common-config":  # job 31
            self.answer_family(lambda: self.cloud.set_common_config(request))
            return
        if len(parts) == 4 and parts[:2] == ["v1", "smarts"] and parts[3] == "exec":  # job 24
            self.answer_family(lambda: self.cloud.exec_smart(parts[2]))
            return
        if len(parts) >= 3 and parts[0] == "v1":  # an SDK cloud module: /v1/[<path>/]<module>/<method>
            self.answer_module(parts[-2], parts[-1], request, token)
            return
        if url.path.startswith("/api/v2/account/") or url.path.startswith("/api/v2/common/"):
            method, params = parts[-1], request  # AppServerHttpClientV2FA: the params are the body
        else:
            method, params = request.get("method"), request.get("params")  # JSON-RPC: {method, params}
        try:
            result, code, msg = self.cloud.call(method, params, token, self.base()), 0, "Success"
        except Failure as failure:
            result, code, msg = failure.result, failure.code, failure.msg
        log("POST %s %s -> %d" % (url.path, method, code))
        if method in ERROR_IN_RESULT:
            if code:
                result = dict(result, errorCode=code, errorMsg=msg)
            answer = {"error_code": 0, "result": result}
        else:
            answer = {"error_code": code, "msg": msg, "result": result}
        self.reply(200, "application/json", json.dumps(answer))

    def do_PUT(self):
        url = urlparse(self.path)
        parts = url.path.strip("/").split("/")
        request = json.loads(self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8") or "{}")
        if len(parts) == 4 and parts[:2] == ["v1", "families"] and parts[3] == "rooms":
            self.answer_family(lambda: self.cloud.update_room(parts[2], request))
            return
        self.reply(404, "text/plain", "not found")

    def do_DELETE(self):
        url = urlparse(self.path)
        if url.path == "/v2/groups":  # job 25
            log("DELETE /v2/groups")
            self.answer_family(lambda: self.cloud.delete_groups(parse_qs(url.query)))
            return
        self.reply(404, "text/plain", "not found")

    def do_PATCH(self):
        url = urlparse(self.path)
        request = json.loads(self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8") or "{}")
        if url.path == "/v2/groups":  # job 25
            log("PATCH /v2/groups")
            self.answer_family(lambda: self.cloud.update_groups(parse_qs(url.query), request))
            return
        self.reply(404, "text/plain", "not found")

    def answer_family(self, action):
        """The family service answers the object itself, or 400 with the error."""
        try:
            self.reply(200, "application/json", json.dumps(action()))
        except Failure as failure:
            log("%s %s -> %s" % (self.command, self.path, failure.msg))
            self.reply(400, "application/json", json.dumps({"errorCode": failure.code, "msg": failure.msg}))

    def answer_module(self, module, method, request, token):
        try:
            data, code, msg = self.cloud.call_module(module, method, request, token, self.base()), 0, "OK"
        except Failure as failure:
            data, code, msg = failure.result, failure.code, failure.msg
        log("POST /v1/%s/%s -> %d" % (module, method, code))
        self.reply(200, "application/json", json.dumps({
            "status": "SUCCESS" if code == 0 else "FAILED", "code": code, "msg": msg, "module": module,
            "method": method, "requestId": request.get("requestId"), "data": data}))

    def log_message(self, fmt, *args):
        pass


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=18080)
    parser.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "cloud.json"))
    args = parser.parse_args()
    Handler.cloud = Cloud(json.load(open(args.data, encoding="utf-8")))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    log("listening on 127.0.0.1:%d" % args.port)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        sys.exit(0)


if __name__ == "__main__":
    main()
