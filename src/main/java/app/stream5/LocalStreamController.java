/*
 * Runs one local media stream at a time on its own executor and passes collector callbacks on to
 * the context's collector when one is set. There are two modes: start() builds a
 * TPLocalStreamingClient stream, while the three-argument constructor wraps a supplied client and
 * launches it at once. The hasPresetClient flag keeps start() from replacing that supplied stream
 * until stop() clears the flag. Each swap starts the new stream first and then stops the stream it
 * replaced.
 */
package app.stream5;

import com.midetec.camera.network.MediaCollector;
import com.midetec.camera.network.MediaStream;
import com.midetec.camera.network.MediaStreamResponse;
import com.midetec.camera.network.TPLocalStreamingClient;
import com.midetec.camera.network.TPStreamingClient;
import com.midetec.camera.network.TPStreamingContext;
import com.midetec.common.threadpools.ExecutorFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.devices.camera.impl.MediaData;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import app.proxy.LocalProxyStreamClient;

/**
 * 本地流控制器
 */
public class LocalStreamController implements StreamHandle, MediaCollector {

    /**
     * getAndSet swaps the stream atomically, so the stream that was replaced is the one stopped,
     * and a second stop() finds null and does nothing.
     */
    private AtomicReference<MediaStream> currentStream = new AtomicReference<>();

    private Executor executor = ExecutorFactory.create("local.stream");

    private TPStreamingContext context;
    private IOTContext iotContext;
    /**
     * Set only by the preset-client constructor and cleared by stop(). While it is true, start()
     * is a no-op.
     */
    private boolean hasPresetClient;

    public LocalStreamController(TPStreamingContext context, IOTContext iotContext) {
        this.context = context;
        this.iotContext = iotContext;
        hasPresetClient = false;
    }

    private TPStreamingClient createLocalClient(TPStreamingContext context, IOTContext iotContext) {
        return new TPLocalStreamingClient(context, iotContext);
    }

    private MediaStream createStream(TPStreamingClient client) {
        // The clone carries this controller as collector, so failures pass through onStreamFailed
        // here. Only a LocalProxyStreamClient is given the copy; for any other client it goes
        // unused.
        final TPStreamingContext copyContext = context.cloneWithoutCollector();
        copyContext.setMediaCollector(this);
        if (client instanceof LocalProxyStreamClient) {
            ((LocalProxyStreamClient) client).setTpStreamingContext(copyContext);
        }
        return new MediaStream(client);
    }

    public void start() {
        if (!hasPresetClient) {
            TPStreamingClient client = createLocalClient(context, iotContext);
            MediaStream newStream = new MediaStream(client);
            executor.execute(newStream);
            // The new stream is already queued on the executor before the swap, so the old stream
            // is stopped only after its replacement has been launched.
            MediaStream oldStream = currentStream.getAndSet(newStream);
            if (oldStream != null) {
                oldStream.stop();
            }
        }
    }

    @Override
    public void onStreamAvailable(MediaData mediaData) {
        if (context.getMediaCollector() != null) {
            context.getMediaCollector().onStreamAvailable(mediaData);
        }
    }

    @Override
    public void onStreamConnected(MediaStreamResponse response) {
        if (context.getMediaCollector() != null) {
            context.getMediaCollector().onStreamConnected(response);
        }
    }

    @Override
    public void onStreamFailed(MediaStreamResponse response) {
        if (context.getMediaCollector() != null) {
            context.getMediaCollector().onStreamFailed(response);
        }
        // Runs after forwarding, so the outer collector sees the failure before the proxy client
        // is marked not connected.
        MediaStream mediaStream = currentStream.get();
        if (mediaStream != null && mediaStream.getStreamingClient() instanceof LocalProxyStreamClient) {
            ((LocalProxyStreamClient) mediaStream.getStreamingClient()).markNotConnected();
        }
    }

    @Override
    public void stop() {
        hasPresetClient = false;
        // The proxy is disconnected before the stream is stopped.
        MediaStream currentStream = this.currentStream.getAndSet(null);
        if (currentStream != null && currentStream.getStreamingClient() instanceof LocalProxyStreamClient) {
            ((LocalProxyStreamClient) currentStream.getStreamingClient()).disconnectProxy();
        }
        if (currentStream != null) {
            currentStream.stop();
        }
    }

    public LocalStreamController(TPStreamingContext context, IOTContext iotContext, TPStreamingClient paramClient) {
        this.context = context;
        this.iotContext = iotContext;
        this.hasPresetClient = true;

        MediaStream newStream = createStream(paramClient);
        executor.execute(newStream);
        MediaStream oldStream = currentStream.getAndSet(newStream);
        if (oldStream != null) {
            oldStream.stop();
        }
    }
}
