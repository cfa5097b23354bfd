/*
 * Gson model carrying a numeric id under the user_id key.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class VodUserId(@SerializedName("user_id") val id: Int)
