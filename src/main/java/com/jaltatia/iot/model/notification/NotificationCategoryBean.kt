/*
 * Holds one notification category: its message list, unread count, text, image resource or URL,
 * time and deviceIdMD5.
 */
package com.jaltatia.iot.model.notification

import com.jaltatia.cloud.bean.push.NotificationMsgBean

data class NotificationCategoryBean(
    var msgCategory: Int,
    var msgList: MutableList<NotificationMsgBean>?,
    var imageResourceId: Int,
    var notReadCnt: Int,
    var msgContent: String,
    val alias: String,
    var imgUrl: String?,
    var time: Long,
    var deviceIdMD5: String
) {
    companion object
}
