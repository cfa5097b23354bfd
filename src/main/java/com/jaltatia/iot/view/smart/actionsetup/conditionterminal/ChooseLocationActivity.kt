/*
 * Lets the user pick a Place and hands it back to the caller as the activity result. On creation
 * it reads any place passed in. It then shows one of two fragments in a single content container:
 * the map, when fine location permission is granted and location is on, or a permission page. A
 * granted permission leads to requestLocation, which either checks location settings or prompts
 * the user to open them. A denial may bring up a rationale dialog. Two flags record trips out to
 * system settings, so that onResume can retry the request or move on to the map while the
 * permission page is still showing.
 */
package com.jaltatia.iot.view.smart.actionsetup.conditionterminal

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.AppController
import geofencing.ChooseLocationActivityDelegate
import app.geofencing.GeofencingUtils
import app.permission.PermissionDialogs
import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment
import com.jaltatia.iot.cloud.bean.smart.common.Place
import com.jaltatia.iot.view.quicksetup.base.ble.BlePermissionCallback
import com.jaltatia.iot.view.quicksetup.base.ble.BlePermissionHelper
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import location.ConsentFlowController
import location.LocationCallback

class ChooseLocationActivity : BaseActivity(),
    ChooseLocationActivityDelegate {

    /**
     * Set from the launching intent and passed to each new map fragment. It stays null when no
     * place was passed.
     */
    private var userPlace: Place? = null
    /**
     * Set when the user taps the go-to-settings button of the rationale dialog, and read in
     * onResume.
     */
    private var returnedFromSettings = false
    /**
     * Set when a settings resolution starts, when settings are satisfied, or when the
     * location-services dialog is shown. It makes onResume show the map instead of retrying.
     */
    private var settingsPromptShown = false

    override fun isBackPressedCallbackEnable(): Boolean = true

    /**
     * Receives the outcome of checkLocationSettings2, which requestLocation starts.
     */
    private val locationCallback = object : LocationCallback {
        override fun onResolutionStarted() {
            settingsPromptShown = true
        }

        override fun onSettingsSatisfied() {
            showLocationMap()
            settingsPromptShown = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to whatever fragment is in the content container, since they are
        // delivered to the activity. Nothing happens when the container is empty.
        val fragment: Fragment = supportFragmentManager.findFragmentById(com.midetec.R.id.content) ?: return
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back always ends the screen as cancelled, so the caller gets no place.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_layout)
        // The place is read before init because init may build the map fragment from it.
        readUserPlace()
        init()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // BlePermissionHelper sorts the result into granted or denied and calls the matching
        // callback method.
        BlePermissionHelper.handlePermissionResult(
            requestCode,
            permissions,
            grantResults,
            object : BlePermissionCallback {
                override fun onPermissionGranted(requestCode: Int) {
                    requestLocation()
                }

                override fun onPermissionDenied(requestCode: Int) {
                    // Check if user denied with "Don't ask again"
                    val shouldShowRationale1 = ActivityCompat.shouldShowRequestPermissionRationale(
                        this@ChooseLocationActivity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                    val shouldShowRationale2 = ActivityCompat.shouldShowRequestPermissionRationale(
                        this@ChooseLocationActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )

                    // shouldShowRequestPermissionRationale returns false for a permission denied
                    // permanently, so the dialog appears when either location permission is in
                    // that state. When both can still be asked again, nothing is shown and the
                    // permission page stays.
                    if (!shouldShowRationale1 || !shouldShowRationale2) {
                        // Show rationale or explanation to the user
                        showRationale(
                            this@ChooseLocationActivity,
                            "",
                            getString(R.string.location_permission_required),
                            getString(R.string.geofencing_location_reject_dialog_message)
                        )
                    }
                }
            })
    }

    private fun init() {
        // Both fine permission and location services are needed to go straight to the map. Missing
        // either one shows the permission page.
        if (GeofencingUtils.hasFineLocationPermissions(this) &&
            GeofencingUtils.isLocationEnabled(this)
        ) {
            showLocationMap()
        } else {
            showLocationPermission()
        }
    }

    fun showLocationMap() {
        replaceFragment(com.midetec.R.id.content, LocationMapFragment.newInstance(userPlace), "LocationMapFragment")
    }

    override fun onPlaceSelected(place: Place) {
        // Returns the place inside the launching intent itself, under the same key the activity
        // reads on start.
        intent.putExtra("EXTRA_KEY_USER_PLACE", place)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun showLocationPermission() {
        replaceFragment(
            com.midetec.R.id.content,
            MapLocationPermissionFragment.newInstance(),
            MapLocationPermissionFragment.getTag()
        )
    }

    override fun requestLocationPermissions() {
        BlePermissionHelper.requestLocationPermissions(this)
    }

    private fun readUserPlace() {
        if (intent.hasExtra("EXTRA_KEY_USER_PLACE")) {
            userPlace = intent.getSerializableExtra("EXTRA_KEY_USER_PLACE") as Place?
        }
    }


    private fun requestLocation() {
        val consentFlowController: ConsentFlowController =
            AppController.getInstance().deviceClient.locationManager
        // With location services on, the settings check runs and its callback shows the map.
        // Otherwise a dialog offers to open system location settings. The flag set here makes
        // onResume show the map when the user returns.
        when {
            GeofencingUtils.isLocationEnabled(this) -> {
                consentFlowController.checkLocationSettings2(this, locationCallback, 17)
            }
            else -> {
                settingsPromptShown = true
                showActionDialog(
                    getString(R.string.alert_location_service_disabled_title),
                    getString(R.string.alert_use_location_permission_title),
                    R.string.nav_settings,
                    { consentFlowController.openLocationSettings(this) }
                )
            }
        }
    }

    private fun showActionDialog(
        title: String,
        message: String,
        textId: Int,
        onClickQuickly: View.OnClickListener
    ) {
        val fragmentDialog = ActionDialogFragment()
        val args = Bundle()
        args.putString("InfoDialogFragment.ARGS_TITLE", title)
        args.putString("InfoDialogFragment.ARGS_MESSAGE", message)
        fragmentDialog.arguments = args
        // Not cancelable, so the dialog closes only through its button.
        fragmentDialog.isCancelable = false
        fragmentDialog.setOkTextId(textId)
        fragmentDialog.setOkListener(onClickQuickly)
        fragmentDialog.show(supportFragmentManager, "TAG_ACTION_DIALOG_FRAGMENT")
    }

    private fun showRationale(
        activity: Activity,
        tag: String,
        title: String,
        message: String
    ) {
        val builder = AlertStyleDialogFragment.createCancelBuilder(activity,
            com.midetec.R.style.ThemeOverlay_AppCompat_Dialog_Alert
        )
        // Cancelling the rationale still moves on to the map, without the permission.
        builder.setNegativeButton(R.string.button_cancel_uppercase
        ) { di, _ ->
            di.dismiss()
            showLocationMap()
        }
        builder.setPositiveButton(R.string.button_go_to_settings_uppercase
        ) { di, _ ->
            PermissionDialogs.openAppSettings(activity)
            di.dismiss()
            // Lets onResume recheck the permission after the user comes back from app settings.
            returnedFromSettings = true
        }

        AlertStyleDialogFragment.newInstanceWithTextAndBuilder(title, message, builder)
            .showSafely(activity as FragmentActivity, tag)
    }

    fun replaceFragment(containerId: Int, fragment: Fragment, tag: String?) {
        val ft = supportFragmentManager.beginTransaction()

        val fragments = supportFragmentManager.fragments
        // Slide animations apply only when a fragment is already present, so the first fragment
        // appears without one.
        if (fragments.size != 0) {
            ft.setCustomAnimations(
                R.anim.push_in_from_right,
                R.anim.push_out_to_left,
                R.anim.push_in_from_left,
                R.anim.push_out_to_right
            )
        }

        // Fragments from newInstance are not yet added, so showLocationMap and
        // showLocationPermission take the replace branch.
        if (fragment.isAdded) {
            ft.show(fragment)
        } else {
            ft.replace(containerId, fragment, tag)
        }

        ft.commit()
    }

    override fun onResume() {
        super.onResume()
        val currentFragment = supportFragmentManager.findFragmentById(com.midetec.R.id.content)
        // Only the permission page needs handling on resume. Once the map shows, nothing more
        // happens here.
        if (currentFragment !is MapLocationPermissionFragment) {
            return
        }

        // On return from system settings
        if (GeofencingUtils.hasFineLocationPermissions(this) &&
            returnedFromSettings &&
            !settingsPromptShown
        ) {
            // Example: the rationale dialog sent the user to app settings (returnedFromSettings
            // true, settingsPromptShown false) and fine permission is now granted, so the request
            // continues. Without the grant, the next branch shows the map anyway.
            requestLocation()
        } else if (returnedFromSettings || settingsPromptShown) {
            showLocationMap()
        }
    }

    companion object {

        private const val TAG = "ChooseLocationActivity"

        fun start(activity: Activity, place: Place?, requestCode: Int) {
            val intent = Intent(activity, ChooseLocationActivity::class.java)
            // The extra is left out for a null place, so readUserPlace keeps userPlace null.
            if (place != null) {
                intent.putExtra("EXTRA_KEY_USER_PLACE", place)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
