/*
 * Pairs a NextAction with the clock offset in milliseconds that was resolved for it. Equality and
 * hashCode use both fields, so two results with the same action but different offsets are unequal.
 */
package com.jaltatia.hellotp.features.device.devicelist

import com.midetec.iot.devices.common.NextAction

class NextActionResult(
		private val nextAction: NextAction<*>,
		private val timeDifference: Long
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is NextActionResult) return false

		if (nextAction != other.nextAction) return false
		if (timeDifference != other.timeDifference) return false

		return true
	}

	override fun hashCode(): Int {
		var result = nextAction.hashCode()
		result = 31 * result + timeDifference.hashCode()
		return result
	}

	override fun toString(): String {
		return "NextActionResolver(nextAction=$nextAction, timeDifference=$timeDifference)"
	}
}
