package com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.timerangepicker

import resources.R

/**
 * Filtering time, the values in the enum are the resource strings to display to the user that tell
 * the length of the search range
 */
enum class TimeFilter(val value: Int) {
    TODAY(R.string.text_today),
    PAST2DAYS(R.string.activity_center_filter_time_past_2_days),
    PAST14DAYS(R.string.activity_center_filter_time_past_14_days) ,
    PAST30DAYS(R.string.activity_center_filter_time_past_30_days),
    CUSTOM(R.string.app_wide_notification_settings_custom_time)
}
