/*
 * Opens a socket to the configured host and port, either plainly or through connectWithAuth when
 * the config is secure. It then sends a hand-built HTTP keepalive GET and checks the response
 * header. The request is repeated while the header lacks "200", up to maxRetries extra times, and
 * a "503" ends the attempt at once and reports through connectListener. Callers check isConnected
 * after connect, then call startReading. That method loops on the socket and hands each chunk to
 * dataListener until closed is set, a non-positive length arrives or a read throws, and it closes
 * the socket on the way out.
 */
package local.stream;

import android.text.TextUtils;

import com.jaltatia.libtpp2pcommon.util.RandomUtil;

import java.util.Arrays;

import app.callback4.ErrorCallback;
import app.p2p.config.P2pStreamConfig;
import ui.listener.LifecycleListener;
import app.util8.AppLogger;
import app.net.SocketClient;

/**
 * HTTP 连接器
 */

public class LocalSocketClient {
    /**
     * Extra attempts after the first. With 2, retryTime goes 0→1→2→3 and the keepalive is sent at
     * most 3 times.
     */
    private final int maxRetries = 2;
    private SocketClient socket;
    private LifecycleListener dataListener;
    private ErrorCallback connectListener;
    /**
     * connected is only ever set by checkSuccess. closed is set by close and ends startReading's
     * loop. firstPacket limits logging to the first received chunk.
     */
    private boolean connected = false, closed = false, firstPacket = true;
    private P2pStreamConfig config;
    private String userAgent;
    /**
     * 524288 bytes (512 KiB), reused for every read. startReading copies out only the bytes read,
     * so each chunk given to a listener is its own array.
     */
    private final byte[] readBuffer =
            new byte[524288];

    public LocalSocketClient(P2pStreamConfig config, String userAgent) {
        this.socket = new SocketClient(RandomUtil.randomBetween(40000, 20001));
        this.config = config;
        this.userAgent = userAgent;
    }


    public void close() {
        // closed is set before the socket closes, so startReading's loop condition is already
        // false when it next checks.
        closed = true;
        socket.close();
    }

    public boolean isConnected() {
        return connected;
    }

    public void write(byte[] data) {
        // The whole payload is logged, decoded with the platform default charset, before it is
        // sent.
        AppLogger.logDebugWithTag("LOCAL_CONTEXT_POLL_STREAM", new String(data));
        socket.write(data);
    }

    /**
     * Builds the request as CRLF-terminated lines ending in a blank line. The path is the playback
     * keepalive for STREAM_TYPE_PLAYBACK and the stream keepalive for every other type. User-Agent
     * falls back to a fixed curl string when userAgent is null.
     */
    private String buildKeepaliveRequest() {
        StringBuilder builder = new StringBuilder("");
        switch (config.getStreamType()) {
            case STREAM_TYPE_PLAYBACK: {
                builder.append(String.format("GET %s HTTP/1.1", "/vod/data/keepalive"));
                builder.append("\r\n");
                break;
            }
            default: {
                builder.append(String.format("GET %s HTTP/1.1", "/https/stream/keepalive"));
                builder.append("\r\n");
                break;
            }
        }
        // Uses the same locale and count that connect dials. For example, a count of 8080 gives a
        // Host value ending in ":8080".
        String host = config.getLocale() + ":" + config.getCount();
        builder.append("Authorization").append(": ").append(config.getNickname())
                .append("\r\n");

        builder.append("User-Agent").append(": ").append(userAgent == null ? "curl/7.35.0" : userAgent).append("\r\n");
        builder.append("Host").append(": ").append(host).append("\r\n");
        builder.append("Accept").append(": ").append("*/*").append("\r\n");
        builder.append("\r\n");
        return builder.toString();
    }

    /**
     * 设置数据监听器
     */
    public void setDataListener(LifecycleListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * 设置连接监听器，用于获取网络异常状态
     */
    public void setConnectListener(ErrorCallback connectListener) {
        this.connectListener = connectListener;
    }

    /**
     * Never throws. An exception is printed and reported as onStatus(-2004), and a 503 as
     * onStatus(-2005) followed by onProgress(503). Running out of retries reports nothing and
     * leaves connected false.
     */
    public void connect() {
        try {
            if (!config.isSecure()) {
                // The same 15000 timeout covers both the connect and the keepalive exchange.
                // startReading later replaces it with Integer.MAX_VALUE.
                socket.setTimeout(15000);
                socket.connect(config.getLocale(), config.getCount());
            } else {
                socket.setTimeout(15000);
                socket.connectWithAuth(config.getLocale(), config.getCount(), config.getIpAddress(), config.getMacAddress());
            }
            //构造keepalive请求报文
            String keepaliveRequest = buildKeepaliveRequest();
            int retryTime = 0;
            String header;
            // The 503 check runs before the loop condition calls checkSuccess, so a 503 header
            // leaves without any retry.
            do {
                //只记录请求行，不记录 Authorization 头
                AppLogger.logDebugWithTag("LOCAL_CONTEXT_POLL_STREAM",
                        keepaliveRequest.substring(0, keepaliveRequest.indexOf("\r\n")));
                socket.write(keepaliveRequest.getBytes());
                header = socket.readHttpResponse();
                AppLogger.logDebugWithTag("LOCAL_CONTEXT_POLL_STREAM", header);
                //收到503时直接返回
                if (isServiceUnavailable(header)) {
                    connectListener.onStatus(-2005);
                    connectListener.onProgress(503);
                    return;
                }
            } while (!checkSuccess(header) && ++retryTime <= maxRetries);
        } catch (Exception e) {
            e.printStackTrace();
            connectListener.onStatus(-2004);
        }
    }


    private boolean checkSuccess(String header) {
        // An empty or null header returns false without touching connected, so it keeps its
        // earlier value.
        if (TextUtils.isEmpty(header)) {
            return false;
        }
        // This is a substring test, so any header containing "200" anywhere counts as success.
        connected = header.contains("200");
        return connected;
    }

    /**
     * 检查返回的头中是否包含503
     */
    private boolean isServiceUnavailable(String header) {
        if (TextUtils.isEmpty(header)) {
            return false;
        }
        return header.contains("503");
    }

    /**
     * Meant to be called after a successful connect. It blocks the calling thread for the life of
     * the stream.
     */
    public void startReading() {
        socket.setTimeout(Integer.MAX_VALUE);
        byte[] data;
        int length;
        while (!closed) {
            try {
                length = socket.read(readBuffer);
                // A length of zero or below ends the loop and is reported as onFailure(-1, ...),
                // just like an exception.
                if (length > 0) {
                    //只是用读缓冲器的长度
                    data = Arrays.copyOfRange(readBuffer, 0, length);
                    if (firstPacket) {
                        firstPacket = false;
                        AppLogger.logDebugWithTag("LOCAL_CONTEXT_POLL_STREAM", new String(data));
                    }
                    dataListener.onData(data);
                } else {
                    AppLogger.logDebugWithTag("LOCAL_CONTEXT_POLL_STREAM", "length: " + length);
                    connectListener.onFailure(-1, new Exception("非法数据长度 length=" + length));
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.logDebugWithTag("LOCAL_CONTEXT_POLL_STREAM", "error: " + e);
                connectListener.onFailure(-1, e);
                break;
            }
        }
        // Runs on every exit from the loop, even when close() has already closed the socket.
        socket.close();
        AppLogger.logDebugWithTag("LOCAL_CONTEXT_POLL_STREAM", "读取数据线程关闭: " + config.getStreamType());
    }
}
