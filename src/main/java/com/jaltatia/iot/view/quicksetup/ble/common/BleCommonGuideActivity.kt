/*
 * Shows a device reset guide before Bluetooth setup, filling its texts and either an image or a
 * Lottie animation from the model in the intent extra. onCreate binds the views and records
 * startTimeMillis, which connectPlug later passes on. The action button starts a permission chain:
 * if Bluetooth is off it opens BleAllowActivity; otherwise it checks location and either connects
 * or opens LocationAllowActivity. onActivityResult then re-enters the chain or connects on
 * RESULT_OK. Animations start in onResume, pause in onStop and are cancelled in onDestroy unless
 * SharedIntState reads 0.
 */
package com.jaltatia.iot.view.quicksetup.ble.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import app.accessibility.AccessibilityActions

import com.jaltatia.iot.databinding.ActivitySoftApCommonGuideBinding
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
import cloud.BleUtils
import devicemodel.CollectionUtils2

/**
 * BLE guide page shown before connecting to the device.
 */
class BleCommonGuideActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set in onCreate before initData and bindViews; every other method reads views through it, so
     * none of them can run earlier.
     */
    private lateinit var binding: ActivitySoftApCommonGuideBinding
    /**
     * Read from the intent and possibly null; it is passed unchanged to every CollectionUtils2 and
     * DeviceResourceProvider lookup and to the next screens.
     */
    private var deviceModel: String? = null
    /**
     * It is not saved in the instance bundle, so a recreated activity gets a new value in
     * onCreate.
     */
    private var startTimeMillis: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_soft_ap_common_guide)
        initData()
        bindViews()
        startTimeMillis = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        // Both animations are restarted on every resume because onStop stops the frame animation
        // and pauses the background one.
        startAnimation()
        startLottieAnimation()
    }

    override fun onDestroy() {
        // When the shared value is 0, the background animation is not cancelled; any other value
        // cancels it before the base teardown.
        if (SharedIntState.getValue() == 0) {
            super.onDestroy()
            return
        }
        setLottieActive(true)
        super.onDestroy()
    }

    override fun onStop() {
        stopAnimations()
        // Whenever the page leaves the screen, this clears the button's loading state and restores
        // the reset tip text to enabled and full opacity, so it is usable if the user comes back.
        binding.actionButton.hideLoading()
        binding.bottomTipText.isEnabled = true
        binding.bottomTipText.alpha = 1f
        super.onStop()
    }

    private fun initData() {
        deviceModel = intent.getStringExtra(INTENT_KEY_MODEL)
        binding.setClickListener(this)
    }

    private fun startAnimation() {
        val drawable = binding.checkLedImage.drawable
        // The drawable is the one set from getBleBottomPicResId in bindViews. A plain image is
        // left still, and in the Lottie layout the view is hidden.
        if (drawable is AnimationDrawable) {
            drawable.start()
        }
    }

    private fun stopAnimations() {
        val drawable = binding.checkLedImage.drawable
        if (drawable is AnimationDrawable) {
            drawable.stop()
        }
        // This pauses rather than cancels, so resumeAnimation in onResume continues from the same
        // frame.
        setLottieActive(false)
    }

    /**
     * Called with true from onDestroy and with false from onStop.
     */
    private fun setLottieActive(clear: Boolean) {
        if (clear) {
            binding.backgroundAnimation.cancelAnimation()
        } else {
            binding.backgroundAnimation.pauseAnimation()
        }
    }

    private fun startLottieAnimation() {
        // backgroundAnimation is visible only in the image-animation layout, so the Lottie layout never
        // starts it here.
        if (binding.backgroundAnimation.visibility != View.VISIBLE) return
        // The animation is not resumed again while it is running.
        if (binding.backgroundAnimation.isAnimating) return
        binding.backgroundAnimation.resumeAnimation()
    }

    private fun bindViews() {
        // The tip title and button text come back as resource ids and are resolved with getString,
        // while the guide, title and tips texts come back as ready strings.
        binding.bottomTipText.text = getString(CollectionUtils2.getBleResetTitleResId(deviceModel))
        binding.bottomTipText.setOnClickListener { openResetHint() }
        binding.guideDescText.text = CollectionUtils2.getBleResetGuide(deviceModel)
        binding.guideTitleText.text = CollectionUtils2.getBleResetBtnText(deviceModel)
        binding.guideTipsText.text = CollectionUtils2.getBleDeviceTypeText(deviceModel)
        binding.actionButton.setText(getString(CollectionUtils2.getBleResetBtnResId(deviceModel)))

        // Lottie animation or image animation, depending on the model
        if (CollectionUtils2.supportsWifiCheckAnimation(deviceModel)) {
            // Show Lottie animation
            binding.lottieView.visibility = View.VISIBLE
            binding.backgroundAnimation.visibility = View.GONE
            binding.checkLedImage.visibility = View.GONE
            // Set Lottie animation resource
            binding.lottieView.setAnimation(DeviceResourceProvider.getCheckWifiAnimationPath(deviceModel))
        } else {
            // Show image animation and bottom animation view
            binding.lottieView.visibility = View.GONE
            binding.backgroundAnimation.visibility = View.VISIBLE
            binding.checkLedImage.visibility = View.VISIBLE
            // This is the drawable that startAnimation later checks for an AnimationDrawable.
            binding.checkLedImage.setImageResource(CollectionUtils2.getBleBottomPicResId(deviceModel))
        }

        // 检查是否省电模式
        if (com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils.isPowerSaveMode(this)) {
            // The check runs once per creation, not on resume, so turning power save on later
            // shows no dialog.
            showSaveModeOffDialog()
        }

        // 使用accessibilityFocus将指导视图变为重点关注
        AccessibilityActions.markAsHeading(binding.guideDescText, true)
    }

    /**
     * Shows the save mode off dialog.
     */
    private fun showSaveModeOffDialog() {
        // Because the dialog is not cancelable and ignores outside touches, neither back nor a tap
        // outside closes it; the confirm button has no extra listener.
        com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2.Builder(this)
            .setContentText(getString(com.jaltatia.kasa_android.R.string.quicksetup_save_mode_off))
            .setConfirmButton(
                com.jaltatia.kasa_android.R.string.common_ok,
                app.accessibility.ThemeColors.getPrimaryColor(this),
                null
            )
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .setFlags(8, 8)
            .show()
    }

    override fun onClick(v: View?) {
        // A null view or any other id falls through with no action.
        when (v?.id) {
            R.id.img_back -> {
                onBackPressed()
            }
            R.id.btn_refresh_next -> {
                checkPermissionsAndConnect()
            }
        }
    }

    /**
     * Permission check flow: BleAllowActivity -> LocationAllowActivity -> connectPlug
     * Request codes: 501 for BleAllowActivity, 500 for LocationAllowActivity
     */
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

        // Example: with Bluetooth on, needsBluetoothPermissions true, no stored refusal,
        // permission granted but location not ready, neither branch connects, so
        // LocationAllowActivity opens with 500. With needsBluetoothPermissions false,
        // isLocationReady alone decides.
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

        // This is reached whenever the checks above fail. A RESULT_OK from this screen connects
        // directly, without repeating the checks.
        startActivityForResult(
            Intent(this, LocationAllowActivity::class.java),
            500
        )
    }

    private fun connectPlug() {
        // When isProduction is true it opens the Kasa connect screen, otherwise the generic one;
        // both get the same model and start time.
        if (ServiceKeys.isProduction()) {
            BleConnectPlugKasaActivity.start(this, deviceModel, startTimeMillis)
        } else {
            BleConnectPlugActivity.start(this, deviceModel, startTimeMillis)
        }
    }

    private fun openResetHint() {
        BleResetHintActivity.startActivity(this, deviceModel)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A non-OK result or any other request code goes to the base class, and the user stays on
        // this page.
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
            val intent = Intent(activity, BleCommonGuideActivity::class.java)
            val bundle = Bundle()
            bundle.putString(INTENT_KEY_MODEL, deviceModel)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }
}
