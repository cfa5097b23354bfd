package com.jaltatia.libmediaapi.common.apicallback;

import com.jaltatia.libtpappcommonmedia.bean.stream.BitStreamType;

/**
 * No-op base implementation of StreamDisplayCommonCallback, so a page hands on only the display
 * events it does not show itself.
 */
public class SimpleStreamDisplayCallback implements StreamDisplayCommonCallback {
    /**
     * Every override here is intentionally empty; ignoring a display event has no side effect.
     */
    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void changeVideoBitStreamType(String deviceId, BitStreamType bitStreamType, boolean showResSetting, int displayIndex) {

    }

    @Override
    public void displayDestroy() {

    }

    @Override
    public void retryResolutions(BitStreamType resetBitStreamType) {

    }

    @Override
    public void framePerSecond(String deviceId, int fps) {

    }

    @Override
    public void displayNetworkSpeed(float bytes) {

    }

    @Override
    public void relayPreviewTimeLimit(int limitTime) {

    }

    @Override
    public void playFatalException(Exception fatalException) {

    }

    @Override
    public void onVisionScaleChanged(float visionScale) {

    }

    @Override
    public void onSnapshotComplete(String path) {

    }

    @Override
    public void recordSuccess(int displayIndex, String filePath) {

    }

    @Override
    public void recordFailed(int code) {

    }

    @Override
    public void recordStart() {

    }

    @Override
    public void recordProgress(long duration) {

    }

    @Override
    public void recordStop() {

    }

    @Override
    public void startHoldToTalk() {

    }

    @Override
    public void stopHoldToTalk() {

    }

    @Override
    public void onStreamFinish() {

    }
}
