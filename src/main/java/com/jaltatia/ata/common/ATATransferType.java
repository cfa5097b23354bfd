/*
 * Lists the transfer modes and maps them to the wire names Gson writes, some of which differ from
 * the constant names.
 */
package com.jaltatia.ata.common;

import com.google.gson.annotations.SerializedName;

public enum ATATransferType {
    @SerializedName("p2p")
    P2P, @SerializedName("tpfile")
    NAS, @SerializedName("tmp_app")
    TMP

}
