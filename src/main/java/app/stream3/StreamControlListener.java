package app.stream3;

import com.jaltatia.libtpcommonstream.stream.control.common.CommonPayload;
import com.jaltatia.libtpcommonstream.stream.control.common.StreamControlNotification;

/**
 * Receives stream control events for a single channel.
 */
public interface StreamControlListener {

    /**
     * called when a stream control notification is received.
     */
    void onNotification(final String deviceId, final StreamControlNotification notification);

    /**
     * 流控事件响应回调
     */
    void onPayloadReceived(CommonPayload payload);

    /**
     * 流控事件与通道id绑定
     */
    int getChannelId();
}
