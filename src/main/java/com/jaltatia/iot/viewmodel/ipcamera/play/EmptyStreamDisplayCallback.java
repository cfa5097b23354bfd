/*
 * Implements every method of StreamDisplayCommonCallback with an empty body, so a caller that
 * needs a stream display callback but cares about none of its events can pass this one and have
 * all notifications ignored.
 */
package com.jaltatia.iot.viewmodel.ipcamera.play;

import com.jaltatia.libmediaapi.common.apicallback.StreamDisplayCommonCallback;
import com.jaltatia.libtpappcommonmedia.bean.stream.BitStreamType;

/**
 * Holds no state, so one instance can be shared, and a subclass can override just the
 * notifications it needs while inheriting no-ops for the rest.
 */
public class EmptyStreamDisplayCallback implements StreamDisplayCommonCallback {
    @Override
    public void recordProgress(long recordedSecond) {

    }

    @Override
    public void retryResolutions(BitStreamType bitStreamType) {

    }

    @Override
    public void recordStart() {

    }

    @Override
    public void recordStop() {

    }

    @Override
    public void recordSuccess(int recordType, String filePath) {

    }

    @Override
    public void recordFailed(int errorCode) {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void onStreamFinish() {

    }

    @Override
    public void onSnapshotComplete(String thumbPath) {

    }

    @Override
    public void changeVideoBitStreamType(String deviceId, BitStreamType bitStreamType, boolean isAutoSwitch, int autoSwitchReason) {

    }

    @Override
    public void relayPreviewTimeLimit(int status) {

    }

    @Override
    public void displayNetworkSpeed(float speed) {

    }

    @Override
    public void framePerSecond(String deviceId, int fps) {

    }

    @Override
    public void startHoldToTalk() {

    }

    @Override
    public void stopHoldToTalk() {

    }

    @Override
    public void onVisionScaleChanged(float videoRatio) {

    }

    @Override
    public void displayDestroy() {

    }

    /**
     * A fatal playback exception is dropped here too, so code that must react to it has to
     * override this method.
     */
    @Override
    public void playFatalException(Exception e) {

    }
}
