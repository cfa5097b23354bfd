package com.jaltatia.hellotp.features.lorletec.overview.titlebar

/**
 * Fired when the edit toggle is clicked, carrying the new state.
 */
sealed class TitleBarEvent {
    object ToggleOnEvent : TitleBarEvent()

    object ToggleOffEvent : TitleBarEvent()
}
