/*
 * Speaker stream for a locally reachable device: every StreamClient call goes straight to the one
 * TPLocalSpeakerClient built in the constructor, so connect, postData, postHeartbeat and close
 * return or do exactly what that client does.
 */
package app.speaker;

import com.midetec.camera.network.MediaStreamResponse;
import com.midetec.camera.network.TPLocalSpeakerClient;
import com.midetec.camera.network.TPStreamingClient;
import com.midetec.camera.network.TPStreamingContext;
import com.midetec.iot.IOTContext;

public class LocalSpeakerStream implements StreamClient {

    private final TPStreamingClient client;

    public LocalSpeakerStream(TPStreamingContext streamContext, IOTContext iotContext) {
        client = new TPLocalSpeakerClient(streamContext,iotContext);
    }

    @Override
    public void close() {
        client.close();
    }

    @Override
    public MediaStreamResponse connect() {
        return client.connect();
    }

    @Override
    public MediaStreamResponse postData(byte[] data) {
        return client.postData(data);
    }

    @Override
    public MediaStreamResponse postHeartbeat() {
        return client.postHeartbeat();
    }
}
