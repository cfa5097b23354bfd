/*
 * Creates view models by reflection, passing the activity's Application and the camera device to a
 * public constructor taking exactly those two types. A class without such a constructor makes
 * getConstructor throw NoSuchMethodException, and a null application ends in the
 * IllegalStateException.
 */
package com.jaltatia.iot.dailysummary.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice

class SummaryViewModelFactory(
    private val mActivity: Activity,
    private val mCameraDevice: ALCameraDevice
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        mActivity.application?.run {
            modelClass
                .getConstructor(Application::class.java, ALCameraDevice::class.java)
                .newInstance(this, mCameraDevice)
        } ?: throw IllegalStateException("Your activity is not yet attached to Application. You can't request ViewModel before onCreate call.")
}
