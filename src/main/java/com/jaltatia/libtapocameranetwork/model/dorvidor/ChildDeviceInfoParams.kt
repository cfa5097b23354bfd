package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.JsonAdapter
import com.jaltatia.cloud.bean.common.Base64TypeAdapter

/**
 * nickname is transmitted as base64
 */
class ChildDeviceInfoParams (
        @JsonAdapter(Base64TypeAdapter::class) var nickname: String? = null,
        var avatar: String? = null
) {
}
