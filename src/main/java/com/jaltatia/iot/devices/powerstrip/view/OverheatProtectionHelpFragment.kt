/*
 * Shows a full-screen bottom sheet of overheat-protection help, with optional title and
 * description text and a device type that decides whether the four detail rows appear. Callers
 * chain the setters before the sheet is shown. initView reads the three fields once and applies
 * them to the binding, so setters called after the views are built do not change what is shown.
 */
package com.jaltatia.iot.devices.powerstrip.view

import android.view.View
import com.jaltatia.iot.databinding.FragmentOverheatProtectionHelpBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class OverheatProtectionHelpFragment: BaseBottomSheetFragment<FragmentOverheatProtectionHelpBinding>() {

    /**
     * Left null, the layout's own text stays, because initView only calls setContent when a value
     * was set; the same holds for description.
     */
    private var title: CharSequence? = null
    private var description: CharSequence? = null
    /**
     * Any value other than DEVICE_TYPE_WORKSTATION, including unknown ones, shows all four rows.
     */
    private var deviceType: Int = DEVICE_TYPE_SURGE_PROTECTOR

    override fun getLayoutId(): Int {
        return R.layout.fragment_overheat_protection_help
    }

    /**
     * Asks for a full-screen sheet with rounded top corners that skips the collapsed state.
     */
    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions().fullscreen(true)
            .topRoundCorner(true).skipCollapsed(true)
    }

    override fun initView() {
        mBinding.apply {
            closeView.setOnClickListener {
                dismiss()
            }

            title?.let {
                titleView.setContent(it)
            }

            description?.let {
                descriptionView.setContent(it)
            }

            // The icon is visible in both branches; only the four rows depend on the device type.
            if (deviceType == DEVICE_TYPE_WORKSTATION) {
                iconView.visibility = View.VISIBLE
                firstRow.visibility = View.GONE
                secondRow.visibility = View.GONE
                thirdRow.visibility = View.GONE
                fourthRow.visibility = View.GONE
            } else {
                iconView.visibility = View.VISIBLE
                firstRow.visibility = View.VISIBLE
                secondRow.visibility = View.VISIBLE
                thirdRow.visibility = View.VISIBLE
                fourthRow.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each setter returns this so the calls can be chained before showing.
     */
    fun setTitle(charSequence: CharSequence): OverheatProtectionHelpFragment {
        this.title = charSequence
        return this
    }

    fun setDescription(charSequence: CharSequence): OverheatProtectionHelpFragment {
        this.description = charSequence
        return this
    }

    fun setDeviceType(deviceType: Int): OverheatProtectionHelpFragment {
        this.deviceType = deviceType
        return this
    }

    companion object {
        const val DEVICE_TYPE_SURGE_PROTECTOR = 1
        const val DEVICE_TYPE_WORKSTATION = 2
    }
}
