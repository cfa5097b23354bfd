/*
 * Transfer reply that adds a serial number and a raw_data payload, decoded from Base64, to the
 * inherited error code.
 */
package com.jaltatia.ata.result;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.ata.common.ByteArrayBase64TypeAdapter;

import com.google.gson.annotations.JsonAdapter;

public class ATATransferResult extends ATABaseResult {


    private long sn;
    @SerializedName(value = "raw_data")
    @JsonAdapter(ByteArrayBase64TypeAdapter.class)
    private byte[] rawData;

    public ATATransferResult() {

    }

    /**
     * Returns the stored array itself, not a copy. An empty raw_data string yields a zero-length
     * array.
     */
    public byte[] getRawData() {
        return rawData;
    }

    public long getSn() {
        return sn;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    public void setSn(long sn) {
        this.sn = sn;
    }

}
