/*
 * Declares four pre-setup validation steps as enum constants with no behaviour of their own.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.common

enum class PresetupValidationStep {
    ACCOUNT_VALIDATION,

    WIFI_CONNECTIVITY_VALIDATION,

    INTERNET_CONNECTIVITY_VALIDATION,

    LEGAL_UPDATES_VALIDATION
}
