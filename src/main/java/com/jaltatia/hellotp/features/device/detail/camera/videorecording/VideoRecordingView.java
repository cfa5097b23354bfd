/*
 * Callbacks the presenter uses to drive the recording control: the pending spinner, the started
 * state, stop and cancel events, and a timer given in seconds.
 */
package com.jaltatia.hellotp.features.device.detail.camera.videorecording;

import com.jaltatia.hellotp.ui.mvp.MvpView;

interface VideoRecordingView extends MvpView {

	void setRecordingActive(boolean active);

	void setRecordingState(boolean started);

	void onRecordingStopped();

	void onRecordingCancelled();

	void updateRecordingTime(long totalDurationSeconds, long timeLeftSeconds);
}
