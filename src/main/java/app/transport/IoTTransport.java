package app.transport;

import com.jaltatia.libtapoiotnetwork.TPIoTRequest;

import io.reactivex.Observable;

/**
 * Base of the IoT client's transports: usable while the client has it enabled and it is ready; a failure marks it not ready until it is reset.
 */
public abstract class IoTTransport {
    private volatile boolean enabled;
    private volatile boolean ready = true;

    public abstract Observable postRequest(TPIoTRequest request);

    public boolean isAvailable() {
        return enabled && isReady();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void reset() {
        ready = true;
    }
}
