/*
 * Receives a request's outcome, either an exception on failure or returned bytes on success.
 */
package app.requests;

public interface DataCallback {
	void onError(String deviceId, String deviceModel, int requestType, Exception ex);
	void onSuccess(String deviceId, String deviceModel, int requestType, byte[] deviceName);
}
