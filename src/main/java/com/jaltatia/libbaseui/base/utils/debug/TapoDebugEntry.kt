/*
 * Enumerates the debug entry points as two constants, login and about.
 */
package com.jaltatia.libbaseui.base.utils.debug

enum class TapoDebugEntry {
    LOGIN,
    ABOUT,
}
