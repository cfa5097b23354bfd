package com.jaltatia.iot.kasadevices.kasatrv.viewmodel

import com.jaltatia.libcloud.utils.SP

/**
 * Caches the bound TRV sub device number for the device.
 * */
fun cacheBindTrvNum(viewModel: KasaTrvKe110ViewModel, newBindTrvNum: Int){
    // The key is the device key followed by a fixed suffix, so each device keeps its own count.
    SP.getInstance().putInt(viewModel.deviceKey + "cached_bind_trv_num", newBindTrvNum)
}
