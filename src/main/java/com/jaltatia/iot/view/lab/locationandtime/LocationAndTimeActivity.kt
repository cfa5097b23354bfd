/*
 * Shows the location-and-time screen: one row reports when the location was last synced and starts
 * a sync, the other opens TimeZoneActivity. The activity observes three LiveData of
 * LocationAndTimeViewModel (current location, time zone id and save state) and requests the
 * current location again on every onResume. A sync passes through a choice dialog, then permission
 * and location-service checks, then a loading state on the row with a 90-second timeout posted on
 * a WeakMessageHandler. handleSyncResult cancels that timeout when a save result arrives; if none
 * arrives, onSyncTimeout reports failure. Both paths end in setLoading(false), which re-enables
 * the row.
 */
package com.jaltatia.iot.view.lab.locationandtime

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.core.AppController
import com.jaltatia.iot.Utils.TPLongMaterialDialogV2
import com.jaltatia.iot.view.quicksetup.base.wifi.LocationPermissionRequester
import com.jaltatia.iot.view.quicksetup.base.wifi.WiFiEnvironmentChecker
import com.jaltatia.iot.viewmodel.lab.locationandtime.LocationAndTimeViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.core.WeakMessageHandler
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout
import com.jaltatia.libcloud.utils.ConsumableEvent
import com.jaltatia.smarthome.model.TpTime
import com.midetec.iot.authentication.model.Location
import location.LocationUtils
import java.util.Date

class LocationAndTimeActivity : BaseActivity(), View.OnClickListener {
    lateinit var itemLocation: ConstraintLayout
    lateinit var itemTimeZone: ItemSettingLayout
    lateinit var tvLocation: TextView
    lateinit var ivLocationRightArrow: ImageView

    /**
     * Serves only as a handler that posts and removes timeoutRunnable, and is created on first
     * access.
     */
    private val progressView: WeakMessageHandler by lazy {
        createProgressView(this)
    }

    /**
     * Loaded once and reused for every loading spin of the arrow.
     */
    val rotateAnimation: Animation by lazy {
        createRotateAnimation(this)
    }

