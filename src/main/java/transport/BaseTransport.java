package transport;

import com.jaltatia.libtapoiotnetwork.TPIoTRequest;
import com.jaltatia.libtapoiotnetwork.TPIoTResponse;

import io.reactivex.Observable;

/** Base of the device transports: whether a transport is switched on, and the request it carries. */
public abstract class BaseTransport {

    private volatile boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isAvailable() {
        return enabled;
    }

    public void reset() {
    }

    public void close() {
        enabled = false;
    }

    public abstract Observable<TPIoTResponse> postRequest(TPIoTRequest request);
}
