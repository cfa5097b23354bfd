/*
 * Declares what the recording view asks of its presenter: start, stop and refresh recording status
 * for a device, and keep the stream URL and cookie that the view saves and restores.
 */
package com.jaltatia.hellotp.features.device.detail.camera.videorecording;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

interface VideoRecordingPresenter extends MvpPresenter {

	void startRecording(DeviceContext device);

	void stopRecording(DeviceContext device);

	void refreshRecordingStatus(DeviceContext device);

	void setStreamCredentials(String streamUrl, String streamCookie);

	String getStreamUrl();

	String getStreamCookie();

}
