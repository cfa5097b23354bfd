/*
 * Shows an overheat-protection help sheet with a close icon that dismisses it, two tip texts that
 * callers may replace, and avoidance tips whose visibility depends on a device type. Callers chain
 * the setters before the sheet is shown, because initView reads the stored values only once, when
 * the view is built.
 */
package com.jaltatia.iot.kasadevices.common

import android.view.View
import com.jaltatia.iot.databinding.FragmentOverheatProtectionHelpKasaUiBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class OverheatProtectionFragmentKasaStyle : BaseBottomSheetFragment<FragmentOverheatProtectionHelpKasaUiBinding>() {

    /**
     * Stays null unless setTitle is called; while null, the layout's own text in
     * overheatTipContent is kept.
     */
    private var title: CharSequence? = null
    private var description: CharSequence? = null
    /**
     * Any value other than FAN_TYPE, including unknown ones, shows all five tips.
     */
    private var deviceType: Int = DEFAULT_DEVICETYPE

    companion object {
        const val DEFAULT_DEVICETYPE = 1
        const val FAN_TYPE = 2
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_overheat_protection_help_kasa_ui
    }

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions().fullscreen(true).topRoundCorner(true).skipCollapsed(true)
    }

    override fun initView() {
        mBinding.closeIcon.setOnClickListener {
            dismiss()
        }
        title?.let {
            mBinding.overheatTipContent.text = it
        }
        description?.let {
            mBinding.coolDownTipContent.text = it
        }
        // Fans only show the first avoidance tip
        when (deviceType) {
            FAN_TYPE -> {
                mBinding.avoidTip1.visibility = View.VISIBLE
                mBinding.avoidTip2.visibility = View.GONE
                mBinding.avoidTip3.visibility = View.GONE
                mBinding.avoidTip4.visibility = View.GONE
                mBinding.avoidTip5.visibility = View.GONE
            }
            else -> {
                mBinding.avoidTip1.visibility = View.VISIBLE
                mBinding.avoidTip2.visibility = View.VISIBLE
                mBinding.avoidTip3.visibility = View.VISIBLE
                mBinding.avoidTip4.visibility = View.VISIBLE
                mBinding.avoidTip5.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns this so calls can be chained; a value set after initView has run only updates the
     * field, not the views.
     */
    fun setTitle(title: CharSequence): OverheatProtectionFragmentKasaStyle {
        this.title = title
        return this
    }

    fun setDescription(description: CharSequence): OverheatProtectionFragmentKasaStyle {
        this.description = description
        return this
    }

    fun setDeviceType(deviceType: Int): OverheatProtectionFragmentKasaStyle {
        this.deviceType = deviceType
        return this
    }
}
