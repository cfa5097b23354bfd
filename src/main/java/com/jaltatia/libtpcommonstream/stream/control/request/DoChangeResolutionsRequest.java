/*
 * Same shape as the audio change request but keyed change_resolutions: the constructor passes "do"
 * to Request, and the GetPreviewParams payload is null until setChangeResolutions supplies it; the
 * same params type also backs the preview request.
 */
package com.jaltatia.libtpcommonstream.stream.control.request;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtpcommonstream.stream.control.request.param.GetPreviewParams;

/**
 * 更改预览分辨率
 */
public class DoChangeResolutionsRequest extends Request {

    @SerializedName("change_resolutions")
    private GetPreviewParams changeResolutions;

    public DoChangeResolutionsRequest() {
        super("do");
    }

    public GetPreviewParams getChangeResolutions() {
        return changeResolutions;
    }

    public void setChangeResolutions(GetPreviewParams changeResolutions) {
        this.changeResolutions = changeResolutions;
    }
}
