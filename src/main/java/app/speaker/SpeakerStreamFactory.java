/*
 * Singleton that chooses the StreamClient for a speaker stream in a fixed priority. It returns the
 * local client when the device is locally reachable. Next comes the UPnP fallback, when UPnP is
 * ready, its speaker path has succeeded and the stream key is not busy. Otherwise it returns the
 * remote stream. streamStates maps keys such as "cam01.3" (device id cam01, stream type value 3)
 * to TRUE for busy streams; the fallback's listener writes it, and clearStreamStates empties it.
 */
package app.speaker;

import com.midetec.camera.network.TPStreamingContext;
import com.midetec.camera.network.TPStreamingUtils;
import com.midetec.iot.IOTContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.UpnpDesc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.BooleanUtils;

import app.callback3.StreamListener;
import app.device.util.DeviceUtils;
import app.upnp.UpnpManager;

public class SpeakerStreamFactory {

    private final Map streamStates = new ConcurrentHashMap();

    private SpeakerStreamFactory() {
    }


    public static SpeakerStreamFactory getInstance() {
        return Holder.instance;
    }

    private String buildStreamKey(TPStreamingContext streamContext, IOTContext iotContext) {
        return iotContext.getDeviceContext().getDeviceId() + "."
                + streamContext.getStreamType().getValue();
    }

    private boolean isLocalReachable(DeviceContext deviceContext) {
        return TPStreamingUtils.isLocalReachable(deviceContext);
    }

    /**
     * A key counts as free when it is absent or mapped to anything but TRUE, since
     * BooleanUtils.isTrue treats null as false.
     */
    private boolean isStreamFree(String streamKey) {
        return !BooleanUtils.isTrue((Boolean) streamStates.get(streamKey));
    }

    public void clearStreamStates() {
        streamStates.clear();
    }

    public StreamClient createStreamClient(TPStreamingContext streamContext, IOTContext iotContext) {
        // With a null device context, the HTTPS flag on streamContext is left as it was.
        if (iotContext.getDeviceContext() != null) {
            boolean httpsValid = DeviceUtils.isCameraFirmwareValid(iotContext.getDeviceContext());
            streamContext.setEnableHttps(httpsValid);
        }
        if (isLocalReachable(iotContext.getDeviceContext())) {
            return new LocalSpeakerStream(streamContext, iotContext);
        }

        if (UpnpManager.getInstance().isUpnpReady(iotContext.getDeviceContext()) && UpnpManager.getInstance().isSuccess(iotContext.getDeviceContext(), UpnpDesc.SPEAKER) && isStreamFree(buildStreamKey(streamContext, iotContext))) {
            SpeakerFallbackStream speakerFallbackStream = new SpeakerFallbackStream(streamContext, iotContext);
            speakerFallbackStream.setCallback(new StreamListener() {

                @Override
                public void onStreamStart(TPStreamingContext streamingContext, IOTContext iotContext) {
                    streamStates.put(buildStreamKey(streamingContext, iotContext), Boolean.TRUE);
                }

                @Override
                public void onStreamStop(TPStreamingContext streamingContext, IOTContext iotContext) {
                    streamStates.remove(buildStreamKey(streamingContext, iotContext));
                }
            });
            return speakerFallbackStream;
        }

        // needSetup makes RemoteSpeakerStream refresh the UPnP speaker status. It stays false for
        // a busy key even when setup is needed.
        boolean needSetup = UpnpManager.getInstance().needsUpnpSetup(iotContext.getDeviceContext(), UpnpDesc.SPEAKER) && isStreamFree(buildStreamKey(streamContext, iotContext));
        return new RemoteSpeakerStream(streamContext,iotContext,needSetup);
    }

    /**
     * The static initializer runs on the first getInstance call, so the instance is created once
     * and lazily, guarded by class initialization.
     */
    private abstract static class Holder {
        public static SpeakerStreamFactory instance;

        static {
            instance = new SpeakerStreamFactory();
        }
    }
}
