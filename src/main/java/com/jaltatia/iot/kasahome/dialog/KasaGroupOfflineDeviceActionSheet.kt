/*
 * A group variant of the offline-device action sheet that keeps the parent's behaviour but hides
 * the remove row.
 */
package com.jaltatia.iot.kasahome.dialog

import android.os.Bundle
import android.view.View

class KasaGroupOfflineDeviceActionSheet : KasaHomeOfflineDeviceActionSheet() {

    override fun initView() {
        super.initView()
        // The remove option is not offered for groups.
        mBinding.tvRemove.visibility = View.GONE
    }

    companion object {

        @JvmStatic
        fun newInstance(deviceIdMD5: String): KasaGroupOfflineDeviceActionSheet {
            val args = Bundle()
            // Uses the same key that the parent's onCreate reads, so the inherited device lookup
            // works here too.
            args.putString("device_id_md5", deviceIdMD5)
            val fragment = KasaGroupOfflineDeviceActionSheet()
            fragment.arguments = args
            return fragment
        }
    }
}
