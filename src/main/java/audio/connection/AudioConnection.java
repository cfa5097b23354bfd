/*
 * Describes an audio stream connection built on BaseConnection. The constructor fixes its audio
 * defaults, and it adds an int index that AudioConnectionManager sets before each listener call to
 * tell the listener how an attempt ended.
 */
package audio.connection;

import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libtpstreampreconnect.bean.BaseConnection;

public class AudioConnection extends BaseConnection {
    /**
     * Outcome code set by AudioConnectionManager before it calls the listener; it stays 0 until
     * something sets it.
     */
    private int index;

    public AudioConnection(String devIdMD5, String name, String type, DeviceModel deviceModel) {
        super(devIdMD5, deviceModel);
        this.name = name;
        this.type = type;
        this.mediaType = 4;
        this.streamType = 1;
        this.talkMode = "half_duplex";
    }

    @Override
    public AudioConnection clone() {
        // The constructor applies the audio defaults again. streamType and talkMode are then
        // overwritten from this object, but mediaType is not copied, so the clone keeps 4.
        AudioConnection clone = new AudioConnection(this.deviceIdMD5, this.name, this.type, this.deviceModel);
        clone.setIndex(this.index);
        clone.audioID = this.audioID;
        clone.port = this.port;
        clone.ip = this.ip;
        clone.isLocal = this.isLocal;
        clone.portId = this.portId;
        clone.statistics = this.statistics;
        clone.p2pStatistics = this.p2pStatistics;
        clone.relayStatistics = this.relayStatistics;
        clone.url = this.url;
        clone.streamType = this.streamType;
        clone.connectionType = this.connectionType;
        clone.createTime = this.createTime;
        clone.encryptType = this.encryptType;
        clone.relayTime = this.relayTime;
        clone.talkMode = this.talkMode;
        clone.bitStreamType = this.bitStreamType;
        return clone;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
