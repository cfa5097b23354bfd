/*
 * Extends the stream presenter contract with starting playback on a TextureView at a time in
 * milliseconds, stopping it, asking whether it is playing, and attaching a playback control.
 */
package com.jaltatia.hellotp.features.device.detail.camera.cvr;

import android.view.TextureView;

import app.camera.stream2.StreamPresenterContract;

import com.midetec.iot.devices.DeviceContext;

public interface CVRPlaybackView extends StreamPresenterContract {

    void startPlayback(DeviceContext deviceContext, TextureView textureView, long timeMs);

    void stopPlayback();

    boolean isPlaying();

    void setPlaybackControl(CVRPlaybackControl playbackControl);
}
