/*
 * Shows the battery charging step of the install guide and sets up its texts, images and
 * visibility from the device config in the shared view model. When the config reports a second
 * charge method, both the "method 1" label and the whole method-two block are shown. With a single
 * method, neither appears. The first point is hidden for models that pass isCameraOrDoorbell, and
 * the second point's text changes for them. Next opens the mounting-surface page. The bottom tip
 * records an exit for the device and then posts requestFirst, the same event the base class posts
 * on close.
 */
package com.jaltatia.iot.view.quicksetup.sub.camerainstallguide

import app.analytics4.DeviceWifiPrefs
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.FragmentSubCameraInstallChargeBatteryBinding
import com.jaltatia.iot.viewmodel.quicksetup.subg.camerainstallguide.SubCameraIxvaFenViewModel
import com.jaltatia.kasa_android.R
import app.quicksetup.subdevice.SubDeviceChecks.isCameraOrDoorbell

/**
 * 为电池相机充电示例图
 */
class SubCameraInstallChargeBatteryFragment :
    SubCameraInstallBaseFragment<FragmentSubCameraInstallChargeBatteryBinding>() {
    /**
     * Set only at the end of onViewCreated. The bottom-tip click reads it, so that click must not
     * fire before the view exists.
     */
    private lateinit var mViewMode: SubCameraIxvaFenViewModel

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_camera_install_charge_battery
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val uiState = getIxvaFenViewModel().getDeviceConfig()
        mBinding.secondaryText.setText(uiState.getChargeTipText())
        // Uses assignment rather than OR, so any paint flags the text already had are replaced by
        // underline alone.
        mBinding.hintText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // Formats the same string with 1 and with 2 to number the two methods.
        mBinding.tvMethod1.text = getString(R.string.method_num_prefix, 1)
        mBinding.quaternaryText.text = getString(R.string.method_num_prefix, 2)
        mBinding.methodTwoImage.setImageResource(uiState.getChargeMethodImageRes())

        // The "method 1" label follows the second method's visibility, so a single method is shown
        // without a number.
        mBinding.tvMethod1.visibility = if (uiState.hasSecondChargeMethod()) View.VISIBLE else View.GONE
        mBinding.layoutMethod2.visibility = if (uiState.hasSecondChargeMethod()) View.VISIBLE else View.GONE
        mBinding.tvPoint1.visibility = if (!isDoorbell()) View.VISIBLE else View.GONE
        // For example, a model that passes isCameraOrDoorbell gets the doorbell tip 2 here and
        // also has point 1 hidden on the line above.
        mBinding.pointTwoText.setContent(getString(getInstallTipRes()))
        // Resolves to the same activity-scoped instance as getIxvaFenViewModel.
        mViewMode = ViewModelProvider(requireActivity()).get(SubCameraIxvaFenViewModel::class.java)
    }

    /**
     * Back, close and any other id are passed on to the base handler.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> {
                // 跳转到 选择相机安装平面 页面
                getListener().showFragment(
                    "SubCameraInstallPlaceGuideFragment.TAG",
                    null
                )
            }
            R.id.tv_bottom_tip -> {
                // The exit is tracked before the event is posted.
                DeviceWifiPrefs.trackIxvaFenExit(mViewMode.getDeviceId())
                getIxvaFenViewModel().postEvent(SubCameraIxvaFenViewModel.requestFirst)
            }
            else -> super.onClick(v)
        }
    }

    private fun getInstallTipRes(): Int {
        return if (isDoorbell()) {
            R.string.onboarding_sub_camera_doorbell_install_charge_battery_tip_2
        } else {
            R.string.onboarding_sub_camera_install_charge_battery_tip_2
        }
    }

    /**
     * Despite its name, this returns the result of isCameraOrDoorbell for the shared view model's
     * model.
     */
    private fun isDoorbell(): Boolean {
        return isCameraOrDoorbell(getIxvaFenViewModel().getDeviceModel())
    }

    companion object
}
