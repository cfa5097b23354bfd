/*
 * Holds a preset query result: the start_index value, the preset states as raw JSON entries, and
 * an integer sum.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;

import java.util.List;

public class PresetRuleResult {
    @SerializedName(value = "start_index")
    private int startIndex;
    /**
     * Kept as JsonElement, so decoding each entry is left to the caller.
     */
    private List<JsonElement> states;
    private int sum;

    public int getStartIndex() {
        return startIndex;
    }

    public List<JsonElement> getStates() {
        return states;
    }

    public int getSum() {
        return sum;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setStates(List<JsonElement> states) {
        this.states = states;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
