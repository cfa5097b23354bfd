package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 *
 * @ClassName:      DetectionCapabilityBean
 * @Description:    UI层能力型bean，用于l0 l1写数据
 */
data class DetectionCapabilityBean(
    @SerializedName("sensitivity_range")
    var capability: String?
)
