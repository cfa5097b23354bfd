/*
 * Builds a push message key as msgId_msgType, so msgId 7 and msgType 2 give 7_2.
 */
package com.jaltatia.iot.model.notification

import com.jaltatia.cloud.bean.push.NotificationMsgBean

/**
 * 获取推送消息的key
 */
fun NotificationMsgBean.msgKey(): String {
    return "${msgId}_${msgType}"
}
