package com.jaltatia.iot.view.smart.actionsetup.conditionterminal.management

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import appcontext.AppContextHolder
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.jaltatia.common.LogUtils
import com.jaltatia.iot.cloud.bean.smart.common.Place
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import app.config.AppConfig
import com.jaltatia.libcloud.utils.SP
import com.jaltatia.libtpnetwork.IoTNetwork.bean.geofence.GeofenceCache
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GeofencingRepository
import com.midetec.common.json.JsonUtils
import errors.ErrorMessageHelper
import app.support.GsonUtils
import app.logging2.AppLog
import app.login.presenter.PresenterProvider
import widget2.DrawableUtils

class GeofenceTriggerManager(private val context: Context) {

    private val geofencingClient by lazy {
        createGeofencingClient()
    }

    private val repository by lazy {
        createGeofencingRepository()
    }

    private val geofencePendingIntent: PendingIntent by lazy {
        createTransitionPendingIntent()
    }

    // Cache variables for geofences and old geofence removal status
    private var geofencesCache: MutableList<GeofenceCache>
    private var isOldGeofencesRemoved: Boolean = true

    init {
        // Initializes geofence cache from repository and checks if old geofences are removed
        geofencesCache = repository.cachedGeofences
        // Read once here; the persisted flag decides whether removeOldGeofences does anything.
        isOldGeofencesRemoved = SP.getInstance().getBoolean(OLD_GEOFENCES_REMOVED_KEY, false)
    }

    /**
     * Computes changes related to smart information and registers or removes geofences accordingly.
     *
     * @param smartInfo The SmartInfo object containing information about triggers and places.
     * @return The source handed back to the stream once the changes are dispatched.
     */
    private fun computeSmartInfoChanges(smartInfo: SmartInfo): io.reactivex.CompletableSource {
        // Initialize variables to store information about places and actions
        val geofencePlacesToAdd = mutableListOf<Place>()
        val geofenceActionsToAdd = mutableListOf<String>()
        val placeIdsToRemove = mutableListOf<String>()

        // Check if smartInfo has trigger settings and terminals
        if (smartInfo.triggerSetting != null && smartInfo.triggerSetting.terminals != null) {
            val trigger = smartInfo.triggerSetting.terminals
            for (smartTerminalTrigger in trigger) {
                // Check if the trigger has place conditions
                if (smartTerminalTrigger.placeCondition != null) {
                    // Create a Place object based on smart terminal trigger information
                    val place = Place().apply {
                        placeId = smartTerminalTrigger.placeCondition.placeId
                        latitude = smartTerminalTrigger.placeCondition.placeInfo.latitude
                        longitude = smartTerminalTrigger.placeCondition.placeInfo.longitude
                        radix = smartTerminalTrigger.placeCondition.placeInfo.radix
                        name = smartTerminalTrigger.placeCondition.placeInfo.name
                        version = smartTerminalTrigger.placeCondition.placeInfo.version
                    }

                    // Check if the smart action is disabled
                    if (!smartInfo.isEnabled) {
                        // If the place is a cached geofence, add it to the placeIdsToRemove list
                        if (place.placeId.isCachedPlace(geofencesCache)) {
                            placeIdsToRemove.add(place.placeId)
                        }
                    } else {
                        // Check if the trigger targets this terminal
                        if (smartTerminalTrigger.placeCondition.terminalIds.contains(AppConfig.getInstance().terminalUuid)) {
                            // If the place is not already a cached geofence, add it to the geofencePlacesToAdd and geofenceActionsToAdd lists
                            if (!smartTerminalTrigger.placeCondition.placeId.isCachedPlace(geofencesCache)) {
                                geofencePlacesToAdd.add(place)
                                geofenceActionsToAdd.add(smartTerminalTrigger.placeCondition.eventType)
                            }
                        }
                    }
                }
            }

            // Remove geofences if there are place IDs to remove
            if (placeIdsToRemove.size != 0) {
                removeGeofencesByIds(
                    placeIdsToRemove, {
                        //  nothing to do.
                    },
                    {
                        // nothing to do.
                    }
                )
            }
            // Register geofences if there are places to add
            if (geofencePlacesToAdd.size != 0) {
                registerGeofences(
                    geofencePlacesToAdd,
                    geofenceActionsToAdd,
                    {
                        // nothing to do
                    },
                    {
                        // nothing to do
                    }
                )
            }
        }
        return io.reactivex.Completable.complete()
    }


