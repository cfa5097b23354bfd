package callback

/**
 * Implemented by the fragment hosting the pan/tilt position picker; the picker reports through it
 * whether a position is chosen, so the host can enable its Done button.
 */
interface PanTiltParentCallback {
    fun setChildEnabled(enabled: Boolean)
}
