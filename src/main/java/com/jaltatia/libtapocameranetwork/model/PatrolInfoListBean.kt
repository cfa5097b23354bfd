/*
 * Wraps the mark-point list that Gson reads from the "patrol_attr" key.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class PatrolInfoListBean(@SerializedName("patrol_attr") var list: List<MarkPointInfo>?)
