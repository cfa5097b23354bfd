package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * The camera's msg push info section of a reply: the push switch and the rich (repeat) push switch,
 * each "on"/"off".
 */
data class MsgPushInfo(
    @SerializedName("notification_enabled") var notificationEnabled: String?,
    @SerializedName("rich_notification_enabled") var richNotificationEnabled: String?
)
