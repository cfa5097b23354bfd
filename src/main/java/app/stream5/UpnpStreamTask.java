/*
 * Runs a UPnP HTTP stream for one device and stream type on its own executor, placing itself as
 * the media collector between the stream client and the caller's collector. start clones the
 * context without its collector, installs this task, and runs a MediaStream over an
 * UpnpHttpStreamingClient, replacing and stopping any earlier stream. Media and events pass on to
 * the collector still held by the original context. A connection calls onStreamStop on the
 * listener, a 503 calls onStreamStart, and other failures mark UPnP as failed in UpnpManager.
 */
package app.stream5;

import com.jaltatia.common.LogUtils;
import com.midetec.camera.network.MediaCollector;
import com.midetec.camera.network.MediaStream;
import com.midetec.camera.network.MediaStreamResponse;
import com.midetec.camera.network.TPStreamingClient;
import com.midetec.camera.network.TPStreamingContext;
import com.midetec.common.threadpools.ExecutorFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.devices.camera.impl.MediaData;
import com.midetec.iot.devices.camera.impl.StreamType;
import com.midetec.iot.devices.common.UpnpDesc;
import com.midetec.iot.devices.common.UpnpStatus;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import app.callback3.StreamListener;
import app.upnp.UpnpHttpStreamingClient;
import app.upnp.UpnpManager;

/**
 * UPnP stream task. A 503 response is reported to the listener so that later streams skip UPnP.
 */
public class UpnpStreamTask implements StreamHandle, MediaCollector {

    private final String tag = UpnpStreamTask.class.getSimpleName();
    private TPStreamingContext streamContext;
    private IOTContext iotContext;
    /**
     * Holds the running MediaStream. getAndSet hands the old stream to exactly one caller, so
     * start and stop racing never stop it twice.
     */
    private AtomicReference currentStream = new AtomicReference<>();
    private Executor executor = ExecutorFactory.newExecutor("upnp.stream");
    private StreamListener listener;

    public UpnpStreamTask(TPStreamingContext streamingContext, IOTContext iotDeviceContext) {
        this.streamContext = streamingContext;
        this.iotContext = iotDeviceContext;
    }

    private TPStreamingClient createClient(TPStreamingContext context, IOTContext iotContext) {
        return new UpnpHttpStreamingClient(context, iotContext);
    }

    public void setListener(StreamListener listener) {
        this.listener = listener;
    }

    public void start() {
        // The clone carries no collector, so events from the client come here first. The caller's
        // collector stays on streamContext and is fed after this task's own handling.
        TPStreamingContext localContext = this.streamContext.cloneWithoutCollector();
        localContext.setMediaCollector(this);
        TPStreamingClient client = createClient(localContext, iotContext);
        MediaStream newStream = new MediaStream(client);
        executor.execute(newStream);
        // The new stream is submitted before the old one is stopped.
        MediaStream old = (MediaStream) currentStream.getAndSet(newStream);
        if (old != null) {
            old.stop();
        }
    }

    @Override
    public void onStreamAvailable(MediaData mediaData) {
        if (this.streamContext.getMediaCollector() != null) {
            this.streamContext.getMediaCollector().onStreamAvailable(mediaData);
        }
    }

    @Override
    public void onStreamConnected(MediaStreamResponse mediaStreamResponse) {
        LogUtils.info(tag, "nat " + mediaStreamResponse.getStreamNatType() + " onStreamConnected");
        StreamListener listener = this.listener;
        if (listener != null) {
            listener.onStreamStop(this.streamContext, this.iotContext);
        }
        if (this.streamContext.getMediaCollector() != null) {
            this.streamContext.getMediaCollector().onStreamConnected(mediaStreamResponse);
        }
    }

    @Override
    public void onStreamFailed(MediaStreamResponse mediaStreamResponse) {
        LogUtils.info(tag, "nat " + mediaStreamResponse.getStreamNatType() + " response code " + mediaStreamResponse.getResponseCode() + " exception " + mediaStreamResponse.getException());
        // A null code counts as not 503. For example, code 503 calls the listener, while 404 or
        // null marks UPnP failed for the VOD or LIVE descriptor; the collector is notified in
        // every case.
        if (mediaStreamResponse.getResponseCode() != null && 503 == mediaStreamResponse.getResponseCode().intValue()) {
            // need to retry p2p/proxy
            StreamListener listener = this.listener;
            if (listener != null) {
                listener.onStreamStart(this.streamContext, this.iotContext);
            }
        } else {
            UpnpDesc upnpDesc = StreamType.VIDEO_ON_DEMAND == this.streamContext.getStreamType() ? UpnpDesc.VOD : UpnpDesc.LIVE;
            UpnpManager.getInstance().updateCommStatus(this.iotContext.getDeviceContext(), upnpDesc, UpnpStatus.FAILED);
        }
        if (this.streamContext.getMediaCollector() != null) {
            this.streamContext.getMediaCollector().onStreamFailed(mediaStreamResponse);
        }
    }

    @Override
    public void stop() {
        MediaStream oldStream = (MediaStream) currentStream.getAndSet(null);
        if (oldStream != null) {
            oldStream.stop();
        }
    }
}
