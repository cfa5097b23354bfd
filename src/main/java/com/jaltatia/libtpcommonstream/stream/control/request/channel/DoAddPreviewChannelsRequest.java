/*
 * Request passing "do" to Request that wraps an AddPreviewChannelParams under
 * preview_add_channels; the Java field is named params, so only the annotation sets the JSON key,
 * and the field is null until setParams.
 */
package com.jaltatia.libtpcommonstream.stream.control.request.channel;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtpcommonstream.stream.control.request.Request;

/**
 * 增加播放通道
 */
public class DoAddPreviewChannelsRequest extends Request {

    @SerializedName("preview_add_channels")
    private AddPreviewChannelParams params;

    public DoAddPreviewChannelsRequest() {
        super("do");
    }

    public AddPreviewChannelParams getParams() {
        return params;
    }

    public void setParams(AddPreviewChannelParams params) {
        this.params = params;
    }
}
