package com.jaltatia.hellotp.features.lorletec.overview.bottombar

/**
 * Event representing a bottom bar action
 */
sealed class BottomBarEvent {

    /**
     * Carries no data; listeners act on whatever effect is currently selected.
     */
    object EditEvent : BottomBarEvent()
    object DeleteEvent : BottomBarEvent()

}
