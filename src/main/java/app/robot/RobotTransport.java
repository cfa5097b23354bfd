package app.robot;

import io.reactivex.Observable;

import com.jaltatia.libtpnetwork.brivalio.datamodel.Request;

public abstract class RobotTransport {

    protected boolean connected;

    /**
     * A plain flag set by callers or subclasses. reset() does nothing unless overridden.
     */
    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void reset() {

    }

    public abstract Observable sendRequest(Request request);

    public abstract Observable sendRequestWithType(Request request, Class clazz);

}
