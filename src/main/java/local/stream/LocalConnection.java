/*
 * Extends P2PContext so that onFrameDecoded builds a LocalSocketClient from the inherited session
 * and clientType, attaches the inherited videoSink and audioSink as its listeners, and hands
 * connectLocal to a pool thread. connectLocal runs the connect handshake and then stays inside
 * startReading on that thread until the client is closed. stop closes the client, and onAudioData
 * forwards bytes straight to it.
 */
package local.stream;

import com.jaltatia.libtpp2pcommon.util.ThreadPoolUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import app.p2p.config.P2pStreamConfig;
import app.p2p.config.WifiConfig;
import app.util8.AppLogger;
import p2p.P2PContext;

/**
 * 本地连接上下文
 */

public class LocalConnection extends P2PContext {
    private LocalSocketClient connection;
    private AtomicBoolean stopped = new AtomicBoolean(false);

    public LocalConnection(P2pStreamConfig config, String source, String userAgent) {
        super(config, source, userAgent);
    }

    @Override
    public void onFrameDecoded(WifiConfig config, int index, int total) {
        this.connection = new LocalSocketClient(session, clientType);
        connection.setConnectListener(videoSink);
        connection.setDataListener(audioSink);
        // The work runs off the caller's thread because startReading loops until the client is
        // closed or fails.
        ThreadPoolUtil.execute(this::connectLocal);
    }

    private void connectLocal() {
        // Blocks for the socket connect and the keepalive exchange, which sends the request at
        // most three times.
        connection.connect();
        //连接失败时通知监听器并结束
        if (!connection.isConnected()) {
            AppLogger.logDebugWithTag("LOCAL_CONTEXT", "local connection failure");
            audioSink.onStart();
            return;
        } else {
            AppLogger.logDebugWithTag("LOCAL_CONTEXT", "local connection success");
        }
        // The sink is signalled before startReading, since that call does not return until the
        // read loop ends.
        audioSink.onStop();
        connection.startReading();
    }

    @Override
    public void stop() {
        // connection is still null if stop runs before onFrameDecoded.
        if (connection != null) {
            connection.close();
        }
        stopped.set(true);
    }

    @Override
    public void onAudioData(byte[] data) {
        // Requires onFrameDecoded to have run first, because connection is only assigned there.
        connection.write(data);
    }
}
