/*
 * Keeps one MediaStream per device and stream type, keyed by device id and stream type value.
 * startStream validates the contexts, picks a local or cloud client by reachability, hands the
 * stream to a shared executor and stores it, stopping any stream it replaces. stopStream and
 * stopAll remove entries and signal the streams to stop without waiting for their workers to
 * finish. A single lazily created instance serves all callers.
 */
package com.midetec.camera.network;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.threadpools.ExecutorFactory;
import com.midetec.common.utils.TextUtils;
import com.midetec.iot.IOTContext;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.exceptions.InvalidRequestException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class MediaStreamCache
{
    private static final SDKLogger logger = SDKLogger.getLogger(MediaStreamCache.class);

    private final static Object LOCK = new Object();
    private static volatile MediaStreamCache INSTANCE = null;

    private Map<String, MediaStream> dataStreams = new ConcurrentHashMap<>();
    private Executor executor;

    /**
     * Double-checked locking: the volatile INSTANCE makes the fully built object visible to
     * threads that skip the synchronized block.
     */
    public static MediaStreamCache getInstance()
    {
        if (INSTANCE == null)
        {
            synchronized (LOCK)
            {
                if (INSTANCE == null)
                {
                    INSTANCE = new MediaStreamCache();
                }
            }
        }
        return INSTANCE;
    }

    private MediaStreamCache()
    {
        // A concurrent map, since callers on different threads start and stop streams.
        dataStreams = new ConcurrentHashMap<>();
        executor = ExecutorFactory.createExecutor("camera.streamCache");
    }

    /**
     * Throws InvalidRequestException on the first missing piece, checked in this order: streaming
     * context, IOT context, device context, non-empty device id.
     */
    private void checkRequired(TPStreamingContext streamingContext, IOTContext iotContext) {
        if (streamingContext == null) {
            throw new InvalidRequestException("streamingContext is required.");
        }

        if (iotContext == null) {
            throw new InvalidRequestException("iotContext is required.");
        }

        if (iotContext.getDeviceContext() == null) {
            throw new InvalidRequestException("DeviceContext is required.");
        }

        if (TextUtils.isEmpty(iotContext.getDeviceContext().getDeviceId())) {
            throw new InvalidRequestException("DeviceContext deviceId is required.");
        }
    }

    private TPStreamingClient getClient(TPStreamingContext streamingContext, IOTContext iotContext) {

        // Local reachability wins, and the local client gets the caller's contexts unchanged.
        if (isLocalReachable(iotContext.getDeviceContext()))
        {
            return new TPLocalStreamingClient(streamingContext, iotContext);
        }
        else
        {
            // Relay path: both user checks run before any client is built, then the caller's
            // IOTContext is changed in place to hold the lightweight device context, a cast that
            // needs an IOTContextImpl.
            if (iotContext.getUserContext() == null) {
                throw new InvalidRequestException("UserContext is required for relay streaming.");
            }
            if (TextUtils.isEmpty(iotContext.getUserContext().getAccountToken())) {
                throw new InvalidRequestException("UserContext account token is required for relay streaming.");
            }

            ((IOTContextImpl)iotContext).setDeviceContext(iotContext.getDeviceContext().getLightweightDeviceContext());
            return new TPCloudStreamingClient(streamingContext, iotContext);
        }

    }

    /**
     * The same device with two stream types gets two entries; repeating a device and type pair
     * maps to the same entry.
     */
    private String getStreamMapKey(TPStreamingContext streamingContext, IOTContext iotContext) {
        return iotContext.getDeviceContext().getDeviceId() + "." + streamingContext.getStreamType().getValue();

    }

    private boolean isLocalReachable(DeviceContext deviceContext) {
        return TPStreamingUtils.isLocalReachable(deviceContext);
    }

    /**
     * Streams start one by one; if a later context fails validation, the exception propagates and
     * the streams already started keep running.
     */
    public void startAll(TPStreamingContext streamingContext, List<IOTContext> iotContexts) {
        if (streamingContext == null) {
            throw new InvalidRequestException("streamingContext is required.");
        }

        if (iotContexts == null || iotContexts.size() <= 0) {
            throw new InvalidRequestException("iotContexts are required.");
        }

        for (IOTContext iotContext : iotContexts) {
            startStream(streamingContext, iotContext);
        }
    }

    public void startStream(TPStreamingContext streamingContext, IOTContext iotContext) {

        checkRequired(streamingContext, iotContext);

        TPStreamingClient streamingClient = getClient(streamingContext, iotContext);

        // Built without a data callback, so only the context's MediaCollector hears about this
        // stream.
        MediaStream mediaStream = new MediaStream(streamingClient);

        // The stream starts before it is stored. Starting the same key twice replaces the entry,
        // and the older stream is stopped.
        executor.execute(mediaStream);

        MediaStream previous = dataStreams.put(getStreamMapKey(streamingContext, iotContext), mediaStream);
        if (previous != null) {
            previous.stop();
        }
    }

    /**
     * Iterator.remove on the ConcurrentHashMap view drops each entry after signalling it; entries
     * added concurrently may or may not be visited.
     */
    public void stopAll() {
        if (dataStreams != null) {
            Iterator<Map.Entry<String, MediaStream>> iterator = dataStreams.entrySet().iterator();

            while(iterator.hasNext()) {
                MediaStream mediaStream = iterator.next().getValue();
                mediaStream.stop();
                iterator.remove();
            }
        }
    }

    /**
     * A key with no stored stream is a no-op, but validation still throws for missing contexts.
     */
    public void stopStream(TPStreamingContext streamingContext, IOTContext iotContext) {

        checkRequired(streamingContext, iotContext);

        String key = getStreamMapKey(streamingContext, iotContext);

        MediaStream mediaStream = this.dataStreams.remove(key);

        if (mediaStream != null) {
            mediaStream.stop();
        }
    }
}
