/*
 * Events the media layer sends to a stream display's UI: the loading indicator, bit-stream
 * switching, frame rate and network speed readouts, relay preview time limits, fatal player
 * errors, snapshot and recording progress, one-way talk and stream end.
 */
package com.jaltatia.libmediaapi.common.apicallback;

import com.jaltatia.libtpappcommonmedia.bean.stream.BitStreamType;

public interface StreamDisplayCommonCallback {
    /*********************公共相关*************************/
    //显示加载中动画
    void showLoadingView();

    //隐藏加载中动画
    void hideLoadingView();

    //切换码流
    void changeVideoBitStreamType(String deviceId, BitStreamType bitStreamType, boolean showResSetting, int displayIndex);

    //关闭预览
    void displayDestroy();

    //切换画质为自动
    void retryResolutions(BitStreamType resetBitStreamType);

    /**
     * Frame rate is reported per device id, while displayNetworkSpeed below takes only a float
     * byte value with no device id.
     */
    void framePerSecond(String deviceId, int fps);
    void displayNetworkSpeed(float bytes);

    void relayPreviewTimeLimit(int limitTime);

    //播放器异常
    void playFatalException(Exception fatalException);

    //视野角度变化之后
    void onVisionScaleChanged(float visionScale);

    /*********************截图/录像相关*************************/

    //截图完成
    void onSnapshotComplete(String path);

    //录像完成
    void recordSuccess(int displayIndex, String filePath);

    //录像失败
    void recordFailed(int code);

    //开启录像
    void recordStart();

    //录像中
    void recordProgress(long duration);

    //录制结束
    void recordStop();

    /*********************声音播放相关*************************/
    //开启单向语音
    void startHoldToTalk();

    //关闭单向语音
    void stopHoldToTalk();

    //直播完成
    void onStreamFinish();
}
