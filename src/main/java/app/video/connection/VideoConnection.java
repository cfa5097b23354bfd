/*
 * Describes one video stream connection to a device. It adds an autoConnect flag to the base
 * connection's fields and sets fixed media and stream types in its constructor. clone and toString
 * work on the fields inherited from the base class.
 */
package app.video.connection;

import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libtpstreampreconnect.bean.BaseConnection;

public class VideoConnection extends BaseConnection {
    /**
     * False after construction; VideoConnectionManager sets it true when local streaming is not
     * enabled for the device.
     */
    public boolean autoConnect;

    public VideoConnection(String deviceIdMD5, DeviceModel deviceModel) {
        super(deviceIdMD5, deviceModel);
        mediaType = 5;
        // 1 = mixed stream
        streamType = 1;
        autoConnect = false;
    }

    public boolean getAutoConnect() {
        return autoConnect;
    }

    public void setAutoConnect(boolean connect) {
        autoConnect = connect;
    }

    /**
     * Builds a fresh instance and copies fields by assignment, so object fields such as statistics
     * are shared with the source. mediaType and streamType come from the constructor, not from the
     * source.
     */
    @Override
    public BaseConnection clone() {
        VideoConnection connection = new VideoConnection(deviceIdMD5, deviceModel);
        connection.autoConnect = autoConnect;
        connection.isLocal = this.isLocal;
        connection.portId = this.portId;
        connection.statistics = this.statistics;
        connection.p2pStatistics = this.p2pStatistics;
        connection.relayStatistics = this.relayStatistics;
        connection.url = this.url;
        connection.connectionType = this.connectionType;
        connection.createTime = this.createTime;
        connection.encryptType = this.encryptType;
        connection.relayTime = this.relayTime;
        connection.bitStreamType = this.bitStreamType;
        return connection;
    }

    @Override
    public String toString() {
        String streamTypeStr;
        // Example: streamType 3 gives DUAL VIDEO; any value other than 1 or 3 is shown as DUAL
        // AUDIO.
        if(1 == streamType) {
            streamTypeStr = "MIXED";
        } else if(3 == streamType) {
            streamTypeStr = "DUAL VIDEO";
        } else {
            streamTypeStr = "DUAL AUDIO";
        }

        String connectionTypeStr;
        // 256 matches the local connection type that VideoConnectionManager uses. 16 shows as P2P,
        // and any other value shows as Relay.
        if(256 == connectionType) {
            connectionTypeStr = "Local";
        } else if(16 == connectionType) {
            connectionTypeStr = "P2P";
        } else {
            connectionTypeStr = "Relay";
        }
        if(statistics != null) {
            connectionTypeStr += ("\nstatistics : " + statistics.toString());
        }

        return "\n" + deviceIdMD5
            + "\nisLocal : " + isLocal
            + "\nurl : " + (url == null ? "" : url)
            + "\nstreamType : " + streamTypeStr
            + "\nconnectionType : " + connectionTypeStr
            + "\ncreateTime : " + createTime
            + "\nencryptType : " + (encryptType == null ? "" : encryptType)
            + "\nrelayTime : " + relayTime
            + "\nresolution : ";
    }
}
