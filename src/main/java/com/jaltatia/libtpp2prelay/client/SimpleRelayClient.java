/*
 * Opens the relay stream itself. connect sends a POST whose header advertises an unbounded body
 * and acts on the relay's status code. On 200 the client is ready, the reply is kept for
 * takeResponse and the client id is stored in ConnectionParam. send then writes outgoing data on
 * the same socket, and readLoop passes every incoming chunk to the data listener until stopped. A
 * 304 reply carries a new relay address, which handleRedirect writes into ConnectionParam before
 * calling the redirect listener. The listeners are called directly, so they must be set before
 * connect, send or readLoop reach them.
 */
package com.jaltatia.libtpp2prelay.client;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltatia.libtpp2pcommon.enumpkg.StreamType;
import com.jaltatia.libtpp2pcommon.util.GsonUtil;
import com.jaltatia.libtpp2pcommon.util.RandomUtil;
import com.jaltatia.libtpp2prelay.bean.ConnectionParam;
import com.jaltatia.libtpp2prelay.bean.HttpResult;
import com.jaltatia.libtpp2prelay.bean.RequestUrlResult;
import app.callback4.ErrorCallback;
import app.p2p.config.P2pStreamConfig;
import ui.listener.LifecycleListener;
import ui.listener.ReadyListener;
import app.util8.AppLogger;
import app.net.SocketClient;

import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Relay客户端
 */
public class SimpleRelayClient
{
    private final int maxRetries = 3;                       // 最大重试次数
    /**
     * 512 KiB (524288 bytes), reused by every read; readLoop copies out each chunk before passing
     * it on.
     */
    private final byte[] readBuffer;                        // 读buffer
    private final SocketClient connection;                  // socket连接客户端
    private final P2pStreamConfig deviceContext;            // 设备上下文
    /**
     * Set by stop() and also by connect on 304, 404, 410 and 500 replies. Once it is set, readLoop
     * on this instance exits at once.
     */
    private volatile boolean stopped;                       // 停止读取标志位
    private ConnectionParam connParam;                      // 连接参数
    /**
     * Counts the redirects handled by this instance and is sent as X-Redirect-Times.
     */
    private int redirectTimes;                              // 重定向次数
    private boolean ready;                                  // 准备完成
    private boolean audioStream;                            // 是否音频流
    private ErrorCallback listener;                  // 结果消息监听器
    private LifecycleListener dataListener;    // 数据流入监听器
    private ReadyListener redirectListener; // 重定向监听器
    /**
     * Holds the 200 reply from connect; takeResponse hands it out once and a redirect clears it.
     */
    private String pendingResponse;                         // 待处理Http响应

    /**
     * Relay客户端
     *
     * @param deviceContext 设备上下文
     * @param connParam     连接参数
     */
    public SimpleRelayClient(P2pStreamConfig deviceContext, ConnectionParam connParam)
    {
        this.stopped = false;
        this.deviceContext = deviceContext;
        this.connParam = connParam;
        this.redirectTimes = 0;
        this.connection = new SocketClient(RandomUtil.randomBetween(40000, 20001));
        this.readBuffer = new byte[524288];
        this.ready = false;
        // Fixed at construction: for an audio stream that is ready, a failed send adds an extra
        // -11001 message.
        this.audioStream = connParam.getStreamType() == StreamType.STREAM_TYPE_AUDIO.getValue();
        this.pendingResponse = null;
    }

    /**
     * 停止
     */
    public void stop()
    {
        stopped = true;
        // readLoop checks the flag only between reads, so the connection is closed here as well.
        connection.close();
    }

    /**
     * 获取待处理Http响应
     *
     * @return 待处理Http响应
     */
    public String takeResponse()
    {
        String pendingResponse = this.pendingResponse;
        // Cleared so the same reply is handed out only once; later calls return null.
        this.pendingResponse = null;
        return pendingResponse;
    }

    /**
     * Relay客户端是否准备完成
     *
     * @return true/false
     */
    public boolean isReady()
    {
        return ready;
    }

