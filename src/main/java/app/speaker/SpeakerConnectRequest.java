package app.speaker;

import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libtpstreampreconnect.bean.BaseConnection;

/**
 * Request for a speaker (talk) connection; the talk mode says how the audio is duplexed.
 */
public class SpeakerConnectRequest extends BaseConnection {

    public SpeakerConnectRequest(String deviceIdMD5, DeviceModel deviceModel) {
        super(deviceIdMD5, deviceModel);
    }
}
