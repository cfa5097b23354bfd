/*
 * Asks the relay service for a stream relay by writing a hand-built HTTP/1.1 POST over a
 * SocketClient to the session host on port 443. connect builds the request once through
 * buildRequest and buildRequestBody. It resends it until handleResponse reports a connection, five
 * attempts pass, or stopped is set. On a 200 reply with a non-negative error code, the relay IP,
 * token, cookie, host and path are copied into the shared ConnectionParam. setPreConnect and
 * setListener take effect only if called before connect.
 */
package com.jaltatia.libtpp2prelay.client;

import android.text.TextUtils;

import app.callback4.ErrorCallback;
import app.p2p.config.P2pStreamConfig;
import app.util8.AppLogger;
import app.net.SocketClient;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltatia.libtpp2pcommon.enumpkg.Resolution;
import com.jaltatia.libtpp2pcommon.enumpkg.StreamType;
import com.jaltatia.libtpp2pcommon.util.GsonUtil;
import com.jaltatia.libtpp2pcommon.util.RandomUtil;
import com.jaltatia.libtpp2pcommon.util.SignatureHelper;
import com.jaltatia.libtpp2prelay.bean.ConnectionParam;
import com.jaltatia.libtpp2prelay.bean.HttpResult;
import com.jaltatia.libtpp2prelay.bean.RequestUrlParam;
import com.jaltatia.libtpp2prelay.bean.RequestUrlResult;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SimpleCipcClient {
    private final SocketClient socket;
    /**
     * Volatile so that cancel from another thread is seen by the retry loop. The loop checks it
     * only after an attempt finishes, so a read already in progress is not cut short.
     */
    protected volatile boolean stopped;
    /**
     * Set only in handleResponse and never cleared, so once true it stays true for this instance.
     */
    protected boolean connected;
    protected final P2pStreamConfig session;
    protected String host;
    protected boolean preConnect;
    private final SignatureHelper signer;

    private ErrorCallback listener;
    /**
     * Counts every attempt, the first included, so at most five requests are written.
     */
    private final int maxRetries = 5;
    private RequestUrlResult requestUrlResult;

    private ConnectionParam connectionParam;
    private boolean localMode;

    public SimpleCipcClient(P2pStreamConfig session, ConnectionParam connectionParam) {
        this.session = session;
        this.connectionParam = connectionParam;
        this.localMode = session.getCallback().isLocalMode();
        this.host = session.getHost();

        socket = new SocketClient(RandomUtil.randomBetween(40000, 20001));
        socket.setTimeout(15000);
        signer = new SignatureHelper(session.getName(), session.getPath());
        connected = false;
        preConnect = false;
        stopped = false;
    }

    /**
     * Produces the request line, one header line per map entry, a blank line and then the JSON
     * body.
     */
    private String buildRequest() throws InvalidKeyException, NoSuchAlgorithmException {
        StringBuilder request = new StringBuilder("");
        Map<String, String> headers = new HashMap<>();
        String nonce = UUID.randomUUID().toString();

        String authorisation = "";
        // A non-zero share type authorizes with the channel id; share type 0 uses the stream URL.
        if (session.getCallback().getShareType() != 0) {
            authorisation = session.getChannelId();
        } else {
            authorisation = session.getStreamUrl();
        }
        // Only the text before the first semicolon is sent, e.g. "A;B" gives "A".
        if (authorisation.contains(";")) {
            String[] authorisationArr = authorisation.split(";");
            authorisation = authorisationArr[0];
        }
        //headers 组合
        request.append("POST /v1/relay/request?source=tapo-app HTTP/1.1");
        request.append("\r\n");
        String body = buildRequestBody();
        headers.put("Host", host);
        headers.put("Authorization", authorisation);
        headers.put("Content-Type", "application/json");
        headers.put("User-Agent", "p2p-client-native/0.0.1");
        headers.put("Connection", "Keep-alive");
        // Counts bytes in the default charset, not characters, matching how connect writes
        // request.getBytes().
        headers.put("Content-Length", String.valueOf(body.getBytes().length));

        // Only mode 0 signs the request. The body digest is sent as Content-MD5 and, with the
        // expire value, the nonce and a fixed path string, goes into the signature.
        if (session.getMode() == 0) {
            // The same value is signed and sent as Timestamp, so the two must stay equal.
            long expire = 9999999999L;
            String digest = this.signer.digestBody(body);
            String signature = signer.signRequest(digest, expire, nonce, "/api/v2/common/passthrough");
            headers.put("Content-MD5", digest);
            headers.put("X-Authorization", String.format("Timestamp=%1$s, Nonce=%2$s, AccessKey=%3$s, Signature=%4$s", expire, nonce, session.getName(), signature));
        }

        for (String header : headers.keySet()) {
            request.append(header);
            request.append(": ");
            request.append(headers.get(header));
            request.append("\r\n");
        }
        request.append("\r\n");
        request.append(body);
        return request.toString();
    }

    /**
     * Sends relay service and local request URL only outside local mode.
     */
    private String buildRequestBody() {
        RequestUrlParam requestUrlParam = new RequestUrlParam();
        int streamType = connectionParam.getStreamType();
        requestUrlParam.setDeviceId(session.getCallback().getSsid());
        requestUrlParam.setPlayerId(connectionParam.getPlayerId());
        requestUrlParam.setCloudType(connectionParam.getCloudType());
        if (!localMode) {
            requestUrlParam.setRelayService(connectionParam.getRelayUrl().relayPath);
            requestUrlParam.setLocalRequestUrl(connectionParam.getRelayUrl().streamPath);
        }
        requestUrlParam.setStreamType(session.getStreamType().getValue());
        // The check uses the ConnectionParam stream type, while the body's stream type field comes
        // from the session. In local mode a preview sends 1 after setPreConnect(true) and 2
        // otherwise. A remote preview sends 0. Other streams send 0 and no resolution.
        if (streamType == StreamType.STREAM_TYPE_PREVIEW.getValue()) {
            if (localMode) {
                if (preConnect) {
                    requestUrlParam.setPreConnection(1);
                } else {
                    requestUrlParam.setPreConnection(2);
                }
            } else {
                requestUrlParam.setPreConnection(0);
            }
            requestUrlParam.setResolution(Resolution.fromKey(connectionParam.getResolution()).getValue());
        } else {
            requestUrlParam.setPreConnection(0);
        }
        requestUrlParam.setCustomParams(connectionParam.getCustomParams());
        return GsonUtil.toJson(requestUrlParam);
    }

    /**
     * Returns connected, which ends the retry loop. A 404 changes nothing, so the loop tries
     * again. Any other non-200 code, including the "-1" and empty codes connect makes for missing
     * or short replies, sets stopped.
     */
    private boolean handleResponse(String statusCode, String responseBody) {
        switch (statusCode) {
            case "200":
                // The TypeToken keeps the generic RequestUrlResult type, so Gson can build the
                // nested result object.
                HttpResult<RequestUrlResult> result = new Gson().fromJson(responseBody, new TypeToken<HttpResult<RequestUrlResult>>() {
                }.getType());
                int errorCode = result.getErrorCode();
                if (errorCode >= 0) {
                    this.requestUrlResult = result.getResult();
                    // Returns false without stopping, so connect sends the request again while
                    // attempts remain.
                    if (requestUrlResult == null) {
                        return false;
                    }
                    connectionParam.setRelayIp(requestUrlResult.getRelayIP());
                    connectionParam.setRelayToken(requestUrlResult.getRelayToken());
                    connectionParam.setCookie(requestUrlResult.getCookie());
                    String relayUrl = requestUrlResult.getRelayUrl().replace("https://", "").replace("http://", "");
                    int index = relayUrl.indexOf("/");
                    connectionParam.setRelayHost(relayUrl.substring(0, index));
                    connectionParam.getRelayUrl().relayPath = relayUrl.substring(index);
                    connected = true;
                } else {
                    // A negative code ends the loop and goes to the listener as is, so the
                    // listener must be set by this point.
                    stopped = true;
                    listener.onStatus(errorCode);
                }
                break;
            case "404":
                break;
            default:
                stopped = true;
        }
        return connected;
    }

    public void cancel() {
        stopped = true;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setListener(ErrorCallback listener) {
        this.listener = listener;
    }

    public void setPreConnect(boolean preConnect) {
        this.preConnect = preConnect;
    }

    /**
     * Exceptions are logged and reported to a set listener as -2101 for an unknown host, -2102 for
     * a timeout and -2099 for anything else. The finally block closes the socket on every path.
     */
    public void connect() {
        try {
            // Built once, so every retry resends the same body, nonce and signature.
            String request = buildRequest();
            socket.connect(host, 443);
            int tries = 0;
            String responseBody = "";
            String statusCode = "";

            boolean hasToRetry;
            do {
                this.socket.write(request.getBytes());
                // only start lines are logged, headers and bodies carry tokens
                AppLogger.logDebugWithTag("RELAY_CONTEXT_CIPC", request.substring(0, request.indexOf("\r\n")));
                String response = this.socket.readHttpResponse();
                AppLogger.logDebugWithTag("RELAY_CONTEXT_CIPC", TextUtils.isEmpty(response) ? "" : response.split("\r\n")[0]);
                if (TextUtils.isEmpty(response)) {
                    statusCode = "-1";
                } else {
                    // The second space-separated token is the status, e.g. "HTTP/1.1 200 OK" gives
                    // "200".
                    String[] hSplit = response.split(" ");
                    if (hSplit.length > 2) {
                        statusCode = hSplit[1];
                    } else {
                        statusCode = "";
                    }
                    // Only the text between the first and second blank-line separators is kept as
                    // the body. A reply with no body gives an empty body.
                    String[] bodySplit = response.split("\r\n\r\n");
                    responseBody = bodySplit.length > 1 ? bodySplit[1] : "";
                }
                // hasToRetry holds handleResponse's connected result, and true ends the loop.
                hasToRetry = handleResponse(statusCode, responseBody);
                tries++;
            } while (!hasToRetry && tries < maxRetries && !stopped);
        } catch (UnknownHostException e) {
            AppLogger.logExceptionWithTag("RELAY_CONTEXT_CIPC", e, "UnknownHostException");
            if (listener != null) {
                listener.onStatus(-2101);
            }
        } catch (SocketTimeoutException e) {
            AppLogger.logExceptionWithTag("RELAY_CONTEXT_CIPC", e, "SocketTimeoutException");
            if (listener != null) {
                listener.onStatus(-2102);
            }
        } catch (Exception e) {
            AppLogger.logExceptionWithTag("RELAY_CONTEXT_CIPC", e, "Exception");
            if (listener != null) {
                listener.onStatus(-2099);
            }
        } finally {
            this.socket.close();
        }
    }
}
