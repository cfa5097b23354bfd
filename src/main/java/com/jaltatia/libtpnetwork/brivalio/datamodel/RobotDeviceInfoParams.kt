/*
 * Turns robot cleaning settings into a property map layered over the base class's map, writing
 * only the fields that are set.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.jaltatia.iot.cloud.bean.thing.common.ThingModel

/**
 * 设备信息参数
 * @property cleanMode 清扫模式
 * @property cleanStatus 清扫状态/真实状态
 *
 * 清扫模式和清扫状态的默认值是null，表示没有需要修改的值
 */
data class RobotDeviceInfoParams(
    var cleanMode: Int? = null,
    var cleanStatus: Int? = null
) : DeviceInfoParams() {

    override fun isMatchThingModel(thingModel: ThingModel): Boolean {
        // Matches only thing models that declare a "vacStatus" property.
        return thingModel.getThingProperty("vacStatus") != null
    }

    override fun toMap(): MutableMap<String, Any> {
        return this.toMap(null)
    }

    /**
     * cleanMode is written under the key "cleanStatus" and cleanStatus under "vacStatus", so
     * cleanMode=2 gives tmpMap["cleanStatus"]=2.
     */
    override fun toMap(oldMap: Map<String, Any>?): MutableMap<String, Any> {
        val tmpMap = super.toMap(oldMap)
        cleanMode?.let {
            tmpMap["cleanStatus"] = it
        }
        cleanStatus?.let {
            tmpMap["vacStatus"] = it
        }
        return tmpMap
    }
}
