/*
 * Holds one map record read through Gson, with creation and modification times taken from the JSON
 * keys cTime and mTime. The map payload is kept as an unparsed JsonElement, and type holds an
 * integer code for the payload kind.
 */
package com.jaltatia.libtpnetwork.brivalio.thingcloud.bean;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class ThingMapData {

    /**
     * Codes 0 to 3 name full or incremental map and path payloads. Nothing in this class checks
     * that type holds one of them, so any int read from JSON is kept as is.
     */
    public static final int MAP_DATA_TYPE_FULL_MAP = 0;
    public static final int MAP_DATA_TYPE_UPDATE_MAP = 1;
    public static final int MAP_DATA_TYPE_FULL_PATH = 2;
    public static final int MAP_DATA_TYPE_UPDATE_PATH = 3;

    /**
     * The client token
     */
    private String clientToken;

    /**
     * create time
     */
    @SerializedName("cTime")
    private long createTime;

    /**
     *  data for robot map
     */
    private JsonElement data;


    /**
     * map id
     */
    private int id;

    /**
     * modify time
     */
    @SerializedName("mTime")
    private long modifyTime;

    /**
     * source for data mark
     */
    private String source;

    /**
     * type for map data
     */
    private int type;

    /**
     * version for map data
     */
    private String version;

    public String getClientToken() {
        return clientToken;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * The payload is returned unparsed, leaving its shape to the caller. It stays null when the
     * JSON had no data key.
     */
    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * When the key is absent this is 0, which reads the same as MAP_DATA_TYPE_FULL_MAP.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
