package com.jaltatia.libtapocameranetwork.model

import com.jaltatia.libtapocameranetwork.model.dorvidor.DorviDorSettingComposite

/**
 * The storage part of one batched camera settings response: SD card status and loop recording, each null when its method is absent.
 */
data class SettingComposite(
    var hardDiskInfo: HardDiskInfo? = null,

    var hardDiskLoop: HardDiskLoop? = null
) {
    companion object : UnwrapFromMultipleResponse<SettingComposite> {
        override fun fromMultipleResponse(response: MultipleResponse): SettingComposite {
            return DorviDorSettingComposite.fromMultipleResponse(response).let {
                SettingComposite(it.hardDiskInfo, it.hardDiskLoop)
            }
        }
    }
}
