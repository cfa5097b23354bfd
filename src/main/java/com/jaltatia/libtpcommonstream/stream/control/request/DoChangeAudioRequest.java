/*
 * Request whose body carries one GetPreviewParams under the JSON key change_audio; the constructor
 * passes "do" to the Request constructor, and the payload is null after construction until
 * setChangeAudio supplies it.
 */
package com.jaltatia.libtpcommonstream.stream.control.request;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtpcommonstream.stream.control.request.param.GetPreviewParams;

/**
 * 更改预览音频
 */
public class DoChangeAudioRequest extends Request {

    @SerializedName("change_audio")
    private GetPreviewParams changeAudio;

    public DoChangeAudioRequest() {
        super("do");
    }

    public GetPreviewParams getChangeAudio() {
        return changeAudio;
    }

    public void setChangeAudio(GetPreviewParams changeAudio) {
        this.changeAudio = changeAudio;
    }
}
