/*
 * Request passing "get" to Request with a GetPreviewParams keyed preview; the same params class is
 * reused by the audio and resolution change requests, and this field is null until setPreview.
 */
package com.jaltatia.libtpcommonstream.stream.control.request;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtpcommonstream.stream.control.request.param.GetPreviewParams;

/**
 * 获取媒体源网络传输参数
 */
public class GetPreviewRequest extends Request {

    @SerializedName("preview")
    private GetPreviewParams preview;

    public GetPreviewRequest() {
        super("get");
    }

    public GetPreviewParams getPreview() {
        return preview;
    }

    public void setPreview(GetPreviewParams preview) {
        this.preview = preview;
    }
}
