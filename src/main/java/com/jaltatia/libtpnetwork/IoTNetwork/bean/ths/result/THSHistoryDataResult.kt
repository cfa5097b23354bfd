/*
 * Pairs grouped THS history data with a mutable timestamp.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.ths.result

data class THSHistoryDataResult (
    var timeStamp: Long,
    val data: THSHistoryData
)
