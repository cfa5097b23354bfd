package app.proxy.local;

import app.net.FrameHandler;
import app.util8.AppLogger;

/**
 * Per-connection handler: inbound frames are passed on to the server's listener, and write sends
 * bytes back to the app.
 */
public class LocalProxyConnection extends FrameHandler {
    @Override // app.net.FrameHandler
    public void onError(Throwable cause) {
        AppLogger.logDebugWithTag("LOCAL_PROXY_SERVER", cause.getMessage());
        cause.printStackTrace();
    }

    @Override // app.net.FrameHandler
    public void onInactive() {
        AppLogger.logDebugWithTag("LOCAL_PROXY_SERVER", "Connection closed!");
    }

    @Override // app.net.FrameHandler
    public void onActive() {
        AppLogger.logDebugWithTag("LOCAL_PROXY_SERVER", "Connection between app and local server has established!");
    }

    @Override // app.net.FrameHandler
    public void onData(byte[] data) {
        listener.onData(data);
    }

    /**
     * Public wrapper so the server can push data through the inherited send.
     */
    public void write(byte[] data) {
        send(data);
    }
}
