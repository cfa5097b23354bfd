/*
 * Lists the protocols AES, KLAP and TPAP and maps a protocol name string to its constant.
 */
package com.jaltatia.libtdp.bean.common;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public enum EnumEncryptType {
    /**
     * AES加密协议
     */
    @SerializedName("AES")
    AES,

    /**
     * KLAP协议
     */
    @SerializedName("KLAP")
    KLAP,
    /**
     * TPAP协议
     */
    @SerializedName("TPAP")
    TPAP;

    @Nullable
    public static EnumEncryptType getEnumEncryptType(@Nullable String typeName) {
        if (typeName == null) {
            return null;
        } else {
            for (EnumEncryptType mode : EnumEncryptType.values()) {
                // Compares against the constant's Java name, exact and case-sensitive, so "AES"
                // matches but "aes" falls through to null.
                if (typeName.equals(mode.name())) {
                    return mode;
                }
            }
        }
        return null;
    }
}
