/*
 * Negotiates a relay session with the control server over one socket to port 443 of the device
 * host. connectControl sends a hand-built HTTP POST from buildControlRequest and passes each reply
 * to parseControlResponse. That method reports codes to the listener and, once the server returns
 * a check token, moves the shared phase field from the cloud-relay request to the check-ready
 * request. On a ready reply the session, encrypted value and cookie are written into the shared
 * ConnectionParam and relayReady is set. The listener must be set before connectControl, because
 * both replies and failures are reported through it.
 */
package com.jaltatia.libtpp2prelay.client;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltatia.libtpp2pcommon.util.GsonUtil;
import com.jaltatia.libtpp2pcommon.util.RandomUtil;
import com.jaltatia.libtpp2pcommon.util.SignatureHelper;
import com.jaltatia.libtpp2prelay.bean.ConnectionParam;
import com.jaltatia.libtpp2prelay.bean.request.RelayRequestBodyBuilder;
import com.jaltatia.libtpp2prelay.bean.response.RelayResponseBodyParser;
import app.callback4.ErrorCallback;
import app.p2p.config.P2pStreamConfig;
import app.util8.AppLogger;
import app.net.SocketClient;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 控制服务器客户端
 */
public class ControlClient
{
    /**
     * Phase values: the first request asks for a cloud relay, and after a reply whose first field
     * is "0" the client polls with check-ready requests instead.
     */
    private final int modeCloudRelay = 0x0000;                  // cloud relay模式
    private final int modeCheckReady = 0x0001;                  // check ready模式

    private final int maxRetries = 5;                           // 最大尝试连接次数
    private final String deviceHost;                            // 设备Host
    private final P2pStreamConfig deviceContext;                // 设备上下文
    private final ConnectionParam connParam;                    // 连接参数
    private final SocketClient connection;                      // Socket连接客户端
    private final SignatureHelper signer;                       // 签名器
    /**
     * Taken from field 1 of a "0" reply and read only while phase is modeCheckReady.
     */
    private String checkToken;                                  // 检查连接toke
    private int phase;                                          // 配置阶段
    private boolean relayReady;                                 // relay服务器准备就绪
    /**
     * Volatile so that a stop() from another thread is seen by connectControl, which checks it
     * before each request.
     */
    private volatile boolean stopped;                           // 停止
    private ErrorCallback listener;                  // 消息结果监听器

    /**
     * 控制服务器客户端
     *
     * @param deviceContext 设备上下文
     * @param connParam     连接参数
     */
    public ControlClient(P2pStreamConfig deviceContext, ConnectionParam connParam)
    {
        this.deviceHost = deviceContext.getHost();

        this.deviceContext = deviceContext;
        this.connParam = connParam;

        this.connection = new SocketClient(RandomUtil.randomBetween(40000, 20001));
        this.connection.setTimeout(15000);

        this.signer = new SignatureHelper(deviceContext.getName(), deviceContext.getPath());

        // Every new client starts with the cloud-relay request.
        this.phase = modeCloudRelay;

        this.relayReady = false;
        this.stopped = false;
    }

    /**
     * 停止
     */
    public void stop()
    {
        stopped = true;
    }

    /**
     * 是否Relay服务器准备就绪
     *
     * @return true/false
     */
    public boolean isSuccess()
    {
        return relayReady;
    }

    /**
     * 设置结果消息监听器
     *
     * @param listener 结果消息监听器
     */
    public void setListener(ErrorCallback listener)
    {
        this.listener = listener;
    }

