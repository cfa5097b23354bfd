/*
 * Runs a two-step KLAP handshake with a device over local HTTP and stores the derived session in
 * KLAPSessionManager under deviceId. handshake() skips the network when a usable session is
 * already stored. Otherwise handshake1 derives authKey, posts a random 16-byte local seed and
 * checks the device's reply, and only if that succeeds does handshake2 post handshakeHash with the
 * cookie from step one. A 200 from handshake2 leads to saveSessionInfo. The seed, cookie, authKey
 * and handshakeHash fields are filled by handshake1 and read by the later steps, so the steps must
 * run in that order on one instance. A failed device check or a 403 requests an account sync.
 */
package com.midetec.tpcommon.tpclient.klap;

import com.midetec.common.logging.SDKLogger;
import org.apache.commons.codec.binary.Hex;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseHandler;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.AccountSyncRequest;
import com.midetec.iot.util.IOTUtils;
import com.midetec.network.transport.URLConnectionProvider;
import com.midetec.network.transport.http.HttpClient;
import com.midetec.network.transport.http.HttpResponse;
import com.midetec.network.transport.http.HttpResponseType;
import com.midetec.tpcommon.tpclient.klap.utils.ByteConvertUtils;
import com.midetec.tpcommon.tpclient.klap.utils.ByteUtils;
import com.midetec.tpcommon.tpclient.klap.utils.EncryptUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.lang3.RandomUtils;

import app.logging2.AppLog;
import app.util2.Codec;
import appcontext.AppContextHolder;

public class HandShakerClient {

    private static SDKLogger logger = SDKLogger.getLogger(HandShakerClient.class);
    /**
     * Static, so shared by all instances; each constructor overwrites both from the HTTP config
     * when that config exists.
     */
    public static int connectTimeout = 10000;
    public static int readTimeout = 10000;
    private IOTRequest request;
    private String deviceId;
    private Integer klapVersion;
    private Boolean ans;

    private String password;
    private byte[] localSeed;
    private byte[] remoteSeed;
    private byte[] authKey;
    private String cookie;
    private byte[] handshakeHash;

    /**
     * A null ans is stored as false; the password is read from AppContextHolder once here and used
     * by computeAuthKey and syncAccount.
     */
    public HandShakerClient(IOTRequest request, String deviceId, Integer klapVersion,Boolean ans) {
        this.request = request;
        this.deviceId = deviceId;
        if (Configuration.getConfig().getNetwork() != null && Configuration.getConfig().getNetwork().getHttpConfig() != null) {
            connectTimeout = Configuration.getConfig().getNetwork().getHttpConfig().getConnectionTimeout();
            readTimeout = Configuration.getConfig().getNetwork().getHttpConfig().getReadTimeout();
        }
        this.password = AppContextHolder.getPassword();
        this.klapVersion = klapVersion;
        this.ans = ans==null? false:ans;
    }

