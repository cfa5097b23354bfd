/*
 * Callbacks fired as a stream starts and stops, each handed the streaming and IoT contexts.
 */
package app.callback3;

import com.midetec.camera.network.TPStreamingContext;
import com.midetec.iot.IOTContext;

public interface StreamListener {
    void onStreamStart(TPStreamingContext streamingContext,IOTContext iotContext);

    void onStreamStop(TPStreamingContext streamingContext,IOTContext iotContext);

}
