/*
 * Carries the child lock flag, serialized by Gson under the key child_lock_status.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class ChildLockParams(
    @SerializedName("child_lock_status")
    val childLockStatus: Boolean
)
