package app.proxy;

import com.midetec.camera.network.TPStreamingContext;
import com.midetec.iot.IOTContext;

/** Told by a local proxy streaming client when its connection fails or it is closed. */
public interface ProxyConnectionCallback {
    void onConnectFailed(TPStreamingContext tpStreamingContext, IOTContext iotContext);

    void onClosed(TPStreamingContext tpStreamingContext, IOTContext iotContext);
}
