package geofencing

import com.jaltatia.iot.cloud.bean.smart.common.Place

/**
 * What the location-choosing screens ask of their activity: going back, handing back the chosen
 * place, and asking for the location permission.
 */
interface ChooseLocationActivityDelegate {
    fun onBackPressed()

    fun onPlaceSelected(place: Place)

    fun requestLocationPermissions()
}
