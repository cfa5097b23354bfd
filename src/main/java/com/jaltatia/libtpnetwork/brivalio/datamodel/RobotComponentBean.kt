/*
 * Pairs a component id with its version, read from "ver_code"; the secondary constructor copies id
 * and verCode from a ThingComponent.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName
import com.jaltatia.iot.cloud.bean.thing.common.ThingComponent

data class RobotComponentBean(
        var id: String,
        @SerializedName("ver_code")
        var version: Int
) {
    constructor(thingComponent: ThingComponent) : this(thingComponent.id, thingComponent.verCode)

}
