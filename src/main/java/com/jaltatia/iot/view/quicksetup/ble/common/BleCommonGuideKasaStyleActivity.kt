/*
 * Shows a Kasa-style reset guide before Bluetooth setup, filling its texts from the model in the
 * intent extra and playing one Lottie asset chosen by model. onCreate binds the views and records
 * startTimeMillis, which connectPlug passes on. The primary action starts a permission chain: if
 * Bluetooth is off it opens BleAllowActivity; otherwise it checks location and either connects or
 * opens LocationAllowActivity. onActivityResult re-enters the chain or connects on RESULT_OK.
 * Playback starts in bindViews, is triggered again on each resume, pauses in onStop and is
 * cancelled in onDestroy unless SharedIntState reads 0.
 */
package com.jaltatia.iot.view.quicksetup.ble.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import app.accessibility.AccessibilityActions
import app.accessibility.ThemeColors

import com.jaltatia.iot.databinding.ActivitySoftApCommonGuideKasaStyleBinding
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.iot.view.quicksetup.base.DeviceResourceProvider
import com.jaltatia.iot.view.quicksetup.base.ble.BleEnvironmentChecker
import com.jaltatia.iot.view.quicksetup.ble.BleAllowActivity
import com.jaltatia.iot.view.quicksetup.ble.BleConnectPlugActivity
import com.jaltatia.iot.view.quicksetup.ble.LocationAllowActivity
import com.jaltatia.iot.view.quicksetup.ble.kasa.BleConnectPlugKasaActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.core.SharedIntState
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import cloud.BleUtils
import devicemodel.CollectionUtils2

/**
 * Kasa-style BLE guide page.
 */
class BleCommonGuideKasaStyleActivity : BaseActivity(), View.OnClickListener {

