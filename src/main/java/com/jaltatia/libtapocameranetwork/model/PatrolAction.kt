/*
 * Patrol action string, serialized under the "action" key, null by default.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class PatrolAction(@SerializedName("action") var action: String? = null)
