package com.jaltatia.libmediaapi.common.apicallback;

/**
 * Listener fired when the connection type of a channel changes; the type values are defined
 * elsewhere.
 */
public interface OnConnectionTypeChangeListener {
    /**
     * 连接类型变化时的回调
     * @param channelId
     * @param type
     */
    void onChange(String channelId, int type);
}
