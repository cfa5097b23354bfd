/*
 * Pairs a DetailReports payload with a Long timestamp in one immutable value.
 */
package com.jaltatia.iot.cloud.bean.thing.result

data class DetailReportsResult(val data: DetailReports, val timestamp: Long)
