/*
 * Builds one robot's home page data from a batched reply by picking out the device-info and
 * component-list results by method name and converting each into its typed model.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo
import brivalio.RobotResultMapper

/**
 * 功能描述：家用机器人单个扫地机首页数据类
 **/
data class RobotHomePageInfo(
    var deviceInfo: RobotBaseDeviceInfo?,
    var component: RobotComponent?
) {
    /**
     * The companion implements the parse interface, so callers can build the info from the class
     * itself.
     */
    companion object : ParseFromMultipleResponse<RobotHomePageInfo> {
        override fun fromMultipleResponse(response: MultipleResponse?): RobotHomePageInfo {
            val homePageInfo = RobotHomePageInfo(null, null)
            // A null response or list leaves both fields null, and unrecognised methods are
            // ignored. A repeated method overwrites the earlier result.
            response?.responses?.forEach { tmpResponse ->
                val method = tmpResponse.method
                when {
                    method == Method.GET_DEVICE_INFO.value -> {
                        homePageInfo.deviceInfo =
                            RobotResultMapper.convertObjectSafely(
                                tmpResponse.result,
                                RobotBaseDeviceInfo::class.java
                            ) as RobotBaseDeviceInfo?
                    }
                    method == Method.GET_COMPONENT_LIST.value -> {
                        homePageInfo.component =
                            RobotResultMapper.convertObjectSafely(
                                tmpResponse.result,
                                RobotComponent::class.java
                            ) as RobotComponent?
                    }
                }
            }
            // An object is returned even when nothing matched, so callers must check each field
            // for null.
            return homePageInfo
        }
    }
}
