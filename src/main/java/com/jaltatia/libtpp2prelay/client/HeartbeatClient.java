/*
 * Keeps a relay connection alive from its own thread and, once stopped, tells the relay to drop
 * the client. run resends the same heartbeat POST to /relaycontrol after each 200 reply, waiting
 * up to 15 seconds between sends, and quits after five non-200 replies in a row. stop switches
 * state to kill and wakes the wait. The last request, built after the loop, then carries a kill
 * command instead of a heartbeat.
 */
package com.jaltatia.libtpp2prelay.client;

import android.text.TextUtils;

import com.jaltatia.libtpp2pcommon.util.RandomUtil;
import com.jaltatia.libtpp2prelay.bean.ConnectionParam;
import app.p2p.config.P2pStreamConfig;
import app.util8.AppLogger;
import app.net.SocketClient;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 心跳客户端
 */
public class HeartbeatClient implements Runnable
{
    private final int stateHeartbeat = 0x0000;
    private final int stateKill = 0x0001;
    private final int maxFailures = 5;

    /**
     * Monitor for the wait between heartbeats; stop() notifies on it to cut the wait short.
     */
    private final Object lock;                  // 锁类
    private final ConnectionParam connParam;    // 连接参数
    private final SocketClient connection;      // socket连接客户端
    private final AtomicBoolean stopped;        // 线程停止标志位
    private final P2pStreamConfig deviceContext;// 配置信息

    /**
     * Read by buildHeartbeatRequest. stop() changes it before setting the flag, so the final
     * request sees the kill state.
     */
    private int state;  // 当前状态

    /**
     * 心跳客户端
     */
    public HeartbeatClient(P2pStreamConfig deviceContext, ConnectionParam connParam)
    {
        this.lock = new Object();
        this.deviceContext = deviceContext;
        this.connParam = connParam;
        this.connection = new SocketClient(RandomUtil.randomBetween(40000, 20001));
        this.connection.setTimeout(15000);
        this.stopped = new AtomicBoolean(false);
        this.state = stateHeartbeat;
    }

    /**
     * 停止线程
     */
    public void stop()
    {
        state = stateKill;
        stopped.set(true);

        synchronized (lock)
        {
            lock.notifyAll();
        }
    }


    @Override
    public void run()
    {
        // When connParam holds a relay IP, it is dialled in place of the relay host name.
        String relayHost = TextUtils.isEmpty(connParam.getRelayIp()) ?
                connParam.getRelayHost() : connParam.getRelayIp();
        try
        {
            connection.connect(relayHost, 443);

            int fails = 0;
            // Built once, in heartbeat state, and the loop resends these same bytes.
            String payload = buildHeartbeatRequest();
            while (!stopped.get())
            {
                connection.write(payload.getBytes());

                String response = connection.readHttpResponse();

                AppLogger.logDebugWithTag("RELAY_CONTEXT_HEART_BEAT_CLIENT", response);

                if (TextUtils.isEmpty(response))
                {
                    // An empty reply neither counts as a failure nor waits, so the next heartbeat
                    // goes out at once.
                    continue;
                }

                String[] results = response.split(" ");
                if ("200".equals(results.length > 2 ? results[1] : ""))
                {
                    synchronized (lock)
                    {
                        // Checked under the lock: stop() sets the flag before taking the lock to
                        // notify, so either this check sees the flag or the wait receives the
                        // notify.
                        if (!stopped.get())
                        {
                            lock.wait(15000);
                        }
                    }
                    // Only consecutive non-200 replies count toward maxFailures.
                    fails = 0;
                }
                else
                {
                    fails++;
                }

                if (fails >= maxFailures)
                {
                    break;
                }
            }

            // 按当前状态再发送一次请求包
            String kills = buildHeartbeatRequest();
            // After stop() this is killclient or killDTplayer. After five failures the state is
            // unchanged, so one more heartbeat is sent.
            connection.write(kills.getBytes());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            connection.close();
        }

    }

    /**
     * 创建心跳请求包
     *
     * @return 心跳请求包
     */
    private String buildHeartbeatRequest()
    {
        StringBuilder buf = new StringBuilder(String.format("POST /relaycontrol?deviceid=%1$s HTTP/1.1\r\n", deviceContext.getCallback().getSsid()));

        String service;
        if (state == stateHeartbeat)
        {
            service = String.format("{\"service\":\"heartbeat\", \"command\":{\"X-Client-Id\":\"%1$s\"}}", connParam.getRcClientId());
        }
        else
        {
            // Bit 0x40000 of the flag picks the kill command: when it is clear, killclient is sent
            // with the relay client id; when it is set, killDTplayer is sent with the player id.
            int flag = connParam.getFlag();
            int mask = 0x40000;
            if ((flag & mask) == 0)
            {
                service = String.format("{\"service\":\"killclient\", \"command\":{\"X-Client-Id\":\"%1$s\"}}", connParam.getRcClientId());
            }
            else
            {
                service = String.format("{\"service\":\"killDTplayer\", \"command\":{\"DTplayerid\":\"%1$s\"}}", connParam.getPlayerId());
            }
        }

        String token;
        // Token precedence is the relay token from connParam, else the channel id for a shared
        // device, else the stream URL.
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

        Map<String, String> map = new LinkedHashMap<>();
        map.put("User-Agent", connParam.getClientType());
        map.put("Host", connParam.getRelayHost() + ":443");
        map.put("Accept", "*/*");
        // Counts the UTF-8 encoded bytes of the body.
        map.put("Content-Length", String.valueOf(service.getBytes(StandardCharsets.UTF_8).length));
        map.put("Content-Type", "application/json; charset=UTF-8");

        String debud_info;
        int flag2 = connParam.getFlag();
        // Bit 0x2 wins over bit 0x1, so flag 3 sends "audio"; with neither bit set the value is
        // "xdio".
        if ((flag2 & 0x2) != 0)
        {
            debud_info = "audio";
        }
        else if ((flag2 & 0x1) != 0)
        {
            debud_info = "video";
        }
        else
        {
            debud_info = "xdio";
        }
        map.put("X-Debug-Info", debud_info);
        map.put("X-token", token);
        map.put("Cookie", connParam.getCookie());

        for (Map.Entry<String, String> entry : map.entrySet())
        {
            buf.append(entry.getKey());
            buf.append(": ");

            buf.append(entry.getValue());
            buf.append("\r\n");
        }
        buf.append("\r\n");
        buf.append(service);

        return buf.toString();
    }
}
