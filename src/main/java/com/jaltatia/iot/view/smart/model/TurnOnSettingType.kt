/*
 * Two turn-on setting choices: LAST_STATES or CUSTOM.
 */
package com.jaltatia.iot.view.smart.model

enum class TurnOnSettingType {
    LAST_STATES,
    CUSTOM
}
