/*
 * Property access modes, which Gson writes as "read" or "write".
 */
package com.jaltatia.iot.cloud.enumerate;

import com.google.gson.annotations.SerializedName;

public enum PropertyAccessMode {
    @SerializedName("read")
    READ,
    @SerializedName("write")
    WRITE
}
