/*
 * Shows a fixed, three-step T100 motion sensor guide in a bottom sheet whose close icon ends the
 * whole host activity. setAsChildFragment must be called before initView runs, or the icon stays
 * visible. In production builds the three step texts are centred and the three step images are
 * replaced.
 */
package com.jaltatia.iot.devices.sensor.view

import android.view.Gravity
import android.view.View
import com.jaltatia.iot.databinding.FragmentMotionSensorIxvaFenBinding
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys

class MotionSensorIxvaFenFragment : BaseBottomSheetFragment<FragmentMotionSensorIxvaFenBinding>() {
    /**
     * Stays false unless setAsChildFragment is called; only initView reads it.
     */
    private var asChildFragment: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_motion_sensor_install_guide
    }

    fun setAsChildFragment(isAsChildFragment: Boolean) {
        this.asChildFragment = isAsChildFragment
    }

    override fun initView() {
        mBinding.apply {
            // The listener is attached even when the icon is hidden just below.
            imgClose.setOnClickListener(this@MotionSensorIxvaFenFragment::onCloseClicked)
            if (asChildFragment) {
                imgClose.visibility = View.GONE
            }

            if (ServiceKeys.isProduction()) {
                tvStep1.gravity = Gravity.CENTER
                tvStep2.gravity = Gravity.CENTER
                tvStep3.gravity = Gravity.CENTER
                ivStep1.setImageResource(R.drawable.ic_t100_step_1)
                ivStep2.setImageResource(R.drawable.ic_t100_step_2)
                ivStep3.setImageResource(R.drawable.ic_t100_step_3)
            }
        }
    }

    private fun onCloseClicked(view: View) {
        // Finishes the host activity instead of dismissing the sheet; if the fragment is detached,
        // activity is null and nothing happens.
        activity?.finish()
    }

}