    /**
     * 连接服务器
     */
    public void connectControl()
    {
        try
        {
            connection.connect(deviceHost, 443);

            int fails = 0;
            // Each pass sends one request for the current phase. A false parse counts as a failure
            // even when it only switched phase, so at most five requests go out, for example one
            // cloud-relay request followed by up to four check-ready polls.
            while (!stopped)
            {
                connection.write(buildControlRequest().getBytes(StandardCharsets.UTF_8));

                String response = connection.readHttpResponse();
                if (parseControlResponse(response))
                {
                    // Only a ready reply or the -20002 case makes parseControlResponse return
                    // true, and relayReady tells the two apart.
                    return;
                }

                fails++;
                if (fails >= maxRetries)
                {
                    break;
                }
            }
        }
        catch (UnknownHostException e)
        {
            // Each failure becomes a status code on the listener; the socket is closed in finally
            // on every path, including the early return.
            AppLogger.logExceptionWithTag("RELAY_CONTEXT_CONTROL_CLIENT", e, "UnknownHostException");
            listener.onStatus(-2007);
        }
        catch (SocketTimeoutException e)
        {
            AppLogger.logExceptionWithTag("RELAY_CONTEXT_CONTROL_CLIENT", e, "SocketTimeoutException");
            listener.onStatus(-2011);
        }
        catch (Exception e)
        {
            AppLogger.logExceptionWithTag("RELAY_CONTEXT_CONTROL_CLIENT", e, "Exception");
            listener.onStatus(-2099);
        }
        finally
        {
            connection.close();
        }
    }

    /**
     * 创建控制服务器请求包
     *
     * @return 控制服务器请求包
     */
    private String buildControlRequest() throws InvalidKeyException, NoSuchAlgorithmException
    {
        String traceId = UUID.randomUUID().toString();

        String path;
        String token;
        // Shared devices use the channel id as the token and others use the stream URL. Anything
        // after the first ';' is dropped, so "ab;cd" becomes "ab".
        if (deviceContext.getCallback().getShareType() != 0)
        {
            token = deviceContext.getChannelId();
        }
        else
        {
            token = deviceContext.getStreamUrl();
        }
        if (token.contains(";"))
        {
            token = token.split(";")[0];
        }

        // Mode 1 posts to the services-sync endpoint for the ssid; any other mode posts to
        // passthrough with the token in the query string.
        if (deviceContext.getMode() == 1)
        {
            path = String.format("/v1/things/%1$s/services-sync", deviceContext.getCallback().getSsid());
        }
        else
        {
            path = String.format("/api/v2/common/passthrough?token=%1$s", token);
        }

        String body;
        // The phase picks the body: the first request carries the relay and stream paths from
        // connParam, and later ones carry the check token from the previous reply.
        if (phase == modeCloudRelay)
        {
            body = RelayRequestBodyBuilder.buildCloudRelayRequestBody(deviceContext, connParam.getRelayUrl().relayPath, connParam.getRelayUrl().streamPath);
        }
        else
        {
            body = RelayRequestBodyBuilder.buildCheckRelayIsReadyBody(deviceContext, checkToken);
        }

        // Mode 1 wraps the body as {"inputParams": <body>, "serviceId": "passthrough"}. This
        // happens before Content-Length and the digest are computed, so both match the bytes
        // actually sent.
        if (deviceContext.getMode() == 1)
        {

            JsonObject passobject = JsonParser.parseString(body).getAsJsonObject();
            JsonObject jsonObject = new JsonObject();
            jsonObject.add("inputParams", passobject);
            jsonObject.addProperty("serviceId", "passthrough");
            body = GsonUtil.toJson(jsonObject);
        }

        // Insertion order sets the header order. Putting Host again below only replaces its value,
        // so Host stays the first header line.
        Map<String, String> map = new LinkedHashMap<>();

        map.put("Host", deviceContext.getHost() + ":443");
        map.put("Content-Type", "application/json; charset=UTF-8");
        map.put("Content-Length", String.valueOf(body.getBytes(StandardCharsets.UTF_8).length));
        map.put("Connection", "Keep-alive");
        map.put("User-Agent", "p2p-client-native/0.0.1");
        if (deviceContext.getMode() == 1)
        {
            map.put("Authorization", "ut|" + token);
            map.put("app-cid", deviceContext.getDeviceId());
            map.put("Host", deviceContext.getCallback().getServiceHost());
        }
        else
        {
            map.put("Host", deviceContext.getHost() + ":443");
        }

        // Mode 0 signs the request. The body digest goes in Content-MD5, and the signature goes in
        // X-Authorization; it covers the digest, the timestamp in seconds, the random trace id as
        // nonce and the fixed passthrough path without the token query.
        if (deviceContext.getMode() == 0)
        {
            long timestamp = System.currentTimeMillis() / 1000L;
            String contentMd5 = signer.digestBody(body);
            String sign = signer.signRequest(contentMd5, timestamp, traceId, "/api/v2/common/passthrough");
            map.put("Content-MD5", contentMd5);
            map.put("X-Authorization", String.format("Timestamp=%1$s, Nonce=%2$s, AccessKey=%3$s, Signature=%4$s", timestamp, traceId, deviceContext.getName(), sign));
        }


        // The request is raw HTTP/1.1: the request line, one "Key: value" line per header, a blank
        // line, then the body.
        StringBuilder buf = new StringBuilder(String.format("POST %1$s HTTP/1.1\r\n", path));
        for (Map.Entry<String, String> entry : map.entrySet())
        {
            buf.append(entry.getKey());
            buf.append(": ");

            buf.append(entry.getValue());
            buf.append("\r\n");
        }
        buf.append("\r\n");
        buf.append(body);

        return buf.toString();
    }

