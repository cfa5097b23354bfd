/*
 * Lists the encryption types a device may report; Gson maps the JSON string "AES" to AES.
 */
package com.midetec.tpcommon.discovery.tdp;

import com.google.gson.annotations.SerializedName;

public enum EnumEncryptType {
    @SerializedName("AES")
    AES,
}
