/*
 * Callback contract through which a connection reports errors, status values, times, received
 * bytes, progress, notices, messages and two boolean flags, mostly keyed by device id.
 */
package app.miretro;

public interface ConnectionListener {
	// 连接异常
	public void onError(String device, Exception e);

	public void onStatus(String device, int data);

	public void onTime(String device, long data);

	public void onData(String device, byte[] data);

	public void onProgress(String device, boolean type, float percent);

	public void onNotice(String device);

	public void onMessage(String msg);

	public void onFlagA(String device, boolean data);

	public void onFlagB(String device, boolean data);
}
