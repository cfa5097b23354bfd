/*
 * Holds one chart point: target and inside temperature plus device state labels.
 */
package com.jaltatia.iot.cloud.bean.thing.result

data class ChartEntryData(
    var targetTemp: Float,

    var insideTemp: Float,

    var deviceState: List<String>
)
