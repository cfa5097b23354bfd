/*
 * Requests a relay stream for a sub-device by sending a raw HTTP/1.1 POST over a socket on port
 * 443, then stores the relay details the server returns. sendRequest builds the request once
 * through buildHttpRequest, which calls buildRequestBody. It connects to the host taken from the
 * config callback and writes the same bytes up to five times, until handleResponse accepts a
 * reply. On success handleResponse fills the shared ConnectionParam with the cookie, the
 * encryption flag and the relay host and path, then marks the client connected. Parsed error codes
 * and caught exceptions are reported through the ErrorCallback, so setListener is called before
 * sendRequest.
 */
package com.jaltatia.libtpp2prelay.client;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltatia.libtpp2pcommon.enumpkg.StreamType;
import com.jaltatia.libtpp2pcommon.util.GsonUtil;
import com.jaltatia.libtpp2pcommon.util.RandomUtil;
import com.jaltatia.libtpp2pcommon.util.SignatureHelper;
import com.jaltatia.libtpp2prelay.bean.ConnectionParam;
import com.jaltatia.libtpp2prelay.bean.request.subdevice.SubDevRequestData;
import com.jaltatia.libtpp2prelay.bean.request.subdevice.SubDevRequestWrapper;
import com.jaltatia.libtpp2prelay.bean.request.subdevice.SubDevWrapperContent;
import com.jaltatia.libtpp2prelay.bean.response.subdevice.SubResponseWrapper;
import app.callback4.ErrorCallback;
import app.net.SocketClient;
import app.p2p.config.P2pStreamConfig;
import app.util8.AppLogger;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RelaySubControlClient {
    private final String logTag = "RELAY_CONTEXT_SUB_CONTROL_CLIENT";
    private final P2pStreamConfig context;
    private final SocketClient socket;
    private ConnectionParam connectionParam;
    /**
     * Written by cancel, possibly from another thread, and read by the retry loop; volatile makes
     * the change visible to that loop.
     */
    private volatile boolean cancelled;
    private final String relayHost;
    /**
     * Upper bound on write/read rounds in sendRequest.
     */
    private final int retryLimit;
    private SignatureHelper signer;
    /**
     * Becomes true only after handleResponse accepts a zero error code; nothing in this class sets
     * it back to false.
     */
    private boolean connected;
    private boolean preConnection;
    private ErrorCallback listener;

    public RelaySubControlClient(P2pStreamConfig context, ConnectionParam connectionParam) {
        this.retryLimit = 5;
        // The value from getSubnetMask is used as the socket connect target and, in mode 0, as the
        // Host header.
        this.relayHost = context.getCallback().getSubnetMask();
        this.context = context;
        this.connectionParam = connectionParam;
        this.socket = new SocketClient(RandomUtil.randomBetween(40000, 20001));
        this.socket.setTimeout(15000);
        // context.getName() is also sent as AccessKey in X-Authorization, so the signer and that
        // header use the same value.
        this.signer = new SignatureHelper(context.getName(), context.getPath());
        this.connected = false;
        this.preConnection = false;
    }

    private String buildHttpRequest() throws InvalidKeyException, NoSuchAlgorithmException {
        // Whole seconds; this timestamp and the nonce feed both the signature and the header, so
        // each is computed once per request.
        long closeTime = System.currentTimeMillis() / 1000;
        String nonce = UUID.randomUUID().toString();
        final String streamUrl;
        // A non-zero share type uses the channel id as the token source, and 0 uses the stream
        // URL.
        if (context.getCallback().getShareType() != 0) {
            streamUrl = context.getChannelId();
        } else {
            streamUrl = context.getStreamUrl();
        }
        // Only the text before the first semicolon is the token, e.g. "abc;xyz" gives "abc";
        // without a semicolon the whole string is kept.
        String token = streamUrl.contains(";") ? streamUrl.split(";")[0] : streamUrl;
        String url;

        // mode 1 goes through the cloud services-sync API, mode 0 through the passthrough API
        if (context.getMode() == 1) {
            url = String.format("/v1/things/%1$s/services-sync",
                    context.getCallback().getSsid());
        } else {
            url = String.format("/api/v2/common/passthrough?token=%1$s", token);
        }
        // The body is built before the headers because Content-Length and, in mode 0, the
        // signature are derived from it.
        final String requestBody = this.buildRequestBody();
        // LinkedHashMap writes the headers in insertion order; putting Host again later replaces
        // its value but keeps its first position.
        final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("Host", context.getCallback().getSubnetMask() + ":443");
        headers.put("Content-Type", "application/json; charset=UTF-8");
        // Counts the bytes from getBytes(), the same conversion sendRequest applies to the whole
        // request, so the length matches the bytes sent.
        headers.put("Content-Length", String.valueOf(requestBody.getBytes().length));
        headers.put("Connection", "Keep-alive");
        headers.put("User-Agent", "p2p-client-native/0.0.1");
        if (context.getMode() == 1) {
            // Mode 1 authenticates with "ut|" plus the token and sends the service host as Host in
            // place of the relay host.
            headers.put("Authorization", "ut|" + token);
            headers.put("app-cid", context.getDeviceId());
            headers.put("Host", context.getCallback().getServiceHost());
        } else {
            headers.put("Host", context.getCallback().getSubnetMask() + ":443");
        }

        if (context.getMode() == 0) {
            // Mode 0 signs the body digest with the timestamp, nonce and fixed passthrough path;
            // the same digest is also sent as Content-MD5.
            final String contentMD5 = signer.digestBody(requestBody);
            final String signature = signer.signRequest(contentMD5, closeTime, nonce, "/api/v2/common/passthrough");
            headers.put("Content-MD5", contentMD5);
            headers.put("X-Authorization", String.format("Timestamp=%1$s, Nonce=%2$s, AccessKey=%3$s, Signature=%4$s", closeTime, nonce, context.getName(), signature));
        }
        // Request line, one CRLF-terminated line per header, an empty line, then the body with no
        // trailing CRLF.
        StringBuilder sb = new StringBuilder(String.format("POST %1$s HTTP/1.1\r\n", url));
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            sb.append(entry.getKey());
            sb.append(": ");
            sb.append(entry.getValue());
            sb.append("\r\n");
        }
        sb.append("\r\n");
        sb.append(requestBody);

        return sb.toString();
    }

    private String buildRequestBody() {
        final SubDevRequestWrapper wrapper = new SubDevRequestWrapper();
        final SubDevWrapperContent content = new SubDevWrapperContent();
        final SubDevRequestData data = new SubDevRequestData();
        data.setPreConnection(preConnection ? 1 : 0);
        data.setToken(context.getStreamUrl());
        data.setStreamType(connectionParam.getStreamType());
        if (connectionParam.getStreamType() == StreamType.STREAM_TYPE_PREVIEW.getValue()) {
            // Preview only: resolution 0 maps to "HD", any other value to "VGA".
            data.setResolution(connectionParam.getResolution() == 0 ? "HD" : "VGA");
        }
        if (connectionParam.getStreamType() == StreamType.STREAM_TYPE_PLAYBACK.getValue()) {
            // Playback sends the callback timestamp as a decimal string; event types are copied
            // from getBitrates and left out when that array is null or empty.
            data.setStartTime(String.valueOf(context.getCallback().getTimestamp()));
            if (context.getCallback().getBitrates() != null && context.getCallback().getBitrates().length > 0) {
                List<Integer> eventTypes = new ArrayList<>();
                int[] src = context.getCallback().getBitrates();
                for (int type : src) {
                    eventTypes.add(Integer.valueOf(type));
                }
                data.setEventType(eventTypes);
            }
        }
        if (connectionParam.getStreamType() == StreamType.STREAM_TYPE_AUDIO.getValue()) {
            // Callback mode 0 gives "half_duplex", any other value "aec".
            data.setMode(context.getCallback().getMode() == 0 ? "half_duplex" : "aec");
        }
        if (connectionParam.getStreamType() == StreamType.STREAM_TYPE_USR_DEF_AUDIO.getValue()) {
            data.setAudioType(context.getCallback().getAudioType());
            data.setName(context.getCallback().getAudioName());
            data.setAudioID(context.getCallback().getAudioId());
        }
        data.setDeviceId(context.getCallback().getSsid());
        data.setRelayServer(context.getToken());
        data.setPlayerId(connectionParam.getPlayerId());
        content.setData(data);
        wrapper.setMethod("request_relay");
        wrapper.setContent(content);
        // The wrapper is serialized and reparsed so it can be nested: mode 0 yields
        // {"requestData":{...}}, mode 1 yields
        // {"inputParams":{"requestData":{...}},"serviceId":"passthrough"}.
        JsonObject requestDataJson = JsonParser.parseString(GsonUtil.toJson(wrapper)).getAsJsonObject();
        JsonObject request = new JsonObject();
        JsonObject jsonObject = new JsonObject();
        request.add("requestData", requestDataJson);
        if (context.getMode() == 1) {
            jsonObject.add("inputParams", request);
            jsonObject.addProperty("serviceId", "passthrough");
            request = jsonObject;
        }
        return GsonUtil.toJson(request);
    }

    /**
     * Does not interrupt a blocking read; sendRequest checks the flag before each write and after
     * each response.
     */
    public void cancel() {
        this.cancelled = true;
    }

    /**
     * Returns true only for a status 200 reply whose JSON body holds outputParams.responseData
     * with error code 0.
     */
    public boolean handleResponse(String httpResp) {
        AppLogger.logDebugWithTag(logTag, httpResp);
        if (TextUtils.isEmpty(httpResp))
            return false;

        // "HTTP/1.1 200 OK..." splits into "HTTP/1.1", "200", "OK...", so index 1 is the status;
        // fewer than three pieces give an empty code and false.
        final String[] statusLine = httpResp.split(" ");
        final String statusCode = statusLine.length > 2 ? statusLine[1] : "";
        if (!"200".equals(statusCode)) {
            return false;
        }
        // The JSON body starts after the first blank line (CRLF CRLF).
        JsonObject respJson = JsonParser.parseString(httpResp.substring(httpResp.indexOf("\r\n\r\n") + 4)).getAsJsonObject();
        if (respJson != null) {
            respJson = respJson.getAsJsonObject("outputParams");
        } else {
            respJson = null;
        }
        if (respJson != null) {
            respJson = respJson.getAsJsonObject("responseData");
        } else {
            respJson = null;
        }
        if (respJson != null) {
            SubResponseWrapper resp = (SubResponseWrapper) GsonUtil.fromJson(GsonUtil.toJson(respJson),
                    SubResponseWrapper.class);
            final int errCode = resp.getErrorCode();
            // The listener receives the server's error code whether it is zero or not.
            listener.onStatus(errCode);
            if (resp.getErrorCode() == 0) {
                connectionParam.setCookie(resp.getResult().getCookie());
                connectionParam.setEncrypted(resp.getResult().getEncrypted());
                connectionParam.setSession("");
                String url = resp.getResult().getStreamUrl().replace("https://", "");
                int index = url.indexOf("/");
                String host = url.substring(0, index);
                String path = url.substring(index);
                connectionParam.setRelayHost(host);
                connectionParam.getRelayUrl().relayPath = path;
                this.connected = true;
                return true;
            }
        }
        return false;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public void setListener(ErrorCallback listener) {
        this.listener = listener;
    }

    public void setPreConnection(boolean preConnection) {
        this.preConnection = preConnection;
    }

    /**
     * Blocking: one connect, then up to retryLimit rounds reusing the same request bytes, with the
     * same timestamp and nonce.
     */
    public void sendRequest() {
        try {
            final byte[] request = this.buildHttpRequest().getBytes();
            this.socket.connect(this.relayHost, 443);
            int attempts = 0;
            do {
                if (this.cancelled) {
                    break;
                }
                this.socket.write(request);
                String resp = this.socket.readHttpResponse();
                // A cancel seen after a response counts as a failed attempt; the check at the top
                // of the next round then ends the loop.
                if (this.cancelled || !this.handleResponse(resp)) {
                    ++attempts;
                } else {
                    break;
                }
            } while (attempts < retryLimit);
        } catch (UnknownHostException ue) {
            AppLogger.logExceptionWithTag(logTag, ue, "UnknownHostException");
            listener.onStatus(-2007);
        } catch (SocketTimeoutException se) {
            AppLogger.logExceptionWithTag(logTag, se, "SocketTimeoutException");
            listener.onStatus(-2011);
        } catch (Exception e) {
            AppLogger.logExceptionWithTag(logTag, e, "Exception");
            listener.onStatus(-2099);
        } finally {
            // Runs on every path, including success.
            this.socket.close();
        }
    }
}
