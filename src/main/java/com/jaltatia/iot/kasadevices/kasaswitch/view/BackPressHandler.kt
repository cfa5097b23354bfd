package com.jaltatia.iot.kasadevices.kasaswitch.view

/**
 * A page of the dimmer configuration that takes the back press first: it may save its settings
 * on the way out and tells the host whether it left changes behind.
 */
interface BackPressHandler {

    /** Returns true when the back press was consumed; by default a page that can save does so. */
    fun onBackPressed3(): Boolean = if (canSave()) saveDimmerSettings() else false

    fun hasUnsavedChanges(): Boolean = false

    fun canSave(): Boolean = false

    /** Saves the page's settings; returns true when the back press should stop here. */
    fun saveDimmerSettings(): Boolean = false
}
