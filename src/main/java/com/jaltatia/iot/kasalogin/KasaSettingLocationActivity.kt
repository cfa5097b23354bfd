/*
 * Shows an onboarding page asking the user to allow location, then sends them on to
 * KasaLoginActivity with the sign-up email passed along. The Allow button checks the
 * ConsentFlowController held in locationServicesProvider. If permission is missing, it opens a
 * permission dialog. If permission is held but the location service is off, it asks the provider
 * or points the user to settings. Otherwise it finishes setup straight away. Replies come back
 * through LocationPermissionCallback, permissionCallback and onActivityResult. Each of these ends
 * in finishLocationSetup, which clears the login state before opening login. The "not now" link
 * calls goToLogin directly and skips that clearing.
 */
package com.jaltatia.iot.kasalogin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.core.AppController
import app.permission.GrantedPermissions
import app.permission.PermissionDialogs
import app.permission.PermissionsRequest
import app.permission.RationaleDecision
import app.analytics4.AppTracker
import app.util2.Codec
import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.hellotp.model.AccountManager
import com.jaltatia.hellotp.util.AppStoreLauncher
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import location.ConsentFlowController
import location.LocationCallback
import pageview.PageViewDelegate
import app.permission.PermissionCallback

class KasaSettingLocationActivity : BaseActivity() {
    /**
     * Assigned in onCreate before initView wires the buttons, so clicks can use it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var locationServicesProvider: ConsentFlowController

    /**
     * Holds the most recent settings dialog so settingsClickListener can dismiss it; stays null
     * until showActionDialog runs.
     */
    private var actionDialog: ActionDialogFragment? = null

    private val allowClickListener: View.OnClickListener =
        View.OnClickListener {
            AppTracker.trackSetLocationAllow(Codec.asBase64(intent.getStringExtra("SignUpEmail")))
            locationServicesProvider.apply {
                if (!isLocationPermitted) {
                    // The dialog cannot be cancelled, so the user must answer it; the grant result
                    // arrives in LocationPermissionCallback.
                    PermissionDialogs
                        .newRequest("android.permission.ACCESS_FINE_LOCATION")
                        .forActivity(this@KasaSettingLocationActivity)
                        .setCancelable(false)
                        .setRationaleMessage(getString(R.string.alert_location_required_for_sunrise_sunset_message))
                        .setTitle(getString(R.string.alert_location_allow_permission_title))
                        .setCallback(LocationPermissionCallback())
                        .show()
                } else {
                    // Permission is held but the service is off; requestLocationPermission either
                    // asks the provider to enable location or shows the settings dialog.
                    if (!isLocationServiceEnabled) {
                        requestLocationPermission()
                    } else {
                        finishLocationSetup()
                    }
                }
            }
        }

    private fun goToLogin() {
        // This tracks the raw email, while the Allow click tracks it Base64-encoded through Codec.
        AppTracker.trackSetLocationDone(intent.getStringExtra("SignUpEmail"))
        // This local intent shadows Activity.intent, so the next line needs getIntent() to read
        // the extras this page was started with.
        val intent = Intent(this@KasaSettingLocationActivity, KasaLoginActivity::class.java)
        intent.putExtra("SignUpEmail", getIntent().getStringExtra("SignUpEmail"))
        intent.putExtra("SignUpPassword", "")
        startActivity(intent)
        // Removing this page means pressing back on the login screen does not return here.
        finish()
    }

    private var settingsClickListener =
        View.OnClickListener {
            // User requested to turn on location, open the location settings page
            locationServicesProvider.openLocationSettings(this)
            // Safe-call, because the listener can only act on a dialog that showActionDialog
            // created.
            actionDialog?.dismiss()
        }

    private fun finishLocationSetup() {
        // Jump to sign in page
        AccountManager.getInstance().clearLoginState()
        goToLogin()
    }

    private val permissionCallback: LocationCallback =
        object : LocationCallback {
            override fun onLocationEnabled() {
                finishLocationSetup()
            }

            // Left empty, so a refused location request keeps the user on this page to try again
            // or choose "not now".
            override fun onLocationDisabled() {
            }
        }

