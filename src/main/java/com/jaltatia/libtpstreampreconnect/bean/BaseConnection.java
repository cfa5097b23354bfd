/*
 * Holds everything known about one stream connection to a device in a mutable bean. The
 * constructor fixes the device id hash and model, and setters fill in the rest in any order.
 * Numbers start at zero, flags at false and object fields at null, except port and port id, which
 * start at -1. Copies made with clone share every object they refer to, so a change to the
 * statistics list through one copy shows through the other.
 */
package com.jaltatia.libtpstreampreconnect.bean;

import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libtpappcommonmedia.bean.stream.BitStreamType;
import com.jaltatia.libtpp2prelay.bean.RelayStatistics;
import com.jaltatia.libtpp2pstun.bean.P2PStatistics;

import java.util.List;

/**
 * One stream connection to a device: what it carries (media, stream and bit stream types), how it
 * is reached (connection type, endpoint, port id) and the statistics of the NAT attempts.
 */
public class BaseConnection implements Cloneable {
    /**
     * Set by the constructor but still replaceable through its setter.
     */
    protected String deviceIdMD5;
    protected DeviceModel deviceModel;
    protected String name;
    protected String type;
    protected boolean isLocal;
    protected String ip;
    /**
     * Stays at -1 until a setter gives the connection a real endpoint, so -1 can be read as "no
     * port yet".
     */
    protected int port = -1;
    /**
     * Like port, this stays at -1 until a NAT or relay result supplies an id.
     */
    protected int portId = -1;
    protected String url;
    protected int mediaType;
    protected int streamType;
    protected int connectionType;
    protected long createTime;
    protected String encryptType;
    protected long relayTime;
    protected BitStreamType bitStreamType;
    protected long startTime;
    protected long endTime;
    protected int eventType;
    protected String talkMode;
    protected String audioID;
    /**
     * Null until set; it holds whatever list was passed in, not a copy of it.
     */
    protected List<NatStatistics> statistics;
    /**
     * Null until set; the STUN library's own statistics type, kept apart from the per-attempt list
     * above.
     */
    protected P2PStatistics p2pStatistics;
    protected RelayStatistics relayStatistics;
    protected KasaIotConfig kasaIotConfig;
    /**
     * False until set, like relayPreConnection below.
     */
    protected boolean kasaDeviceConnection;
    protected boolean relayPreConnection;

    /**
     * Only the device id hash and model are required; every other field keeps its default until
     * its setter runs.
     */
    public BaseConnection(String deviceIdMD5, DeviceModel deviceModel) {
        this.deviceIdMD5 = deviceIdMD5;
        this.deviceModel = deviceModel;
    }

    public String getDeviceIdMD5() {
        return deviceIdMD5;
    }

    public void setDeviceIdMD5(String deviceIdMD5) {
        this.deviceIdMD5 = deviceIdMD5;
    }

    public DeviceModel getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(DeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        this.isLocal = local;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getPortId() {
        return portId;
    }

    public void setPortId(int portId) {
        this.portId = portId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public long getRelayTime() {
        return relayTime;
    }

    public void setRelayTime(long relayTime) {
        this.relayTime = relayTime;
    }

    public BitStreamType getBitStreamType() {
        return bitStreamType;
    }

    public void setBitStreamType(BitStreamType bitStreamType) {
        this.bitStreamType = bitStreamType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getTalkMode() {
        return talkMode;
    }

    public void setTalkMode(String talkMode) {
        this.talkMode = talkMode;
    }

    public String getAudioID() {
        return audioID;
    }

    public void setAudioID(String audioID) {
        this.audioID = audioID;
    }

    /**
     * Returns the stored list itself or null, so callers that add to it change this connection's
     * state.
     */
    public List<NatStatistics> getStatistics() {
        return statistics;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show up here
     * too.
     */
    public void setStatistics(List<NatStatistics> statistics) {
        this.statistics = statistics;
    }

    public P2PStatistics getP2pStatistics() {
        return p2pStatistics;
    }

    public void setP2pStatistics(P2PStatistics p2pStatistics) {
        this.p2pStatistics = p2pStatistics;
    }

    public RelayStatistics getRelayStatistics() {
        return relayStatistics;
    }

    public void setRelayStatistics(RelayStatistics relayStatistics) {
        this.relayStatistics = relayStatistics;
    }

    public KasaIotConfig getKasaIotConfig() {
        return kasaIotConfig;
    }

    public void setKasaIotConfig(KasaIotConfig kasaIotConfig) {
        this.kasaIotConfig = kasaIotConfig;
    }

    public boolean isKasaDeviceConnection() {
        return kasaDeviceConnection;
    }

    public void setKasaDeviceConnection(boolean kasaDeviceConnection) {
        this.kasaDeviceConnection = kasaDeviceConnection;
    }

    public boolean isRelayPreConnection() {
        return relayPreConnection;
    }

    public void setRelayPreConnection(boolean relayPreConnection) {
        this.relayPreConnection = relayPreConnection;
    }

    /**
     * A field-by-field copy; lists and statistics are shared with the source.
     */
    @Override
    public BaseConnection clone() {
        // Object.clone copies the runtime class, so cloning a subclass gives a subclass instance
        // behind the BaseConnection type.
        try {
            return (BaseConnection) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable; the exception is wrapped so
            // callers need no checked handling.
            throw new IllegalStateException(e);
        }
    }
}
