/*
 * Maps an integer BLE protocol version from data to a named constant, with DEFAULT (-1) standing
 * for any value not listed.
 */
package com.jaltatia.libbasenetwork.enumerate;

import androidx.annotation.NonNull;

/**
 * @Description： BLE的协议版本
 */
public enum EnumBLEProtocolVersion {

    DEFAULT(-1),
    BLE_BCCP_TBTP(1),
    BLE_SRP_IOT(2),
    BLE_MESH(3),
    BLE_TPAP(4);

    private final int protocolVersion;

    EnumBLEProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    @NonNull
    public static EnumBLEProtocolVersion fromInt(int jsonData) {
        for (EnumBLEProtocolVersion version : EnumBLEProtocolVersion.values()) {
            if (version.protocolVersion == jsonData) {
                return version;
            }
        }
        return DEFAULT;
    }

}
