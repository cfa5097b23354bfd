/*
 * Reports whether a connection attempt produced a session, with url and connection type.
 */
package app.brilelin;

public interface ConnectCallback {

    void onConnected(String url, int connectType);

    void onConnectFailed(String url, int connectType, Exception e);

}
