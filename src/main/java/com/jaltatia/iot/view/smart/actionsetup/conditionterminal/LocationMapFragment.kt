/*
 * Lets the user pick a map point and a radius for a place, then passes the resulting Place to the
 * host activity. The layout is inflated first, and the map arrives later through onMapReady, which
 * wires the camera, pinch-overlay and radius listeners. Each time the camera or a pinch comes to
 * rest, a reverse-geocode lookup runs off the main thread. Its result is applied only if the
 * camera still sits exactly on the looked-up point. The Next button stays disabled while the
 * camera moves and is enabled once an address is shown. buildPlace then writes the camera target,
 * marker radius and address into the Place.
 */
package com.jaltatia.iot.view.smart.actionsetup.conditionterminal

import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.jaltatia.hellotp.features.geofencing.chooselocation.mapview.MapMarkerView
import com.jaltatia.hellotp.features.geofencing.chooselocation.mapview.MapRadiusControlView
import com.jaltatia.iot.cloud.bean.smart.common.Place
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseFragment
import com.jaltatia.libbaseui.utils.accessibility.getAdaViewId
import com.jaltatia.libbaseui.utils.accessibility.announceForAccessibilityIfEnabled
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import app.logging2.AppLog
import numeric.MapGridConverter
import app.support.GsonUtils
import app.notify.TokenBucket
import app.accessibility.AccessibilityNodeBuilder
import app.geofencing.GeofencingUtils
import geofencing.ChooseLocationActivityDelegate

class LocationMapFragment : BaseFragment(), OnMapReadyCallback {

    /**
     * Place being edited, read from the arguments; null means a new place, and buildPlace creates
     * one on demand.
     */
    private var place: Place? = null
    /**
     * Current reverse-geocode subscription; only one runs at a time, because requestAddressAt
     * disposes the previous one first.
     */
    private var searchDisposable: Disposable? = null

    private var fusedLocationClient: FusedLocationProviderClient? = null
    private lateinit var googleMap: GoogleMap
    private lateinit var mapMarkerView: MapMarkerView
    private lateinit var mapRadiusControlView: MapRadiusControlView
    private lateinit var mOverlay: ZoomOverlayView
    private lateinit var btnNext: TextView
    private lateinit var mRadiusSeekbarView: View
    private var radiusSeekbarAccessibility: AccessibilityNodeBuilder? = null
    /**
     * Metres added or removed per accessibility scroll while the radius is below 1000; set by the
     * step-size custom actions.
     */
    private var stepMeter = 10

