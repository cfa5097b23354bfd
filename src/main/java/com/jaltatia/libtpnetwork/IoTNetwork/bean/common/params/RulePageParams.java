package com.jaltatia.libtpnetwork.IoTNetwork.bean.common.params;

import com.google.gson.annotations.SerializedName;

/**
 * Asks a device for one page of a list, starting at the given index.
 */
public class RulePageParams {
    @SerializedName("start_index")
    private int startIndex;

    public RulePageParams(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
}
