/*
 * Abstract base for a request transport. It holds a connected flag and a volatile enabled flag,
 * and subclasses implement the two send methods. Both close and release clear the enabled flag,
 * and reset does nothing unless overridden.
 */
package app.robot;

import io.reactivex.Observable;

import com.jaltatia.libtpnetwork.brivalio.datamodel.Request;
import com.jaltatia.libtpnetwork.brivalio.datamodel.Response;

public abstract class RobotTransport {

    /**
     * Protected and not volatile, unlike enabled, so subclasses may write it directly.
     */
    protected boolean connected;

    private volatile boolean enabled;

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void reset() {

    }

    /**
     * Whether the client may route requests over this transport; addTransport switches it on,
     * disableTransport and close switch it off.
     */
    public boolean isAvailable() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void close() {
        enabled = false;
    }

    public void release() {
        // Delegates to close, so an override of close also changes what release does.
        close();
    }

    public abstract Observable sendRequest(Request request);

    public abstract <T> Observable<Response<T>> sendRequestWithType(Request request, Class clazz);

}
