package com.jaltatia.libmediaapi.common.apicallback;

/**
 * 存储回放观看录像时显示的进度读回调
 */
public interface MireTroDisplayCallback {

    //手势滑动，不断设置时间
    void vodSeekTime(boolean forward);

    //手势双击,设置倍速
    void vodPlayRate(boolean isDoubleTap, float rate);

    //手势拖动或者滑动完，播放完毕后改变进度读
    void showDisplayProgress(long timeMills);
}
