/*
 * Contract shared by the speaker streams the factory returns: connect, post data, heartbeat,
 * close.
 */
package app.speaker;

import com.midetec.camera.network.MediaStreamResponse;

public interface StreamClient {
    void close();

    MediaStreamResponse connect();

    MediaStreamResponse postData(byte[] data);

    MediaStreamResponse postHeartbeat();
}
