/*
 * Same nullable IoTResult wrapper as MatterServiceResponse, for typed Selrelix replies.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.matter

import com.jaltatia.libtapoiotnetwork.bean.common.IoTResult

class SelrelixServiceResponse<T>(
    val response: IoTResult<T>?
)
