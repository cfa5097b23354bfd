/*
 * Events the title bar sends when its action is toggled into or out of edit mode; both are
 * stateless singletons.
 */
package com.jaltatia.hellotp.features.lorletec.overview.titlebar

import app.event.Event2

sealed class TitleBarEvent : Event2 {
    object ToggleOnEvent : TitleBarEvent()

    object ToggleOffEvent : TitleBarEvent()
}
