/*
 * Asks a node server, once per call, which relay host to use for this device. fetchRelayHost sends
 * GET /node for the ssid to port 443 of the host held in deviceHost. It parses the JSON body of a
 * 200 reply and stores its "url" value in the shared ConnectionParam as the relay host. The
 * outcome is kept in a flag for isSuccess, while network failures go to the listener as status
 * codes.
 */
package com.jaltatia.libtpp2prelay.client;

import android.text.TextUtils;

import com.jaltatia.libtpp2pcommon.util.GsonUtil;
import com.jaltatia.libtpp2pcommon.util.RandomUtil;
import com.jaltatia.libtpp2prelay.bean.ConnectionParam;
import app.callback4.ErrorCallback;
import app.p2p.config.P2pStreamConfig;
import app.util8.AppLogger;
import app.net.SocketClient;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求节点服务器地址
 */
public class NodeUrlClient
{
    private final SocketClient connection;
    private final ConnectionParam connParam;
    private final String deviceHost;
    private final P2pStreamConfig deviceContext;
    private boolean success;
    /**
     * Volatile so that stop() from another thread is seen both before connecting and again after
     * the reply.
     */
    private volatile boolean stopped;
    private ErrorCallback listener;

    /**
     * 请求节点服务器地址
     *
     * @param deviceContext 设备上下文
     * @param connParam     连接参数
     */
    public NodeUrlClient(P2pStreamConfig deviceContext, ConnectionParam connParam)
    {
        this.deviceContext = deviceContext;
        this.connParam = connParam;
        // The node server host comes from getToken(), and the same value is sent as the Host
        // header.
        this.deviceHost = deviceContext.getToken();
        this.success = false;
        this.stopped = false;

        this.connection = new SocketClient(RandomUtil.randomBetween(40000, 20001));
        this.connection.setTimeout(10000);
    }

    /**
     * 停止
     */
    public void stop()
    {
        stopped = true;
    }

    /**
     * 是否请求成功
     *
     * @return true/false
     */
    public boolean isSuccess()
    {
        return success;
    }

    /**
     * 设置结果监听器
     *
     * @param listener 结果监听器
     */
    public void setListener(ErrorCallback listener)
    {
        this.listener = listener;
    }

    /**
     * 请求Relay host地址
     */
    public void fetchRelayHost()
    {
        // If stopped before the call, no request is sent and success keeps its value.
        if (stopped)
        {
            return;
        }
        String payload = buildNodeRequest();

        try
        {
            connection.connect(deviceHost, 443);
            connection.write(payload.getBytes());

            // success is assigned only when the exchange completes. After an exception it keeps
            // its previous value, and the listener, which must be set, gets the status instead.
            success = parseNodeResponse(connection.readHttpResponse());
        }
        catch (UnknownHostException e)
        {
            AppLogger.logExceptionWithTag("RELAY_CONTEXT_NODE_URL_CLIENT", e, "UnknownHostException");
            listener.onStatus(-2008);
        }
        catch (SocketTimeoutException e)
        {
            AppLogger.logExceptionWithTag("RELAY_CONTEXT_NODE_URL_CLIENT", e, "SocketTimeoutException");
            listener.onStatus(-2010);
        }
        catch (Exception e)
        {
            AppLogger.logExceptionWithTag("RELAY_CONTEXT_NODE_URL_CLIENT", e, "Exception");
            listener.onStatus(-2099);
        }
        finally
        {
            connection.close();
        }
    }

    /**
     * 创建请求节点服务器请求包
     *
     * @return 请求包
     */
    private String buildNodeRequest()
    {
        StringBuilder buf = new StringBuilder(String.format("GET /node?deviceid=%1$s HTTP/1.1\r\n", deviceContext.getCallback().getSsid()));

        Map<String, String> map = new LinkedHashMap<>();
        map.put("User-Agent", "knock-knock");
        map.put("Host", deviceContext.getToken());
        map.put("Content-Length", "0");
        // A GET with no body that asks the server to close after one reply.
        map.put("Connection", "close");

        for (Map.Entry<String, String> entry : map.entrySet())
        {
            buf.append(entry.getKey());
            buf.append(": ");

            buf.append(entry.getValue());
            buf.append("\r\n");
        }
        buf.append("\r\n");

        AppLogger.logDebugObject("RELAY_CONTEXT_NODE_URL_CLIENT", buf);

        return buf.toString();
    }

    /**
     * 解析请求节点服务器响应
     *
     * @param response 响应数据
     * @return true/false
     */
    private boolean parseNodeResponse(String response)
    {
        AppLogger.logDebugWithTag("RELAY_CONTEXT_NODE_URL_CLIENT", response);

        if (TextUtils.isEmpty(response))
        {
            return false;
        }

        String[] items = response.split(" ");
        // The second space-separated item of the status line must be "200", so a line with fewer
        // than three items fails.
        if (!"200".equals(items.length > 2 ? items[1] : ""))
        {
            return false;
        }

        // The body after the header block is read as a JSON object. A null result, a stop or any
        // exception returns false.
        String json = response.substring(response.indexOf("\r\n\r\n") + 4);
        try
        {
            Map map = GsonUtil.fromJsonMap(json);
            if (map == null)
            {
                return false;
            }

            // A stop during the request leaves the relay host untouched.
            if (stopped)
            {
                return false;
            }
            connParam.setRelayHost((String) map.get("url"));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return false;
        }

        return true;
    }
}
