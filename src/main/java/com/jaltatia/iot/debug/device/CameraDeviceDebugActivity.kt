/*
 * Debug console screen that reads a latitude and longitude typed by the user and passes them to
 * the camera view model as a LocationInfo. The view model is created lazily through
 * CameraViewModelFactory for this mDeviceIdMD5. Its requestEvent LiveData is observed with
 * handleResult, so the progress and outcome of the request reach the screen.
 */
package com.jaltatia.iot.debug.device

import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.ActivityCameraDeviceDebugBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameranetwork.model.LocationInfo
import app.belvilor.handleResult

class CameraDeviceDebugActivity :
    IoTMVVMBaseActivity<ActivityCameraDeviceDebugBinding>(),
    View.OnClickListener {
    private val mViewModel: CameraDeviceDebugViewModel by lazy {
        ViewModelProvider(
            this, CameraViewModelFactory(this, mDeviceIdMD5)
        ).get(CameraDeviceDebugViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_camera_device_debug
    }

    override fun initView() {
        setToolbarTitle("设备调试控制台")
        mBinding.setClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_confirm -> setDeviceLocationInfo()
        }
    }

    override fun subscribeToViewModel() {
        mViewModel.requestEvent.observe(this, this::handleResult)
    }

    private fun setDeviceLocationInfo() {
        // toIntOrNull accepts only whole numbers, so input such as 31.5, blank text or a null
        // editable gives null.
        val latitude = mBinding.etLatitude.text?.toString()?.toIntOrNull()
        val longitude = mBinding.etLongitude.text?.toString()?.toIntOrNull()
        // If either value fails to parse, the method toasts and returns before any request is
        // made.
        if (latitude == null || longitude == null) {
            toast("经纬度输入有误！")
            return
        }

        val locationInfo = LocationInfo(latitude, longitude)
        // The view model sends this only for DorviDor devices and ignores it for others.
        mViewModel.setLocationInfo(locationInfo)
    }

    private fun toast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
