/*
 * Holds the playback snapshot switch and a list of detection items, filled either by Gson from its
 * JSON keys or from wrappers.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class DetectionList(@SerializedName("snapshot_enable")
                    val snapshotEnable: Boolean?,
                    @SerializedName("search_detection_list")
                    val detectionList: List<SnapshotPlaybackItem>?) {

    /**
     * Both values come from Model.typeCast under Module.PLAYBACK, each with its own section; the
     * as casts accept null.
     */
    constructor(wrappers: Wrappers) : this(
        Model.typeCast(wrappers, Module.PLAYBACK, Section.PLAYBACK_SNAPSHOT_ENABLE) as Boolean?,
        Model.typeCast(wrappers, Module.PLAYBACK, Section.PLAYBACK_SNAPSHOT_LIST) as List<SnapshotPlaybackItem>?
                )
}
