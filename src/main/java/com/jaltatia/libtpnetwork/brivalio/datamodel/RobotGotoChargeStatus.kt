package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

/**
 * 去充电参数
 * @property gotoCharge 是否去充电
 *
 */
data class RobotGotoChargeStatus(
    @SerializedName("switch_charge")
    var gotoCharge: Boolean
)
