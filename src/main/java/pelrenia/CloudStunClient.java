package pelrenia;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltatia.libtpp2pcommon.util.GsonUtil;
import com.jaltatia.libtpp2pcommon.util.SignatureHelper;
import com.jaltatia.libtpp2pstun.bean.P2PNatStore;
import com.jaltatia.libtpp2pstun.bean.request.StunRequestBodyBuilder;
import com.jaltatia.libtpp2pstun.bean.response.StunResponseBodyParser;

import net.zenlalix.NatInfo;

import app.callback4.ErrorCallback;
import app.net.SocketClient;
import app.p2p.config.P2pStreamConfig;
import app.util8.AppLogger;

import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.net.UnknownHostException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CloudStunClient {

    private final String host;
    private final SocketClient socketClient;

    private final P2pStreamConfig config;
    private final NatInfo localNatInfo;
    private final String clientId;
    private NatInfo natInfo;
    private String sessionId;

    private final int maxAttempts = 5;
    private final int stateInit = 0;
    private final int stateReady = 1;

    private final SignatureHelper signer;
    private boolean connected;
    private int stage;
    private ErrorCallback callback;

    public CloudStunClient(String host, String clientId, P2pStreamConfig config, NatInfo natInfo) {
        this.host = host;
        this.config = config;
        this.clientId = clientId;
        this.localNatInfo = natInfo;
        this.socketClient = new SocketClient(host);
        this.socketClient.setTimeout(15_000);
        signer = new SignatureHelper(config.getName(), config.getPath());
        connected = false;
        stage = stateInit;
    }

    private String buildHttpRequest() throws InvalidKeyException, NoSuchAlgorithmException {
        String nonce = UUID.randomUUID().toString();
        String url;
        // A callback type of 0 uses the channel id as the token. Any other type uses the stream
        // URL. Only the part before the first ';' is kept.
        if(config.getCallback().getType() != 0) {
            url = config.getStreamUrl();
        } else {
            url = config.getChannelId();
        }

        if(url.contains(";")) {
            url = url.split(";")[0];
        }

        String path;
        if(config.getMode() == 1) {
            path = String.format("/v1/things/%1$s/services-sync",config.getCallback().getSsid());
        } else {
            path = String.format("/api/v2/common/passthrough?token=%1$s", url);
        }

        String body;
        // The first request reports the local NAT info. Once the server has returned a session id,
        // later requests ask whether that session is ready.
        if (stage == stateInit) {
            body = StunRequestBodyBuilder.buildCloudStunBody(config, localNatInfo);
        } else {
            body = StunRequestBodyBuilder.buildCloudStunIsReadyBody(config, sessionId);
        }

        // Mode 1 sends the STUN body wrapped as inputParams of a passthrough service call.
        if (config.getMode() == 1) {
            JsonObject inputContent = JsonParser.parseString(body).getAsJsonObject();
            JsonObject ob = new JsonObject();
            ob.add("inputParams", inputContent);
            ob.addProperty("serviceId", "passthrough");
            body = GsonUtil.toJson(ob);
        }

        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Host", config.getHost() + ":443");
        headers.put("Content-Type", "application/json; charset=UTF-8");
        // The length is the number of UTF-8 encoded bytes in the body.
        headers.put("Content-Length", String.valueOf(body.getBytes(StandardCharsets.UTF_8).length));
        headers.put("Connection", "Keep-alive");
        headers.put("User-Agent","p2p-client-native/0.0.1");

        if(config.getMode() == 1) {
            headers.put("Authorization", "ut|" + url);
            headers.put("app-cid", config.getDeviceId());
            // Mode 1 replaces the Host header set earlier. The LinkedHashMap keeps its original
            // position in the header order.
            headers.put("Host", config.getCallback().getServiceHost());
        } else {
            headers.put("Host", config.getHost() + ":443");
        }

        // Only mode 0 signs the request. The signature covers the body MD5, the timestamp, the
        // nonce and the fixed passthrough path.
        if (config.getMode() == 0) {
            String contentMd5 = signer.digestBody(body);
            long timestamp = 9999999999L;
            String signature = signer.signRequest(contentMd5, timestamp, nonce, "/api/v2/common/passthrough");
            headers.put("Content-MD5", contentMd5);
            headers.put("X-Authorization",
                    String.format("Timestamp=%1$s, Nonce=%2$s, AccessKey=%3$s, Signature=%4$s",
                    timestamp,  nonce, config.getName(), signature));
        }

        StringBuilder rawRequest = new StringBuilder(String.format("POST %1$s HTTP/1.1\r\n", path));

        for(Map.Entry<String, String> entry:headers.entrySet()) {
            rawRequest.append(entry.getKey());
            rawRequest.append(": ");
            rawRequest.append(entry.getValue());
            rawRequest.append("\r\n");
        }

        rawRequest.append("\r\n");
        rawRequest.append(body);

        AppLogger.logDebugObject("STUN_CONTEXT_CONTROL_CLIENT", body);

        return rawRequest.toString();
    }

    /**
     * Reads a newline-separated body. Fields 1 and 2 are the public address and port, 3 and 4 the
     * local address and port, and 5 the NAT type. Field 0 is ignored.
     */
    private NatInfo parseNatInfo(String body) {
        NatInfo natInfo = new NatInfo();
        String[] parts = body.split("\n");

        String pubAddr = parts[1];
        int pubPort = Integer.parseInt(parts[2]);
        String perAddr = parts[3];
        int perPort = Integer.parseInt(parts[4]);
        int natType = Integer.parseInt(parts[5]);

        // Stores the device's NAT type globally before the result is returned.
        P2PNatStore.getInstance().setDeviceNatType(config.getCallback().getSsid(), natType);

        natInfo.setPublicAddress(pubAddr);
        natInfo.setPublicPort(pubPort);

        natInfo.setLocalAddress(perAddr);
        natInfo.setLocalPort(perPort);
        natInfo.setNatType(natType);

        AppLogger.logDebugWithTag("DEVICE_NAT_INFO", "deviceId: " + config.getCallback().getSsid() + "\nDeviceNatInfo:" + natInfo);

        return natInfo;
    }

    /*
     * false => should request again
     * true => ready to connect, or time to stop
     */
    private boolean handleResponse(String resp) throws Exception{
        AppLogger.logDebugWithTag("STUN_CONTEXT_CONTROL_CLIENT", resp);

        if (TextUtils.isEmpty(resp))
            return false;

        String[] respText = resp.split(" ");
        // The status code is the second space-separated token of the status line, for example
        // "200" in "HTTP/1.1 200 OK".
        String statusCode = (respText.length > 2) ? respText[1] : "";
        if (!"200".equals(statusCode))
            return false;

        // If no blank line is found, indexOf returns -1 and the body is read from index 3.
        int bodyIndex = resp.indexOf("\r\n\r\n");
        String rawBody = resp.substring(bodyIndex + 4);
        String body = StunResponseBodyParser.parseCloudStunRespBody(config, rawBody);
        AppLogger.logDebugWithTag("STUN_CONTEXT_CONTROL_CLIENT", body);
        // isReady/sessionId/natInfo/errCode/status

        String[] bodyParts = body.split("/");

        int errCode = Integer.parseInt(bodyParts[3]);
        int status = Integer.parseInt(bodyParts[4]);
        // The callback must be set before connect(), because it is used here and in every catch.
        callback.onStatus(errCode);
        callback.onProgress(status);

        // Another attempt is made only when both errCode and status are nonzero.
        if(errCode != 0 && status != 0) {
            return false;
        }

        // is ready
        if (bodyParts[0].equals("1")) {
            sessionId = bodyParts[1];
            natInfo = parseNatInfo(bodyParts[2]);
            connected = true;
            return true;
        } else if (bodyParts[0].equals("0")) {
            sessionId = bodyParts[1];
            stage = stateReady;
            return false;
        } else {
            stage = stateInit;
            if (-20002 == errCode) {
                connected = false;
                return true;
            }
        }

        return false;
    }

    public void close() {
        this.socketClient.close();
    }

    public NatInfo getNatInfo() {
        return natInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setCallback(ErrorCallback callback) {
        this.callback = callback;
    }

    public void connect() {

        try {
            socketClient.connectSecure(this.host, 443);
            int attempt = 0;
            // Sends at most maxAttempts (5) requests, stopping early once handleResponse returns
            // true.
            while(true) {
                socketClient.write(buildHttpRequest().getBytes(StandardCharsets.UTF_8));
                String response = socketClient.readHttpResponse();

                boolean shouldClose = handleResponse(response);

                if (shouldClose)
                    break;

                attempt += 1;
                if (attempt >= maxAttempts)
                    break;
            }

        } catch (UnknownHostException ex) {
            AppLogger.logExceptionWithTag("STUN_CONTEXT_CONTROL_CLIENT", ex, "UnknownHostException");
            callback.onStatus(-2007);
        } catch (SocketTimeoutException ex) {
            AppLogger.logExceptionWithTag("STUN_CONTEXT_CONTROL_CLIENT", ex, "SocketTimeoutException");
            callback.onStatus(-2011);
        } catch (Exception ex) {
            AppLogger.logExceptionWithTag("STUN_CONTEXT_CONTROL_CLIENT", ex, "Exception");
            callback.onStatus(-2099);
        } finally {
            socketClient.close();
        }
    }

}
