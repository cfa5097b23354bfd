package com.jaltatia.hellotp.features.lorletec.overview.bottombar

import app.event.Event2

/**
 * Event representing a bottom bar action
 */
sealed class BottomBarEvent : Event2 {

    /**
     * Carries no data; listeners act on whatever effect is currently selected.
     */
    object EditEvent : BottomBarEvent()
    object DeleteEvent : BottomBarEvent()

}
