/*
 * Request passing "do" to Request with a list of channel numbers under remove_channels.
 */
package com.jaltatia.libtpcommonstream.stream.control.request.channel;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtpcommonstream.stream.control.request.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 移除通道
 */
public class DoRemoveChannelsRequest extends Request {

    @SerializedName("remove_channels")
    private List<Integer> removeChannels;

    public DoRemoveChannelsRequest(String method) {
        // Passes "do" and then creates an empty mutable list, so callers can add the channels to
        // remove through the getter.
        super("do");
        removeChannels = new ArrayList<>();
    }

    public List<Integer> getRemoveChannels() {
        return removeChannels;
    }

    public void setRemoveChannels(List<Integer> removeChannels) {
        this.removeChannels = removeChannels;
    }
}
