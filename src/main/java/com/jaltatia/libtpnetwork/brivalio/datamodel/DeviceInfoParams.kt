/*
 * Base device-settings payload whose nickname and location go through Base64TypeAdapter in JSON;
 * subclasses can override thing-model matching and map building.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.jaltatia.iot.cloud.bean.thing.common.ThingModel
import com.jaltatia.cloud.bean.common.Base64TypeAdapter
import com.google.gson.annotations.JsonAdapter

open class DeviceInfoParams(
        @field:JsonAdapter(Base64TypeAdapter::class)
        var nickname: String? = null,
        @field:JsonAdapter(Base64TypeAdapter::class)
        var location: String? = null,
        var avatar: String? = null,
        var lang: String? = null,
) {
    /**
     * By default this matches no thing model, so only subclasses that override it can report a
     * match.
     */
    open fun isMatchThingModel(thingModel: ThingModel):Boolean {
        return false
    }

    open fun toMap(): MutableMap<String, Any> {
        return toMap(null)
    }

    open fun toMap(oldMap:Map<String, Any>?):MutableMap<String, Any> {
        // A null map gives a fresh empty map; otherwise a copy is returned, so later puts leave
        // the caller's map unchanged.
        if (oldMap == null) return HashMap()
        return HashMap(oldMap)
    }
}
