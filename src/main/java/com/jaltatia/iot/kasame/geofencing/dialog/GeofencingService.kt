/*
 * A foreground Service that keeps fused location updates running. onCreate gets the
 * FusedLocationProviderClient. onStartCommand then acts on the intent action: the start action
 * shows a high-priority notification and promotes the service to the foreground before it requests
 * updates. The request action only restarts updates, and the stop action ends the service and
 * removes them. The service is its own LocationListener, and each fix only writes a debug log.
 * locationUpdatesRequested records whether a request is active, and onDestroy drops both the
 * foreground state and the updates.
 */
package com.jaltatia.iot.kasame.geofencing.dialog

import android.Manifest
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import app.logging2.AppLog

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.jaltatia.hellotp.service.SequenceIdGenerator
import com.jaltatia.iot.kasame.geofencing.GeofencingSettingActivity
import com.jaltatia.kasa_android.R

import widget2.DrawableUtils

/**
 * Background service for location monitoring
 */
class GeofencingService : Service(), LocationListener {
	private val TAG = "GeofencingService"
	private var locationClient: FusedLocationProviderClient? = null
	private var locationUpdatesRequested = false
	companion object {
		private const val CHANNEL_ID = "VERIFICATION_CHANNEL_ID"
		private const val ACTION_START_FOREGROUND_SERVICE = "START_FOREGROUND_ACTION"
		private const val ACTION_REQUEST_LOCATION_UPDATES = "UPDATE_LOCATION_REQUEST"
		private const val ACTION_STOP_FOREGROUND_SERVICE = "STOP_FOREGROUND_ACTION"
		private const val LOCATION_REQUEST_PRIORITY = "LOCATION_REQUEST_PRIORITY"
		private const val LOCATION_REQUEST_FREQUENCY = "LOCATION_REQUEST_FREQUENCY"
		private val serviceFlag = SequenceIdGenerator.nextId()
	}

	override fun onBind(intent: Intent?): IBinder? {
		// Used only in case of bound services.
		return null
	}

	override fun onCreate() {
		super.onCreate()
		//Get FusedLocationProviderClient
		locationClient =
			LocationServices.getFusedLocationProviderClient(this);
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		// A null intent or an unknown action matches no branch, so nothing changes apart from the
		// sticky return.
		if (intent?.action == ACTION_START_FOREGROUND_SERVICE) {
			showForegroundNotification(startId)
			startLocationUpdates(intent)
		} else if (intent?.action ==
			ACTION_REQUEST_LOCATION_UPDATES
		) {
			startLocationUpdates(intent)
		} else if (intent?.action ==
			ACTION_STOP_FOREGROUND_SERVICE
		) {
			// stopSelfResult stops the service only if startId is the latest start request, but
			// location updates are removed either way.
			stopSelfResult(startId)
			stopLocationUpdates()
		}
		// START_STICKY lets the system recreate the service after it is killed. onStartCommand can
		// then run with a null intent, which falls through every branch above.
		return START_STICKY
	}


	private fun showForegroundNotification(startId: Int) {
		val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
			.setContentTitle(getString(R.string.geofencing_enhanced_location))
			.setStyle(
				NotificationCompat.BigTextStyle().bigText(
					getString(
						R.string.enhanced_location_notification_message))
			)
			.setSmallIcon(R.drawable.ic_tapo_msg)
			.setColor(resources.getColor(R.color.notification_action_button))
			.setPriority(NotificationCompat.PRIORITY_HIGH)
			.setOnlyAlertOnce(true)

		val cancelIntent = Intent(this, GeofencingSettingActivity::class.java)
		// Tapping the notification opens GeofencingSettingActivity. Request code 0 with
		// FLAG_UPDATE_CURRENT reuses one PendingIntent, and DrawableUtils.getPendingIntentFlags
		// adjusts the flags passed in.
		val cancelPendingIntent = PendingIntent.getActivity(
			this, 0,
			cancelIntent, DrawableUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
		notificationBuilder.setContentIntent(cancelPendingIntent)
		// The notification id 100 identifies this foreground notification, and stopForeground in
		// onDestroy removes it again.
		startForeground(100, notificationBuilder.build())
	}


	private fun startLocationUpdates(intent: Intent?) {
		// Removing the listener and clearing the flag first means each call replaces any earlier
		// request instead of registering the listener twice.
		stopLocationUpdates()
		//Check Location permission is granted or not
		if (!locationUpdatesRequested && ContextCompat.checkSelfPermission(
				this, Manifest.permission.ACCESS_FINE_LOCATION
			) == PackageManager.PERMISSION_GRANTED &&
			ContextCompat.checkSelfPermission(
				this, Manifest.permission.ACCESS_COARSE_LOCATION
			) == PackageManager
				.PERMISSION_GRANTED
		) {
			locationUpdatesRequested = true
			val priority = intent?.getIntExtra(
				LOCATION_REQUEST_PRIORITY, Priority.PRIORITY_HIGH_ACCURACY
			)?:Priority.PRIORITY_HIGH_ACCURACY
			// The frequency extra is in seconds, with 60 as the default. It is turned into a Long
			// interval in milliseconds, so 60 becomes 60000 ms, and the Long multiply keeps large
			// values from overflowing Int.
			val frequency = intent?.getIntExtra(LOCATION_REQUEST_FREQUENCY, 60)?:60
			val locationRequest = LocationRequest.Builder(priority, frequency* 1000L).build()
			locationClient?.requestLocationUpdates(
				locationRequest, this, null
			)
		}
	}

	private fun stopLocationUpdates() {
		locationUpdatesRequested = false
		locationClient?.removeLocationUpdates(this)
	}

	override fun onLocationChanged(location: Location) {
		AppLog.logDebugTagged(TAG, "location updated")
	}

	override fun onDestroy() {
		// Passing true also removes the notification that showForegroundNotification posted.
		stopForeground(true)
		stopLocationUpdates()
		super.onDestroy()
	}
}
