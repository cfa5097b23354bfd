package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

/**
 * 获取定时规则列表的参数
 * @property startIndex 起始下发索引
 */
data class GetScheduleRulesParams(
    @SerializedName("start_index")
    var startIndex: Int = 0
)