    /**
     * 读取循环
     */
    public void readLoop()
    {
        int count;
        // The long timeout keeps a quiet stream from ending the loop. A count of zero or less, or
        // any exception, ends it.
        connection.setTimeout(Integer.MAX_VALUE);
        while (!stopped)
        {
            try
            {
                count = connection.read(readBuffer);
                if (count <= 0)
                {
                    break;
                }

                // Copied because the next read overwrites readBuffer.
                byte[] reads = Arrays.copyOfRange(readBuffer, 0, count);
                dataListener.onData(reads);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                break;
            }
        }

        connection.close();

        AppLogger.logDebugWithTag("RELAY_CONTEXT_RELAY_CLIENT", "读取数据线程关闭");
    }

    /**
     * 发送数据
     *
     * @param date 数据
     */
    public void send(byte[] date)
    {
        connection.write(date);

        // The socket client collects write errors, and they are fetched after the write; each one
        // reaches the listener as a message.
        String pars = connection.takeError();
        if (pars != null)
        {
            if (ready && audioStream)
            {
                listener.onMessage(String.valueOf(-11001));
            }
            listener.onMessage(pars);
        }
    }

    /**
     * 设置数据监听器
     *
     * @param dataListener 数据监听器
     */
    public void setDataListener(LifecycleListener dataListener)
    {
        this.dataListener = dataListener;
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
     * 设置重定向监听器
     *
     * @param listener 重定向监听器
     */
    public void setRedirectListener(ReadyListener listener)
    {
        this.redirectListener = listener;
    }

    /**
     * 开始连接
     */
    public void connect()
    {
        int attempts;

        String relayHost = TextUtils.isEmpty(connParam.getRelayIp()) ?
                connParam.getRelayHost() : connParam.getRelayIp();
        try
        {
            connection.setTimeout(15000);
            connection.connect(relayHost, 443);

            attempts = 0;
            // Up to maxRetries requests are sent, and each reply's status code decides whether to
            // finish, retry or stop.
            do
            {
                connection.write(buildRequestHeader().getBytes());

                String response = connection.readHttpResponse();

                AppLogger.logDebugWithTag("RELAY_CONTEXT_RELAY_CLIENT", response);

                String code = parseStatusCode(response);
                switch (code)
                {
                    // A 200 reply makes the client ready and leaves connect, with the socket still
                    // open for send and readLoop.
                    case "200":
                        handleClientIdResponse(response);
                        return;
                    // 204, 504 and any unlisted code, including "-1" for an empty reply, simply
                    // retry.
                    case "204":
                        break;
                    case "304":
                        stopped = true;
                        handleRedirect(response.split("\r\n\r\n")[1]);
                        // In a do-while, continue jumps to the condition, which fails because
                        // stopped is now true. A redirect therefore ends connect without counting
                        // an attempt.
                        continue;
                    case "404":
                        stopped = true;
                        break;
                    case "410":
                        // gone.
                        stopped = true;
                        break;
                    case "500":
                        // server error.
                        handleServerError(response);
                        stopped = true;
                        break;
                    case "504":
                        break;
                }

                attempts++;
            } while (attempts < maxRetries && !stopped);
        }
        catch (UnknownHostException ex)
        {
            AppLogger.logExceptionWithTag("RELAY_CONTEXT_RELAY_CLIENT", ex, "UnknownHostException");
            listener.onStatus(-2008);
        }
        catch (SocketTimeoutException ex)
        {
            AppLogger.logExceptionWithTag("RELAY_CONTEXT_RELAY_CLIENT", ex, "SocketTimeoutException");
            listener.onStatus(-2012);
        }
        catch (Exception ex)
        {
            AppLogger.logExceptionWithTag("RELAY_CONTEXT_RELAY_CLIENT", ex, "Exception");
            listener.onStatus(-2099);
        }
    }

    /**
     * 处理重定向
     *
     * @param body http正文
     */
    private void handleRedirect(String body)
    {
        RequestUrlResult info = (RequestUrlResult) GsonUtil.fromJson(body, RequestUrlResult.class);

        connParam.setRelayIp(info.getRelayIP());
        connParam.setRelayToken(info.getRelayToken());

        String relayUrl = info.getRelayUrl().replace("https://", "");
        String[] items = relayUrl.split("/");
        if (items.length == 2)
        {
            connParam.setRelayHost(items[0]);
            connParam.getRelayUrl().relayPath = items[1];

            ready = false;
            pendingResponse = null;
            // Post-increment: the listener fires for the first three redirects, while the counter
            // keeps rising for the header.
            if (redirectTimes++ < maxRetries)
            {
                redirectListener.onReady();
            }
        }
    }

    /**
     * 处理服务器错误
     *
     * @param response http响应
     */
    private void handleServerError(String response)
    {
        String[] items = response.split("\r\n\r\n");
        // Only a body after the headers is parsed as HttpResult and its error code reported; with
        // no body the status is -2015.
        if (items.length == 2 && !TextUtils.isEmpty(items[1]))
        {
            String json = items[1];
            Gson gson = new Gson();
            Type type = new TypeToken<HttpResult<RequestUrlResult>>()
            {
            }.getType();
            HttpResult result = gson.fromJson(json, type);

            listener.onStatus(result.getErrorCode());
        }
        else
        {
            listener.onStatus(-2015);
        }
    }

    /**
     * 处理客户端Id
     *
     * @param response http响应
     */
    private void handleClientIdResponse(String response)
    {
        ready = true;
        pendingResponse = response;

        String subname;
        // Only these two spellings match. 13 is the length of "X-Client-Id: ", so the value runs
        // from there to the end of that line.
        int index = response.contains("X-Client-Id: ") ?
                response.indexOf("X-Client-Id: ") : response.indexOf("x-client-id: ");
        if (index >= 0)
        {
            subname = response.substring(index + 13);
            connParam.setRcClientId(subname.split("\r\n")[0]);
        }
    }

    /**
     * 解析状态码
     *
     * @param response http响应
     * @return http状态码
     */
    private String parseStatusCode(String response)
    {
        if (TextUtils.isEmpty(response))
        {
            return "-1";
        }

        String[] items = response.split(" ");
        // With fewer than three items the result is "", which matches no case in connect and is
        // retried.
        return items.length > 2 ? items[1] : "";
    }

    /**
     * 创建请求包头
     *
     * @return 请求包头
     */
    private String buildRequestHeader()
    {
        StringBuilder buf = new StringBuilder(String.format("POST %1$s HTTP/1.1\r\n", connParam.getRelayUrl().relayPath));

        Map<String, String> map = new LinkedHashMap<>();
        String token;
        // Token precedence: the relay token, else the channel id when the device is shared, else
        // the stream URL.
        if (TextUtils.isEmpty(connParam.getRelayToken()))
        {
            if (deviceContext.getCallback().getShareType() > 0)
            {
                token = deviceContext.getChannelId();
            }
            else
            {
                token = deviceContext.getStreamUrl();
            }
        }
        else
        {
            token = connParam.getRelayToken();
        }

        map.put("User-Agent", "Client=" + connParam.getClientType() + "/1.3");
        map.put("Keep-Relay", String.valueOf(connParam.getRelayTime()));
        map.put("Accept", "*/*");
        map.put("Host", connParam.getRelayHost());
        // The multipart boundary is the value of getAccountId().
        map.put("Content-Type", "multipart/mixed;boundary=" + deviceContext.getAccountId());
        // The header advertises a body of Long.MAX_VALUE bytes, but none follows here; data
        // written later through send goes after this header on the same connection.
        map.put("Content-Length", String.valueOf(Long.MAX_VALUE));
        map.put("X-token", token);
        map.put("X-Client-Model", deviceContext.getTicket());
        map.put("X-Client-UUID", deviceContext.getCloudServer());

        // The session id from the control exchange is sent only when one was stored.
        if (!TextUtils.isEmpty(connParam.getSession()))
        {
            map.put("X-Client-SessionID", connParam.getSession());
        }

        map.put("X-Redirect-Times", String.valueOf(redirectTimes));
        map.put("Cookie", connParam.getCookie());

        for (Map.Entry<String, String> entry : map.entrySet())
        {
            buf.append(entry.getKey());
            buf.append(": ");

            buf.append(entry.getValue());
            buf.append("\r\n");
        }
        buf.append("\r\n");

        return buf.toString();
    }
}
