package com.jaltatia.iot.kasadevices.kasatrv.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.jaltatia.iot.kasadevices.kasatrv.utils.BoostState
import com.jaltatia.iot.kasadevices.kasatrv.utils.ScheduleUtils

/**
 * Posts the cached schedule rule list of the device to the given live data.
 * */
internal fun postCachedScheduleRules(liveData: MediatorLiveData<List<BoostState>>, viewModel: KasaTrvKe110ViewModel){
    val cachedRuleList = ScheduleUtils.loadCachedRules(viewModel.deviceKey)
    // postValue hands the list to the main thread later, so an observer or a value read right
    // after this call may still see the old list.
    liveData.postValue(cachedRuleList)
}
