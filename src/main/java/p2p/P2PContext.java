/*
 * Abstract base for a stream session context. It holds the client identity, connection flags and
 * the sinks for video errors and audio lifecycle events. Subclasses receive decoded frames and
 * audio data and implement stop. The constructor sets defaults, then applies the given hardware
 * address and client type only if they pass a length check.
 */
package p2p;

import app.callback4.ErrorCallback;
import app.p2p.config.P2pStreamConfig;
import app.p2p.config.WifiConfig;
import app.util8.AppLogger;
import ui.listener.LifecycleListener;

public abstract class P2PContext {
    /**
     * Fixed tag that AppLogger receives for every log line of this class.
     */
    protected final String logTag;
    protected boolean connected;
    protected boolean hasAudio;
    protected String clientType;
    protected String clientHwaddr;
    protected P2pStreamConfig session;
    protected ErrorCallback videoSink;
    protected LifecycleListener audioSink;

    /**
     * session must be non-null, because its stream URL is read at once; a null URL is replaced
     * with an empty string. The defaults are assigned before the setters, so a rejected value
     * leaves its default in place.
     */
    protected P2PContext(P2pStreamConfig session, String hwaddr, String clientType) {
        this.logTag = "P2PContext";
        this.clientType = "relayc/1.0.0";
        this.clientHwaddr = "00:00:00:00:00:00";
        this.connected = false;
        this.hasAudio = false;
        this.session = session;
        if (session.getStreamUrl() == null) {
            session.setStreamUrl("");
        }
        this.setClientHwaddr(hwaddr);
        this.setClientType2(clientType);
    }

    private void setClientHwaddr(String clientHwaddr) {
        // Accepts non-null values shorter than 128 characters. A 127-character value is stored; a
        // 128-character value or null keeps the previous value and logs a warning.
        if (clientHwaddr != null && clientHwaddr.length() < 128) {
            AppLogger.logDebugWithTag(this.logTag, "'client_hwaddr' changed, " + this.clientHwaddr + " -> " + clientHwaddr);
            this.clientHwaddr = clientHwaddr;
        } else {
            AppLogger.logDebugWithTag(this.logTag, "warning, invalid value(" + clientHwaddr + ") for 'client_hwaddr', keep un-changed");
        }

    }

    private void setClientType2(String clientType) {
        // Same rule as setClientHwaddr: non-null and under 128 characters, otherwise the default
        // "relayc/1.0.0" stays.
        if (clientType != null && clientType.length() < 128) {
            AppLogger.logDebugWithTag(this.logTag, "'client_type' changed, " + this.clientType + " -> " + clientType);
            this.clientType = clientType;
        } else {
            AppLogger.logDebugWithTag(this.logTag, "warning, invalid value(" + clientType + ") for 'client_type', keep un-changed");
        }

    }

    protected long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public abstract void onFrameDecoded(WifiConfig config, int width, int height);

    public abstract void onAudioData(byte[] data);

    public abstract void stop();

    public void setVideoSink(ErrorCallback videoSink) {
        this.videoSink = videoSink;
    }

    public void setAudioSink(LifecycleListener audioSink) {
        this.audioSink = audioSink;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }
}
