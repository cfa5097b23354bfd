/*
 * Callback contract for reporting a failed transport with its streaming and IoT contexts.
 */
package app.stream5;

import com.midetec.camera.network.TPStreamingContext;
import com.midetec.iot.IOTContext;

/**
 * To handle transport failure
 * 传输失败处理
 */
public interface TransportFailureListener {

    void onTransportFailed(TPStreamingContext tpStreamingContext, IOTContext iotContext);
}
