/*
 * Four chart time ranges, from past 24 hours to a year.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.chart

enum class EnumTimeMode {
    PAST_24H,
    DAY,
    MONTH,
    YEAR,
}
