package accessibility

import app.accessibility.AccessibilitySettings

/** Whether the app runs in its high-contrast theme (the setting AccessibilitySettings loads). */
object HighContrastMode {
    @JvmStatic
    fun isEnabled(): Boolean = AccessibilitySettings.isAccessibilityEnabled
}
