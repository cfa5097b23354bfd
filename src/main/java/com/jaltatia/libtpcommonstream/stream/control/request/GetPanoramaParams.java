package com.jaltatia.libtpcommonstream.stream.control.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameters of a panorama request: the stitched channels, sent as a JSON array that starts empty.
 */
public class GetPanoramaParams {

    @SerializedName("channels")
    private List<Integer> channels;

    public GetPanoramaParams() {
        channels = new ArrayList<>();
    }

    public List<Integer> getChannels() {
        return channels;
    }

    public void setChannels(List<Integer> channels) {
        this.channels = channels;
    }
}
