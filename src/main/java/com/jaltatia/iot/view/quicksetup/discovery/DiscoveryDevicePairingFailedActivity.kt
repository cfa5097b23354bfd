/*
 * Shows a screen telling the user that pairing a device failed, offering a retry or a route to
 * support. The caller starts it through launch, which passes the device model under "device_model"
 * and waits for a result. onCreate then reads that model, binds the layout, and wires up the
 * views. Try again returns RESULT_OK so the caller can react. Close and back both open the support
 * flow with the model, and neither sets a result.
 */
package com.jaltatia.iot.view.quicksetup.discovery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.jaltatia.iot.databinding.ActivityDiscoveryDevicePairingFailedBinding
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setRoleDescription
import support.CollectionUtils2
import support.QuickDiscoveryNavigator

class DiscoveryDevicePairingFailedActivity: BaseActivity() {

    /**
     * requestCode comes back to the caller's onActivityResult. A null model is stored as a null
     * extra and later read as an empty string.
     */
    companion object Launcher {
        @JvmStatic
        fun launch(
            activity: Activity,
            model: String?,
            requestCode: Int
        ) {
            val intent = Intent(activity, DiscoveryDevicePairingFailedActivity::class.java)
            val bundle = Bundle()
            // This key must match the one read in initData, or deviceModel stays empty.
            bundle.putString("device_model", model)
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun isBackPressedCallbackEnable(): Boolean = true

    private lateinit var mBinding: ActivityDiscoveryDevicePairingFailedBinding

    /**
     * Stays empty when the extra is missing, and that empty value is then passed on to the contact
     * text and support calls.
     */
    private var deviceModel: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_discovery_device_pairing_failed
        )

        // initData has to run before initView, because both the contact text and openSupport read
        // deviceModel.
        initData()
        initView()
        setupAccessibility()
    }

    override fun onBackPressed() {
        // Back does not close the screen or set a result. It hands off to support instead.
        openSupport()
    }

    private fun initData() {
        deviceModel = intent?.getStringExtra("device_model").orEmpty()
    }

    private fun initView() {
        QuickSetupUtils.setContactUsText(this, mBinding.titleText, deviceModel)
        mBinding.tryAgainButton.setOnClickListener {
            // RESULT_OK is the only result this screen sets explicitly.
            setResult(RESULT_OK)
            finish()
        }
        mBinding.imgClose.setOnClickListener { openSupport() }
    }

    private fun setupAccessibility() {
        mBinding.tvTitle.defaultDelegate().asHeading()
        mBinding.imgClose.defaultDelegate().markAsButton()
        mBinding.tvTitle.setRoleDescription(R.id.img_close)
    }

    private fun openSupport() {
        QuickDiscoveryNavigator.openSupport(
            this,
            CollectionUtils2.fromModel(deviceModel).deviceType,
            deviceModel,
            "PairingFailedPage"
        )
    }
}
