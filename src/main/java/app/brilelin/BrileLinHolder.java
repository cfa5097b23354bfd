/*
 * Holder pairing a BrileLinConnection with a ControlListener; it only stores and returns both
 * references, so callers do any linking between them.
 */
package app.brilelin;

public class BrileLinHolder {

    private ControlListener listener;

    private BrileLinConnection connection;

    public BrileLinHolder() {
    }

    public ControlListener getListener() {
        return listener;
    }

    public BrileLinConnection getConnection() {
        return connection;
    }

    public void setListener(ControlListener listener) {
        this.listener = listener;
    }

    public void setConnection(BrileLinConnection connection) {
        this.connection = connection;
    }
}
