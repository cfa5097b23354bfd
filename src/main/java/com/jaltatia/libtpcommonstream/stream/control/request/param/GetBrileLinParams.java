/*
 * Params for the custom-audio request: name and type are fixed at construction, and null or empty
 * input is replaced by defaults, while the audio file id stays settable afterwards.
 */
package com.jaltatia.libtpcommonstream.stream.control.request.param;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class GetBrileLinParams {

    @SerializedName("audio_file_id")
    private String audioID;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    public GetBrileLinParams() {
        this("custom_hello", "alarm");
    }

    public String getAudioID() {
        return audioID;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setAudioID(String audioID) {
        this.audioID = audioID;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so GetBrileLinParams("",
     * null) ends with name custom_hello and type alarm.
     */
    public GetBrileLinParams(String name, String type) {
        if (TextUtils.isEmpty(name)) {
            this.name = "custom_hello";
        } else {
            this.name = name;
        }

        if (TextUtils.isEmpty(type)) {
            this.type = "alarm";
        } else {
            this.type = type;
        }
    }


}
