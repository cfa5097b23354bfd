/*
 * Disk entry whose name is serialized as disk_name; the shared singletonDisk instance has the name
 * "1".
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class DiskInfo (
    @SerializedName("disk_name")
    val name: String
){
    companion object {
        @JvmStatic
        val singletonDisk = DiskInfo("1")
    }
}