    /**
     * Same flow as BleCommonGuideActivity, but it always uses the Lottie view backgroundAnimation and has no
     * frame animation.
     */
    private lateinit var binding: ActivitySoftApCommonGuideKasaStyleBinding
    /**
     * May be null; it is passed unchanged to CollectionUtils2, DeviceResourceProvider and the next
     * screens.
     */
    private var deviceModel: String? = null
    /**
     * It is not saved in the instance bundle, so a recreated activity records a new timestamp in
     * onCreate.
     */
    private var startTimeMillis: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_soft_ap_common_guide_kasa_style)
        initData()
        bindViews()
        startTimeMillis = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one, which comes right after bindViews
        // has already called playAnimation in onCreate.
        resumeAnimation()
    }

    override fun onDestroy() {
        // When the shared value is 0, cancelAnimation is skipped; any other value cancels before
        // the base teardown.
        if (SharedIntState.getValue() == 0) {
            super.onDestroy()
            return
        }
        setLottieActive(true)
        super.onDestroy()
    }

    override fun onStop() {
        stopAnimations()
        // This restores the reset link text to enabled and full opacity whenever the page leaves
        // the screen.
        binding.statusText.isEnabled = true
        binding.statusText.alpha = 1f
        super.onStop()
    }

    private fun initData() {
        deviceModel = intent.getStringExtra(INTENT_KEY_MODEL)
        binding.setClickListener(this)
    }

    private fun stopAnimations() {
        // This only pauses, so the next onResume can play again.
        setLottieActive(false)
    }

    private fun resumeAnimation() {
        binding.backgroundAnimation.playAnimation()
    }

    /**
     * onDestroy passes true to cancel and onStop passes false to pause.
     */
    private fun setLottieActive(clear: Boolean) {
        if (clear) {
            binding.backgroundAnimation.cancelAnimation()
        } else {
            binding.backgroundAnimation.pauseAnimation()
        }
    }

    private fun bindViews() {
        // The title and action text come back as resource ids resolved with getString, while the
        // guide and description come back as ready strings.
        binding.statusText.text = getString(CollectionUtils2.getBleResetTitleResId(deviceModel))
        binding.statusText.setOnClickListener { openResetHint() }
        // imageView and actionText share onClick, which acts only on the img_back and
        // button_primary ids.
        binding.imageView.setOnClickListener(this)

        binding.tvGuideTitle.text = CollectionUtils2.getBleResetGuide(deviceModel)
        binding.descText.text = CollectionUtils2.getBleResetBtnText(deviceModel)
        binding.actionText.text = getString(CollectionUtils2.getBleResetBtnResId(deviceModel))
        binding.actionText.setOnClickListener(this)

        // The view is always shown here, so onResume plays it without checking visibility.
        binding.backgroundAnimation.visibility = View.VISIBLE
        // The alternate animation path is set before playAnimation() is called, so playback uses this model's
        // asset.
        binding.backgroundAnimation.setAnimation(DeviceResourceProvider.getCheckWifiAnimationPathAlt(deviceModel))
        binding.backgroundAnimation.playAnimation()

        // This is checked once per creation; the dialog is not cancelable and ignores outside
        // touches, leaving its confirm button as the only way to close it.
        if (QuickSetupUtils.isPowerSaveMode(this)) {
            showSaveModeOffDialog()
        }

        AccessibilityActions.markAsHeading(binding.tvGuideTitle, true)
    }

    private fun showSaveModeOffDialog() {
        TPMaterialDialogV2.Builder(this)
            .setContentText(getString(R.string.quicksetup_save_mode_off))
            .setConfirmButton(
                R.string.common_ok,
                ThemeColors.getPrimaryColor(this),
                null
            )
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .setFlags(8, 8)
            .show()
    }

    /**
     * A null view or any other id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                onBackPressed()
            }
            R.id.button_primary -> {
                checkPermissionsAndConnect()
            }
        }
    }

    private fun checkPermissionsAndConnect() {
        // Bluetooth is checked first. When BleAllowActivity returns RESULT_OK, onActivityResult
        // calls this method again so the location checks still run.
        if (!BleEnvironmentChecker.isBluetoothEnabled(this)) {
            startActivityForResult(
                Intent(this, BleAllowActivity::class.java),
                501
            )
            return
        }

        // A stored refusal connects straight away. Otherwise both location permission and
        // readiness are needed; for example, permission granted but location off falls through to
        // LocationAllowActivity with 500.
        if (BleUtils.needsBluetoothPermissions()) {
            if (com.jaltatia.libcloud.utils.SP.getInstance().getBoolean("has_refused_location_permission", false)) {
                connectPlug()
                return
            }
            if (BleEnvironmentChecker.hasLocationPermissions(this) && BleEnvironmentChecker.isLocationReady(this)) {
                connectPlug()
                return
            }
        } else {
            if (BleEnvironmentChecker.isLocationReady(this)) {
                connectPlug()
                return
            }
        }

        // A RESULT_OK from this screen connects in onActivityResult without repeating these
        // checks.
        startActivityForResult(
            Intent(this, LocationAllowActivity::class.java),
            500
        )
    }

    private fun connectPlug() {
        // When isProduction is true it opens the Kasa connect screen, otherwise the generic one;
        // both get the model and start time.
        if (ServiceKeys.isProduction()) {
            BleConnectPlugKasaActivity.start(this, deviceModel, startTimeMillis)
        } else {
            BleConnectPlugActivity.start(this, deviceModel, startTimeMillis)
        }
    }

    private fun openResetHint() {
        // This opens the Kasa-style reset hint screen, matching this layout.
        BleResetHintKasaStyleActivity.startActivity(this, deviceModel)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A non-OK result or any unknown request code goes to the base class, and the user stays
        // on this page.
        when (requestCode) {
            500 -> {
                if (resultCode == Activity.RESULT_OK) {
                    connectPlug()
                    return
                }
            }
            501 -> {
                if (resultCode == Activity.RESULT_OK) {
                    checkPermissionsAndConnect()
                    return
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val INTENT_KEY_MODEL = "device_model"

        /**
         * The model is stored under the key that initData reads; a null model arrives as a null
         * extra.
         */
        fun launch(activity: Context, deviceModel: String?) {
            val intent = Intent(activity, BleCommonGuideKasaStyleActivity::class.java)
            val bundle = Bundle()
            bundle.putString(INTENT_KEY_MODEL, deviceModel)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }
}
