/*
 * Transfer request with the method fixed to TRANSFER. It adds a serial number and a payload that
 * the field adapter sends as Base64 under raw_data.
 */
package com.jaltatia.ata.params;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.ata.common.ATAMethodType;
import com.jaltatia.ata.common.ByteArrayBase64TypeAdapter;

import com.google.gson.annotations.JsonAdapter;

public class ATATransferParams extends ATABaseParams {



    /**
     * Stays 0 unless set. The no-arg constructor also leaves method, token and rawData null.
     */
    private long sn;
    @SerializedName(value = "raw_data")
    @JsonAdapter(ByteArrayBase64TypeAdapter.class)
    private byte[] rawData;

    public ATATransferParams(){

    }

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

    /**
     * The array is stored as given, not copied, so any later change to it alters what gets sent.
     */
    public ATATransferParams(String token, long sn, byte[] rawData) {
        super(token, ATAMethodType.TRANSFER);
        this.sn = sn;
        this.rawData = rawData;
    }
}