    private fun showActionDialog(
        title: String?,
        message: String?,
        positiveButtonResId: Int,
        actionListener: View.OnClickListener?,
    ) {
        // A new fragment is built on every call and replaces the previous reference.
        actionDialog = ActionDialogFragment()
        val args =
            Bundle().apply {
                // Title and message travel as fragment arguments, so they survive if the fragment
                // is recreated.
                putString("InfoDialogFragment.ARGS_TITLE", title)
                putString("InfoDialogFragment.ARGS_MESSAGE", message)
            }
        actionDialog?.arguments = args
        actionDialog?.isCancelable = false
        actionDialog?.setOkTextId(positiveButtonResId)
        actionDialog?.setOkListener(actionListener)
        actionDialog?.show(supportFragmentManager, ACTION_DIALOG_FRAGMENT_TAG)
    }

    /**
     * Request location permission.
     */
    private fun requestLocationPermission() {
        // When the check passes, the provider is asked to enable location. Otherwise a toast and a
        // non-cancellable dialog send the user to location settings.
        if (AppStoreLauncher.isLocationPermissionGranted(this)) {
            // The provider is read again from AppController rather than from the field, and the
            // `!!` throws if it is null. The outcome arrives via permissionCallback or via
            // onActivityResult with LOCATION_REQUEST_CODE.
            val provider = AppController.getInstance().deviceClient.locationServicesProvider
            provider!!.requestLocationAccess(this, permissionCallback, LOCATION_REQUEST_CODE)
        } else {
            Toast.makeText(this, R.string.location_permission_turn_on_gps, Toast.LENGTH_SHORT)
                .show()
            val title = getString(R.string.alert_location_service_disabled_title)
            val message = getString(R.string.alert_use_location_permission_title)
            showActionDialog(title, message, R.string.nav_settings, settingsClickListener)
        }
    }

    private fun initView() {
        val model =
            PageViewModel
                .Builder()
                .setTitleText(getString(R.string.cloud_set_location_title))
                .setSubText(getString(R.string.cloud_set_location_message))
                .setSvgFileName(svgPath)
                .setPrimaryButtonText(getString(R.string.cloud_set_location_allow))
                .setLinkTextButtonText(getString(R.string.cloud_set_location_not_now))
                .setPrimaryButtonClickListener(allowClickListener)
                .setLinkTextButtonClickListener { goToLogin() }.build()
        val delegate = PageViewDelegate(findViewById(com.midetec.R.id.content))
        delegate.bind(model)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for LOCATION_REQUEST_CODE finishes setup; any other result leaves the
        // page open.
        when (requestCode) {
            LOCATION_REQUEST_CODE ->
                if (resultCode == RESULT_OK) {
                    finishLocationSetup()
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_common_page_with_svg_template)
        // This must come before initView, because the Allow listener reads this field.
        locationServicesProvider = AppController.getInstance().deviceClient.locationServicesProvider
        initView()
    }

    companion object {
        private const val svgPath: String = "svg/common/kasa_updates.svg"
        private const val ACTION_DIALOG_FRAGMENT_TAG: String = "TAG_ACTION_DIALOG_FRAGMENT"
        private const val LOCATION_REQUEST_CODE = 0x100
    }

    /**
     * Location permission request callback.
     */
    private inner class LocationPermissionCallback : PermissionCallback() {
        /**
         * After a grant this repeats the service check from the Allow click, so both routes end
         * the same way.
         */
        override fun onPermissionsGrant(response: GrantedPermissions) {
            super.onPermissionsGrant(response)

            locationServicesProvider.apply {
                if (!isLocationServiceEnabled) {
                    // Location service is disabled, request the permission
                    requestLocationPermission()
                } else {
                    // Location service is enabled, finish the setup
                    finishLocationSetup()
                }
            }
        }

        override fun onRationaleRequired(
            request: PermissionsRequest,
            appPermissionToken: RationaleDecision,
        ) {
            super.onRationaleRequired(request, appPermissionToken)
            // Answers the rationale step with notifyAllowed on the token after the base handling
            // runs.
            appPermissionToken.notifyAllowed()
        }
    }
}
