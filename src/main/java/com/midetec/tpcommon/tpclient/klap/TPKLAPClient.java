/*
 * Sends one JSON request to a device over KLAP and returns the decrypted reply as a
 * TPDeviceResponse. send looks up the session by the uppercase MD5 of the device id, runs
 * HandShakerClient when none is stored, and raises the sequence number. encryptRequest then builds
 * the signed ciphertext, and decryptResponse checks and decrypts the reply. encryptRequest stores
 * the IV in a field that decryptResponse reads, so they must run in that order on one instance.
 * Failed handshakes and local transport failures fall back to TPCloudClient when the device is
 * marked remote.
 */
package com.midetec.tpcommon.tpclient.klap;

import com.midetec.common.logging.SDKLogger;
import org.apache.commons.codec.binary.Hex;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.util.IOTUtils;
import com.midetec.network.transport.URLConnectionProvider;
import com.midetec.network.transport.http.HttpClient;
import com.midetec.network.transport.http.HttpResponse;
import com.midetec.network.transport.http.HttpResponseType;
import com.midetec.tpcommon.tpclient.AbstractTPClient;
import com.midetec.tpcommon.tpclient.TPCloudClient;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;
import com.midetec.tpcommon.tpclient.klap.utils.AESUtil;
import com.midetec.tpcommon.tpclient.klap.utils.ByteConvertUtils;
import com.midetec.tpcommon.tpclient.klap.utils.ByteUtils;
import com.midetec.tpcommon.tpclient.klap.utils.EncryptUtils;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.apache.commons.codec.DecoderException;

public class TPKLAPClient extends AbstractTPClient {

    private static SDKLogger logger = SDKLogger.getLogger(TPKLAPClient.class);
    /**
     * Static and shared by all instances; each constructor overwrites both from the HTTP config
     * when it exists.
     */
    public static int connectTimeout = 10000;
    public static int readTimeout = 10000;

    private byte[] iv;
    private byte[] encryptedSignature;

    public TPKLAPClient(IOTRequest request, Object object) {
        super(request, object);
        if (Configuration.getConfig().getNetwork() != null && Configuration.getConfig().getNetwork().getHttpConfig() != null) {
            connectTimeout = Configuration.getConfig().getNetwork().getHttpConfig().getConnectionTimeout();
            readTimeout = Configuration.getConfig().getNetwork().getHttpConfig().getReadTimeout();
        }
    }

