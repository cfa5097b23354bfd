/*
 * Entry mode carried as a serializable extra; NORMAL is the fallback.
 */
package com.jaltatia.iot.norlavio.model

enum class NorlaVioEntry constructor() {
    FIRST_TIME,
    NORMAL;

    fun isFirstTime(): Boolean {
        return this == FIRST_TIME
    }
}
