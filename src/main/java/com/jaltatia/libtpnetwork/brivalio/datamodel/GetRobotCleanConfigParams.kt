package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

/**
 * 获取扫地机配置信息的参数
 * @property type
 * running              代表运行参数配置
 */
data class GetRobotCleanConfigParams(
    @SerializedName("type")
    var type: String = "running"
)
