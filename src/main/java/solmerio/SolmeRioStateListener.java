/*
 * Receives connection-state events, connect timeout or connected, with the device id and connect
 * type.
 */
package solmerio;

public interface SolmeRioStateListener {
    /**
     * 连接设备超时
     *
     * @param exception     socket连接异常
     */
    void onConnectTimeout(String deviceId, int connectType, Exception exception);

    void onConnected(String deviceId, int connectType);
}
