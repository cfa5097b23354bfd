package com.jaltatia.iot.kasadevices.kasatrv.viewmodel

import com.jaltatia.libcloud.utils.SP

/**
 * Caches the smart control image res value for the device.
 * */
fun cacheSmartControlImageRes(viewModel: KasaTrvKe110ViewModel, newImageRes: Int){
    // The image res value is stored per device under the device key plus a fixed suffix.
    SP.getInstance().putInt(viewModel.deviceKey + "cached_smart_control_image_res", newImageRes)
}
