/*
 * Lists the four ATA request methods; Gson writes each one as its lowercase name in quotes.
 */
package com.jaltatia.ata.common;

import com.google.gson.annotations.SerializedName;

public enum  ATAMethodType {
    @SerializedName("connect")
    CONNECT, @SerializedName("transfer")
    TRANSFER, @SerializedName("disconnect")
    DISCONNECT, @SerializedName("test")
    TEST

}
