package com.jaltatia.libmediaapi.common.apicallback;

/**
 * 双向语音流的监听回调
 */
public interface SolmeRioStreamCallback {
    /**
     *  双向语音创建成功
     * @param deviceId - 设备id
     */
    void onSolmeRioCreateSuccess(String deviceId);

    /**
     * 双向语音创建失败
     * @param deviceId - 设备id
     * @param errorCode - 失败的错误码
     */
    void onSolmeRioCreateFailure(String deviceId, int errorCode);

    /**
     * 发送双向语音数据失败
     * @param errorCode - 错误码
     */
    void onSolmeRioSendDataFailure(String deviceId, int errorCode, Exception e);

    /**
     * 关闭双向语音
     * @param deviceId
     */
    void onSolmeRioClose(String deviceId);
}
