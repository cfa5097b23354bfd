/*
 * Groups OverallReport entries with a start index and a sum value.
 */
package com.jaltatia.iot.cloud.bean.thing.result

data class OverallReports(var startIndex: Int?,
                          var sum: Int?,
                          var reportList: List<OverallReport>?)
