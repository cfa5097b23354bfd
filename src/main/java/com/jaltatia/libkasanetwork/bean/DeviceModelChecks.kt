/*
 * Classifies ALKasaDevice instances by combining a DeviceTypeChecker result with the model name.
 * The model name has any parenthesized suffix stripped before it is matched against fixed lists.
 */
package com.jaltatia.libkasanetwork.bean

import devicetype.DeviceTypeChecker

private val supportedModels = listOf("HS220", "KS220M", "ES20M", "KS230", "KS220")
private val kp405Models = listOf("KP405")

// Returns the model name without its parenthesized suffix, e.g. "HS220(US)" -> "HS220"
private fun extractModelName(input: String): String {
    val regex = Regex("([a-zA-z0-9]+)\\(.*?\\)")
    val matchResult = regex.find(input)
    // If the input has no parentheses there is no match and it is returned unchanged, so "KP405"
    // stays "KP405".
    return matchResult?.groupValues?.getOrNull(1) ?: input
}

fun ALKasaDevice.isSupportedDevice(): Boolean {
    return isHubDevice() || isKp405Device()
}

fun ALKasaDevice.isKp405Device(): Boolean {
    val modelName = extractModelName(getDeviceModel())
    return DeviceTypeChecker.isPlug(this) &&
            kp405Models.contains(modelName)
}

fun ALKasaDevice.isHubDevice(): Boolean {
    val modelName = extractModelName(getDeviceModel())
    return DeviceTypeChecker.isSwitch(this) &&
            supportedModels.contains(modelName)
}

/**
 * A plug or switch that matches neither list counts as standalone. For example, a switch reporting
 * "HS200(US)" is reduced to "HS200", which is in no list.
 */
fun ALKasaDevice.isStandaloneDevice(): Boolean {
    return DeviceTypeChecker.isPlugOrSwitch(this) && !isSupportedDevice()
}
