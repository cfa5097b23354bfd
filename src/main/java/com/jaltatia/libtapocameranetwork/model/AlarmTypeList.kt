/*
 * Gson model that holds the alert_type_list JSON array as a list of strings.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class AlarmTypeList(
        @SerializedName("alert_type_list")
        val alertTypeList: ArrayList<String>
)
