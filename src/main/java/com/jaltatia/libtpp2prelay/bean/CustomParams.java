/*
 * Gson-mapped holder for optional per-request values: audio file id, mode, type, event types, name
 * and vod time. Each SerializedName sets the JSON key, which can differ from the field name; for
 * example, the key "mode" fills audioMode.
 */
package com.jaltatia.libtpp2prelay.bean;

import com.google.gson.annotations.SerializedName;

public class CustomParams {
    @SerializedName("audio_file_id")
    private String audioFileId;
    @SerializedName("mode")
    private String audioMode;
    @SerializedName("audio_type")
    private String audioType;
    /**
     * Read from a JSON array of integers.
     */
    @SerializedName("event_type")
    private int[] eventType;
    @SerializedName("name")
    private String name;
    @SerializedName("vod_time")
    private Long vodTime;

    public CustomParams() {
        super();
    }

    public String getAudioFileId() {
        return this.audioFileId;
    }

    public String getAudioMode() {
        return this.audioMode;
    }

    public String getAudioType() {
        return this.audioType;
    }

    /**
     * Returns the stored array itself, so writes by the caller change this object.
     */
    public int[] getEventType() {
        return this.eventType;
    }

    public String getName() {
        return this.name;
    }

    public Long getVodTime() {
        return this.vodTime;
    }

    public void setAudioFileId(String audioFileId) {
        this.audioFileId = audioFileId;
    }

    public void setAudioMode(String audioMode) {
        this.audioMode = audioMode;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setEventType(int[] eventType) {
        this.eventType = eventType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVodTime(Long vodTime) {
        this.vodTime = vodTime;
    }
}
