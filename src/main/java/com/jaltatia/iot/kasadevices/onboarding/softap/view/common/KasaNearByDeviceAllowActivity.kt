/*
 * Asks the user for the nearby Wi-Fi devices permission during SoftAP onboarding and reports the
 * outcome to the caller. The caller opens it with start, passing a QuickSetupInfoBundle, and gets
 * RESULT_OK once the permission is held. That is checked on resume, on a bottom-button tap and
 * after the system dialog. Skipping, or a denial the system won't ask about again, records the
 * refusal in shared preferences and passes the stored bundle to the SSID-empty screen instead.
 * Back and skip finish without setting a result, so the caller sees the default canceled result.
 */
package com.jaltatia.iot.kasadevices.onboarding.softap.view.common

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import app.permission.StoragePermissionHelper
import com.jaltatia.hellotp.activity.TPActivity
import com.jaltatia.iot.view.quicksetup.bulb.utils.QuickSetupInfoBundle
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.SharedIntState
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libcloud.utils.SP

class KasaNearByDeviceAllowActivity : TPActivity(), View.OnClickListener,
    ActivityCompat.OnRequestPermissionsResultCallback {

    private var setupBundle: QuickSetupInfoBundle? = null

    companion object Launcher {
        /**
         * The caller's requestCode comes back with the result in its onActivityResult; a null
         * bundle is stored as a null extra.
         */
        fun start(context: Activity, bundle: QuickSetupInfoBundle?, requestCode: Int) {
            context.startActivityForResult(
                Intent(context, KasaNearByDeviceAllowActivity::class.java).apply {
                    putExtras(Bundle().apply {
                        putSerializable("quick_setup_bundle", bundle)
                    })
                }, requestCode
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the value is 0, no layout is set and the bundle is not read, so setupBundle stays
        // null; onResume still runs afterwards.
        if (SharedIntState.getValue() == 0) return
        setContentView(R.layout.kasa_near_by_devices_allow_activity)
        readSetupBundle()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Also runs on first display, so an already granted permission closes the screen at once,
        // and a grant made elsewhere is picked up on return.
        if (StoragePermissionHelper.hasNearbyWifiPermission(this)) {
            finishWithSuccess()
        }
    }

    override fun onClick(view: View?) {
        // A null view returns without doing anything.
        when (view?.id ?: return) {
            R.id.img_back -> finish()
            R.id.btn_bottom -> {
                if (StoragePermissionHelper.hasNearbyWifiPermission(this)) {
                    finishWithSuccess()
                } else {
                    // 32 is the request code for the nearby Wi-Fi devices permission
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.NEARBY_WIFI_DEVICES),
                        32
                    )
                }
            }

            R.id.tv_skip -> goToSoftApSsid()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 32) {
            if (StoragePermissionHelper.verifyPermissions(
                    grantResults,
                    arrayOf(Manifest.permission.NEARBY_WIFI_DEVICES)
                )
            ) {
                finishWithSuccess()
            } else {
                // Only when the rationale should not be shown does the flow move on; otherwise the
                // screen stays so the user can tap the button again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.NEARBY_WIFI_DEVICES
                    )
                ) {
                    goToSoftApSsid()
                }
            }
        }
    }

    private fun readSetupBundle() {
        intent?.extras?.let {
            // The nullable cast turns a missing key into null, but an object of another type would
            // throw.
            setupBundle =
                it.getSerializable("quick_setup_bundle") as QuickSetupInfoBundle?
        }
    }

    private fun setupViews() {
        val imgBackTV = findViewById<ImageView>(R.id.img_back)
        val bottomBtn = findViewById<TextView>(R.id.btn_bottom)
        val skipTv = findViewById<TextView>(R.id.tv_skip)

        imgBackTV.setOnClickListener(this)
        bottomBtn.setOnClickListener(this)
        skipTv.setOnClickListener(this)

        imgBackTV.defaultDelegate().asButton().checkedState { getString(R.string.button_close_uppercase) }

        bottomBtn.defaultDelegate().asButton()

        skipTv.defaultDelegate().asButton()

        findViewById<View>(R.id.tv_title).defaultDelegate().asHeading()
    }

    private fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun goToSoftApSsid() {
        // Mark that user has refused nearby device permission
        markPermissionRefused()
        // Continue to the SoftAP SSID screen without the permission
        KasaSoftApDeviceSsidEmptyActivity.launch(this, setupBundle)
        // Finishing here keeps this screen off the back stack behind the SSID screen.
        finish()
    }

    private fun markPermissionRefused() {
        // Set to true here and never cleared by this class.
        SP.getInstance().putBoolean("has_refused_nearby_device_permission", true)
    }

}
