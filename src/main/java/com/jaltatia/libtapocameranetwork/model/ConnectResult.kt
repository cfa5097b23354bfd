/*
 * Gson maps the snake_case keys connect_time and support_ap onto these nullable fields.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class ConnectResult(@SerializedName("connect_time")val connectTime: Int?,
                    val mac: String?,
                    @SerializedName("support_ap")val supportAp: String?)
