/*
 * Stream connection record built on BaseConnection that starts with mediaType and streamType both
 * 1, can copy itself and renders a multi-line debug summary.
 */
package app.stream6;

import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libtpstreampreconnect.bean.BaseConnection;

public class StreamConnection extends BaseConnection {
    public StreamConnection(String deviceId, DeviceModel deviceModel) {
        super(deviceId, deviceModel);
        mediaType = 1;
        streamType = 1;
    }

    /**
     * Copies fields one by one, including mediaType and streamType, and statistics objects are
     * shared, not duplicated.
     */
    @Override
    public StreamConnection clone() {
        // The constructor resets mediaType and streamType to 1, which is why both are copied
        // explicitly afterwards.
        StreamConnection newConn = new StreamConnection(deviceIdMD5, deviceModel);
        newConn.isLocal = isLocal;
        newConn.mediaType = mediaType;
        newConn.streamType = streamType;
        newConn.portId = portId;
        newConn.statistics = statistics;
        newConn.p2pStatistics = p2pStatistics;
        newConn.relayStatistics = relayStatistics;
        newConn.url = url;
        newConn.connectionType = connectionType;
        newConn.createTime = createTime;
        newConn.encryptType = encryptType;
        newConn.relayTime = relayTime;
        newConn.bitStreamType = bitStreamType;
        newConn.startTime = startTime;
        newConn.endTime = endTime;
        newConn.eventType = eventType;
        return newConn;
    }

    @Override
    public String toString() {
        StringBuilder infoBuilder = new StringBuilder();

        String strStreamType;
        // streamType 1 prints as MIXED and 3 as DUAL VIDEO; any other value, such as 2 or 0,
        // prints as DUAL AUDIO.
        if (1 == streamType) {
            strStreamType = "MIXED";
        } else if (3 == streamType) {
            strStreamType = "DUAL VIDEO";
        } else {
            strStreamType = "DUAL AUDIO";
        }

        String strConnType;
        // connectionType 256 prints as Local and 16 as P2P; any other value prints as Relay.
        if (256 == connectionType) {
            strConnType = "Local";
        } else if (16 == connectionType) {
            strConnType = "P2P";
        } else {
            strConnType = "Relay";
        }

        // Statistics text is appended to the connection type string, so it appears on the
        // connectionType line.
        if (statistics != null) {
            strConnType += "\nstatistics : " + statistics.toString();
        }

        // Output starts with a newline and ends with an empty resolution value; a null url or
        // encryptType prints as empty.
        infoBuilder
                .append("\n").append(deviceIdMD5)
                .append("\n").append("isLocal").append(" : ").append(isLocal)
                .append("\n").append("url").append(" : ").append(url != null ? url : "")
                .append("\n").append("streamType").append(" : ").append(strStreamType)
                .append("\n").append("connectionType").append(" : ").append(strConnType)
                .append("\n").append("createTime").append(" : ").append(createTime)
                .append("\n").append("encryptType").append(" : ").append(encryptType != null ? encryptType : "")
                .append("\n").append("relayTime").append(" : ").append(relayTime)
                .append("\n").append("resolution").append(" : ");

        return infoBuilder.toString();
    }
}
