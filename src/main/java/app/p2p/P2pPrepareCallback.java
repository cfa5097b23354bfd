package app.p2p;

import com.midetec.camera.network.TPStreamingContext;
import com.midetec.iot.IOTContext;

/** Told by a P2P streaming client when its prepared connection fails. */
public interface P2pPrepareCallback {
    void onConnectionFailed(TPStreamingContext tpStreamingContext, IOTContext iotContext);
}
