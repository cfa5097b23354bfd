/*
 * Finds the next scheduled smart control rule for the device region, from the live rule list or,
 * when that is unset, from the cached rules.
 */
package com.jaltatia.iot.kasadevices.kasatrv.viewmodel

import com.jaltatia.iot.kasadevices.kasatrv.utils.BoostState
import com.jaltatia.iot.kasadevices.kasatrv.utils.ScheduleUtils

/**
 * Get next scheduled smart control schedule rule.
 * */
fun nextSmartControlRule(viewModel: KasaTrvKe110ViewModel): BoostState?{
    val liveData = viewModel.scheduleRuleList
    if (liveData.value == null) {
        val cachedRuleList = ScheduleUtils.loadCachedRules(viewModel.deviceKey)
        // postValue is asynchronous, so the search uses the local list.
        liveData.postValue(cachedRuleList)
        return ScheduleUtils.findNextRule(cachedRuleList, viewModel.deviceRegion)
    }
    val recentRuleList = liveData.value
    if (recentRuleList != null) {
        return ScheduleUtils.findNextRule(recentRuleList, viewModel.deviceRegion)
    }
    return null
}
