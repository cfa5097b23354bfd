/*
 * Speaker stream over the UPnP HTTP client, chosen by the factory when the device's UPnP speaker
 * path is usable. connect passes through the client's response and reports the outcome: success
 * calls onStreamStop, response code 503 calls onStreamStart, and any other result, including null,
 * marks the UPnP speaker path FAILED in UpnpManager.
 */
package app.speaker;

import com.jaltatia.common.LogUtils;
import com.midetec.camera.network.MediaStreamResponse;
import com.midetec.camera.network.TPStreamingClient;
import com.midetec.camera.network.TPStreamingContext;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.common.UpnpDesc;
import com.midetec.iot.devices.common.UpnpStatus;

import app.callback3.StreamListener;
import app.upnp.UpnpHttpStreamingClient;
import app.upnp.UpnpManager;

public class SpeakerFallbackStream implements StreamClient {

    private final String tag = SpeakerFallbackStream.class.getSimpleName();
    private StreamListener callback;
    private TPStreamingContext streamContext;
    private IOTContext iotContext;
    private final TPStreamingClient client;

    public SpeakerFallbackStream(TPStreamingContext streamContext, IOTContext iotContext) {
        this.streamContext = streamContext;
        this.iotContext = iotContext;
        client = new UpnpHttpStreamingClient(streamContext,iotContext);
    }

    public void setCallback(StreamListener callback) {
        this.callback = callback;
    }

    @Override
    public void close() {
        client.close();
    }

    @Override
    public MediaStreamResponse connect() {
        MediaStreamResponse result = client.connect();
        if (result != null)
            LogUtils.info(tag, "client connect result " + result.getResponseStatus() + " type " + result.getStreamNatType());
        // In the factory's listener, onStreamStop removes the stream key and onStreamStart marks
        // it busy. A success therefore frees the key, while a 503 marks it taken, so the factory
        // stops choosing this fallback for that key.
        if (result != null && result.getResponseStatus() == IOTResponseStatus.SUCCESS) {
            if (this.callback != null) {
                this.callback.onStreamStop(streamContext, iotContext);
            }
        } else if (result != null && result.getResponseCode() != null && 503 == result.getResponseCode()) {
            // Reached only when the code is non-null and equals 503; the null check comes first so
            // that a null code is never unboxed.
            if (this.callback != null) {
                this.callback.onStreamStart(streamContext, iotContext);
            }
        } else {
            UpnpManager.getInstance().updateCommStatus(iotContext.getDeviceContext(), UpnpDesc.SPEAKER, UpnpStatus.FAILED);
        }
        return result;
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
