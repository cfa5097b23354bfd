/*
 * Guides the user through granting location permissions and turning on location services for
 * geofencing, and finishes with RESULT_OK once that is done. The Allow button either goes straight
 * to the location-services check or, when permissions are missing, picks a permission request, the
 * app settings screen or a precise-location dialog, based on API level and rationale state. The
 * flags waitingForSettings and pendingRequestCode record that the user was sent away, so that
 * onResume can continue the flow on return. Completion arrives through onRequestPermissionsResult,
 * the settings callback or onResume, and each of these calls setResult before finish.
 */
package com.jaltatia.iot.kasame.geofencing

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import cloud.BleUtils
import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.Utils.TPLongThreeMaterialDialog
import com.jaltatia.iot.databinding.ActivityGeofecingAllowLocationBinding
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import app.core.AppController
import app.geofencing.GeofencingUtils
import location.LocationCallback
import app.accessibility.ThemeColors

/**
 * Asks the user for the location permissions that geofencing needs.
 */
class GeofencingLocationAllowActivity : BaseActivity(), View.OnClickListener,
    LocationCallback {

    companion object {
        /**
         * Launched for a result with request code 18. GeofencingSettingActivity enables geofencing
         * when it gets code 18 back with RESULT_OK.
         */
        fun start(activity: Activity) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    GeofencingLocationAllowActivity::class.java
                ),
                18
            )

        }
    }

    private lateinit var binding: ActivityGeofecingAllowLocationBinding

    /**
     * Set when the user taps Allow or is sent to app settings. onResume reads it once and clears
     * it, so later resumes do not repeat the follow-up.
     */
    private var waitingForSettings = false
    /**
     * Stays -1 until an action runs. 16 marks the permission step and 17 the location-services
     * step. onResume only follows up on 16.
     */
    private var pendingRequestCode = -1

    /**
     * Passed to checkLocationSettings2. When settings are satisfied it returns RESULT_OK and
     * closes the screen. A started resolution is ignored here.
     */
    private val resultListener: LocationCallback = object : LocationCallback {
        override fun onResolutionStarted() = Unit

        override fun onSettingsSatisfied() {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }


    /**
     * Builds a non-cancelable ActionDialogFragment with the title and message stored in its
     * arguments, resId as the OK label and listener as the OK action.
     */
    private fun showActionDialog(
        title: String?,
        content: String?,
        resId: Int,
        listener: View.OnClickListener?
    ) {
        ActionDialogFragment()
            .apply {
                arguments = Bundle().apply {
                    putString("InfoDialogFragment.ARGS_TITLE", title)
                    putString("InfoDialogFragment.ARGS_MESSAGE", content)
                }
                setCancelable(false)
                setOkTextId(resId)
                setOkListener(listener)
            }
            .run {
                show(supportFragmentManager, "TAG_ACTION_DIALOG_FRAGMENT")
            }
    }

    /**
     * Offers three choices: open app settings, open a help page in WebViewerActivity, or cancel,
     * which does nothing more. Back and outside taps are disabled, so the user must pick one of
     * them.
     */
    private fun showPreciseLocationDialog() {
        val builder = TPLongThreeMaterialDialog.Builder(this)
        val dialog = builder.create()
        builder.setMessage(R.string.geofencing_precise_location_required_message)
            .setPrimaryAction(
                R.string.nav_settings,
                ThemeColors.getPrimaryColorId(this@GeofencingLocationAllowActivity)
            ) { view ->
                onSettingsClick(this@GeofencingLocationAllowActivity, view)
            }
            .setSecondaryAction(
                R.string.how_to_turn_on,
                ThemeColors.getPrimaryColorId(this@GeofencingLocationAllowActivity)
            ) { view ->
                onHowToTurnOnClick(this@GeofencingLocationAllowActivity, view)
            }
            .setNegativeAction(R.string.common_cancel) { view ->
                onCancelClick(view)
            }
            .setDividerVisibility(8, 0)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .create()
        dialog.show()
    }

    private fun onSettingsClick(
        activity: GeofencingLocationAllowActivity,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        activity.openAppSettings()
    }

    private fun onHowToTurnOnClick(
        activity: GeofencingLocationAllowActivity,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        WebViewerActivity.start(activity, "https://www.vendor.example/support/faq/3576/")
    }

    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") view: View) {
    }

    /**
     * Wires the back and Allow buttons to onClick and marks the title as a heading for
     * accessibility.
     */
    private fun initView() {
        binding.imageNavBack.setOnClickListener(this)
        binding.imageLocation.setImageAsset("svg/softap/geofencing_location.svg")
        binding.imageLocation.setVisibility(View.VISIBLE)
        binding.buttonAllow.setOnClickListener(this)
        // The "allow all the time" text is both inserted into the subtitle format and passed as
        // the part to color, so the two always match.
        SpannableTextUtils.setColorText(
            binding.textSubtitle, getString(
                R.string.geofencing_always_location_subtitle,
                getString(R.string.allow_all_the_time)
            ),
            getString(R.string.allow_all_the_time),
            ThemeColors.getPrimaryColor(this)
        )
        binding.textTitle
            .run {
                defaultDelegate().asHeading()
            }
    }

    /**
     * Moves the flow to step 17. If location services are on, the location manager checks the
     * settings and reports to resultListener. If they are off, a dialog offers to open the
     * location settings. Because the code is now 17, onResume will not re-run this step on return.
     */
    private fun checkLocationEnabled() {
        pendingRequestCode = 17
        val controller = AppController.getInstance().getDeviceClient().getLocationManager()
        if (GeofencingUtils.isLocationEnabled(this)) {
            controller.checkLocationSettings2(this, this.resultListener, 17)
            return
        }
        showActionDialog(
            getString(R.string.alert_location_service_disabled_title),
            getString(R.string.alert_use_location_permission_title),
            R.string.nav_settings
        ) {
            controller.openLocationSettings(this)
        }
    }

    /**
     * Marks both flags before leaving, so that onResume re-checks permissions when the user comes
     * back from this app's system details screen.
     */
    private fun openAppSettings() {
        waitingForSettings = true
        pendingRequestCode = 16
        val uri = Uri.parse("package:$packageName")
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
        startActivity(intent)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.image_nav_back -> {
                finish()
            }

            R.id.button_allow -> {
                // Set before branching, so that a settings screen opened below is followed up in
                // onResume.
                waitingForSettings = true
                when (GeofencingUtils.hasLocationPermissions(this)) {
                    true -> checkLocationEnabled()
                    else -> {
                        pendingRequestCode = 16
                        // From Android Q on, background location is requested together with coarse
                        // and fine location. Below Q, only coarse and fine are requested.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val hasForegroundPermissions = GeofencingUtils.hasBackgroundLocationPermission(this)
                            // Goes to app settings when hasBackgroundLocationPermission is false
                            // or BLE is unsupported. Otherwise it asks directly when the system
                            // would show a rationale for fine location, and shows the
                            // precise-location dialog when it would not.
                            if (!hasForegroundPermissions || !BleUtils.isBleSupported()) {
                                openAppSettings()
                            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                ActivityCompat.requestPermissions(
                                    this,
                                    arrayOf(
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                                    ),
                                    16
                                )
                            } else {
                                showPreciseLocationDialog()
                            }
                        } else {
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                ),
                                16
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_geofecing_allow_location
        )
        initView()
    }

    /**
     * For 16, the flow continues to checkLocationEnabled only if the permissions are now present.
     * A denial leaves the screen open so the user can try again. For 17, the screen finishes with
     * RESULT_OK.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            16 -> {
                when (GeofencingUtils.hasLocationPermissions(this)) {
                    true -> checkLocationEnabled()
                    else -> Unit
                }
            }

            17 -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so a user who already has
        // all permissions leaves at once with RESULT_OK.
        if (GeofencingUtils.hasAllLocationPermissions(this)) {
            // All location permissions are already granted.
            setResult(RESULT_OK)
            finish()
            return
        }
        if (waitingForSettings) {
            // Cleared before acting, so each trip to settings gets at most one follow-up.
            waitingForSettings = false
            // Example: on Q, a tap on Allow without permissions, where
            // hasBackgroundLocationPermission is false, opens app settings with code 16. On
            // return, granted permissions lead to checkLocationEnabled. Otherwise the request is
            // retried only if background permission is present and a fine-location rationale
            // applies.
            if (pendingRequestCode == 16) {
                if (GeofencingUtils.hasLocationPermissions(this)) {
                    checkLocationEnabled()
                } else if (GeofencingUtils.hasBackgroundLocationPermission(this) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ),
                        16
                    )
                }
            }
        }
    }

    /**
     * Same result as resultListener. This handles the case where the activity itself is registered
     * as the settings callback.
     */
    override fun onSettingsSatisfied() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onResolutionStarted() {

    }
}
