/*
 * Callbacks that VideoConnectionManager uses to hand connections to its one registered listener.
 */
package app.video.connection;

import java.util.List;

public interface VideoConnectionListener {
    void onConnectionReady(VideoConnection videoConnection);

    void onConnectionsReady(List<VideoConnection> videoConnections);
}
