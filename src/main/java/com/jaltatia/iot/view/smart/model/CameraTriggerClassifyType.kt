/*
 * Camera trigger categories; only UNKNOWN and EVENT_DETECTED are defined.
 */
package com.jaltatia.iot.view.smart.model

enum class CameraTriggerClassifyType {
    UNKNOWN,
    EVENT_DETECTED
}
