/*
 * Stateless static helpers for geofencing. They check location permissions, the device location
 * setting and Google Play services, copy a saved place's fields, show a dialog, and start or stop
 * GeofencingService through action intents. hasAllLocationPermissions joins the three checks.
 * startGeofencingService runs only when that check passes and the enhanced-location preference is
 * set, and it passes a location priority and frequency read from AppPreferences, with a fallback
 * for each when the stored value is zero.
 */
package app.geofencing

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import app.common2.AppPreferences
import app.permission.PermissionManager
import cloud.LocationUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.Priority
import com.jaltatia.iot.Utils.TPLongMaterialDialogV2
import com.jaltatia.iot.cloud.bean.smart.common.Place
import com.jaltatia.iot.cloud.bean.smart.common.PlaceInfo
import com.jaltatia.iot.kasame.geofencing.dialog.GeofencingService
import com.jaltatia.kasa_android.R
import kotlin.math.ln

object GeofencingUtils {

    @JvmStatic
    fun hasAllLocationPermissions(context: Context): Boolean {
      // The && chain short-circuits left to right, so Play services are queried only when
      // permissions are held and location is on.
      return  hasLocationPermissions(context) &&  LocationUtils.isLocationEnabled(context) && GeofencingUtils.isGooglePlayServicesAvailable(context)
    }
    @JvmStatic
    fun copyPlaceInfo(placeInfo: PlaceInfo?, place: Place) {
        // A null source leaves place untouched; otherwise five fields are overwritten.
        placeInfo ?: return
        place.latitude = placeInfo.latitude
        place.longitude = placeInfo.longitude
        place.radix = placeInfo.radix
        place.name = placeInfo.name
        place.version = placeInfo.version
    }

    @JvmStatic
    fun hasLocationPermissions(context: Context): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            PermissionManager.hasAllPermissions(context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
        else
            PermissionManager.hasAllPermissions(context,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)

    @JvmStatic
    fun hasBackgroundLocationPermission(context: Context): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) PermissionManager.hasAllPermissions(context,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION) else PermissionManager.hasAllPermissions(context,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION)

    @JvmStatic
    fun hasFineLocationPermissions(context: Context): Boolean =
            PermissionManager.hasAllPermissions(context,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)

    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean = LocationUtils.isLocationEnabled(context)

    @JvmStatic
    fun isGeofencingEnabled(): Boolean = AppPreferences.isGeofencingCanaryUser()

    @JvmStatic
    fun isGooglePlayServicesAvailable(context: Context): Boolean = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    @JvmStatic
    fun showGmsNotSupportedDialog(context: Context) {
        val longMaterialDialogV2: TPLongMaterialDialogV2.Builder =
            TPLongMaterialDialogV2.Builder(context)
        // The button handler needs a dialog to dismiss, so one is created before the handler is
        // set; this dialog, not the value returned by the final create(), is the one shown.
        val dialog: TPLongMaterialDialogV2 = longMaterialDialogV2.create()
        longMaterialDialogV2.setMessage(R.string.geofencing_gms_not_supported)
                .setNegativeActionRes(R.string.button_got_it, R.color.common_iot_main_blue) { view->dismissDialog(dialog, view)  }
                .setDividerVisibility(8, View.VISIBLE)
                .setCancelable(false)
                .setCanceledOnTouchOutsideFlag(false)
                .create()
            dialog.show()
    }

    @JvmStatic
    private fun dismissDialog(dialog: TPLongMaterialDialogV2, view: View) {
        dialog.dismiss()
    }

    @JvmStatic
    fun startGeofencingService(context: Context) {
        // Does nothing unless the enhanced-location preference is set and every location check
        // passes.
        if (AppPreferences.isEnhanceLocationStatus() && GeofencingUtils.hasAllLocationPermissions(context)) {
            val serviceIntent = Intent(context, GeofencingService::class.java)
            serviceIntent.action = "START_FOREGROUND_ACTION"


            // A stored 0 means unset: priority falls back to high accuracy and frequency to 60.
            val priorityVal = AppPreferences.getEnhanceLocationPriority().takeIf { it != 0 } ?: Priority.PRIORITY_HIGH_ACCURACY
            val frequencyVal = AppPreferences.getEnableLocationFrequency().takeIf { it != 0 } ?: 60
            serviceIntent.putExtra("LOCATION_REQUEST_PRIORITY", priorityVal)
            serviceIntent.putExtra("LOCATION_REQUEST_FREQUENCY",  frequencyVal)
            // startForegroundService exists from API 26 (O) and obliges the started service to
            // call startForeground promptly; older versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent)
            } else {
                context.startService(serviceIntent)
            }
        }
    }

    @JvmStatic
    fun stopGeofencingService(context: Context) {
        val serviceIntent = Intent(context, GeofencingService::class.java)
        serviceIntent.action = "STOP_FOREGROUND_ACTION"
        // Stopping is sent through startService with an action rather than stopService, so the
        // service's handling of that action does the shutdown.
        context.startService(serviceIntent)
    }

    fun calculateZoomLevel(distance: Double, screenWidth: Int): Float {
        // Starting zoom level
        val startingZoom = 16

        // Calculate the zoom level
        val zoomLevel = startingZoom - ln(distance / screenWidth) / ln(2.0)
        // toInt truncates toward zero, then half a level is removed: both 14.0 and 14.9 become
        // 13.5.
        return zoomLevel.toInt() - 0.5f
    }

}
