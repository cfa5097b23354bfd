/*
 * One indexed entry with a heating value and a nullable window-open flag.
 */
package com.jaltatia.iot.cloud.bean.thing.result

data class OverallReport(var index: Int?,
                         var heating: Int?,
                         var windowOpenExist: Boolean?)
