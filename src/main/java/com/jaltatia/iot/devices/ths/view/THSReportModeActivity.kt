/*
 * Lets the user pick between two report modes for a sensor and writes the choice only when the
 * screen is left. The view model's reportModeLiveData sets the check icons and remembers the
 * loaded mode in highSensitivity. Row clicks only move the check. Back or the toolbar home button
 * calls saveReportMode, which compares the checked row with that remembered mode.
 */
package com.jaltatia.iot.devices.ths.view

import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.ActivityThsReportModeBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.ths.viewmodel.THSReportModeViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.enumerate.EnumTHSReportMode

class THSReportModeActivity : IoTMVVMBaseActivity<ActivityThsReportModeBinding>() {

    private val viewModel: THSReportModeViewModel by lazy {
        ViewModelProvider(this, IoTViewModelFactory(this, this.mDeviceIdMD5)).get(
            THSReportModeViewModel::class.java
        )
    }

    /**
     * Mode last delivered by the view model. It stays true until the first non-null emission
     * arrives.
     */
    private var highSensitivity = true

    override fun getLayoutId(): Int {
        return R.layout.activity_ths_report_mode
    }

    override fun initView() {
        setToolbarTitle(R.string.report_mode)
        val binding = mBinding
        binding.rlHighSensitivity.setOnClickListener {
            binding.ivHighSensitivityCheck.visibility = View.VISIBLE
            binding.ivLongEnduranceCheck.visibility = View.INVISIBLE
        }
        binding.rlLongEndurance.setOnClickListener {
            binding.ivHighSensitivityCheck.visibility = View.INVISIBLE
            binding.ivLongEnduranceCheck.visibility = View.VISIBLE
        }
    }

    override fun isBackPressedCallbackEnable() = true

    override fun onBackPressed() {
        saveReportMode()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The visible check icon is the selection state. Example: the device reports high sensitivity
     * and the user taps the long endurance row, so the high check is invisible; false differs from
     * true, so LONG_BATTERY_LIFE is sent. Tapping back to high before leaving sends nothing.
     */
    private fun saveReportMode() {
        val hasSetReportModeHS = mBinding.ivHighSensitivityCheck.isVisible
        if (highSensitivity != hasSetReportModeHS) {
            viewModel.setReportMode(
                if (mBinding.ivHighSensitivityCheck.isVisible)
                    EnumTHSReportMode.HIGH_SENSITIVITY
                else
                    EnumTHSReportMode.LONG_BATTERY_LIFE
            )
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Null values are skipped. Any reportMode other than the high sensitivity value, null
        // included, counts as long endurance. isInvisible keeps both icons' space, so the rows do
        // not shift.
        viewModel.reportModeLiveData.observe(this) {
            it?.let {
                highSensitivity =
                    TextUtils.equals(it.reportMode, EnumTHSReportMode.HIGH_SENSITIVITY.value)
                mBinding.ivHighSensitivityCheck.isInvisible = !highSensitivity
                mBinding.ivLongEnduranceCheck.isInvisible = highSensitivity
            }
        }
    }
}
