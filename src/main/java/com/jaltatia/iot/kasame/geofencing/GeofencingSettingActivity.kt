/*
 * Provides a geofencing on/off switch backed by GeofencingSettingViewModel. A user tap is reverted
 * at once, and the switch only moves when the view model's enabled state changes. Enabling needs
 * all location permissions; if any are missing, GeofencingLocationAllowActivity is started, and
 * its RESULT_OK under code 18 triggers the enable. Disabling is diverted to
 * GeofencingDisableLormeLorListActivity when an enabled smart in obvoTec has a place condition
 * that names this terminal. Enable and disable results show a loader while null and a failure
 * message on false.
 */
package com.jaltatia.iot.kasame.geofencing

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.databinding.ActivityGeofencingSettingBinding
import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.core.TerminalInfo
import com.jaltatia.libbaseui.base.utils.DialogUtils
import app.geofencing.GeofencingUtils

class GeofencingSettingActivity : BaseActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Lazy, so the view model is first created in observeViewModels during onCreate.
     * ViewModelProvider(this) scopes it to this activity.
     */
    private val geofencingViewModel: GeofencingSettingViewModel by lazy {
        createGeofencingViewModel()
    }

    private val lormeLorViewModel: LormeLorViewModel by lazy {
        createLormeLorViewModel()
    }

    /**
     * Latest triggerable smarts list. It stays empty until the live data delivers, and a disable
     * before then skips the smart check.
     */
    private var obvoTec: List<SmartInfo?> = emptyList()

    private lateinit var binding: ActivityGeofencingSettingBinding

    private fun createGeofencingViewModel(): GeofencingSettingViewModel {
        return ViewModelProvider(this).get(GeofencingSettingViewModel::class.java)
    }

    private fun createLormeLorViewModel(): LormeLorViewModel {
        return ViewModelProvider(this).get(LormeLorViewModel::class.java)
    }

    private fun observeViewModels() {
        geofencingViewModel.getEnabledState()
            .observe(this) { enabled ->
                val shouldEnable = GeofencingUtils.hasAllLocationPermissions(this) && enabled == true
                // The listener is detached around setChecked so that this programmatic update does
                // not call onCheckedChanged. The switch shows checked only when the value is true
                // and all permissions are held.
                binding.geofencingSwitch.setOnCheckedChangeListener(null)
                binding.geofencingSwitch.setChecked(shouldEnable)
                binding.geofencingSwitch.setOnCheckedChangeListener(this)
            }
        geofencingViewModel.getEnableResult()
            .observe(this) { success ->
                when (success) {
                    // Null means the request is in progress. True dismisses the loader quietly,
                    // and false also shows a failure message.
                    null -> DialogUtils.showLoading(this)
                    else -> {
                        DialogUtils.dismissLoading()
                        if (!success) {
                            DialogUtils.showMessage(this, R.string.account_login_common_failed_tip)
                        }
                    }
                }
            }
        // Same null, true and false handling as the enable result, applied to disabling.
        geofencingViewModel.getDisableResult()
            .observe(this) { success ->
                when (success) {
                    null -> DialogUtils.showLoading(this)
                    else -> {
                        DialogUtils.dismissLoading()
                        if (!success) {
                            DialogUtils.showMessage(this, R.string.account_login_common_failed_tip)
                        }
                    }
                }
            }
        lormeLorViewModel.triggerableSmartsLive
            .observe(this) { smarts ->
                // The view model's live data is untyped; it holds the triggerable smarts list.
                @Suppress("UNCHECKED_CAST")
                obvoTec = smarts as? List<SmartInfo?> ?: emptyList()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 18 matches the request code used by GeofencingLocationAllowActivity.start. Other codes
        // and non-OK results are ignored.
        when (requestCode) {
            18 -> {
                if (resultCode == RESULT_OK) {
                    DialogUtils.showLoading(this)
                    geofencingViewModel.enableGeofencing()
                }
            }
        }
    }

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // Keep the previous switch state; the view model updates it once the change is done.
        binding.geofencingSwitch.setOnCheckedChangeListener(null)
        binding.geofencingSwitch.setChecked(!checked)
        binding.geofencingSwitch.setOnCheckedChangeListener(this)
        // Enabling either calls the view model directly or first sends the user to grant
        // permissions.
        if (checked) {
            when (GeofencingUtils.hasAllLocationPermissions(this)) {
                true -> geofencingViewModel.enableGeofencing()
                else -> GeofencingLocationAllowActivity.start(this)
            }
            return
        }
        // True only for a smart that is enabled, has a trigger setting with terminals, and has a
        // terminal whose place-condition ids contain TerminalInfo.terminalId. Null smarts, null
        // settings, null terminal lists and null id lists never match.
        val result = obvoTec.any {
            it?.isEnabled == true &&
                    it.getTriggerSetting() != null &&
                    it.getTriggerSetting().terminals != null &&
                    it.getTriggerSetting().terminals.any {
                        it.getPlaceCondition().getTerminalIds() != null &&
                                it.getPlaceCondition().getTerminalIds()
                                    .contains(TerminalInfo.terminalId)
                    }
        }
        if (result) {
            // Shows the smarts that depend on this terminal instead of disabling geofencing. The
            // switch stays on.
            gotoActivity(GeofencingDisableLormeLorListActivity::class.java)
            return
        }
        geofencingViewModel.disableGeofencing()
    }

    override fun onClick(view: View?) {
        // Only the tips text id opens the description dialog. Any other clicked view does nothing
        // here.
        when (view?.id) {
            R.id.tv_geofencing_bottom_tips -> {
                GeofencingFuncDescriptionDialog.show(supportFragmentManager)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_geofencing_setting)
        setToolbarTitle(R.string.func_geofencing)

        binding.geofencingSwitch.setOnCheckedChangeListener(this)
        binding.tvGeofencingBottomTips.setOnClickListener(this)
        binding.itemGeofencing.setOnClickListener(this)

        observeViewModels()
    }
}
