package app.accessibility

import android.content.Context
import app.common2.AppPreferences
import app.view.accessibility.Settings2.INSTANCE as Settings2
import com.jaltatia.libbaseui.utils.accessibility.getFontScale

/**
 * Accessibility mode, text scaling and bold text settings.
 */
object AccessibilitySettings {

    /**
     * These values are readable from anywhere but are written only by the loaders below.
     */
    var isAccessibilityEnabled: Boolean = false
        private set
    var isBoldText: Boolean = false
        private set
    var fontSize: Float = 1f
        private set
    /** Scale in effect; activities store it after applying it to their resources. */
    var textScale: Float = 1f
    var screenScale: Float = 1f
        private set
    /**
     * Each flag is a run-once guard for its init method; true means the next call still loads.
     */
    private var fontScaleLoadPending: Boolean = true
    private var contrastLoadPending: Boolean = true

    /** Scale applied to top margins and text paint sizes. */
    var currentScale: Float = 1f

    /**
     * The screen scale is pushed to Settings2 as the height scale as soon as it is read.
     */
    private fun loadScreenScale(context: Context) {
        screenScale = getFontScale(context)
        Settings2.setHeightScale(screenScale)
    }

    private fun loadFontSettings() {
        fontSize = AppPreferences.getFontScale()
        textScale = fontSize
        isBoldText = AppPreferences.isFontCustom()
        Settings2.setTextScale(textScale)
        Settings2.setDebugMode(isBoldText)
    }

    fun initAccessibility() {
        // This loads only once until resetContrastLoad sets the flag again.
        if (contrastLoadPending) {
            contrastLoadPending = false
            Settings2.setClickable(contrastLoadPending)
            isAccessibilityEnabled = AppPreferences.getThemeHighContrast()
            Settings2.setEnabled(isAccessibilityEnabled)
        }
    }

    fun init(context: Context) {
        // This loads only once until resetFontScaleLoad sets the flag again.
        if (fontScaleLoadPending) {
            fontScaleLoadPending = false
            Settings2.setClickable(fontScaleLoadPending)
            loadScreenScale(context)
            loadFontSettings()
        }
    }

    fun resetFontScaleLoad() {
        fontScaleLoadPending = true
        // Resetting reports the flag through setVisible, while init reports it through
        // setClickable.
        Settings2.setVisible(fontScaleLoadPending)
    }

    fun resetContrastLoad() {
        contrastLoadPending = true
        Settings2.setClickable(contrastLoadPending)
    }
}
