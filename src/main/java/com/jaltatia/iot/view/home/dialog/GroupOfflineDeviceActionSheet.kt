/*
 * Reuses the home offline-device action sheet for a device shown inside a group, with the remove
 * option hidden. newInstance stores the id hash under the same key that the parent's onCreate
 * reads.
 */
package com.jaltatia.iot.view.home.dialog

import android.os.Bundle
import android.view.View

class GroupOfflineDeviceActionSheet : HomeOfflineDeviceActionSheet() {

    override fun initView() {
        super.initView()
        // Runs after the parent has set up all its rows, so this last visibility change wins.
        mBinding.tvRemove.visibility = View.GONE
    }

    companion object {
        @JvmStatic
        fun newInstance(deviceIdMD5: String): GroupOfflineDeviceActionSheet =
            GroupOfflineDeviceActionSheet().apply {
                arguments = Bundle().apply {
                    putString("device_id_md5", deviceIdMD5)
                }
            }
    }
}
