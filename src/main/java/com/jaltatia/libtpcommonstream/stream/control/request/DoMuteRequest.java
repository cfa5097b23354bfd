/*
 * Request passing "do" to Request whose DoMuteParams payload is keyed change_audio, the same key
 * DoChangeAudioRequest uses with GetPreviewParams; the payload is null until setChangeAudio.
 */
package com.jaltatia.libtpcommonstream.stream.control.request;

import com.google.gson.annotations.SerializedName;

/**
 * 更改为静音
 */
public class DoMuteRequest extends Request {

    @SerializedName("change_audio")
    private DoMuteParams changeAudio;

    public DoMuteRequest() {
        super("do");
    }

    public DoMuteParams getChangeAudio() {
        return changeAudio;
    }

    public void setChangeAudio(DoMuteParams changeAudio) {
        this.changeAudio = changeAudio;
    }
}
