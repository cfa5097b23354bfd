/*
 * Reports panorama stitching failure, success with output path, channel, width, height and
 * watermark flag, and per-channel progress.
 */
package com.jaltatia.libmediaapi.common.apicallback;

public interface StreamDisplayPanoramaCallback {
    /*********************全景拼接相关*************************/
    //拼接失败
    void onPanoFailed(int errorCode, String filePath);

    //拼接成功
    void onPanoSuccess(String filePath, int channelId, int w, int h, boolean needWatermark);

    //进度update
    void onPanoProcess(int channelId, int frameNumber, int finished, float progressValue);
}
