package com.jaltatia.iot.kasadevices.kasatrv.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.jaltatia.iot.cloud.bean.thing.result.SmartControlScheduleRules
import com.jaltatia.iot.kasadevices.kasatrv.utils.BoostState
import com.jaltatia.iot.kasadevices.kasatrv.utils.ScheduleUtils

/**
 * Builds the rule list from the given schedule rules, posts it and caches it for the device.
 * */
internal fun  postBuiltScheduleRules(rules: SmartControlScheduleRules, liveData: MediatorLiveData<List<BoostState>>, viewModel: KasaTrvKe110ViewModel){
    val ruleList: MutableList<BoostState> = ScheduleUtils.buildSegments(rules)
    // The list is posted before it is cached, so observers get it without waiting for the save,
    // and the same list is stored under the device key.
    liveData.postValue(ruleList)
    ScheduleUtils.saveCachedRules(ruleList, viewModel.deviceKey)
}