    /**
     * The signature is a hash of ldk, the seq bytes and the ciphertext, using the same seq as the
     * request, and is compared with MessageDigest.isEqual before AES decryption with lsk and the
     * IV left by encryptRequest. Returns the plaintext as hex, or null for a null or short body, a
     * missing session, a signature mismatch or a decode failure.
     */
    private String decryptResponse(byte[] body, SessionInfo sessionInfo) {
        if (sessionInfo != null && body != null && body.length >= 32) {
            try {
                // The first 32 bytes are the signature, the rest is the ciphertext
                byte[] receivedSignature = ByteUtils.slice(body, 0, 32);
                byte[] encryptedData = ByteUtils.slice(body, 32, body.length - 32);
                byte[] seqBytes = ByteConvertUtils.intToBytes(sessionInfo.getSeq());
                byte[] expectedSignature = EncryptUtils.sha256Digest(ByteUtils.concat3(Hex.decodeHex(sessionInfo.getLdk()), seqBytes, encryptedData));
                if (!MessageDigest.isEqual(expectedSignature, receivedSignature)) {
                    logger.logError(iotRequest.getRequestId(), "response signature mismatch");
                    return null;
                }
                byte[] aesData = AESUtil.decrypt(encryptedData, Hex.decodeHex(sessionInfo.getLsk()), iv);
                return Hex.encodeHexString(aesData);
            } catch (DecoderException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * The output is the hex of the signature followed by the ciphertext, where the signature
     * hashes ldk, the seq bytes and the ciphertext; this is the layout decryptResponse expects
     * back. Returns null without a session, and the plain request text when a stored hex value
     * cannot be decoded.
     */
    private String encryptRequest(String request, SessionInfo sessionInfo) {
        if (sessionInfo == null) {
            return null;
        }
        try {
            // The IV is the IV base with its last 4 bytes replaced by the sequence number
            byte[] seqBytes = ByteConvertUtils.intToBytes(sessionInfo.getSeq());
            byte[] ivbByte = Hex.decodeHex(sessionInfo.getIvb());
            // With the 16-byte ivb stored by the handshake, bytes 0..11 are kept and seqBytes is
            // appended after them.
            byte[] ivbPre = ByteUtils.slice(ivbByte, 0, ivbByte.length - 4);
            iv = ByteUtils.concat(ivbPre, seqBytes);
            byte[] encryptedData = AESUtil.encrypt(request.getBytes(StandardCharsets.UTF_8), Hex.decodeHex(sessionInfo.getLsk()), iv);
            byte[] sig = EncryptUtils.sha256Digest(ByteUtils.concat3(Hex.decodeHex(sessionInfo.getLdk()), seqBytes, encryptedData));
            encryptedSignature = sig;
            return Hex.encodeHexString(ByteUtils.concat(encryptedSignature, encryptedData));
        } catch (DecoderException e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * The same reflective lookup as in HandShakerClient: the static getInstance of the configured
     * class, or null when none is named. Here reflection errors reach the catch in send and end
     * the request with an error response.
     */
    private URLConnectionProvider createUrlConnectionProvider() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String urlConnectionProviderPath = null;
        if (Configuration.getConfig().getNetwork() != null && Configuration.getConfig().getNetwork().getHttpConfig() != null) {
            urlConnectionProviderPath = Configuration.getConfig().getNetwork().getHttpConfig().getHttpUrlConnectionProvider();
        }
        if (!Utils.isEmpty(urlConnectionProviderPath)) {
            logger.logDebug(iotRequest.getRequestId(), "urlConnectionProviderPath: " + urlConnectionProviderPath);
            Class urlConnectionProviderClass = Class.forName(urlConnectionProviderPath);
            Method getInstance = urlConnectionProviderClass.getMethod("getInstance");
            URLConnectionProvider urlConnectionProvider = (URLConnectionProvider)getInstance.invoke(null);
            return urlConnectionProvider;
        }else{
            return null;
        }
    }
    @Override
    public TPDeviceResponse send() {
        String requestStr = Utils.toJSON(request);
        logger.logInfo(iotRequest.getRequestId(), "IP Address: " + iotContext.getDeviceContext().getIPAddress() + " Request: " + requestStr);
        String tempId = iotContext.getDeviceContext().getDeviceId();
        // The session key is the uppercase MD5 text of the device id. The same value is passed to
        // HandShakerClient, so the session it saves is found here.
        String md5tmpId = Utils.getMD5(tempId).toUpperCase();
        SessionInfo sessionInfo = null;
        KLAPSessionManager sessionManagerMap = KLAPSessionManager.INSTANCE;
        sessionInfo = sessionManagerMap.getSessionInfoByDeviceIdMD5(md5tmpId);
        if (sessionInfo == null) {
            // Reached only when no session is stored; a successful handshake saves one under
            // md5tmpId, which is read back below.
            HandShakerClient handShakerClient = new HandShakerClient(iotRequest, md5tmpId,iotContext.getDeviceContext().getKlapVer(),iotContext.getDeviceContext().getANS());
            boolean handshakeResult = handShakerClient.handshake();
            if (!handshakeResult) {
                // A device flagged remote has the request sent through TPCloudClient; any other
                // device gets an all-null TPDeviceResponse.
                if(Utils.get(iotContext.getDeviceContext().isRemote(), false)) {
                    logger.logInfo(iotRequest.getRequestId(), "TPKlapClient handshake failed, Switching to cloud.");
                    return (new TPCloudClient(iotRequest, request)).send();
                } else{
                    TPDeviceResponse response = new TPDeviceResponse(null, null, null);
                    return response;
                }
            } else {
                sessionInfo = sessionManagerMap.getSessionInfoByDeviceIdMD5(md5tmpId);
                // seq is raised before every request, including the first one after a handshake,
                // so the starting value itself is never sent. The raised value is used in the URL,
                // the IV and both signatures.
                sessionInfo.setSeq(sessionInfo.getSeq() + 1);
            }
        } else{
            sessionInfo.setSeq(sessionInfo.getSeq() + 1);
        }
        try {
            HttpClient httpClient = new HttpClient(iotRequest.getRequestId(), "http://" + iotContext.getDeviceContext().getIPAddress() + ":80/app/request?seq=" + sessionInfo.getSeq());
            httpClient.setResponseType(HttpResponseType.BYTES);
            httpClient.setRequestMethod("POST");
            httpClient.addHeader("User-Agent", "Mozilla/4.0");
            httpClient.addHeader("Accept", "*/*");
            httpClient.addHeader("Connection", "Keep-Alive");
            httpClient.addHeader("Cookie", sessionInfo.getCookie());
            httpClient.setConnectionTimeout(connectTimeout);
            httpClient.setReadTimeout(readTimeout);
            String encypt = encryptRequest(requestStr, sessionInfo);
            httpClient.setTestContext(IOTUtils.getTestContext(iotRequest));
            httpClient.setRequest(encypt);
            httpClient.setIsTransferByHex(true);
            httpClient.setKlapRequest(true);

            URLConnectionProvider urlConnectionProvider = createUrlConnectionProvider();
            if (urlConnectionProvider != null) {
                httpClient.setUrlConnectionProvider(urlConnectionProvider);
            }
            HttpResponse httpResponse = httpClient.post();
            Integer httpResponseCode = httpResponse.getRawResponseCode();
            logger.logInfo("klap request", "request responseCode = " + httpResponseCode);
            if (httpResponseCode != null && httpResponseCode == 200) {
                byte[] body = httpResponse.getBytes();
                String responseStr = decryptResponse(body, sessionInfo);
                // A null from decryptResponse makes this decode throw, and the catch below turns
                // that into an error response.
                String response = new String(Hex.decodeHex(responseStr));
                logger.logInfo(iotRequest.getRequestId(), "Response: " + response);
                TPDeviceResponse deviceResponse = new TPDeviceResponse(null, null, response);
                return deviceResponse;
            } else {
                // A 403 drops the stored session so the next send starts with a new handshake; the
                // failure is still handled below.
                if (httpResponseCode != null && httpResponseCode == 403) {
                    sessionManagerMap.removeSessionInfoByDeviceId(md5tmpId);
                }
                TPDeviceResponse deviceResponse = null;
                // An exception that is not an IOException and comes with no status code is
                // returned directly. An IOException, or any non-200 status, falls back to
                // TPCloudClient for remote devices and otherwise returns the exception.
                if(!(httpResponse.getException() instanceof IOException) && httpResponseCode == null){
                    deviceResponse = new TPDeviceResponse(null, httpResponse.getException(), null);
                    return deviceResponse;
                } else{
                    if(Utils.get(iotContext.getDeviceContext().isRemote(), false)) {
                        logger.logInfo(iotRequest.getRequestId(), "TPKlapClient, Local transport connection failed. Switching to cloud");
                        return (new TPCloudClient(iotRequest, request)).send();
                    } else{
                        deviceResponse = new TPDeviceResponse(null, httpResponse.getException(), null);
                        return deviceResponse;
                    }

                }
            }
        } catch (Exception e) {
            // Any other exception, including those from provider reflection, becomes a
            // TPDeviceResponse that carries it.
            logger.logError(iotRequest.getRequestId(), e.getMessage());
            return new TPDeviceResponse(null, e, null);
        }
    }


}
