package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * 巡航可用点位列表
 */
data class PatrolInfoWrapperList(
    @SerializedName("wrapperList")
    var wrapperList: MutableList<Wrapper<AllPatrolInfo>>?
)
