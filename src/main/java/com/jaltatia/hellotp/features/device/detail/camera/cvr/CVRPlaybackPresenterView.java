/*
 * Extends the stream view contract with hooks to set a playback control or report that it changed
 * (either may be null) and to hide a loading indicator.
 */
package com.jaltatia.hellotp.features.device.detail.camera.cvr;

import androidx.annotation.Nullable;

import app.camera.stream2.StreamViewContract;

public interface CVRPlaybackPresenterView extends StreamViewContract {
    void setPlaybackControl(@Nullable CVRPlaybackControl playbackControl);

    void onPlaybackControlChanged(@Nullable CVRPlaybackControl playbackControl);

    void hideLoading();
}
