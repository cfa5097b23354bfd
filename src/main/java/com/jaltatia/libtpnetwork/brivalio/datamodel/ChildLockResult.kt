/*
 * Has the same single Boolean field and JSON key as ChildLockParams.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class ChildLockResult(
    @SerializedName("child_lock_status")
    val childLockStatus: Boolean
)
