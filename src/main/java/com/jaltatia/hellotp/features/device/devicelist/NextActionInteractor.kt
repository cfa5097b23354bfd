/*
 * Asks a device for its next scheduled event and wraps it in a NextActionResult together with a
 * clock offset. Each query builds an IOTRequest from the shared userContext and the given
 * DeviceContext, resolves a SmartDevice through DeviceFactory, invokes it and checks the response
 * type. For events of type 2, a second request reads the device clock, and the offset from the
 * local clock is stored; other types carry zero. resolveNextAction runs the work on
 * Dispatchers.Default, and resolveNextActionCompat blocks the calling thread until it finishes.
 */
package com.jaltatia.hellotp.features.device.devicelist

import app.coroutine.CoroutineTaskBase
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.util.AppLog
import com.midetec.factory.device.DeviceFactory
import com.midetec.factory.device.UnknownDeviceException
import com.midetec.iot.IOTRequest
import com.midetec.iot.UserContext
import com.midetec.iot.context.IOTContextImpl
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.SmartDevice
import com.midetec.iot.devices.common.GetNextScheduledEventRequest
import com.midetec.iot.devices.common.GetNextScheduledEventResponse
import com.midetec.iot.devices.common.GetTimeRequest
import com.midetec.iot.devices.common.GetTimeResponse
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class NextActionInteractor(
	private val userContext: UserContext
) : CoroutineTaskBase() {

	companion object {
		private val TAG: String = NextActionInteractor::class.java.simpleName
	}

	/**
	 * Returns local time minus device time in milliseconds, or null when the device can't be
	 * resolved or answers with another response type. For example, device 10:00:00 and local
	 * 10:00:05 gives 5000.
	 */
	private fun getDeviceTimeDifference(context: DeviceContext): Long? {
		var timeDiff: Long? = null
		val request = GetTimeRequest()
		val deviceContext = IOTContextImpl(userContext, context)
		val iotRequest = IOTRequest(deviceContext, request)
		// An unknown device is logged and becomes null, so the method returns null instead of
		// throwing.
		val smartDevice: SmartDevice? = try {
			DeviceFactory.resolve(iotRequest, context)
		} catch (e: UnknownDeviceException) {
			AppLog.error(TAG, "Smart Device could not be resolved", e)
			null
		}

		if (smartDevice != null) {
			val response = smartDevice(iotRequest)
			if (AppIotUtils.isDataOfType(response, GetTimeResponse::class.java)) {
				val getTimeResponse = response.data as GetTimeResponse
				// The device fields are applied to a Calendar in the local time zone, so the
				// device clock is read as local wall time.
				val cal = Calendar.getInstance()
				cal[Calendar.YEAR] = getTimeResponse.year.toInt()
				// The device month is 1-based and Calendar's is 0-based, so month 3 becomes index
				// 2.
				cal[Calendar.MONTH] = getTimeResponse.month.toInt() - 1
				cal[Calendar.DAY_OF_MONTH] = getTimeResponse.day.toInt()
				cal[Calendar.HOUR_OF_DAY] = getTimeResponse.hour.toInt()
				cal[Calendar.MINUTE] = getTimeResponse.minutes.toInt()
				cal[Calendar.SECOND] = getTimeResponse.seconds.toInt()
				cal[Calendar.MILLISECOND] = 0
				val localCal = Calendar.getInstance()
				localCal.time = Date()
				// Milliseconds are zeroed on both sides so the difference is counted in whole
				// seconds.
				localCal[Calendar.MILLISECOND] = 0
				timeDiff = localCal.timeInMillis - cal.timeInMillis
			} else {
				AppLog.warn(TAG, "Failed to device time")
			}
		}
		return timeDiff
	}

	/**
	 * Returns null if the device can't be resolved or the response is not a
	 * GetNextScheduledEventResponse.
	 */
	private fun fetchNextAction(context: DeviceContext): NextActionResult? {
		var nextAction: NextActionResult? = null
		val request = GetNextScheduledEventRequest()
		val deviceContext = IOTContextImpl(userContext, context)
		val iotRequest = IOTRequest(deviceContext, request)
		val smartDevice: SmartDevice? = try {
			DeviceFactory.resolve(iotRequest, context)
		} catch (e: UnknownDeviceException) {
			AppLog.error(TAG, "Smart Device could not be resolved", e)
			null
		}

		if (smartDevice != null) {
			val iotResponse = smartDevice(iotRequest)
			if (AppIotUtils.isDataOfType(iotResponse, GetNextScheduledEventResponse::class.java)) {
				val getNextScheduledEventResponse = (iotResponse.data) as GetNextScheduledEventResponse<*>
				val nextScheduledAction = getNextScheduledEventResponse.nextScheduledEvent
				// A null type becomes -1 and falls to the else branch with an offset of zero.
				val actionType = nextScheduledAction.type ?: -1
				var timeDifference: Long = 0
				when (actionType) {
					// this action type is shifted by the offset between the device clock and the local clock
					2 -> {
						val deviceTimeDifference = getDeviceTimeDifference(context)
						// If reading the device clock fails, the offset stays 0 and the lookup
						// still yields a result.
						timeDifference = deviceTimeDifference ?: timeDifference
						nextAction = NextActionResult(nextScheduledAction!!, timeDifference)
					}
					else -> {
						nextAction = NextActionResult(nextScheduledAction!!, 0)
					}
				}
			} else {
				AppLog.warn(TAG, "Failed to get Next Action")
			}
		}
		return nextAction
	}

	/**
	 * Moves the blocking device calls off the caller's dispatcher and returns what fetchNextAction
	 * returns.
	 */
	suspend fun resolveNextAction(deviceContext: DeviceContext): NextActionResult? {
		return withContext(Dispatchers.Default) {
			fetchNextAction(deviceContext)
		}
	}

	// Blocking variant for callers outside of coroutines.
	fun resolveNextActionCompat(deviceContext: DeviceContext): NextActionResult? {
		// runBlocking waits for the Default-dispatcher work, so calling this on the main thread
		// blocks it for both device round trips.
		return runBlocking {
			resolveNextAction(deviceContext)
		}
	}

}
