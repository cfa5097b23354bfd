/*
 * Classifies lighting effects; each constant carries a lowercase string value.
 */
package com.jaltatia.hellotp.domain.lorletec

enum class LightingEffectType(val value: String) {
    PREDEFINED("predefined"),
    CUSTOM("custom"),
    UNKNOWN("unknown");
}
