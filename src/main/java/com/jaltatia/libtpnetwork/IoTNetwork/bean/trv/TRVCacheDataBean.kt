/*
 * Pairs detail reports with a Long date, compared by value.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.jaltatia.iot.cloud.bean.thing.result.DetailReportsResult

data class TRVCacheDataBean(var date: Long, var detailReports: DetailReportsResult)
