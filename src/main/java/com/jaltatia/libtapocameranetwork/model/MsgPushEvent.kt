/*
 * Holds push event items under the msg_push_event key. fromResponse takes them from the MSG_PUSH
 * module's MSG_PUSH_EVENT section without checking the response method.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class MsgPushEvent(
        @SerializedName("msg_push_event")
        var msgPushEventList: ArrayList<PushEventItem>
) {
    companion object : UnwrapFromResponse<MsgPushEvent> {
        override fun fromResponse(response: Response<Wrappers>): MsgPushEvent? {
            return typeCast(response.result, Module.MSG_PUSH,
                    Section.MSG_PUSH_EVENT) as MsgPushEvent?
        }
    }
}