    val locationAndTimeViewModel by lazy {
        createLocationAndTimeViewModel(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_location -> {
                showSyncLocationDialog()
            }
            R.id.item_time_zone -> {
                startActivity(Intent(this, TimeZoneActivity::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_and_time)
        setToolbarTitle(R.string.lab_location_and_time)
        itemLocation = findViewById(R.id.cl_location)
        itemTimeZone = findViewById(R.id.item_time_zone)
        tvLocation = findViewById(R.id.location_info)
        ivLocationRightArrow = findViewById(R.id.right_arrow)
        itemLocation.setOnClickListener(this)
        itemTimeZone.setOnClickListener(this)
        subscribeToViewModel()
    }

    /**
     * Runs on every return to the screen, so the location is requested again after coming back
     * from the manual-location screen or the system location settings.
     */
    override fun onResume() {
        super.onResume()
        locationAndTimeViewModel.loadCurrentLocation()
    }

    private fun subscribeToViewModel() {
        locationAndTimeViewModel.currentLocationData.observe(this, LocationAndTimeObserver { updateLastSyncTime(this, it as Location?) })
        locationAndTimeViewModel.timeZoneIdData.observe(this, LocationAndTimeObserver { updateTimeZone(this, it as String?) })
        locationAndTimeViewModel.locationSaveState.observe(this, LocationAndTimeObserver { handleSyncResult(this, it as ConsumableEvent<*>?) })
    }

    /**
     * True disables the row, so a second sync cannot start while one is running, and swaps the
     * arrow for a spinning loading icon. False re-enables the row, stops the animation and sets
     * the idle image.
     */
    private fun setLoading(loading: Boolean) {
        if (loading) {
            itemLocation.isEnabled = false
            ivLocationRightArrow.setImageResource(R.mipmap.icon_shortcut_loading)
            ivLocationRightArrow.startAnimation(rotateAnimation)
        } else {
            itemLocation.isEnabled = true
            ivLocationRightArrow.apply {
                clearAnimation()
                setImageResource(2131231866)
            }
        }
    }

    /**
     * Held in one field so the same instance can be posted in onSyncLocationConfirm and removed in
     * handleSyncResult, because removeCallbacks only matches that exact Runnable.
     */
    private val timeoutRunnable = Runnable {
        onSyncTimeout(this)
    }

    /**
     * Returns null for a location LocationUtils rejects, for a missing updatedOn and for a
     * timestamp of 0. Otherwise the millisecond time is formatted into a date-time string with the
     * application context.
     */
    private fun formatLastSyncTime(location: Location?): String? {
        if (!LocationUtils.isValid(location))
            return null
        val lastSyncTime: Long? =
            if (location?.updatedOn == null) {
                null
            } else {
                location.updatedOn.time
            }
        if (lastSyncTime != null && lastSyncTime != 0L) {
            val date = Date(lastSyncTime)
            TpTime.formatDateTime(date, AppController.getApplication())
            return TpTime.formatDateTime(date, AppController.getApplication())
        }
        return null
    }

    /**
     * The negative button starts an automatic sync through onSyncLocationConfirm, and the positive
     * button opens manual entry.
     */
    private fun showSyncLocationDialog() {
        TPLongMaterialDialogV2.Builder(this)
            .setTitle(R.string.sync_location_dialog_title)
            .setMessage(R.string.sync_location_dialog_text)
            .setNegativeActionResDefault(R.string.sync_location_button_text) { view ->
                onSyncLocationConfirm(
                    this,
                    view
                )
            }
            .setPositiveActionResDefault(R.string.sync_location_subtext) { view ->
                openSetLocationManually(
                    this,
                    view
                )
            }
            .show()
    }

    /**
     * Kept so the dialog can be dismissed from its own buttons and is not shown twice.
     */
    private var locationAccessDialog: TPMaterialDialogV2? = null

    /**
     * Returns early while an earlier dialog is still showing, so repeated taps do not stack
     * dialogs.
     */
    private fun showLocationAccessDialog() {
        val dialog = locationAccessDialog
        if (dialog?.isShowing == true)
            return

        val contentView = LayoutInflater.from(this).inflate(R.layout.layout_ble_location_access, null, false)
        contentView.findViewById<View>(R.id.tv_permission_cancel).setOnClickListener {
            dismissAccessDialog(
                this,
                it
            )
        }
        contentView.findViewById<View>(R.id.tv_permission_allow).setOnClickListener {
            openLocationSettings(
                this,
                it
            )
        }
        val builder = TPMaterialDialogV2.Builder(this)
        builder.setCustomView(contentView)
        // The dialog cannot be cancelled by an outside touch or by back, so it closes only through
        // its cancel or allow buttons.
        builder.setCanceledOnTouchOutside(false)
        builder.setCancelable(false)
        builder.setMargins(8, 8)
        locationAccessDialog = builder.create()
        locationAccessDialog?.show()
    }

    /**
     * Same lambda adapter as in the lab screen. Equality follows the wrapped function, so wrappers
     * around one function instance count as one observer.
     */
    private class LocationAndTimeObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
        override fun onChanged(data: Any?) {
            function.invoke(data)
        }

        override fun equals(other: Any?): Boolean {
            if (other is LocationAndTimeObserver) {
                return this.function == other.function
            }
            return false
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    companion object {
        private fun onSyncTimeout(activity: LocationAndTimeActivity) {
            DialogUtils.showTipRes(activity, R.string.common_operation_failed)
            activity.setLoading(false)
        }

        private fun createRotateAnimation(activity: LocationAndTimeActivity): Animation =
                AnimationUtils.loadAnimation(activity, R.anim.anim_common_roate)

        private fun createProgressView(activity: LocationAndTimeActivity): WeakMessageHandler =
                WeakMessageHandler(activity)

        private fun createLocationAndTimeViewModel(activity: LocationAndTimeActivity): LocationAndTimeViewModel =
                ViewModelProvider(activity).get(LocationAndTimeViewModel::class.java)

        private fun dismissAccessDialog(activity: LocationAndTimeActivity, view: View) {
            activity.let {
                it.locationAccessDialog?.dismiss()
            }
        }

        private fun openLocationSettings(activity: LocationAndTimeActivity, view: View) {
            activity.let {
                it.locationAccessDialog?.dismiss()
                it.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }

        /**
         * Checks run in order. A missing permission triggers a request and stops here, and a
         * disabled location service shows the access dialog and stops here. Only when both checks
         * pass does the sync start. The timeout is posted before requestLocationUpdate, so a reply
         * that never comes still ends loading after 90000 ms, that is 90 s.
         */
        private fun onSyncLocationConfirm(activity: LocationAndTimeActivity, view: View) {
            when {
                !WiFiEnvironmentChecker.hasLocationPermissions(activity) -> {
                    LocationPermissionRequester.requestLocationPermissions(activity)
                }
                !WiFiEnvironmentChecker.isLocationServiceReady(activity) -> {
                    activity.showLocationAccessDialog()
                }
                else -> {
                    activity.setLoading(true)
                    activity.progressView.postDelayed(activity.timeoutRunnable,
                        90000L
                    )
                    activity.locationAndTimeViewModel.requestLocationUpdate()
                }
            }
        }

        private fun openSetLocationManually(activity: LocationAndTimeActivity, view: View) {
            activity.startActivity(Intent(activity, SetLocationManuallyActivity::class.java))
        }

        /**
         * A null or empty formatted time hides the last-sync line instead of showing it with an
         * empty value.
         */
        private fun updateLastSyncTime(activity: LocationAndTimeActivity, currentLocation: Location?) {
            val lastSyncTime = activity.formatLastSyncTime(currentLocation)
            when {
                lastSyncTime.isNullOrEmpty() -> {
                    activity.tvLocation.visibility = View.GONE
                }
                else -> {
                    activity.tvLocation.visibility = View.VISIBLE
                    activity.tvLocation.text = activity.getString(R.string.location_and_time_last_sync_time, lastSyncTime)
                }
            }
        }

        /**
         * A null id shows an empty info text.
         */
        private fun updateTimeZone(activity: LocationAndTimeActivity, timeZoneId: String?) {
            activity.itemTimeZone.itemInfo = timeZoneId ?: ""
        }

        /**
         * Reads the event content with peekContent. A null task or null content does nothing. Any
         * Boolean cancels the pending timeout and ends loading, and false also shows the failure
         * tip.
         */
        private fun handleSyncResult(activity: LocationAndTimeActivity, task: ConsumableEvent<*>?) {
            val result = task?.peekContent() as Boolean?
            result?.let {
                activity.progressView.removeCallbacks(activity.timeoutRunnable)
                activity.setLoading(false)
                if (!it) {
                    DialogUtils.showTipRes(activity, R.string.common_operation_failed)
                }
            }
        }
    }
}