    /**
     * 解析控制服务器响应
     *
     * @param response 控制服务器响应
     * @return true/false
     */
    private boolean parseControlResponse(String response)
    {
        AppLogger.logDebugWithTag("RELAY_CONTEXT_CONTROL_CLIENT", response);

        if (TextUtils.isEmpty(response))
        {
            return false;
        }

        // The status code is the second space-separated item, as in "HTTP/1.1 200 OK". A status
        // line with fewer than three items counts as not 200.
        String[] items = response.split(" ");
        if (!"200".equals(items.length > 2 ? items[1] : ""))
        {
            return false;
        }

        String result;
        // The JSON body starts after the first blank line, which ends the headers.
        String json = response.substring(response.indexOf("\r\n\r\n") + 4);
        if (phase == modeCloudRelay)
        {
            result = RelayResponseBodyParser.parseCloudRelayRespBody(deviceContext, json);
        }
        else
        {
            result = RelayResponseBodyParser.parseCheckRelayIsReadyRespBody(deviceContext, json);
        }

        AppLogger.logDebugWithTag("RELAY_CONTEXT_CONTROL_CLIENT", result);

        // The parsed result holds six '/'-separated fields, where field 0 selects the outcome and
        // fields 4 and 5 are the error and detail codes. For example, "1/S/E/C/0/0" marks the
        // relay ready with session S, encrypted value E and cookie C.
        String[] results = result.split("/");
        int errorCode = Integer.parseInt(results[4]);
        int errorCode_detail = Integer.parseInt(results[5]);

        // Both codes reach the listener for every 200 reply, before the outcome is decided.
        listener.onStatus(errorCode);
        listener.onProgress(errorCode_detail);

        // Either code being zero is enough to act on field 0. Otherwise the phase is kept and the
        // reply counts as a failure.
        if (errorCode == 0 || errorCode_detail == 0)
        {
            if (results[0].equals("1"))    //ready
            {
                connParam.setSession(results[1]);
                connParam.setEncrypted(results[2]);
                connParam.setCookie(results[3]);
                relayReady = true;

                return true;
            }
            else if (results[0].equals("0"))
            {
                phase = modeCheckReady;
                checkToken = results[1];
            }
            else
            {
                // Any other value in field 0 restarts with a cloud-relay request. Error -20002
                // instead ends connectControl with relayReady left false.
                phase = modeCloudRelay;
                if (-20002 == errorCode)
                {
                    relayReady = false;
                    return true;
                }
            }
        }

        return false;
    }
}
