/*
 * Shows the switch install guide for the device model passed as a fragment argument. For S210 and
 * S220 it swaps the step-4 tip and the step-4 and step-7 images; any other model keeps the
 * layout's defaults.
 */
package com.jaltatia.iot.devices.switches.view

import android.os.Bundle
import com.jaltatia.iot.databinding.FragmentSwitchIxvaFenBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment

class SwitchIxvaFenFragment : IoTMVVMBaseFragment<FragmentSwitchIxvaFenBinding>() {

    /**
     * Holds "" until onCreate reads the argument.
     */
    private var deviceModel: String = ""

    companion object {
        /**
         * Fragment arguments are kept when the fragment is recreated, so the model survives this.
         */
        fun newInstance(deviceModel: String): SwitchIxvaFenFragment {
            val args = Bundle()
            args.putString("device_model", deviceModel)
            val fragment = SwitchIxvaFenFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives "", which matches neither model in initView.
        deviceModel = arguments?.getString("device_model") ?: ""
    }

    override fun getLayoutId(): Int = R.layout.fragment_switch_install_guide

    override fun initView() {
        super.initView()
        if (deviceModel == "S210") {
            mBinding.tip4Text.setText(R.string.switch_install_guide_tip4_S210)
            mBinding.step4Image.setImageResource(R.drawable.switch_install_step_4_s210)
            mBinding.step7Image.setImageResource(R.mipmap.switch_install_step_7_s210)
        } else if (deviceModel == "S220") {
            mBinding.tip4Text.setText(R.string.switch_install_guide_tip4_S220)
            mBinding.step4Image.setImageResource(R.drawable.switch_install_step_4_s220)
            mBinding.step7Image.setImageResource(R.mipmap.switch_install_step_7_s220)
        }
    }
}
