/*
 * Start index and last refresh time; timeRangeTypeList defaults to null when omitted.
 */
package com.jaltatia.iot.cloud.bean.thing.result

data class RequestParams(var startIndex: Int?,
                         var lastRefreshTime: Long?,
                         var timeRangeTypeList: String? = null)
