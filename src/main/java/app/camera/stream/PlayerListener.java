/*
 * Stream callbacks; within the shown code, BaseDecoderThread calls only onFallback, after a decode
 * failure.
 */
package app.camera.stream;

import com.midetec.camera.network.MediaStreamResponse;
import com.midetec.iot.devices.camera.impl.MediaData;

public interface PlayerListener {

    void onStreamInfo(MediaStreamResponse streamResponse);

    void onMediaData(MediaData mediaData, boolean canRetryConnection);

    void onFallback(boolean needsFullRelease);

    void onStreamResponse(MediaStreamResponse streamResponse);
}