    /**
     * Each key hashes a label followed by localSeed, remoteSeed and authKey: lsk keeps the first
     * 16 bytes, ldk keeps the first 28, and the "iv" hash yields ivb (its first 16 bytes) and the
     * starting seq (its last 4 bytes). Values are stored hex-encoded together with the cookie; a
     * decode failure is printed and nothing is saved.
     */
    private void saveSessionInfo() {
        try {
            // Derive the session key, signature key, IV base and starting sequence from both seeds and the auth key
            byte[] lsk = ByteUtils.slice(Hex.decodeHex(EncryptUtils.sha256Hex(ByteUtils.concat4("lsk".getBytes(StandardCharsets.UTF_8), localSeed, remoteSeed, authKey))), 0, 16);
            byte[] ldk = ByteUtils.slice(Hex.decodeHex(EncryptUtils.sha256Hex(ByteUtils.concat4("ldk".getBytes(StandardCharsets.UTF_8), localSeed, remoteSeed, authKey))), 0, 28);
            String ivHex = EncryptUtils.sha256Hex(ByteUtils.concat4("iv".getBytes(StandardCharsets.UTF_8), localSeed, remoteSeed, authKey));
            byte[] ivb = ByteUtils.slice(Hex.decodeHex(ivHex), 0, 16);
            byte[] decodeHex = Hex.decodeHex(ivHex);
            byte[] seqBytes = ByteUtils.slice(decodeHex, decodeHex.length - 4, 4);
            // Clearing the sign bit keeps the start non-negative: four bytes that read as
            // -2147483643 (0x80000005) give seq 5. A result of 0 makes isSessionValid reject the
            // stored session.
            int seq = ByteConvertUtils.bytesToInt(seqBytes) & 0x7FFFFFFF;
            SessionInfo sessionInfo = new SessionInfo(cookie, Hex.encodeHexString(lsk), Hex.encodeHexString(ldk), Hex.encodeHexString(ivb), seq);
            KLAPSessionManager.INSTANCE.saveSessionInfo(deviceId, sessionInfo);
        } catch (DecoderException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each credential is hashed and hex-decoded, the two results are joined username first, and
     * that is hashed again. New KLAP uses Codec.sha1HexString for the inner hashes and
     * EncryptUtils.sha256Hex for the outer one; older KLAP uses sha256HexOfString and
     * sha256HexDigest. The username is the user context email, and on a decode failure authKey
     * keeps its previous value.
     */
    private void computeAuthKey() {
        String username = request.getIotContext().getUserContext().getEmail();
        String pwd;
        // The fixed password literal is used instead of the stored password when the email equals
        // the literal address or ans is true.
        if(!"setup@device.example".equals(username)&&!ans){
            pwd = this.password;
        }else{
            pwd = "SETUP_PASSWORD_PLACEHOLDER";
        }
        try {
            if(isNewKlap()){
                authKey = Hex.decodeHex(EncryptUtils.sha256Hex(ByteUtils.concat(Hex.decodeHex(Codec.sha1HexString(username)), Hex.decodeHex(Codec.sha1HexString(pwd)))));
            }else{
                authKey = Hex.decodeHex(EncryptUtils.sha256HexDigest(ByteUtils.concat(Hex.decodeHex(EncryptUtils.sha256HexOfString(username)), Hex.decodeHex(EncryptUtils.sha256HexOfString(pwd)))));
            }
        } catch (DecoderException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the class named in the HTTP config and calls its getInstance with a null target, so
     * getInstance must be static. Returns null when no class name is configured; reflection errors
     * propagate to buildHttpClient, which catches them.
     */
    private URLConnectionProvider createUrlConnectionProvider() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String urlConnectionProviderPath = null;
        if (Configuration.getConfig().getNetwork() != null && Configuration.getConfig().getNetwork().getHttpConfig() != null) {
            urlConnectionProviderPath = Configuration.getConfig().getNetwork().getHttpConfig().getHttpUrlConnectionProvider();
        }
        if (!Utils.isEmpty(urlConnectionProviderPath)) {
            logger.logDebug(request.getRequestId(), "urlConnectionProviderPath: " + urlConnectionProviderPath);
            Class urlConnectionProviderClass = Class.forName(urlConnectionProviderPath);
            Method getInstance = urlConnectionProviderClass.getMethod("getInstance");
            return (URLConnectionProvider)getInstance.invoke(null);
        }else{
            return null;
        }
    }
    /**
     * Returns true only when the reply is a 200 with a body of exactly 48 bytes whose last 32
     * match the local hash. A new seed is drawn on each call, and authKey is computed first
     * because every hash below needs it. A 403 removes the stored session and requests an account
     * sync; other codes, a missing header map or any exception return false.
     */
    private boolean handshake1() {
        computeAuthKey();
        try {
            logger.logInfo(deviceId, "handshake1 new KLAP transport = "+ isNewKlap());
            localSeed = RandomUtils.nextBytes(16);
            HttpClient httpClient = buildHttpClient("http://" + request.getIotContext().getDeviceContext().getIPAddress() + ":80/app/handshake1", Hex.encodeHexString(localSeed), null);
            HttpResponse httpResponse = httpClient.post();
            int responseCode = httpResponse.getResponseCode();
            logger.logInfo(deviceId, "handshake1 responseCode = " + responseCode);
            if (responseCode == 200) {
                if (httpResponse.getHeaders() != null && !httpResponse.getHeaders().get("Set-Cookie").isEmpty()) {
                    String setCookie = httpResponse.getHeaders().get("Set-Cookie").get(0);
                    if (setCookie != null) {
                        String[] splitCookie = setCookie.split(";");
                        // Keeps only the part before the first ';' and only when the header has
                        // exactly two parts, so "k=v;x=y" gives "k=v". Any other shape leaves
                        // cookie unchanged, which is null on a fresh instance.
                        if (splitCookie.length == 2) {
                            cookie = splitCookie[0];
                        } else{
                            logger.info("cookie format error");
                        }
                    }

                    // Device replies with its 16-byte seed followed by its confirmation hash
                    byte[] deviceCheckHashBytes = httpResponse.getBytes();
                    if (deviceCheckHashBytes == null || deviceCheckHashBytes.length != 48) {
                        logger.logInfo(deviceId, "handshake1 unexpected device response");
                        return false;
                    }

                    // Bytes 0..15 are the device seed and bytes 16..47 are its 32-byte hash.
                    remoteSeed = ByteUtils.slice(deviceCheckHashBytes, 0, 16);
                    byte[] serverHash = ByteUtils.slice(deviceCheckHashBytes, 16, deviceCheckHashBytes.length - 16);

                    String localHash;
                    // New KLAP expects a hash of localSeed, remoteSeed and authKey; older KLAP
                    // hashes only localSeed and authKey.
                    if(isNewKlap()){
                        localHash = EncryptUtils.sha256Hex(ByteUtils.concat3(localSeed, remoteSeed, authKey));
                    }else{
                        localHash = EncryptUtils.sha256Hex(ByteUtils.concat(localSeed, authKey));
                    }
                    if (localHash.equals(Hex.encodeHexString(serverHash))) {
                        logger.logInfo(deviceId, "handshake1 dev confirm check success");
                        // The value sent back in handshake2 puts remoteSeed first: remoteSeed,
                        // localSeed, authKey for new KLAP, or remoteSeed and authKey for older
                        // KLAP.
                        if(isNewKlap()){
                            handshakeHash = Hex.decodeHex(EncryptUtils.sha256Hex(ByteUtils.concat3(remoteSeed, localSeed, authKey)));
                        }else{
                            handshakeHash = Hex.decodeHex(EncryptUtils.sha256Hex(ByteUtils.concat(remoteSeed, authKey)));
                        }
                        return true;
                    } else {
                        logger.logInfo(deviceId, "handshake1 dev confirm check failed");
                        // A mismatch requests an account sync before returning false; the sync
                        // does not change the return value.
                        syncAccount();
                        return false;
                    }
                }
                return false;
            } else if (responseCode == 403) {
                //sync account
                KLAPSessionManager.INSTANCE.removeSessionInfoByDeviceId(deviceId);
                syncAccount();
                return false;
            }
        } catch (Exception e) {
            logger.logError(deviceId, e.getMessage());
        }
        return false;
    }

    /**
     * Posts the hex of handshakeHash with the cookie from handshake1. Any 200 is taken as
     * confirmation, and the session keys are then derived and saved; other codes and exceptions
     * return false and save nothing.
     */
    private boolean handshake2() {
        try {
            HttpClient httpClient = buildHttpClient("http://" + request.getIotContext().getDeviceContext().getIPAddress() + ":80/app/handshake2", Hex.encodeHexString(handshakeHash), cookie);
            HttpResponse httpResponse = httpClient.post();
            int responseCode = httpResponse.getResponseCode();
            logger.logInfo(deviceId, "handshake2 responseCode = " + responseCode);
            if (responseCode == 200) {
                logger.logInfo(deviceId, "handshake2 confirm check success");
                saveSessionInfo();
                return true;
            }
        } catch (Exception e) {
            logger.logError(deviceId, e.getMessage());
        }

        return false;

    }

    /**
     * Version 1 and above use the new hashing; null, 0 or below use the older one.
     */
    private boolean isNewKlap() {
        return klapVersion != null && klapVersion >= 1;
    }

    /**
     * A session is usable only when cookie, ivb, ldk and lsk are all non-null and seq is not 0.
     */
    private boolean isSessionValid(SessionInfo sessionInfo) {
        if (sessionInfo == null) {
            return false;
        }
        return (sessionInfo.getCookie() != null && sessionInfo.getIvb() != null && sessionInfo.getLdk() != null && sessionInfo.getLsk() != null && sessionInfo.getSeq() != 0);
    }
    /**
     * A null deviceId reports no handshake needed, so handshake() returns true without contacting
     * the device.
     */
    private boolean needsHandshake() {
        if (deviceId == null) {
            return false;
        }
        SessionInfo sessionInfoByDeviceIdMD5 = KLAPSessionManager.INSTANCE.getSessionInfoByDeviceIdMD5(deviceId);
        return sessionInfoByDeviceIdMD5 == null || !isSessionValid(sessionInfoByDeviceIdMD5);
    }

    /**
     * Returns true when a usable session already exists or when both steps succeed; handshake2 is
     * not called if handshake1 fails.
     */
    public boolean handshake() {
        if (needsHandshake()) {
            if (handshake1()) {
                return handshake2();
            }
        } else {
            logger.info("already has session info, no need handshake");
            return true;
        }
        return false;
    }

    /**
     * Builds a POST client that expects a byte response and sends the body as hex with the shared
     * timeouts. The Cookie header is added only when a cookie is given, and the configured
     * connection provider is used when it can be created; provider errors are printed and the
     * client is returned without one.
     */
    private HttpClient buildHttpClient(String reqUrl, String body, String cookie) {
        HttpClient httpClient = new HttpClient(Utils.generateId(), reqUrl);
        httpClient.setResponseType(HttpResponseType.BYTES);
        httpClient.setRequestMethod("POST");
        httpClient.addHeader("User-Agent", "Mozilla/4.0");
        httpClient.addHeader("Accept", "*/*");
        httpClient.addHeader("Connection", "Keep-Alive");
        if (cookie != null) {
            httpClient.addHeader("Cookie", cookie);
        }
        httpClient.setConnectionTimeout(connectTimeout);
        httpClient.setReadTimeout(readTimeout);
        httpClient.setTestContext(IOTUtils.getTestContext(request));
        httpClient.setRequest(body);
        httpClient.setIsTransferByHex(true);
        try {
            URLConnectionProvider urlConnectionProvider = createUrlConnectionProvider();
            if (urlConnectionProvider != null) {
                httpClient.setUrlConnectionProvider(urlConnectionProvider);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return httpClient;
    }

    /**
     * Sends an AccountSyncRequest through the device that DeviceFactory resolves. New KLAP fills
     * the SHA-1 username and password fields from Codec.sha1HexString; older KLAP fills the MD5
     * fields. Nothing is sent when the password is empty or no device resolves, and the handler
     * callbacks only log.
     */
    private void syncAccount() {

        try {
            AccountSyncRequest accountSyncRequest = new AccountSyncRequest();
            String sha1Email = Codec.sha1HexString(request.getIotContext().getUserContext().getEmail());
            String sha1Psw = Codec.sha1HexString(password);
            // The MD5 field is the hex of the characters of the uppercased MD5 text, not the raw
            // digest: the text "A1" becomes bytes 0x41 0x31 and then "4131".
            String md5Email = Hex.encodeHexString(Utils.getMD5(request.getIotContext().getUserContext().getEmail()).toUpperCase().getBytes());
            String md5Psw = Hex.encodeHexString(Utils.getMD5(password).toUpperCase().getBytes());
            AppLog.logVerboseTagged("SyncAccount", "sync account email = " + request.getIotContext().getUserContext().getEmail()
                    + "\nsha1Email = " + sha1Email + "\nmd5Email = " + md5Email + "\nisNewKlap = " + isNewKlap());
            accountSyncRequest.setNewKlap(isNewKlap());
            if(isNewKlap()){
                accountSyncRequest.setUsernameSha1(sha1Email);
            }else{
                accountSyncRequest.setUsernameMd5(md5Email);
            }
            if (!TextUtils.isEmpty(password)) {

                if(isNewKlap()){
                    accountSyncRequest.setPasswordSha1(sha1Psw);
                }else{
                    accountSyncRequest.setPasswordMd5(md5Psw);
                }

                DeviceContextImpl deviceContext = request.getIotContext().getDeviceContext();
                deviceContext.setIsLocal(Boolean.FALSE);
                IOTRequest syncRequest = IOTRequest.builder().deviceContext(deviceContext).userContext(request.getIotContext().getUserContext()).request(accountSyncRequest).build();
                SmartDevice device = DeviceFactory.resolve(syncRequest.getIotContext().getDeviceContext().getDeviceType(), syncRequest.getIotContext().getDeviceContext().getModel());
                if (device != null) {
                    device.invoke(syncRequest, new IOTResponseHandler() {
                        @Override
                        public void onComplete(IOTResponse iotResponse) {
                            logger.logInfoFormatted(deviceId, "sync account onComplete");
                        }

                        @Override
                        public void onException(IOTResponse iotResponse) {


                            logger.logInfoFormatted(deviceId, "sync account onFailed");
                        }

                        @Override
                        public void onFailed(IOTResponse iotResponse) {

                            logger.logInfoFormatted(deviceId, "sync account onFailed");
                        }
                    });
                }
            } else {
                logger.logInfoFormatted(deviceId, "sync account onFailed for password is null...");
            }

        } catch (Exception e) {
            logger.logError(deviceId, e.getMessage());
        }
    }
}
