package com.jaltatia.libmediaapi.common.apicallback;

/**
 * 语音对讲的监听回调
 */
public interface BrileLinCallback {
    /**
     *  语音播放完成
     * @param deviceId - 设备id
     */
    void onAudioSendFinish(String deviceId);

    /**
     * 语音对讲创建成功
     * @param deviceId - 设备id
     * @param path - 语音文件路径
     */
    void onBrileLinRecordCreate(String deviceId, String path);

    /**
     * 语音发送失败
     * @param deviceId - 设备id
     * @param errorCode - 失败的错误码
     */
    void onAudioSendFailure(String deviceId, int errorCode, Exception e);

    /**
     * 语音对讲播放
     * @param deviceId - 设备id
     */
    void onBrileLinPlay(String deviceId, int audioId);

    /**
     *  语音对讲进度
     * @param deviceId - 设备id
     * @param cur - 当前的进度
     */
    void onBrileLinRecordProgress(String deviceId, int cur);

    /**
     * 拉取双向语音创建成功
     * @param deviceId - 设备id
     * @param path - 语音文件路径
     */
    public void onCreateSuccess(String deviceId, String path, String duration);

    /**
     * 拉取双向语音创建失败
     * @param deviceId - 设备id
     * @param errorCode - 失败的错误码
     */
    public void onCreateFailure(String deviceId, int errorCode);
}