    /**
     * Guards initMapViews so the Next listener and marker binding happen once, even if onMapReady
     * runs again.
     */
    private var mapInitialized = false
    /**
     * True from camera-move start until idle or pinch end; while set, geocode results are dropped
     * and the Next button stays disabled.
     */
    private var cameraMoving = false
    private var address: String? = null
    /**
     * Makes moveToLocation center the camera only the first time, so a late last-location result
     * does not jump the map again.
     */
    private var locationCentered = false
    /**
     * Set during a pinch on the overlay so onCameraIdle skips lookups; the scale listener's onStop
     * does the lookup instead.
     */
    private var scaling = false
    private val zoomRange = TokenBucket(1.0, 16.0)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When onCreateView returns null, Android does not call onViewCreated, so none of the view
        // setup below runs for a wrong host.
        val view = inflater.inflate(R.layout.fragment_place_location_map, container, false)
        if (activity !is ChooseLocationActivity) {
            navigateBack()
            return null
        }
        return view
    }

    private fun initMapViews() {
        btnNext.setOnClickListener {
            // The Next button delivers the place only through the host activity, which is cast
            // here to the delegate interface.
            buildPlace()?.let { (activity as ChooseLocationActivityDelegate).onPlaceSelected(it) }
        }
        mapMarkerView.map = googleMap
        mapMarkerView.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read before initViews because the button label there depends on whether a
        // place was passed.
        readArguments()
        initViews(view)
        // The client stays null when the fragment has no context; the last-location request in
        // onMapReady then does nothing.
        fusedLocationClient = context?.let { LocationServices.getFusedLocationProviderClient(it) }
    }

    private fun readArguments() {
        arguments?.let {
            if (it.containsKey("EXTRA_KEY_USER_PLACE")) {
                // Stored only by newInstance, and only for a non-null place, so a missing key
                // means a new place.
                place = it.getSerializable("EXTRA_KEY_USER_PLACE") as Place?
            }
        }
    }

    private fun initViews(view: View) {
        view.findViewById<TextView>(R.id.toolbar_title).setText(R.string.geofencing_places_choose_location_title)

        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            (activity as ChooseLocationActivityDelegate).onBackPressed()
        }

        // Map Setup
        val supportMapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady is called back later; fields it uses (marker, overlay, button) are assigned
        // in the lines below, before the map is normally delivered.
        supportMapFragment.getMapAsync(this)
        mapMarkerView = view.findViewById(R.id.map_marker_view)
        mapRadiusControlView = view.findViewById(R.id.view_radius_control)
        mapRadiusControlView.setOnRadiusChangeListener(object :
            MapRadiusControlView.OnRadiusChangeListener {
            override fun onRadiusChanging(newRadius: Int) {
                updateRadiusSteps(newRadius)
                // The marker radius follows the drag only when zoomRange.isThrottled() returns
                // false. onRadiusChanged still sets releaseRadius when the drag ends.
                if (!zoomRange.isThrottled()) {
                    // Moves the marker circle live while dragging.
                    mapMarkerView.radius = newRadius
                }
            }

            override fun onRadiusChanged(newRadius: Int) {
                // The final radius at drag end goes to releaseRadius, which is the value
                // increaseRadius and decreaseRadius also update.
                mapMarkerView.releaseRadius = newRadius
            }
        })
        mOverlay = view.findViewById(R.id.view_overlay)
        btnNext = view.findViewById(R.id.button_next)
        // Label is Save when editing an existing place and Next when creating one.
        btnNext.text = getString(if (place == null) R.string.button_next else R.string.button_save)
        mRadiusSeekbarView = view.findViewById(R.id.layout_radius)

        setupAccessibility()
    }

    override fun onMapReady(map: GoogleMap) {
        this.googleMap = map

        // The my-location layer is turned on only when fine-location permission is held and
        // location services are on; the my-location button then follows that state.
        if (GeofencingUtils.hasFineLocationPermissions(requireContext()) && GeofencingUtils.isLocationEnabled(
                requireContext()
            )
        ) {
            googleMap.isMyLocationEnabled = true
            positionLocationButton()
        }
        googleMap.uiSettings.isZoomGesturesEnabled = true
        googleMap.uiSettings.isZoomControlsEnabled = true
        positionZoomButton()
        googleMap.uiSettings.isMyLocationButtonEnabled = googleMap.isMyLocationEnabled

        if (!mapInitialized) {
            initMapViews()
            mapInitialized = true
        }

        googleMap.setOnCameraMoveStartedListener { reason -> onCameraMoveStarted(reason) }
        googleMap.setOnCameraIdleListener { onCameraIdle() }

        mOverlay.setScaleListener(object : ZoomOverlayView.ScaleListener {
            override fun onStart() {
                scaling = true
            }

            override fun onScale(scaleFactor: Float) {
                // The camera zooms by scaleFactor minus one; e.g. at zoom 10, a factor of 1.1
                // gives 10.1 and 0.9 gives 9.9.
                val zoomLevel = googleMap.cameraPosition.zoom + scaleFactor
                AppLog.logEvent(
                    "LocationMapFragment", zoomLevel - 1
                )
                googleMap.moveCamera(
                    CameraUpdateFactory.zoomTo(
                        googleMap.cameraPosition.zoom + scaleFactor - 1
                    )
                )
            }

            override fun onStop() {
                // Ending a pinch clears both flags and runs the address lookup itself, because
                // onCameraIdle ignored idles during the pinch.
                scaling = false
                cameraMoving = false
                val target = googleMap.cameraPosition.target
                if (context != null) {
                    requestAddressAt(target.latitude, target.longitude)
                }
            }
        })

        val place = place
        if (place != null) {
            // Place coordinates are stored as integer micro-degrees, so dividing by 1e6 gives
            // degrees; e.g. 37774900 becomes 37.7749.
            mapRadiusControlView.radiusMeter = place.radix
            val currLatLng = LatLng(
                place.latitude.toDouble() / 1e6,
                place.longitude.toDouble() / 1e6
            )
            // A zero radius has no circle to fit, so the camera uses a fixed zoom on the point
            // instead.
            if (place.radix == 0) {
                googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        currLatLng,
                        15.5f
                    )
                )
            } else {
                // Posted so fitRadiusToOverlay runs after the overlay is laid out and has a
                // non-zero size.
                mOverlay.post { fitRadiusToOverlay(currLatLng) }
            }
        } else {
            // A new place starts with a 200 m radius, centered on the last known location when
            // available or on a fixed wide view otherwise.
            mapRadiusControlView.radiusMeter = 200
            if (googleMap.isMyLocationEnabled) {
                fusedLocationClient?.lastLocation
                    ?.addOnSuccessListener { location -> moveToLocation(location) }
                    ?.addOnFailureListener { exception -> logLocationError(exception) }
            } else {
                googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(38.6363, -96.8846),
                        3.2f
                    )
                )
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // The map, once loaded, is cleared and any pending address lookup is cancelled before
        // leaving, so no late result touches the map.
        if (this::googleMap.isInitialized) googleMap.clear()
        // The geocode subscription is disposed both here and in onDestroyView, so no result
        // arrives after the view is gone.
        searchDisposable?.dispose()
        return super.onBackPressed()
    }

    override fun onDestroyView() {
        searchDisposable?.dispose()
        super.onDestroyView()
    }

    private fun onCameraMoveStarted(reason: Int) {
        // The first move event disables Next (setNextEnabled inverts its argument); later events
        // in the same move change nothing.
        if (!cameraMoving) setNextEnabled(true)
        cameraMoving = true
        mapMarkerView.hideAddress()
    }

    private fun onCameraIdle() {
        // During a pinch the idle event is skipped; the scale listener's onStop performs the
        // lookup.
        if (scaling) return
        cameraMoving = false
        val cameraPosition = googleMap.cameraPosition
        if (context != null) {
            requestAddressAt(cameraPosition.target.latitude, cameraPosition.target.longitude)
        }
    }

    private fun moveToLocation(location: Location?) {
        if (locationCentered) return
        locationCentered = true
        // A null last location, for example when the device has no cached fix, falls back to the
        // same wide default view used without my-location.
        if (location != null) googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    location.latitude,
                    location.longitude
                ), 15.5f
            )
        ) else googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    38.6363,
                    -96.8846
                ), 3.2f
            )
        )
    }

    private fun logLocationError(exception: Exception) {
        // Only a debug log is written; the camera stays where it was when the location lookup
        // fails.
        AppLog.logDebugTagged("LocationMapFragment", GsonUtils.toJson2(exception))
    }

    private fun positionLocationButton() {
        val fragment = childFragmentManager.findFragmentById(R.id.map)
        // Looks up a child of the map fragment's view by the numeric id parsed from the string;
        // nothing is changed if the view or that child is missing.
        val locationButton: View? = if (fragment != null && fragment.view != null) {
            val locationButtonId = "2"
            val idInteger = Integer.parseInt(locationButtonId)
            (fragment.view as View).findViewById(idInteger)
        } else {
            null
        }
        // Only a RelativeLayout parent can take these rules; they move the button from top-start
        // to bottom-end.
        if (locationButton != null && locationButton.layoutParams is RelativeLayout.LayoutParams) {
            val layoutParams = locationButton.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, 0)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            // 10 dp converted to pixels for the current screen; e.g. at density 2.0 this is 20 px
            // on every side.
            val margin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f, resources.displayMetrics
            ).toInt()
            layoutParams.setMargins(margin, margin, margin, margin)
            locationButton.layoutParams = layoutParams
        }
    }

    private fun positionZoomButton() {
        val fragment = childFragmentManager.findFragmentById(R.id.map)
        val zoomButton: View? = if (fragment != null && fragment.view != null) {
            val zoomButtonId = "1"
            val idInteger = Integer.parseInt(zoomButtonId)
            (fragment.view as View).findViewById(idInteger)
        } else {
            null
        }
        if (zoomButton != null && zoomButton.layoutParams is RelativeLayout.LayoutParams) {
            val layoutParams = zoomButton.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, 0)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            // Same layout change as positionLocationButton but with 50 dp margins, e.g. 100 px at
            // density 2.0.
            val margin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                50f, resources.displayMetrics
            ).toInt()
            layoutParams.setMargins(margin, margin, margin, margin)
            zoomButton.layoutParams = layoutParams
        }
    }

    private fun fitRadiusToOverlay(latLng: LatLng) {
        // An overlay that has not been laid out yet gives no usable size, so the camera is left
        // unchanged.
        if (mOverlay.width == 0 || mOverlay.height == 0) {
            return
        }
        // The circle may use at most half the shorter overlay side; e.g. an 800×600 overlay gives
        // 300 px.
        val maxRadius = Math.min(mOverlay.width, mOverlay.height) / 2
        mapMarkerView.maxRadiusInPixel = maxRadius
        // Called only from onMapReady's existing-place branch, where place is non-null.
        val place = place!!
        val zoom =
            GeofencingUtils.calculateZoomLevel(place.radix.toDouble(), maxRadius)
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
    }

    private fun requestAddressAt(lat: Double, lng: Double): String? {
        if (searchDisposable != null && !searchDisposable!!.isDisposed) {
            searchDisposable?.dispose()
        }
        try {
            // The geocoder call runs on the io scheduler, and the result is handled on the main
            // thread. The returned value is always null; results arrive only through
            // onAddressResolved. Because RxJava 2 rejects nulls, a null address from
            // geocodeAddress is passed to handleError instead of onAddressResolved.
            searchDisposable = Observable.just(1)
                .map { ignored -> geocodeAddress(lat, lng, ignored) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { resolvedAddress -> onAddressResolved(lat, lng, resolvedAddress) },
                    { throwable -> handleError(throwable) })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun geocodeAddress(lat: Double, lng: Double, it: Int): String? {
        // A detached fragment gets no lookup and returns null.
        val context = context ?: return null
        val geocoder = Geocoder(requireContext(), Locale.getDefault())
        val addresses = geocoder.getFromLocation(lat, lng, 1)
        // Only the first line of the first match is used; an empty list or a blank line gives
        // null.
        return if (addresses != null && addresses.isNotEmpty() && !TextUtils.isEmpty(
                addresses[0].getAddressLine(
                    0
                )
            )
        ) {
            addresses[0].getAddressLine(0)
        } else null
    }

    private fun onAddressResolved(lat: Double, lng: Double, address: String?) {
        // A result that arrives after the user has started moving the camera again is discarded.
        if (cameraMoving) {
            return
        }
        applyAddress(address, lat, lng)
    }

    private fun handleError(error: Throwable) {
        AppLog.logException(error, "")
    }

    private fun setNextEnabled(nextEnable: Boolean) {
        // The flag is inverted: true disables the button and false enables it.
        btnNext.isEnabled = !nextEnable
    }

    fun applyAddress(address: String?, lat: Double, lng: Double) {
        if (cameraMoving) {
            return
        }
        // The camera target must still equal the looked-up point exactly; results for earlier
        // positions are ignored.
        if (googleMap.cameraPosition.target.latitude != lat) {
            return
        }
        if (googleMap.cameraPosition.target.longitude != lng) {
            return
        }
        this.address = address
        // With a null address the stored address is cleared, but the marker keeps its hidden label
        // and Next stays disabled.
        address?.let {
            mapMarkerView.showAddress(address, lat, lng)
            setNextEnabled(false)
        }
    }

    private fun setupAccessibility() {
        val nextButton = btnNext
        // The accessibility description and enabled state are read lazily, so they follow later
        // label or enabled changes.
        nextButton.defaultDelegate().asButton()
            .description { getNextButtonText() }
            .withEnabledState { isNextEnabled() }

        radiusSeekbarAccessibility = mRadiusSeekbarView.defaultDelegate().asSeekBar()
            .description { getRadiusTitle() }
            .withScrollForwardAction { increaseRadius() }
            .withScrollBackwardAction { decreaseRadius() }

        // Seeds the step-size custom actions for the starting radius.
        updateRadiusSteps(mapRadiusControlView.radiusMeter)
    }

    private fun getNextButtonText(): String {
        return btnNext.text.toString()
    }

    private fun isNextEnabled(): Boolean {
        return btnNext.isEnabled
    }

    private fun getRadiusTitle(): String {
        return joinStrings(
            getString(R.string.geofencing_places_location_radius_title),
            mapRadiusControlView.descOfRadius
        )
    }

    private fun increaseRadius() {
        // Below 1000 m the chosen step applies; from 1000 m up the step is always 100. E.g. 990
        // with step 10 gives 1000, and the next press gives 1100.
        val newRadius = mapRadiusControlView.radiusMeter +
                if (mapRadiusControlView.radiusMeter < 1000) stepMeter else 100
        mapRadiusControlView.radiusMeter = newRadius
        mapMarkerView.releaseRadius = newRadius
        mapRadiusControlView.announceForAccessibilityIfEnabled(mapRadiusControlView.descOfRadius)
    }

    private fun decreaseRadius() {
        // The threshold uses the current radius, so going down from 1000 removes 100 (to 900), not
        // the chosen step.
        val newRadius = mapRadiusControlView.radiusMeter -
                if (mapRadiusControlView.radiusMeter < 1000) stepMeter else 100
        mapRadiusControlView.radiusMeter = newRadius
        mapMarkerView.releaseRadius = newRadius
        mapRadiusControlView.announceForAccessibilityIfEnabled(mapRadiusControlView.descOfRadius)
    }

    private fun updateRadiusSteps(radius: Int) {
        // The step-size choices are offered only below 1000 m, because from 1000 m up the step is
        // fixed at 100. At or above 1000 m, the same three ids are passed to withRemovedActions
        // instead.
        if (radius < 1000) {
            radiusSeekbarAccessibility?.withCustomAction(getAdaViewId(1), formatMeterStep(1)) {
                selectStepOne()
            }?.withCustomAction(getAdaViewId(2), formatMeterStep(10)) {
                selectStepTen()
            }?.withCustomAction(getAdaViewId(3), formatMeterStep(100)) {
                selectStepHundred()
            }
        } else {
            radiusSeekbarAccessibility?.withRemovedActions(
                listOf(
                    getAdaViewId(1),
                    getAdaViewId(2),
                    getAdaViewId(3)
                )
            )
        }
    }

    private fun formatMeterStep(step: Int): String {
        // Picks the singular string only for a one-metre step.
        return if (step == 1) getString(R.string.desc_adjust_step_size_meter, step)
        else getString(R.string.desc_adjust_step_size_meters, step)
    }

    private fun selectStepOne() {
        setStep(1)
        mRadiusSeekbarView.announceForAccessibilityIfEnabled(formatStepDescription("1"))
    }

    private fun selectStepTen() {
        setStep(10)
        mRadiusSeekbarView.announceForAccessibilityIfEnabled(formatStepDescription("10"))
    }

    private fun selectStepHundred() {
        setStep(100)
        mRadiusSeekbarView.announceForAccessibilityIfEnabled(formatStepDescription("100"))
    }

    private fun setStep(step: Int) {
        stepMeter = step
    }

    private fun formatStepDescription(step: String): String {
        return if (step == "1") {
            getString(R.string.desc_current_step_size_degree_meter, step)
        } else {
            getString(R.string.desc_current_step_size_degree_meters, step)
        }
    }

    /**
     * Fills in the place from the map: the camera target as integer micro-degrees, the marker
     * radius and the address.
     */
    private fun buildPlace(): Place? {
        if (place == null) {
            place = Place()
        }

        val placeOf = place
        if (placeOf == null || context == null) return place
        // The address is written into the place before the comparison below.
        placeOf.name = address
        val latitude: Int = MapGridConverter.convert(googleMap.cameraPosition.target.latitude * 1e6)
        val longitude: Int =
            MapGridConverter.convert(googleMap.cameraPosition.target.longitude * 1e6)
        // An unchanged place keeps its placeId. Latitude may differ by one unit and still count as
        // the same; e.g. stored 37774900 and computed 37774901 match, while longitude must match
        // exactly.
        if ((latitude == placeOf.latitude || Math.abs(latitude - placeOf.latitude) <= 1) && longitude == placeOf.longitude && mapMarkerView.radius == placeOf.radix && address == placeOf.name
        ) {
            return place
        }

        // Any change in position or radius clears placeId before the new values are written.
        placeOf.placeId = null
        placeOf.latitude = latitude
        placeOf.longitude = longitude
        placeOf.radix = mapMarkerView.radius

        return place
    }

    companion object {
        /**
         * The place is put in the arguments only when non-null, so readArguments leaves place null
         * for a new place.
         */
        fun newInstance(place: Place?): LocationMapFragment {
            val fragment = LocationMapFragment()
            val args = Bundle()
            place?.let {
                args.putSerializable("EXTRA_KEY_USER_PLACE", place)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
