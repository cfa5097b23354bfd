/*
 * Callbacks a voice-stream task reports to, each keyed by the device id it concerns.
 */
package solmerio;

public interface SolmeRioListener {

    void onSolmeRioCreateSuccess(String deviceId);

    void onSolmeRioCreateFailure(String deviceId, int errorCode);

    void onSolmeRioClose(String deviceId);

    void onSolmeRioSendDataFailure(String deviceId, int errorCode, Exception e);
}
