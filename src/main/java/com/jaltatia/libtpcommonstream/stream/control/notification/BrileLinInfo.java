/*
 * Gson-mapped pair of an audio file id and a processed length, read from audio_file_id and
 * processed_len.
 */
package com.jaltatia.libtpcommonstream.stream.control.notification;

import com.google.gson.annotations.SerializedName;

public class BrileLinInfo {

    @SerializedName("audio_file_id")
    private String audioFileId;

    /**
     * This is a boxed Integer, so an absent key stays null rather than 0. Null-check it before
     * unboxing.
     */
    @SerializedName("processed_len")
    private Integer processedLen;

    public String getAudioFileId() {
        return audioFileId;
    }

    public Integer getProcessedLen() {
        return processedLen;
    }

    public void setAudioFileId(String audioFileId) {
        this.audioFileId = audioFileId;
    }

    public void setProcessedLen(Integer processedLen) {
        this.processedLen = processedLen;
    }
}
