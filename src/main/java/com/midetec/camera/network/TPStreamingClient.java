package com.midetec.camera.network;

/**
 * The lifecycle of a media stream: connect first, then get or post data and heartbeats, then
 * close.
 */
public interface TPStreamingClient {
    MediaStreamResponse connect();

    void close();

    /**
     * Retrieving data from the server after connecting the server
     */
    MediaStreamResponse getData();

    /**
     * Posting data to the server after connecting the server
     */
    MediaStreamResponse postData(byte[] streamData);

    MediaStreamResponse postHeartbeat();

    TPStreamingContext getStreamingContext();
}
