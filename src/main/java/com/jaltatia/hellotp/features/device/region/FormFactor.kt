package com.jaltatia.hellotp.features.device.region

/**
 * A representation of form factor in json metadata
 */
data class FormFactor(val code: String, val name: String, val form: String)