    /**
     * Computes changes in a list of SmartInfo objects and manages geofences accordingly.
     *
     * @param list List of SmartInfo objects containing information about smart terminals and places.
     * @return The source handed back to the stream once the changes are dispatched.
     */
    private fun computeSmartInfoListChanges(list: List<SmartInfo>): io.reactivex.CompletableSource {
        // Lists to track changes in geofence places and actions
        val geofencePlacesToAdd = mutableListOf<Place>()
        val geofenceActionsToAdd = mutableListOf<String>()
        val placeIdsToRemove = mutableListOf<String>()
        val allTriggerPlaceIds = mutableListOf<String>()

        // Iterate through the list of SmartInfo objects
        for (smartInfo in list) {
            // Check if smartInfo has trigger settings and terminals
            if (smartInfo.triggerSetting != null && smartInfo.triggerSetting.terminals != null) {
                val trigger = smartInfo.triggerSetting.terminals
                // Iterate through smart terminal triggers
                for (smartTerminalTrigger in trigger) {
                    // Check if the trigger has a place condition
                    if (smartTerminalTrigger.placeCondition != null) {
                        // Create a Place object from the trigger information
                        val place = Place().apply {
                            placeId = smartTerminalTrigger.placeCondition.placeId
                            latitude = smartTerminalTrigger.placeCondition.placeInfo.latitude
                            longitude = smartTerminalTrigger.placeCondition.placeInfo.longitude
                            radix = smartTerminalTrigger.placeCondition.placeInfo.radix
                            name = smartTerminalTrigger.placeCondition.placeInfo.name
                            version = smartTerminalTrigger.placeCondition.placeInfo.version
                        }

                        // Add the place ID to the list of all trigger place IDs
                        allTriggerPlaceIds.add(place.placeId)

                        //  Check if the trigger targets this terminal
                        if (smartTerminalTrigger.placeCondition.terminalIds.contains(AppConfig.getInstance().terminalUuid)) {
                            //  If the smart action is disabled or the place ID is not in the cached geofences, proceed with geofence actions
                            if (!smartInfo.isEnabled || !smartTerminalTrigger.placeCondition.placeId.isCachedPlace(
                                    geofencesCache
                                )
                            ) {
                                // If smart action is enabled
                                if (smartInfo.isEnabled) {
                                    //  If the place ID is not in the cached geofences, add the place to the geofence places and actions lists
                                    if (!place.placeId.isCachedPlace(geofencesCache)) {
                                        geofencePlacesToAdd.add(place)
                                        geofenceActionsToAdd.add(smartTerminalTrigger.placeCondition.eventType)
                                    }
                                } else {
                                    //  If smart action is disabled and  the place ID is in the cached geofences, add it to the place IDs to remove list
                                    if (place.placeId.isCachedPlace(geofencesCache)) {
                                        placeIdsToRemove.add(place.placeId)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Remove outdated cached geofences
        for (placeGeofenceCache in geofencesCache) {
            // A place id can be added twice when a disabled trigger and this sweep both select it;
            // removeGeofences receives the duplicate as given.
            if (!allTriggerPlaceIds.contains(placeGeofenceCache.placeID)) {
                placeIdsToRemove.add(placeGeofenceCache.placeID)
            }
        }

        // Call removeGeofencesByIds if there are places to remove
        if (placeIdsToRemove.size != 0) {
            removeGeofencesByIds(
                placeIdsToRemove, {
                    //  nothing to do.
                },
                {
                    // nothing to do.
                }
            )
        }

        // Call registerGeofences if there are places to add
        if (geofencePlacesToAdd.size != 0) {
            // Removal and registration are started one after the other without waiting, so their
            // success callbacks may update the cache in either order.
            registerGeofences(
                geofencePlacesToAdd,
                geofenceActionsToAdd,
                {
                    // nothing to do
                },
                {
                    // nothing to do
                }
            )
        }
        return io.reactivex.Completable.complete()
    }

    /**
     * Handles a change in a list of SmartInfo objects.
     *
     * @param smartInfoList List of SmartInfo objects, can be null.
     * @param clearCache    Boolean indicating whether to clear the geofence cache.
     */
    fun handleSmartInfoListChange(smartInfoList: List<SmartInfo>?, clearCache: Boolean = false) {
        // Nothing to do without a list
        if (smartInfoList == null) {
            return
        }

        // Clear the geofence cache if requested
        if (clearCache) {
            // Clearing only the in-memory list makes every place look unregistered, so all
            // targeted enabled places are added again; the repository cache is not cleared here.
            geofencesCache.clear()
        }

        // Compute changes in the provided list of SmartInfo
        io.reactivex.Observable.just(smartInfoList)
            .flatMapCompletable { smartInfoList -> computeSmartInfoListChanges(smartInfoList) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe()
    }

    /**
     * Handles a change in a single SmartInfo object.
     *
     * @param smartInfo The SmartInfo object representing the change.
     */
    fun handleSmartInfoChange(smartInfo: SmartInfo) {
        // Compute changes in the provided SmartInfo
        io.reactivex.Observable.just(smartInfo)
            .flatMapCompletable { smartInfo -> computeSmartInfoChanges(smartInfo) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe()
    }

    @SuppressLint("MissingPermission")
    fun registerGeofences(
        places: List<Place>,
        actions: List<String>,
        onRegisterSuccess: () -> Unit,
        onRegisterFailed: (String) -> Unit
    ) {
        // Build geofences based on the provided places and actions
        val geofencesToRegister = buildGeofences(places, actions)

        // Log the geofences to be registered in json format.
        LogUtils.debug(TAG, "Registering geofences -> ${JsonUtils.toJSON(geofencesToRegister)}")

        // Check if there are any geofences to register
        if (geofencesToRegister.isNotEmpty()) {
            // Check for the permission to access the device's fine location
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Add geofences using the geofencing client
                // Then add callback when geofence added successfully or unsuccessfully.
                geofencingClient.addGeofences(
                    buildGeofencingRequest(geofencesToRegister),
                    geofencePendingIntent
                ).addOnSuccessListener {
                    onGeofencesRegistered(places, actions, onRegisterSuccess)
                }.addOnFailureListener {
                    reportRegisterFailure(onRegisterFailed, it)
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun removeGeofencesByIds(placeIds: List<String>, onRemoveSuccess: () -> Unit, onRemoveFailed: (String) -> Unit) {
        // Call geofencingClient.removeGeofences in one operation.
        geofencingClient.removeGeofences(placeIds)
            .addOnSuccessListener {
                onGeofencesRemoved(placeIds, onRemoveSuccess)
            }
            .addOnFailureListener {
                reportRemoveFailure(onRemoveFailed, it)
            }

    }

    @SuppressLint("MissingPermission")
    fun removeAllGeofences() {
        // Remove the geofences registered with the transition pending intent
        // Then add callback when geofences removed successfully or unsuccessfully.
        geofencingClient.removeGeofences(
            geofencePendingIntent
        ).addOnSuccessListener {
            onAllGeofencesRemoved()
        }.addOnFailureListener {
            logRemoveAllFailure(it)
        }
    }

    /**
     * Runs at most until one removal succeeds; the persisted flag then stops all later calls.
     */
    fun removeOldGeofences() {
        // Check if the old geofences are already removed or not
        if (isOldGeofencesRemoved) {
            return
        }
        // Log a debug message indicating the start of the process to remove the old geofences
        AppLog.logDebugTagged(TAG, "geofence debug, Remove All old Geofences start!!")

        // Create a lazy initialized pending intent for geofence transitions
        val geofencePendingIntent = lazy {
            createReceiverPendingIntent()
        }

        // Use the GeofencingClient to remove the geofences registered with the old pending intent
        geofencingClient.removeGeofences(geofencePendingIntent.getPendingIntentValue())
            .addOnSuccessListener {
                // Called when the removal of old geofences is successful
                onOldGeofencesRemoved()
            }
            .addOnFailureListener {
                // Called when the removal of old geofences fails
                logRemoveOldFailure(it)
            }
    }

    /**
     * Removes the geofences registered with the transition pending intent and then handles the provided SmartInfo list again.
     *
     * @param smartInfoList The list of SmartInfo objects containing geofence information.
     * @param clearCache    Boolean indicating whether to clear the geofence cache.
     */
    fun reRegisterGeofences(smartInfoList: List<SmartInfo>?, clearCache: Boolean) {
        AppLog.logDebugTagged(TAG, "geofence debug, reRegisterGeofences start!!")
        // The list is handled only after removal succeeds; on failure the existing geofences and
        // cache stay as they were.
        geofencingClient.removeGeofences(geofencePendingIntent)
            .addOnSuccessListener {
                geofencesCache.clear()
                handleSmartInfoListChange(smartInfoList, clearCache)
            }
            .addOnFailureListener {
                logReRegisterFailure(it)
            }
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT returns the same PendingIntent each time for this
     * receiver and action, so add and remove calls refer to one registration.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun createTransitionPendingIntent(): PendingIntent {
        val intent = Intent(context, GeofenceTriggeredBroadcastReceiver::class.java)
        // The action makes this intent distinct from the one built in createReceiverPendingIntent.
        intent.action = ACTION_GEOFENCE_TRANSITION
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            DrawableUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    private fun createGeofencingClient(): GeofencingClient {
        return LocationServices.getGeofencingClient(context)
    }

    private fun createGeofencingRepository(): GeofencingRepository {
        return PresenterProvider.providePresenter(
            AppContextHolder.getAppContext(),
            GeofencingRepository::class.java
        )
    }

    private fun createReceiverPendingIntent(): PendingIntent {
        val intent = Intent(context, GeofenceTriggeredBroadcastReceiver::class.java)
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            DrawableUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    // Reads the value of a lazily created pending intent
    private fun Lazy<PendingIntent>.getPendingIntentValue() = value

    // Called from buildGeofences
    private fun buildGeofence(place: Place, eventType: String): Geofence? {
        // The eventType parameter is not used here; this builder never returns null, so
        // buildGeofences keeps every place.
        return Geofence.Builder()
            .setRequestId(place.placeId)
            .setCircularRegion(place.latitude / 1000000.0, place.longitude / 1000000.0, place.radix.toFloat())
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
            .setExpirationDuration(NEVER_EXPIRE)
            .build()
    }

    // Call in registerGeofences
    private fun buildGeofencingRequest(geofencesToRegister: List<Geofence>): GeofencingRequest {
        // An initial trigger of 0 asks for no transition event at registration time, even if the
        // device is already inside or outside the region.
        return GeofencingRequest.Builder().setInitialTrigger(0)
            .addGeofences(geofencesToRegister).build()
    }

    // Check if there is a cached place with the provided place ID
    private fun String.isCachedPlace(geofenceCaches: List<GeofenceCache>): Boolean {
        // Iterate through the list of geofence caches
        geofenceCaches.forEach { placeGeofenceCache ->
            // Check if the placeID of the GeofenceCache matches the provided place ID
            if (placeGeofenceCache.placeID == this) {
                // If a match is found, return true
                return true
            }
        }
        // If no match is found, return false
        return false
    }

    // Call in registerGeofences
    private fun buildGeofences(places: List<Place>, actions: List<String>): List<Geofence> {
        val geofencesToRegister = mutableListOf<Geofence>()
        // Places and actions are paired by index; actions must be at least as long as places, or
        // actions[i] throws IndexOutOfBoundsException.
        for (i in places.indices) {
            val place = places[i]
            val action = actions[i]
            val geofence = buildGeofence(place, action)
            geofence?.let {
                geofencesToRegister.add(it)
            }
        }
        return geofencesToRegister
    }

    private fun logReRegisterFailure(it: Exception) {
        AppLog.logVerboseTagged(TAG, "geofence debug, reRegisterGeofences failed!!: ${GsonUtils.toJson2(it)}")
    }

    /**
     * Callback method for successful registration of geofences.
     *
     * @param places The list of places for which geofences are registered.
     * @param actions The list of actions associated with the places for geofence triggers.
     * @param callback The callback to be invoked upon successful registration.
     */
    private fun onGeofencesRegistered(places: List<Place>, actions: List<String>, callback: () -> Unit) {
        // Create a list to store geofence cache data
        val cacheData = mutableListOf<GeofenceCache>()

        // Iterate through the list of places to register
        for (index in places.indices) {
            // Determine the trigger type based on the action (ENTER, otherwise EXIT)
            val triggerType = if (actions.getOrNull(index) == "ENTER") {
                GEOFENCE_TRIGGER_ACTION_ENTER
            } else {
                GEOFENCE_TRIGGER_ACTION_EXIT
            }

            // Add geofence cache data to the list
            cacheData.add(
                GeofenceCache(
                    placeID = places[index].placeId,
                    eventType = triggerType
                )
            )
        }

        // Update the repository with the newly registered geofences
        repository.addCachedGeofences(cacheData)

        // Log success information
        AppLog.logDebugTagged(TAG, "geofence debug, Register Geofences succeed!!: ${GsonUtils.toJson2(places)} ${GsonUtils.toJson2(actions)}")
        AppLog.logDebugTagged(TAG, "geofence debug, Register Geofences succeed!!: cache${GsonUtils.toJson2(cacheData)}")

        // Invoke the provided callback
        callback.invoke()
    }

    /**
     * Callback method for successful removal of the specified geofence Place IDs.
     *
     * @param placeIds The list of place IDs to remove.
     * @param callback The success callback handed over by the caller.
     */
    private fun onGeofencesRemoved(placeIds: List<String>, callback: () -> Unit) {
        // Remove the specified geofence Place IDs from the repository's cache
        repository.removeCachedGeofences(placeIds)
        // Log success information
        AppLog.logDebugTagged(TAG, "geofence debug, Remove Geofences succeed!!: ${GsonUtils.toJson2(placeIds)}")
        // Invoke the provided callback
        callback.invoke()
    }

    private fun logRemoveAllFailure(it: Exception) {
        AppLog.logDebugTagged(TAG, "geofence debug, Remove All Geofences failed!!: ${GsonUtils.toJson2(it)}")
    }

    // Invoked when the removal of old geofences is successful
    private fun onOldGeofencesRemoved() {
        // Update the flag indicating that old geofences have been removed
        isOldGeofencesRemoved = true

        // Save the removal status in persistent storage
        SP.getInstance().putBoolean(OLD_GEOFENCES_REMOVED_KEY, true)

        // Log success information
        AppLog.logDebugTagged(TAG, "geofence debug, Remove All old Geofences succeed!!")
    }

    // Invoked when the removal of old geofences fails
    private fun logRemoveOldFailure(it: Exception) {
        // Log failure information
        AppLog.logDebugTagged(TAG, "geofence debug, Remove All old Geofences failed!!: ${GsonUtils.toJson2(it)}")
    }

    private fun onAllGeofencesRemoved() {
        repository.clearCachedGeofences()
        AppLog.logDebugTagged(TAG, "geofence debug, Remove All Geofences succeed!!")
    }

    /**
     * Only logs; the failure callback is not invoked, and the cache still holds the ids that
     * failed to be removed.
     */
    private fun reportRemoveFailure(callback: (String) -> Unit, it: Exception) {
        // Log the failure for debugging purposes
        AppLog.logDebugTagged(TAG, "geofence debug, Remove Geofences failed!!: ${GsonUtils.toJson2(it)}")
    }

    private fun reportRegisterFailure(
        callback: (String) -> Unit,
        it: Exception
    ) {
        // Report the failure using the callback
        AppLog.logDebugTagged(TAG, "geofence debug, Register Geofences failed!!: ${GsonUtils.toJson2(it)}")
        // The failure callback receives a readable message built from the exception.
        callback.invoke(ErrorMessageHelper.getErrorMessage(context, it))
    }

    companion object {
        private const val TAG = "GeofenceTriggerManager"
        private const val OLD_GEOFENCES_REMOVED_KEY = "remove_all_old_geofence_flag_key"
        private const val ACTION_GEOFENCE_TRANSITION = "ACTION_GEOFENCE_TRANSITION"
        private const val NEVER_EXPIRE = -1L
        private const val GEOFENCE_TRIGGER_ACTION_ENTER = 1
        private const val GEOFENCE_TRIGGER_ACTION_EXIT = 2

        /**
         * One shared instance is built from the application context, so holding it does not keep
         * an Activity alive.
         */
        private var instance: GeofenceTriggerManager? = null
        fun getInstance(context: Context): GeofenceTriggerManager {
            synchronized(GeofenceTriggerManager::class.java) {
                // The null check and assignment happen inside the lock, so concurrent first calls
                // create only one instance.
                if (instance == null) {
                    instance = GeofenceTriggerManager(context.applicationContext)
                }
            }
            return instance!!
        }
    }

}
