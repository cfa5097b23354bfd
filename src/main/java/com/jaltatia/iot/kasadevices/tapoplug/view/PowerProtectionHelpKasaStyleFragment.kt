/*
 * Shows a full-screen power protection help sheet. Its close icon dismisses the sheet, and
 * initView gives the toolbar, close icon and section titles accessibility labels and roles.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view

import app.accessibility.setAccessibleText
import com.jaltatia.iot.databinding.FragmentPowerProtectionHelpKasaStyleBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

/**
 * Help sheet for power protection with Kasa-style UI.
 */
class PowerProtectionHelpKasaStyleFragment : BaseBottomSheetFragment<FragmentPowerProtectionHelpKasaStyleBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_power_protection_help_kasa_style

    override fun getOptions(): BottomSheetOptions = BottomSheetOptions()
        .fullscreen(true)
        .topRoundCorner(true)
        .skipCollapsed(true)

    override fun initView() {
        mBinding.ivClose.setOnClickListener { dismiss() }
        setAccessibleText(mBinding.toolbarTitle, getString(R.string.power_protection))
        // Screen readers announce the close icon as a button, using the close string as its
        // description.
        mBinding.ivClose.defaultDelegate().asButton().description { getString(R.string.text_close) }
        // Marking both section titles as headings lets screen-reader users jump between them.
        mBinding.tvTitle1.defaultDelegate().asHeading()
        mBinding.tvTitle2.defaultDelegate().asHeading()
    }
}
