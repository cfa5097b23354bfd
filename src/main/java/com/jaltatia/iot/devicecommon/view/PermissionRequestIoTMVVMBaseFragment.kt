/*
 * Passes each permission result to the base class first, then calls onStoragePermissionGranted
 * when the request included external storage writing and StoragePermissionHelper accepts the grant
 * results.
 */
package com.jaltatia.iot.devicecommon.view

import android.Manifest
import androidx.databinding.ViewDataBinding
import app.permission.StoragePermissionHelper
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment

/** IoTMVVMBaseFragment that hands a granted storage permission request on to onStoragePermissionGranted. */
abstract class PermissionRequestIoTMVVMBaseFragment<VDB : ViewDataBinding> : IoTMVVMBaseFragment<VDB>() {

    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun onStoragePermissionGranted() {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is not checked, so this applies to any request that listed this
        // permission.
        if (permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
            StoragePermissionHelper.verifyPermissions(grantResults, permissions)
        ) {
            onStoragePermissionGranted()
        }
    }
}
