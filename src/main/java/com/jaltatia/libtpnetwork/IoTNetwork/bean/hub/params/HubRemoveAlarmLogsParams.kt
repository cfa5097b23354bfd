/*
 * Gson payload with a remove_all flag and a nullable list of log entries, each entry given only by
 * its Int id.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.params

import com.google.gson.annotations.SerializedName

data class HubRemoveAlarmLogsParams(
        @SerializedName("remove_all") var removeAll: Boolean,
        var logs: List<RemoveAlarmLogBean>?
) {
    data class RemoveAlarmLogBean(
            var id: Int
    )
}
