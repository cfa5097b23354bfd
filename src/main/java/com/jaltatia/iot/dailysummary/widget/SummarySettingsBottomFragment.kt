/*
 * A full-screen bottom sheet shows two switches for a summary setting, each with an info text, and
 * forwards toggles, save clicks and back clicks to a caller-supplied listener. show2 stores the
 * setting and listener before showing the sheet, initView fills the views from that setting, and
 * bindSummarySetting can refresh them later.
 */
package com.jaltatia.iot.dailysummary.widget

import android.view.View
import androidx.fragment.app.FragmentManager
import app.summary.model.SummarySetting
import com.jaltatia.iot.databinding.FragmentSummarySettingsBottomBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class SummarySettingsBottomFragment :
    BaseBottomSheetFragment<FragmentSummarySettingsBottomBinding>(), View.OnClickListener {

    /**
     * Every callback is invoked through a nullable reference, so with no listener all user actions
     * are dropped.
     */
    interface SettingsChangedListener {
        fun onAlertEnabledChanged(enabled: Boolean)
        fun onReportEnabledChanged(enabled: Boolean)
        fun onSaveClicked()
        fun onSettingsClosed()
    }

    private var summarySetting: SummarySetting? = null
    private var settingsChangedListener: SettingsChangedListener? = null

    override fun getLayoutId(): Int =
        R.layout.fragment_summary_settings_bottom

    override fun getOptions(): BottomSheetOptions =
        BottomSheetOptions().topRoundCorner(true).fullscreen(true).skipCollapsed(true)

    companion object {
        fun create(): SummarySettingsBottomFragment {
            return SummarySettingsBottomFragment()
        }
    }

    /**
     * Any exception from touching the binding is printed and swallowed, leaving the button as it
     * was.
     */
    fun setSaveButtonEnabled(isEnable: Boolean) {
        try {
            mBinding.btnSaveSetting.isEnabled = isEnable
        } catch (ex: Exception) {

            ex.printStackTrace()
        }
    }

    override fun initView() {
        mBinding.onClick = this
        // The alert switch mirrors autoRotation and the report switch mirrors notify; with no
        // stored setting both keep their layout defaults.
        summarySetting?.let {
            mBinding.swSummaryAlert.isChecked = it.autoRotation
            mBinding.tvAlertInfo.text = getString(it.getAutoCreateInfo())
            mBinding.swSummaryReport.isChecked = it.notify
            mBinding.tvReportInfo.text = getString(it.getNotifyInfo())
        }

        // Saving starts disabled; only setSaveButtonEnabled turns it back on.
        mBinding.btnSaveSetting.isEnabled = false
        // Listeners are attached after the switches are filled, so those initial isChecked
        // assignments fire no callbacks.
        bindListeners()
    }

    private fun bindListeners() {
        mBinding.swSummaryAlert.setOnCheckedChangeListener { _, enabled ->
            settingsChangedListener?.onAlertEnabledChanged(enabled)
        }
        mBinding.swSummaryReport.setOnCheckedChangeListener { _, enabled ->
            settingsChangedListener?.onReportEnabledChanged(enabled)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Back dismisses first, allowing state loss so it still works after the host saved its
            // state, then reports the close.
            R.id.btn_summary_setting_back -> {
                dismissAllowingStateLoss()
                settingsChangedListener?.onSettingsClosed()
            }

            // Save only notifies the listener and leaves the sheet open.
            R.id.btn_save_setting -> {
                settingsChangedListener?.onSaveClicked()
            }
        }
    }

    /**
     * Stores the setting and listener before showSingle, so initView can read them.
     */
    fun show2(
        fm: FragmentManager,
        summarySetting: SummarySetting?,
        settingsChangedListener: SettingsChangedListener?
    ) {
        this.summarySetting = summarySetting
        this.settingsChangedListener = settingsChangedListener
        showSingle(fm)
    }

    fun bindSummarySetting(summarySetting: SummarySetting) {
        this.summarySetting = summarySetting
        // Once listeners are bound, a changed switch here fires its enabled-changed callback as if
        // the user toggled it.
        try {
            mBinding.swSummaryAlert.isChecked = summarySetting.autoRotation
            mBinding.tvAlertInfo.text = getString(summarySetting.getAutoCreateInfo())
            mBinding.swSummaryReport.isChecked = summarySetting.notify
            mBinding.tvReportInfo.text = getString(summarySetting.getNotifyInfo())
        }catch (ex:Exception){
            ex.printStackTrace()
        }

    }
}
