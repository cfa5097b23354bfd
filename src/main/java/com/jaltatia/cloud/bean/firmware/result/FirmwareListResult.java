package com.jaltatia.cloud.bean.firmware.result;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Firmware-list reply: the firmware entries on offer, kept as JSON objects; null when the reply has none.
 */
public class FirmwareListResult {
    private List<JsonObject> fwList;

    public List<JsonObject> getFwList() {
        return fwList;
    }

    public void setFwList(List<JsonObject> fwList) {
        this.fwList = fwList;
    }
}
