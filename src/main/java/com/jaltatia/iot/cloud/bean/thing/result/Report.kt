/*
 * Indexed entry holding two nullable Temp lists, tempList and eventList.
 */
package com.jaltatia.iot.cloud.bean.thing.result

data class Report(var index: Int?,
                  var tempList: List<Temp>?,
                  var eventList: List<Temp>?)
