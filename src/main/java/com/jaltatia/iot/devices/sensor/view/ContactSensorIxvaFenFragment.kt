/*
 * Shows the contact sensor's install steps, either on its own or embedded, in which case its close
 * icon is hidden. Production builds center the five step texts and swap in the first three step
 * icons.
 */
package com.jaltatia.iot.devices.sensor.view

import android.view.Gravity
import androidx.core.view.isVisible
import com.jaltatia.iot.databinding.FragmentContactSensorIxvaFenBinding
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys

class ContactSensorIxvaFenFragment : BaseBottomSheetFragment<FragmentContactSensorIxvaFenBinding>() {

    private var asChildFragment = false

    override fun getLayoutId(): Int = R.layout.fragment_contact_sensor_install_guide

    override fun initView() {
        // Closing finishes the whole host activity instead of dismissing the sheet.
        mBinding.closeIcon.setOnClickListener { activity?.finish() }
        if (asChildFragment) {
            mBinding.closeIcon.isVisible = false
        }
        // Other builds keep the alignment and icons set in the layout.
        if (ServiceKeys.isProduction()) {
            mBinding.stepOneText.gravity = Gravity.CENTER
            mBinding.stepTwoText.gravity = Gravity.CENTER
            mBinding.stepThreeText.gravity = Gravity.CENTER
            mBinding.stepFourText.gravity = Gravity.CENTER
            mBinding.stepFiveText.gravity = Gravity.CENTER
            mBinding.step1Icon.setImageResource(R.drawable.ic_t110_step_1)
            mBinding.step2Icon.setImageResource(R.drawable.ic_t110_step_2)
            mBinding.step3Icon.setImageResource(R.drawable.ic_t110_step_3)
        }
    }

    /**
     * Must be called before the view is built, because initView reads the flag only once.
     */
    fun setAsChildFragment(asChildFragment: Boolean) {
        this.asChildFragment = asChildFragment
    }
}
