package app.live;

import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libtpstreampreconnect.bean.BaseConnection;

/**
 * Request for a live stream connection of the given connection and stream type.
 */
public class LiveConnectRequest extends BaseConnection {

    public LiveConnectRequest(String deviceIdMD5, int connectionType, int streamType, DeviceModel deviceModel) {
        super(deviceIdMD5, deviceModel);
        this.connectionType = connectionType;
        this.streamType = streamType;
    }
}
