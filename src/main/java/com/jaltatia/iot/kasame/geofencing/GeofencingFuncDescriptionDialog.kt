/*
 * Shows a full-screen bottom sheet that describes the geofencing feature. The companion show()
 * builds a new instance and passes it to showSingle on the given fragment manager. initView fills
 * four numbered titles from string resources and wires the close button to dismiss the sheet.
 */
package com.jaltatia.iot.kasame.geofencing

import android.view.View
import androidx.fragment.app.FragmentManager
import com.jaltatia.iot.databinding.FragmentGeofencingFuncDescriptionBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class GeofencingFuncDescriptionDialog : BaseBottomSheetFragment<FragmentGeofencingFuncDescriptionBinding>() {
    companion object {
        fun show(supportedFragmentManager: FragmentManager) {
            GeofencingFuncDescriptionDialog().showSingle(supportedFragmentManager)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_geofencing_func_description
    }

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .fullscreen(true)
    }

    override fun initView() {
        // Each title gets its list number prefixed, so a resource text "Set a home location" is
        // shown as "1. Set a home location".
        mBinding.title1.text = "1. ${getString(R.string.geofencing_func_des_title_1)}"
        mBinding.title2.text = "2. ${getString(R.string.geofencing_func_des_title_2)}"
        mBinding.title3.text = "3. ${getString(R.string.geofencing_func_des_title_3)}"
        mBinding.title4.text = "4. ${getString(R.string.geofencing_func_des_title_4)}"
        mBinding.close.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }
}
