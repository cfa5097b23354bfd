/*
 * Shows a Kasa-styled reset guide for dimmer or smart-switch models and, when Next is tapped,
 * makes sure Bluetooth and the needed permissions are ready before opening the Kasa BLE connect
 * page. onCreate reads the model, fills the title, description, animation and HS200/HS220 help
 * text, then records startTime, which is later handed to the connect page. checkAndContinue may
 * detour through the Bluetooth or location allow screens; their results return in
 * onActivityResult, which either re-runs the check or opens the connect page. The bottom tip opens
 * a version chooser only for models containing HS200 or HS220.
 */
package com.jaltatia.iot.view.quicksetup.ble.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.accessibility.AccessibilityActions
import cloud.BleUtils
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType
import com.jaltatia.hellotp.features.onboarding.softap.OBChooseCorrectVersionFragment
import com.jaltatia.iot.databinding.ActivityBleResetHintKasaStyleBinding
import com.jaltatia.iot.view.quicksetup.base.DeviceResourceProvider
import com.jaltatia.iot.view.quicksetup.base.ble.BleEnvironmentChecker
import com.jaltatia.iot.view.quicksetup.ble.BleAllowActivity
import com.jaltatia.iot.view.quicksetup.ble.LocationAllowActivity
import com.jaltatia.iot.view.quicksetup.ble.kasa.BleConnectPlugKasaActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libcloud.utils.SP
import quicksetup.switches.SwitchModelHelper

class BleResetHintKasaStyleActivity : BaseActivity(), View.OnClickListener {
    /**
     * Wall-clock milliseconds taken at the end of onCreate; it stays 0 until then and is forwarded
     * unchanged to the connect page.
     */
    private var startTime: Long = 0
    private lateinit var binding: ActivityBleResetHintKasaStyleBinding
    private var deviceModel: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ble_reset_hint_kasa_style)
        //params
        deviceModel = intent?.getStringExtra(EXTRA_DEVICE_MODEL)
        binding.setClickHandler(this)
        //view
        initKasaResetHintView()
        showResetTitle()
        // Taken after all views are set up, so the timestamp marks when the guide became ready.
        startTime = System.currentTimeMillis()
    }

    private fun initKasaResetHintView() {
        // The dimmer check runs first, so a model both helpers accept gets the dimmer title; a
        // model matching neither keeps the layout's default title and description but still gets
        // the animation and button text below.
        when {
            DeviceResourceProvider.isDimmerModel(deviceModel) -> {
                binding.tvGuideTitle.text = getString(R.string.hs220_qig_reset_dimmer)
                DeviceResourceProvider.showOfflineResetHint(this, binding.guideDescription)
            }

            DeviceResourceProvider.isSmartSwitchModel(deviceModel) -> {
                binding.tvGuideTitle.text = getString(R.string.smart_switch_qig_reset_smart_switch_title)
                DeviceResourceProvider.showOfflineResetHint(this, binding.guideDescription)
            }
        }
        // Unlike the title, the alternate reset animation is set and played for every model.
        binding.backgroundAnimation.setAnimation(DeviceResourceProvider.getResetAnimationPathAlt(deviceModel))
        binding.backgroundAnimation.visibility = View.VISIBLE
        binding.backgroundAnimation.playAnimation()
        binding.actionButton.text = getString(R.string.common_next)

        // The help text is shown only for HS200 or HS220 models and hidden for all others.
        if (SwitchModelHelper.isHs200OrHs220(deviceModel)) {
            binding.learnMoreText.visibility = View.VISIBLE
            binding.learnMoreText.text = getString(R.string.quicksetup_led_not_blinking_orange_and_green)
        } else {
            binding.learnMoreText.visibility = View.GONE
        }
    }

    /**
     * Matching is by substring, with HS200 tested before HS220; for example, a model string
     * containing "HS220" yields DEVICE_SMART_DIMMER_HS220, while null or any other model yields
     * null.
     */
    private fun getAddDeviceViewType(): AddDeviceViewType? {
        return when {
            deviceModel?.contains("HS200") == true -> {
                AddDeviceViewType.DEVICE_SMART_SWITCH_HS200
            }

            deviceModel?.contains("HS220") == true -> {
                AddDeviceViewType.DEVICE_SMART_DIMMER_HS220
            }

            else -> null
        }
    }

    private fun showResetTitle() {
        AccessibilityActions.markAsHeading(binding.tvGuideTitle, true)
    }

    override fun onClick(v: View?) {
        v?.apply {
            when (id) {
                R.id.img_back -> onBackPressed()
                // Next starts the Bluetooth and permission checks instead of navigating directly.
                R.id.button_primary -> checkAndContinue()
                R.id.tv_bottom_tip -> {
                    // A null view type means the tip click does nothing.
                    getAddDeviceViewType()?.let {
                        OBChooseCorrectVersionFragment.newInstance(it)
                            .show(supportFragmentManager, OBChooseCorrectVersionFragment.TAG)
                    }
                }

                else -> {}
            }
        }
    }

    private fun checkAndContinue() {
        // Bluetooth state is checked first; when the allow screen returns RESULT_OK, this method
        // runs again so the permission checks follow.
        if (!BleEnvironmentChecker.isBluetoothEnabled(this)) {
            startActivityForResult(Intent(this, BleAllowActivity::class.java), REQUEST_CODE_ALLOW_BLUETOOTH)
        } else {
            if (BleUtils.needsBluetoothPermissions()) {
                // A stored earlier refusal of location permission skips the permission checks and
                // opens the connect page directly.
                if (SP.getInstance().getBoolean("has_refused_location_permission", false)) {
                    openConnectPage()
                } else if (BleEnvironmentChecker.hasBluetoothPermissions(this) && BleEnvironmentChecker.isLocationReady(this)) {
                    openConnectPage()
                } else {
                    startActivityForResult(
                        Intent(this, LocationAllowActivity::class.java),
                        REQUEST_CODE_ALLOW_LOCATION
                    )
                }
            } else {
                // When Bluetooth permissions are not required, only location permission is
                // checked.
                if (BleEnvironmentChecker.hasLocationPermissions(this)) {
                    openConnectPage()
                } else {
                    startActivityForResult(
                        Intent(this, LocationAllowActivity::class.java),
                        REQUEST_CODE_ALLOW_LOCATION
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_ALLOW_LOCATION -> {
                // A location result of RESULT_OK opens the connect page without re-checking; any
                // other result, or an unmatched request code, falls through to super.
                if (resultCode == RESULT_OK) {
                    openConnectPage()
                    return
                }
            }

            REQUEST_CODE_ALLOW_BLUETOOTH -> {
                if (resultCode == RESULT_OK) {
                    // Re-checks rather than opening the page, since permissions may still be
                    // missing after Bluetooth is turned on.
                    checkAndContinue()
                    return
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun openConnectPage() {
        // Passes the model and the onCreate timestamp on to the connect page.
        BleConnectPlugKasaActivity.start(this, deviceModel, startTime)
    }

    companion object {
        private const val EXTRA_DEVICE_MODEL = "device_model"
        /**
         * These two request codes tell the allow screens' results apart in onActivityResult.
         */
        private const val REQUEST_CODE_ALLOW_LOCATION = 500
        private const val REQUEST_CODE_ALLOW_BLUETOOTH = 501

        /**
         * The only shown way to open this screen; a null deviceModel leaves every model check
         * false.
         */
        fun startActivity(context: Context, deviceModel: String?) {
            val intent = Intent(context, BleResetHintKasaStyleActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_MODEL, deviceModel)
            }
            context.startActivity(intent)
        }
    }
}
