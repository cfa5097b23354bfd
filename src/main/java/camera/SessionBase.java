package camera;

/**
 * Base of a camera session: the id of the device the session talks to.
 */
public abstract class SessionBase {
    protected final String deviceId;

    protected SessionBase(String deviceId) {
        this.deviceId = deviceId;
    }
}
