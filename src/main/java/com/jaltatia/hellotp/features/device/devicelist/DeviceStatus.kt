/*
 * A mutable holder of text values describing one device's state, where an empty string means a
 * value is unset. Callers fill the fields, can clear them all with reset, and read them back as
 * one comma-joined string through toString, which skips unset values.
 */
package com.jaltatia.hellotp.features.device.devicelist

data class DeviceStatus(
	var deviceName: String = "",

	var locationInfo: String = "",

	var newDevice: String = "",

	var shareDevice: String = "",

	var isOffline: String = "",

	var privacyMode: String = "",

	var battery: String = "",

	var onOrOff: String = "",

	var brightness: String = "",

	var lightTemperature: String = "",

	var lightColor: String = "",

	var lightEffect: String = "",

	var autoMode: String = "",

	var syncToSound: String = "",

	var hubDiskStatus: String = "",

	var faceDetectInfo: String = "",

	var temperature: String = "",

	var temperatureException: String = "",

	var humidity: String = "",

	var humidityException: String = "",

	var doorLookTime: String = "",

	var doorLookStatus: String = "",

	var waterLeakOrSolved: String = "",

	var latestTriggerLog: String = "",

	var latestTriggerLogTime: String = "",

	var cameraLastDetectedTime: String = "",

	var status: String = "",

	var groupStatus: String = "",

	var trvValue: String = "",

	var isLoading: String = ""
) {
	/**
	 * Sets every field back to its constructor default of an empty string, so one instance can be
	 * reused; a field added to the class has to be added here and to toString as well.
	 */
	fun reset() {
		deviceName = ""

		locationInfo = ""

		newDevice = ""

		shareDevice = ""

		isOffline = ""

		privacyMode = ""

		battery = ""

		onOrOff = ""

		brightness = ""

		lightTemperature = ""

		lightColor = ""

		lightEffect = ""

		autoMode = ""

		syncToSound = ""

		hubDiskStatus = ""

		faceDetectInfo = ""

		temperature = ""

		temperatureException = ""

		humidity = ""

		humidityException = ""

		doorLookTime = ""

		doorLookStatus = ""

		waterLeakOrSolved = ""

		latestTriggerLog = ""

		latestTriggerLogTime = ""

		cameraLastDetectedTime = ""

		status = ""

		groupStatus = ""

		trvValue = ""

		isLoading = ""
	}

	/**
	 * Replaces the generated data-class toString: values are joined in declaration order without
	 * field names, so the output alone can't tell which field a value came from.
	 */
	override fun toString(): String {
		// Blank values, including whitespace-only ones, are dropped. For example, deviceName
		// "Lamp" and battery "80" with all other fields empty gives "Lamp,80", and a fully reset
		// instance gives an empty string.
		val list = listOf(
			deviceName,
			locationInfo,
			newDevice,
			shareDevice,
			isOffline,
			privacyMode,
			battery,
			onOrOff,
			brightness,
			lightTemperature,
			lightColor,
			lightEffect,
			autoMode,
			syncToSound,
			hubDiskStatus,
			faceDetectInfo,
			temperature,
			temperatureException,
			humidity,
			humidityException,
			doorLookTime,
			doorLookStatus,
			waterLeakOrSolved,
			latestTriggerLog,
			latestTriggerLogTime,
			cameraLastDetectedTime,
			status,
			groupStatus,
			trvValue,
			isLoading
		).filter { it.isNotBlank() }
		return list.joinToString(separator = ",")
	}
}
