/*
 * Wraps an OverallReports payload together with a Long timestamp.
 */
package com.jaltatia.iot.cloud.bean.thing.result

data class OverallReportsResult(val data: OverallReports, val timestamp: Long)
