/*
 * Onboarding step that asks for the nearby Wi-Fi devices permission before device setup continues.
 * The ConnectingListener supplied through handleResult receives each outcome: proceed when the
 * permission is held or granted, skip when the user opts out, and retry on back. A denial with no
 * rationale due opens a dialog leading to the app's settings page. onStart proceeds whenever the
 * permission is found, including after the user returns from that page.
 */
package com.jaltatia.hellotp.features.onboarding.softap

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Nullable
import androidx.core.app.ActivityCompat

import app.accessibility.AccessibilityActions
import app.config.AppConfig
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import app.setup.wifi.ConnectingListener
import app.setup.wifi.WifiScanListener
import app.permission.StoragePermissionHelper

import com.jaltatia.hellotp.features.onboarding.OnboardingListener
import com.jaltatia.hellotp.fragment.TPFragment
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2

class EnableNearbyDeviceFragment : TPFragment(), View.OnClickListener, WifiScanListener {
    /**
     * Kept so repeated denials reuse a dialog that is already showing, and so onDestroyView can
     * close it.
     */
    private var permissionDialog: TPMaterialDialogV2? = null
    private var softApSetupInterface: ConnectingListener? = null

    companion object {
        fun newInstance(): EnableNearbyDeviceFragment = EnableNearbyDeviceFragment()
    }

    /**
     * Until this runs, every listener call in this fragment is skipped.
     */
    override fun handleResult(softApSetupInterface: ConnectingListener?) {
        this.softApSetupInterface = softApSetupInterface
    }

    private fun openAppSettings() {
        // Starting an activity from a fragment that is not attached throws, so the call is dropped
        // in that case.
        if (!isAdded) {
            return
        }
        // The package: URI selects this app's own details page.
        val packageUri = Uri.parse("package:" + activity?.packageName)
        val applicationDetailIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri)
        startActivity(applicationDetailIntent)
    }

    private fun setupAccessibility(rootView: View) {
        AccessibilityActions.markAsHeading(rootView.findViewById(ViewIds.tv_title), true)

        AccessibilityActions.setDelegateClassName(
                rootView.findViewById(ViewIds.btn_bottom), Button::class.java.name
        )

        AccessibilityActions.setDelegateClassName(
                rootView.findViewById(ViewIds.tv_skip), Button::class.java.name
        )
    }

    override fun getBssid(): String {
        return EnableNearbyDeviceFragment::class.java.simpleName
    }

    override fun onBackPressed(): Boolean {
        (softApSetupInterface as? OnboardingListener)?.onRetry()
        // Reports back as handled whenever a listener is set, even when it is not an
        // OnboardingListener and no retry was sent.
        return softApSetupInterface != null
    }

    @Nullable
    override fun onCreateView(inflater: LayoutInflater,
                              @Nullable container: ViewGroup?,
                              @Nullable savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes2.kasa_near_by_devices_allow_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imgBack = view.findViewById<ImageView>(ViewIds.img_back)
        val btnBottom = view.findViewById<TextView>(ViewIds.btn_bottom)
        val tvSkip = view.findViewById<TextView>(ViewIds.tv_skip)

        imgBack.setOnClickListener(this)
        btnBottom.setOnClickListener(this)
        tvSkip.setOnClickListener(this)

        setupAccessibility(view)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start while the permission is held, so returning from the settings page
        // with it granted moves on without another tap.
        if (StoragePermissionHelper.hasNearbyWifiPermission(context)) {
            softApSetupInterface?.onProceed()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            ViewIds.img_back -> {
                (softApSetupInterface as? OnboardingListener)?.onRetry()
            }
            ViewIds.btn_bottom -> {
                if (!StoragePermissionHelper.hasNearbyWifiPermission(context)) {
                    // Request code 32 here must match the check in onRequestPermissionsResult.
                    requestPermissions(arrayOf(Manifest.permission.NEARBY_WIFI_DEVICES),
                            32)
                    return
                }
                softApSetupInterface?.onProceed()
            }
            ViewIds.tv_skip -> {
                // The skip choice is stored in AppConfig before the listener is told.
                AppConfig.getInstance().setSkipNearbyPermission(true)
                softApSetupInterface?.onSkip()
            }
        }
    }

    private fun onGrantPermissionClick(fragment : EnableNearbyDeviceFragment, view : View) {
        fragment.openAppSettings()
    }

    private fun onCancelClick(view : View) {
    }

    // Shown when the permission was permanently denied, so it can only be granted from the app settings
    fun showPermissionDialog() {
        // Keeps a second dialog from stacking on one that is still showing.
        if (permissionDialog?.isShowing == true) {
            return
        }

        val fragment = this
        // The dialog is not cancelable and ignores outside touches, so only its two buttons are
        // left for the user.
        permissionDialog = TPMaterialDialogV2.Builder(context)
            .setMessage(StringIds.near_by_devices_needed_for_setup)
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .setContentPadding(8, 8)
            .setPositiveButton(StringIds.quicksetup_grant_permission_location_settings, { onGrantPermissionClick(fragment, it) })
            .setNegativeButton(StringIds.common_cancel, { onCancelClick(it) }).create()
        permissionDialog?.show()
    }

    override fun onDestroyView() {
        permissionDialog?.run {
            // Dismisses the dialog only if it is showing, then drops the reference so it does not
            // outlive this view.
            if (!isShowing) {
                null
            } else { this }
        }?.dismiss()
        permissionDialog = null
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 32) {
            val permission = StoragePermissionHelper.verifyPermissions(grantResults,
                    arrayOf(Manifest.permission.NEARBY_WIFI_DEVICES))
            if (permission) {
                softApSetupInterface?.onProceed()
            } else {
                // If a rationale is still due, the denial shows nothing, and tapping the bottom
                // button requests the permission again.
                val needShowSettings = !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.NEARBY_WIFI_DEVICES)
                if (needShowSettings) {
                    showPermissionDialog()
                }
            }
        }
    }
}
