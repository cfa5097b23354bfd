package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

/**
 * @desc getScheduleRules获取预约设制接口的响应实体
 */
data class GetScheduleRulesResult(
    /**
     * 是否开启定时功能
     */
    val enable: Boolean = true,

    /**
     * 支持的最大预约规则的数量
     */
    @SerializedName("schedule_rule_max_count")
    val scheduleRuleMaxCount: Int = 0,

    /**
     * 本次下发的起始的定时规则索引
     */
    @SerializedName("start_index")
    val startIndex: Int = 0,

    /**
     * 总定时规则数量
     */
    val sum: Int = 1,

    /**
     * 定时列表
     */
    @SerializedName("rule_list")
    val ruleList: List<ScheduleRule>
)
