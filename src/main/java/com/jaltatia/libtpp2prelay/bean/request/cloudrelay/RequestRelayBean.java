/*
 * Innermost payload of the relay request, serialized under request_relay.
 * buildCloudRelayRequestBody fills it from P2pStreamConfig: a fixed version, a token chosen by
 * share type, the stream type as an enum ordinal, the server host with the scheme removed, and the
 * two ports.
 */
package com.jaltatia.libtpp2prelay.bean.request.cloudrelay;

import com.google.gson.annotations.SerializedName;

public class RequestRelayBean {
    @SerializedName("version")
    private String version;         // 版本号

    /**
     * Channel id for share type 1, stream URL otherwise.
     */
    @SerializedName("token")
    private String token;

    /**
     * Holds the enum ordinal rather than a name, so reordering the stream type constants changes
     * the number sent.
     */
    @SerializedName("stream_type")
    private int streamType;

    /**
     * The builder fills this from the config's port value.
     */
    @SerializedName("protocol")
    private int protocol;

    @SerializedName("relay_server")
    private String relayServer;     // 流媒体地址

    /**
     * Set to 80 only when a server address is present; otherwise it keeps the int default 0.
     */
    @SerializedName("relay_port")
    private int relayPort;          // http 的端口

    /**
     * Set to 443 only when the config carries a token; otherwise 0.
     */
    @SerializedName("relays_port")
    private int relaysPort;         // https 的端口

    @SerializedName("relay_req_url")
    private String relayRequestUrl; // 流媒体请求 url 路径

    @SerializedName("local_req_url")
    private String localRequestUrl;

    /**
     * Attached only for share type 1; otherwise null.
     */
    @SerializedName("extra_data")
    private RequestRelayExtraData extraData;

    public RequestRelayExtraData getExtraData() {
        return extraData;
    }

    public String getLocalRequestUrl() {
        return localRequestUrl;
    }

    public int getProtocol() {
        return protocol;
    }

    public int getRelayPort() {
        return relayPort;
    }

    public String getRelayRequestUrl() {
        return relayRequestUrl;
    }

    public String getRelayServer() {
        return relayServer;
    }

    public int getRelaysPort() {
        return relaysPort;
    }

    public int getStreamType() {
        return streamType;
    }

    public String getToken() {
        return token;
    }

    public String getVersion() {
        return version;
    }

    public void setExtraData(RequestRelayExtraData extraData) {
        this.extraData = extraData;
    }

    public void setLocalRequestUrl(String localRequestUrl) {
        this.localRequestUrl = localRequestUrl;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }


    public void setRelayPort(int relayPort) {
        this.relayPort = relayPort;
    }

    public void setRelayRequestUrl(String relayRequestUrl) {
        this.relayRequestUrl = relayRequestUrl;
    }

    public void setRelayServer(String relayServer) {
        this.relayServer = relayServer;
    }

    public void setRelaysPort(int relaysPort) {
        this.relaysPort = relaysPort;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
