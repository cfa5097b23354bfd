/*
 * Single callback that BleConnector calls after a session reports a connection error.
 */
package app.core;

public interface ConnectionCallback {
    void onConnected();
}
