/*
 * Enumerates debug levels in order: developer, tester, then user.
 */
package com.jaltatia.libbaseui.base.utils.debug

enum class TapoDebugLevel {
    DEVELOPER,

    TESTER,

    USER,
}
