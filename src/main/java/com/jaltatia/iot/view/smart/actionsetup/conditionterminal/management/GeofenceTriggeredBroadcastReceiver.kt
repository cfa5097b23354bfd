/*
 * Turns geofencing broadcasts from Play services into app actions. A broadcast is decoded into a
 * GeofencingEvent, and an error event only has its status text logged. Otherwise
 * showGeofenceNotification runs first: it builds a summary, logs it and, outside production flavor
 * A, posts it as a notification. handleTransitions then runs: it looks up each triggering geofence
 * in the repository presenter's cached geofences, by matching placeID to requestId, and sends an
 * ENTER or EXIT terminal event to that presenter for each one the cached eventType mask allows.
 */
package com.jaltatia.iot.view.smart.actionsetup.conditionterminal.management

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.login.presenter.PresenterProvider
import app.logging2.AppLog
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import app.config.AppConfig
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GeofencingRepository
import app.util5.JsonUtils2
import appcontext.AppContextHolder
import geofence.GeofenceStatusCodes
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class GeofenceTriggeredBroadcastReceiver : BroadcastReceiver() {
    private val tag: String = "GeofenceTriggeredBroadcastReceiver"

    override fun onReceive(context: Context?, intent: Intent?) {
        AppLog.logDebugTagged(tag, "onReceive action=" + intent?.action)
        if (context == null || intent == null) {
            return
        }
        // A null event ends handling without any further logging.
        val event: GeofencingEvent? = GeofencingEvent.fromIntent(intent)
        if (event != null) {
            val errorCode: Int
            // An error event returns here, so neither the notification nor any terminal event is
            // produced for it.
            if (event.hasError()) {
                errorCode = event.errorCode
                val errorMessage: String =
                    GeofenceStatusCodes.getErrorString(context, errorCode)
                AppLog.logVerboseTagged(tag, errorMessage)
                return
            }
            showGeofenceNotification(context, event)
            handleTransitions(event)
        }
    }

    /**
     * Posts a notification in the notification bar when a transition is detected.
     */
    private fun showGeofenceNotification(context: Context, event: GeofencingEvent) {
        val dateFormat: DateFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a")
        val calendar: Calendar = Calendar.getInstance()
        val geofenceTransition = event.geofenceTransition
        // Only ENTER and EXIT name the triggering geofences; any other transition value, such as
        // dwell, gets the generic text.
        val logMsg = when (geofenceTransition) {
            Geofence.GEOFENCE_TRANSITION_ENTER -> {
                val items: List<Geofence>? = event.triggeringGeofences
                // A null triggering list shows as "unknown" rather than an empty bracket.
                val names = items?.joinToString(", ") { it.requestIdText() } ?: "unknown"
                val time = dateFormat.format(calendar.time)
                "Enter: [$names] at $time"
            }

            Geofence.GEOFENCE_TRANSITION_EXIT -> {
                val items: List<Geofence>? = event.triggeringGeofences
                val names = items?.joinToString(", ") { it.requestIdLabel() } ?: "unknown"
                val time = dateFormat.format(calendar.time)
                "Exit: [$names] at $time"
            }

            else -> "geofence debug, Geo-Fence Event Triggered!!"
        }
        AppLog.logDebugTagged(tag, logMsg)
        // Production flavor A only gets the log line; every other flavor also gets a notification.
        if (ServiceKeys.isProductionFlavorA()) {
            return
        }
        // Create a NotificationManager
        val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
        // On Android 8 and later this is shown only if a channel with this exact ID has already
        // been created.
        val notification: Notification =
            NotificationCompat.Builder(context, "VERIFICATION_CHANNEL_ID")
                .setContentTitle("Geo-Fence Event")
                .setStyle(NotificationCompat.BigTextStyle().bigText(logMsg))
                .setSmallIcon(com.jaltatia.kasa_android.R.drawable.ic_tapo_msg)
                .setColor(context.resources.getColor(com.jaltatia.kasa_android.R.color.notification_action_button)).build()

        // The ID is the current millis modulo 10000, so it is 0 to 9999; for example 1700000012345
        // gives 2345. Two events whose times share a remainder reuse the same ID, so the later
        // notification replaces the earlier one.
        notificationManager.notify((System.currentTimeMillis() % 10000).toInt(), notification)
    }

    /**
     * Both extensions return requestId unchanged, so enter and exit messages list identical names.
     */
    private fun Geofence.requestIdText(): CharSequence = requestId
    private fun Geofence.requestIdLabel(): CharSequence = requestId

    private fun handleTransitions(
        event: GeofencingEvent
    ) {
        val presenterApi =
            PresenterProvider.providePresenter(AppContextHolder.getAccountContext(), GeofencingRepository::class.java)
        val cachedGeofences = presenterApi.cachedGeofences
        AppLog.logDebugTagged(
            tag, "geofence debug " + "cachedGeofences=" +
                    JsonUtils2.toJsonTree2(cachedGeofences)
        )
        for (trigger in event.triggeringGeofences.orEmpty()) {
            // The !! requires the cache to be non-null whenever there is a trigger. A geofence
            // with no cached entry gets a null mask and is therefore not filtered.
            val geofenceCache = cachedGeofences!!.find { it.placeID == trigger.requestId }
            val geofenceTransitions = geofenceCache?.eventType

            AppLog.logDebugTagged(
                tag, "geofence debug " +
                        "geofencingEvent.geofenceTransition=" + event.geofenceTransition
            )
            // The transition is sent only if all its bits are in the cached mask. With ENTER=1 and
            // EXIT=2, a mask of 3 and an EXIT event gives 3 and 2 = 2, so it is sent. A mask of 1
            // and an EXIT event gives 0, so it is skipped.
            if (geofenceTransitions != null && (geofenceTransitions and event.geofenceTransition) != event.geofenceTransition) continue

            // Transitions other than ENTER and EXIT pass the filter but send nothing.
            when (event.geofenceTransition) {
                Geofence.GEOFENCE_TRANSITION_ENTER -> presenterApi.sendTerminalEvent(
                    AppConfig.getInstance().terminalUuid,
                    trigger.requestId,
                    "ENTER"
                )

                Geofence.GEOFENCE_TRANSITION_EXIT -> presenterApi.sendTerminalEvent(
                    AppConfig.getInstance().terminalUuid,
                    trigger.requestId,
                    "EXIT"
                )
            }
        }
    }


}
