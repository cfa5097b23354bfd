/*
 * Lists the kinds of lighting effect, each paired with its lowercase string value.
 */
package com.jaltatia.libwidgetui.bulbwidget.kasaapirepo

enum class WidgetUILightingEffectType(val value: String) {
    PREDEFINED("predefined"),
    CUSTOM("custom"),
    UNKNOWN("unknown");
}
