/*
 * Playback search result, built either by Gson from JSON or from Wrappers through the secondary
 * constructor.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class DailyPlaybackList(@SerializedName("filter_enable")val filterEnable: Boolean?,
                             @SerializedName("search_video_results")val playbackItemList: List<DailyPlaybackItem>?) {
    /**
     * Both fields come from Model.typeCast under the PLAYBACK module, and the list passes through
     * Model.extractMapList before it is assigned.
     */
    constructor(wrappers: Wrappers):
            this(Model.typeCast(wrappers, Module.PLAYBACK, Section.PLAYBACK_FILTER_ENABLE) as Boolean?,
                Model.extractMapList(Model.typeCast(wrappers, Module.PLAYBACK, Section.PLAYBACK_DAILY) as List<*>?))
}
